package app.ui.listeners;

import android.content.Intent;

import com.lorlabex.ccchymns.HymnPageActivity;
import com.lorlabex.ccchymns.R;
import com.lorlabex.ccchymns.WebViewActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

/**
 * Receives the result of building a short dynamic link and uses it in one of two modes chosen by
 * the constructor. For a web view page it stores the link as the share header; for a hymn page it
 * sends the text followed by the link through an ACTION_SEND intent. If building failed, the fixed
 * app_share_link string takes the link's place.
 */
public class ShareLinkListener implements OnCompleteListener<ShortDynamicLink> {

    public final WebViewActivity activity;
    public final HymnPageActivity hymnPage;
    public final String text;

    /**
     * Web view mode: hymnPage and text stay null, which onComplete uses to choose this mode.
     */
    public ShareLinkListener(WebViewActivity activity) {
        this.activity = activity;
        this.hymnPage = null;
        this.text = null;
    }

    /**
     * Hymn page mode: text is the body placed before the link.
     */
    public ShareLinkListener(HymnPageActivity hymnPage, String text) {
        this.activity = null;
        this.hymnPage = hymnPage;
        this.text = text;
    }

    @Override
    public void onComplete(Task<ShortDynamicLink> task) {
        // On failure the fixed app link is used.
        String link = task.isSuccessful() ? task.getResult().getShortLink().toString()
                : (hymnPage != null ? hymnPage : activity).getString(R.string.app_share_link);
        if (hymnPage == null) {
            // Sets a static field shared by all WebViewActivity instances
            WebViewActivity.shareHeader = link;
            return;
        }
        // The hymn page shares its text with the link
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, hymnPage.getString(R.string.app_name));
        // Example: text "Hymn 5" and link L give "Hymn 5", a blank line, then L.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text + "\n\n" + link);
        hymnPage.startActivity(sharingIntent);
    }
}
