/*
 * Background job that fetches Remote Config and, through showNotification, turns a versioned
 * '@'-separated config string into a one-time system notification. doWork stores the context, the
 * config instance and the hymn_pref preferences in public fields, then starts fetchAndActivate
 * with a NotificationCallback built from this worker. showNotification reads those same three
 * fields, so it depends on doWork having set them first. It shows a notification only when the
 * entry's version number is above the one saved under the same key, and then saves the new number.
 */
package com.lorlabex.ccchymns.workers;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.hymn.data.Notifier;
import app.intents.IntentFactory;
import app.worker.NotificationCallback;

import com.lorlabex.ccchymns.App;
import com.lorlabex.ccchymns.R;

import e.f.c.v.e_2;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import e.f.c.v.l;

import java.util.regex.Pattern;
import com.google.android.gms.common.util.Strings;

public class NotificationWorker extends Worker {

    public Context appContext;
    public FirebaseRemoteConfig remoteConfig;
    public SharedPreferences preferences;

    public NotificationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        appContext = c;
        int flag = App.DEFAULT_FLAG;
        preferences = appContext.getSharedPreferences("hymn_pref", Context.MODE_PRIVATE);

        // Create a Remote Config
        remoteConfig = FirebaseRemoteConfig.getInstance();
        l.b_2 settingsBuilder = new l.b_2();
        settingsBuilder.b(1800L);
        l settings = settingsBuilder.a();

        // Apply Remote Config Settings
        e.f.a.a.c.a_2.b(remoteConfig.c, new e_2(remoteConfig, settings));

        // Set default Remote Config parameter values.
        remoteConfig.f(R.xml.remote_config_defaults);

        // Fetch Remote Config
        remoteConfig.fetchAndActivate().addOnCompleteListener(new NotificationCallback(this));

        return new ListenableWorker.Result.Success();
    }

    public static void showNotification(NotificationWorker notificationWorker, final String version,
                                        final int id) {
        if (!Strings.isEmptyOrWhitespace(notificationWorker.remoteConfig.getString(version))) {

            // format: version@event@title@message@link@tickerText
            String[] notifData = notificationWorker.remoteConfig.getString(version)
                    .split(Pattern.quote("@"));

            // A due notification needs all six fields; a shorter entry throws
            // ArrayIndexOutOfBoundsException at the index reads below, and a non-numeric version
            // or event throws NumberFormatException.
            String nVersion = notifData[0];

            // A key with nothing saved reads as 0, so the first entry needs version 1 or higher;
            // an equal or lower version is skipped, which limits each version to a single showing.
            if (Integer.parseInt(nVersion) > notificationWorker.preferences
                    .getInt(version, 0)) {
                Context appContext = notificationWorker.appContext;
                String nEvent = notifData[1];
                int flag = App.DEFAULT_FLAG;
                String channelId;
                // Event 1 picks the lorlabex channel; 0 and any other number fall to the
                // default channel.
                switch (Integer.parseInt(nEvent)) {
                    case 1:
                        channelId = "lorlabex_notif_channel_id";
                        break;
                    case 0:
                    default:
                        channelId = "ccc_hymns_notif_channel_id";
                        break;
                }

                Notifier notifier = new Notifier(appContext, id, channelId);

                String nTitle = notifData[2];
                String nMessage = notifData[3];
                String nLink = notifData[4];
                String nTickerText = notifData[5];

                IntentFactory intentFactory = new IntentFactory(appContext);
                Intent notifIntent = null;
                // A link starting with "com." is treated as an app package and goes to
                // playStoreIntent; anything else, including a web URL, goes to viewIntent.
                if (nLink.startsWith("com."))
                    notifIntent = intentFactory.playStoreIntent(nLink);
                else
                    notifIntent = intentFactory.viewIntent(nLink);

                // NEW_TASK lets the activity start outside an existing activity stack, and
                // CLEAR_TASK clears that task first when it already exists.
                notifIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);

                notifier.show(nTitle, nMessage,
                        PendingIntent.getActivity(notifier.context, 0, notifIntent, 0),
                        nTickerText);

                // save the last notification version
                notificationWorker.preferences.edit()
                        .putInt(version, Integer.parseInt(nVersion)).apply();
            }
        }
    }
}
