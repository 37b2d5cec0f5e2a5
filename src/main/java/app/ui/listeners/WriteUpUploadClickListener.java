package app.ui.listeners;

import android.content.DialogInterface;

import com.lorlabex.ccchymns.MainActivity;
import com.lorlabex.ccchymns.R;

/**
 * Opens the write-up upload page, whose address comes from the remote config key
 * "write_up_upload_link", in the loader's web view titled take_part_in_evang.
 */
public class WriteUpUploadClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public WriteUpUploadClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * On click of Upload write up dialog option
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.hymnLoader.openWebView(activity.remoteConfig.getString("write_up_upload_link"),
                activity.getString(R.string.take_part_in_evang));
    }
}
