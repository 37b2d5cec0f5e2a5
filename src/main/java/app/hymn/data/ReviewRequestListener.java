/*
 * Handles the task from a review-info request. When task.e() is true, it starts the Play Core
 * dialog wrapper activity with the review info, the activity's system UI flags and a result
 * receiver, then attaches ReviewCompletedListener to the resulting task on the main-thread
 * executor. Otherwise it opens this app's Play Store page using an intent from IntentFactory.
 */
package app.hymn.data;

import android.app.Activity;
import android.content.Intent;

import app.intents.IntentFactory;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import e.f.a.c.a.f.b_2;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.TaskExecutors;
import e.f.a.c.a.h.g_2;
import e.f.a.c.a.h.n;
import com.google.android.play.core.tasks.Task;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class ReviewRequestListener implements OnCompleteListener {
    public final ReviewManager reviewManager;
    public final Activity activity;

    public ReviewRequestListener(ReviewManager reviewManager, Activity activity) {
        this.reviewManager = reviewManager;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        ReviewManager reviewManager = this.reviewManager;
        Activity activity = this.activity;
        if (task.e()) {
            // Launch the review dialog with the ReviewInfo from the task

            ReviewInfo reviewInfo = (ReviewInfo)task.d();
            Objects.requireNonNull(reviewManager);
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.a());
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            n taskSource = new n();
            intent.putExtra("result_receiver", new b_2(reviewManager.b, taskSource));
            // The dialog activity is started before the completion listener is attached; the
            // listener then runs on the main thread through TaskExecutors.MAIN_THREAD.
            activity.startActivity(intent);
            Task receiver = taskSource.a;
            ReviewCompletedListener listener = new ReviewCompletedListener(activity);
            Objects.requireNonNull(receiver);
            Executor executor = TaskExecutors.MAIN_THREAD;
            g_2 completeListener = new g_2(executor, listener);
            receiver.b.a(completeListener);
            receiver.c();
        } else {
            IntentFactory intentFactory = new IntentFactory(activity);
            // The intent comes from IntentFactory.playStoreIntent for this app's own package name.
            activity.startActivity(intentFactory.playStoreIntent(activity.getPackageName()));
        }

    }
}
