package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lorlabex.ccchymns.MainActivity;

/**
 * Opens the stored url with an ACTION_VIEW intent when a dialog button is clicked.
 */
public class OpenUrlClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final String url;

    public OpenUrlClickListener(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        // If no installed app can view the URI, startActivity throws ActivityNotFoundException,
        // and this listener does not catch it.
        activity.startActivity(intent);
    }
}
