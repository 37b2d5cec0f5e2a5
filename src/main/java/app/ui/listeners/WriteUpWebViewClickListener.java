package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorlabex.ccchymns.MainActivity;
import com.lorlabex.ccchymns.WebViewActivity;

/**
 * Starts WebViewActivity from the loader's activity with is_write_up set to true, then replaces
 * the default screen transition with a fade.
 */
public class WriteUpWebViewClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public WriteUpWebViewClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.hymnLoader.activity.startActivity(new Intent(activity.hymnLoader.activity, WebViewActivity.class).putExtra("is_write_up", true));
        // Must follow startActivity, since it sets the animation for the transition just started.
        activity.hymnLoader.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
