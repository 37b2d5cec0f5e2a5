package app.ui.listeners;

import android.content.DialogInterface;

import com.lorlabex.ccchymns.HymnPageActivity;

/**
 * Dialog click listener for the hymn page that ignores the click; the activity passed in is not
 * stored.
 */
public class HymnPageNoOpClickListener implements DialogInterface.OnClickListener {

    public HymnPageNoOpClickListener(HymnPageActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No op
    }
}
