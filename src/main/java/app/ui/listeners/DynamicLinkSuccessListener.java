/*
 * Opens what a received dynamic link points to: a hymn when the text after the configured link
 * prefix is a number, otherwise a web view of the whole link under the write-ups title.
 */
package app.ui.listeners;

import android.net.Uri;

import com.lorlabex.ccchymns.MainActivity;
import com.lorlabex.ccchymns.R;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

public class DynamicLinkSuccessListener implements OnSuccessListener {

    public final MainActivity activity;

    public DynamicLinkSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        PendingDynamicLinkData cleanup = (PendingDynamicLinkData) o;
        // A null result, as when no link is pending, does nothing.
        if (cleanup != null) {
            Uri deepLink = null;
            // Each level may be null; any null leaves deepLink null, and the method returns early.
            DynamicLinkData link = cleanup.dynamicLinkData;
            if (link != null) {
                String packedUri = link.deepLink;
                if (packedUri != null) {
                    deepLink = Uri.parse(packedUri);
                }
            }
            // Without a link there is nothing to open.
            if (deepLink == null) return;
            // Extract the hymn number
            String number = deepLink.toString().replace(activity.getString(R.string.dynamic_deep_link), "").trim();
            // Example: the prefix followed by "125" leaves "125", which parses, so "125" is passed
            // to openHymn; a remainder of "abc" throws NumberFormatException and the web view
            // opens instead.
            try {
                // Open the hymn if the link holds a number, else open the link as a write-up
                Integer.parseInt(number);
                activity.hymnReader.openHymn(activity, number, false, 10, null, null);
            } catch (Exception e) {
                activity.hymnLoader.openWebView(deepLink.toString(), activity.getString(R.string.write_ups));
            }
        }
    }
}
