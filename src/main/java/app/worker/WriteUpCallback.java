/*
 * Runs when the task completes and compares the remote write-up number with the last one stored.
 * If the remote number is higher, it posts notification 0, whose title includes the remote
 * write-up title and whose text is the excerpt. The notification opens WebViewActivity with
 * is_write_up set, and the number is stored afterwards.
 */
package app.worker;

import android.app.PendingIntent;
import android.content.Intent;

import com.lorlabex.ccchymns.R;
import com.lorlabex.ccchymns.WebViewActivity;
import com.lorlabex.ccchymns.workers.DailyWriteUps;

import app.hymn.data.Notifier;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class WriteUpCallback implements OnCompleteListener<Boolean> {
    public final DailyWriteUps worker;

    public WriteUpCallback(DailyWriteUps worker) {
        this.worker = worker;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // The number is kept as a long here, so it needs no cast; the default of 0 lets any
        // positive remote number notify on the first run.
        if (worker.remoteConfig.getLong("write_up_no") > worker.preferences.getLong("write_up_no", 0)) {
            // Id 0 differs from the audio callback's id 1, so a write-up notification and an audio
            // notification do not replace each other.
            Notifier notifier = new Notifier(worker.appContext,
                    0,
                    "ccc_hymns_notif_channel_id");

            String title = worker.appContext.getString(R.string.daily_write_up,
                    worker.remoteConfig.getString("write_up_title"));

            Intent intent = new Intent(worker.appContext, WebViewActivity.class)
                    .putExtra("is_write_up", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            PendingIntent contentIntent = PendingIntent.getActivity(worker.appContext, 0, intent, 0);

            notifier.show(title,
                    worker.remoteConfig.getString("write_up_excerpt"),
                    contentIntent,
                    worker.appContext.getString(R.string.continue_reading));

            // Storing the number only after show means a repeated run with the same number, say 7
            // > 7, posts nothing.
            worker.preferences.edit()
                    .putLong("write_up_no", worker.remoteConfig.getLong("write_up_no"))
                    .apply();
        }

    }
}
