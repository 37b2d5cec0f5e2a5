/*
 * Runs when the task completes, whatever its outcome. It compares the remote audio sermon number
 * with the last one stored in preferences. If the remote number is higher, it posts notification
 * 1, which opens the download link, and then records the number.
 */
package app.worker;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import com.lorlabex.ccchymns.R;
import com.lorlabex.ccchymns.workers.NewWeeklyAudio;

import app.hymn.data.Notifier;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class AudioCallback implements OnCompleteListener<Boolean> {
    public final NewWeeklyAudio worker;

    public AudioCallback(NewWeeklyAudio worker) {
        this.worker = worker;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // The stored default of 0 means any positive remote number notifies on the first run.
        // Example: remote 5 with stored 4 notifies and stores 5; after that 5 > 5 is false until
        // the number rises.
        if (worker.remoteConfig.getLong("audio_sermon_number") > worker.preferences.getInt("audio_sermon_number", 0)) {
            Notifier notifier = new Notifier(worker.appContext,
                    1,
                    "ccc_hymns_notif_channel_id");


            String title = worker.appContext.getString(R.string.weekly_audio_title);

            Uri uri = Uri.parse(worker.remoteConfig.getString("audio_sermon_download_link"));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            // NEW_TASK is required because the intent is launched from an application context
            // rather than from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            PendingIntent contentIntent = PendingIntent.getActivity(worker.appContext, 0, intent, 0);

            notifier.show(title,
                    worker.appContext.getString(R.string.audio_sermon_msg),
                    contentIntent,
                    worker.appContext.getString(R.string.weekly_audio_cta));

            // Recording the number after show makes each number notify only once; the int cast
            // truncates remote values above the int range.
            worker.preferences.edit()
                    .putInt("audio_sermon_number", (int) worker.remoteConfig.getLong("audio_sermon_number"))
                    .apply();
        }
    }
}
