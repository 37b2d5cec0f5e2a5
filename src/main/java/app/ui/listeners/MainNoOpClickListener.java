package app.ui.listeners;

import android.content.DialogInterface;

import com.lorlabex.ccchymns.MainActivity;

/**
 * Dialog click listener for the main activity that ignores the click; the activity passed in is
 * not stored.
 */
public class MainNoOpClickListener implements DialogInterface.OnClickListener {

    public MainNoOpClickListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No op
    }
}
