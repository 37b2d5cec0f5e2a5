// Stand-in for a rate-prompt library's rate button: records that the user agreed to rate, then
// requests the in-app review, whose result ReviewRequestListener handles.
package e.l.a;

import android.app.Activity;
import android.content.DialogInterface;

import app.hymn.data.ReviewRequestListener;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;

import e.f.a.c.a.h.g_2;

public final class e_2 implements DialogInterface.OnClickListener {
    private final i_2 rate;

    public e_2(i_2 rate) {
        this.rate = rate;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void onClick(DialogInterface dialog, int which) {
        rate.a.edit().putLong("agreed", System.currentTimeMillis()).apply();
        ReviewManager reviewManager = new ReviewManager();
        Task request = reviewManager.requestReviewFlow();
        request.b.a(new g_2(TaskExecutors.MAIN_THREAD, new ReviewRequestListener(reviewManager, (Activity) rate.c)));
        request.c();
    }
}
