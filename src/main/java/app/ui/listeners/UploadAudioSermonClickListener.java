package app.ui.listeners;

import android.content.DialogInterface;

import com.lorlabex.ccchymns.MainActivity;
import com.lorlabex.ccchymns.R;

/**
 * Opens the audio sermon upload page, whose address comes from the remote config key
 * "audio_sermon_upload_link", in the loader's web view titled upload_audio_sermon.
 */
public class UploadAudioSermonClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public UploadAudioSermonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * On click of Upload audio Sermons dialog option
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.hymnLoader.openWebView(activity.remoteConfig.getString("audio_sermon_upload_link"),
                activity.getString(R.string.upload_audio_sermon));
    }
}
