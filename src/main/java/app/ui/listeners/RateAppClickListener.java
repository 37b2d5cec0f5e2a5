package app.ui.listeners;

import android.content.DialogInterface;

import app.intents.IntentFactory;

import com.lorlabex.ccchymns.MainActivity;

/**
 * On click, starts the store intent that the helper builds for this app's own package name, taken
 * from the application context.
 */
public class RateAppClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final IntentFactory helper;

    public RateAppClickListener(MainActivity activity, IntentFactory helper) {
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(helper.playStoreIntent(activity.getApplicationContext().getPackageName()));
    }

}
