/*
 * Creates ACTION_VIEW intents from url strings, or from string resources formatted with a package
 * name. playStoreIntent prefers the uri from the first resource and falls back to the second.
 */
package app.intents;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorlabex.ccchymns.R;

public final class IntentFactory {
    public Context context;

    public IntentFactory(Context context) {
        this.context = context;
    }

    public Intent viewIntent(String url) {
        return buildViewIntent(Uri.parse(url));
    }

    public final Intent buildViewIntent(Uri uri) {
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    public final Intent loadUriIntent(int resId, String packageName) {
        String uriString = context.getString(resId, packageName);
        return buildViewIntent(Uri.parse(uriString));
    }

    public Intent playStoreIntent(String packageName) {
        Intent marketIntent = loadUriIntent(R.string.uri_play_store_app, packageName);
        // resolveActivity returns null when no installed activity handles the uri; the fallback
        // uri from the website resource is then returned without that check.
        if (marketIntent.resolveActivity(context.getPackageManager()) != null) {
            return marketIntent;
        }
        Intent httpIntent = loadUriIntent(R.string.uri_play_store_app_website, packageName);
        return httpIntent;
    }

}
