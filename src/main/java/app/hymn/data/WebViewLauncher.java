/*
 * Opens WebViewActivity from the held activity with a fade transition. It passes the url along
 * with either a page title or an audio-sermon flag as extras.
 */
package app.hymn.data;

import android.app.Activity;
import android.content.Intent;

import com.lorlabex.ccchymns.WebViewActivity;

public class WebViewLauncher {
    public Activity activity;

    public WebViewLauncher(Activity activity) {
        this.activity = activity;
    }

    public void openWebView(String url, String title) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("web_title", title);
        activity.startActivity(intent);
        // overridePendingTransition has to follow startActivity directly so that the fade applies
        // to this launch.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void startHymnOnWebPage(String url, boolean isAudioSermon) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("is_audio_sermon", isAudioSermon);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
