/*
 * Runs when the in-app review flow's task completes and logs a select_item event through
 * FirebaseAnalytics with AppReviewCompleted set to true. It never inspects the task, so the event
 * is logged whatever the outcome.
 */
package app.hymn.data;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class ReviewCompletedListener implements OnCompleteListener<Void> {
    public final Activity activity;

    public ReviewCompletedListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("AppReviewCompleted", true);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        firebaseAnalytics.logEvent("select_item", bundle);
    }
}
