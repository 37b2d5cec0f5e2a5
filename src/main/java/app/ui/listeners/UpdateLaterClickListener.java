package app.ui.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import com.lorlabex.ccchymns.MainActivity;
import com.lorlabex.ccchymns.R;

public class UpdateLaterClickListener implements DialogInterface.OnClickListener {

    /**
     * Reference to main activity for showing update later message
     */
    public final MainActivity activity;

    public UpdateLaterClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * On click of Update Later
     * Shows 'update later' message
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only shows a short toast; this click stores nothing and schedules nothing.
        Toast.makeText(activity, activity.getString(R.string.update_later_message), Toast.LENGTH_SHORT).show();
    }
}
