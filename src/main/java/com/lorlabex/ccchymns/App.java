/*
 * Runs at application start. If the hymn database file does not exist yet, it copies a bundled
 * asset into the database directory, renames it to the database name, and hands three periodic
 * work requests to the work manager under unique names with the KEEP policy. If the database
 * already exists, it instead hands over one-time requests for the same three workers. All six
 * requests share one connected-network constraint. It then creates two high-importance
 * notification channels on Android O and later, and registers the ThreeTen time-zone rules once.
 */
package com.lorlabex.ccchymns;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.os.Build;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.ExistingPeriodicWorkPolicy;

import com.lorlabex.ccchymns.workers.DailyWriteUps;
import com.lorlabex.ccchymns.workers.NewWeeklyAudio;
import com.lorlabex.ccchymns.workers.NotificationWorker;

import app.assets.AssetLoader;
import com.jaredrummler.cyanea.CyaneaApp;

import org.threeten.bp.zone.ZoneRulesInitializer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import com.jakewharton.threetenabp.AndroidThreeTen;

public class App extends CyaneaApp {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        WorkManagerImpl workManager = WorkManagerImpl.getInstance(getApplicationContext());

        Constraints.Builder builder = new Constraints.Builder();
        // Requires a connected network. This one Constraints object is attached to every work
        // request built below.
        builder.mRequiredNetworkType = NetworkType.CONNECTED;
        Constraints constraints = new Constraints(builder);

        // Whether the database file exists is what separates the first-run branch from the
        // later-start branch.
        if (!getDatabasePath("ccchymnbook.db").exists()) {
            // the bundled asset is copied next to the databases and renamed to the hymn database
            File outputFile = getDatabasePath("roboto.ttf");
            try (InputStream inputStream = getAssets().open("fonts/roboto.ttf");
                 OutputStream outputStream = new FileOutputStream(outputFile)) {
                // The copy uses an 8 KB buffer. read returns -1 at end of stream, and any shorter
                // count is written as it is, so the last partial chunk is not lost.
                byte[] buffer = new byte[8192];
                if (inputStream != null) {
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (-1 == read) {
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                    }
                }
                outputFile.renameTo(getDatabasePath("ccchymnbook.db"));
            } catch (IOException e) {
                e.printStackTrace();
            }
            //=============notification work
            WorkRequest.Builder work = new PeriodicWorkRequest.Builder(NotificationWorker.class,
                    3L, TimeUnit.HOURS);
            work.b_4.j = constraints;
            PeriodicWorkRequest myWork = (PeriodicWorkRequest) work.build();

            // With KEEP, work already scheduled under the same unique name is left in place rather
            // than replaced.
            workManager.b("notificationWorkRequest",
                    ExistingPeriodicWorkPolicy.KEEP,
                    myWork);
            //=============new weekly audio

            WorkRequest.Builder builder11 = new PeriodicWorkRequest.Builder(NewWeeklyAudio.class,
                    12L, TimeUnit.HOURS);
            // The weekly-audio worker repeats every 12 hours, under the name newAudioSermon.
            builder11.b_4.j = constraints;
            workManager.b("newAudioSermon",
                    ExistingPeriodicWorkPolicy.KEEP,
                    (PeriodicWorkRequest) builder11.build());

            //=============dailyWriteUps

            WorkRequest.Builder builder20 = new PeriodicWorkRequest.Builder(DailyWriteUps.class,
                    2L, TimeUnit.HOURS);
            // The write-ups worker repeats every 2 hours, the shortest interval of the three.
            builder20.b_4.j = constraints;
            workManager.b("dailyWriteUps",
                    ExistingPeriodicWorkPolicy.KEEP,
                    (PeriodicWorkRequest) builder20.build());
        } else {
            // On every later start, each of the three workers gets a one-time request, constrained
            // to a connected network like the periodic ones.
            WorkRequest.Builder work = new OneTimeWorkRequest.Builder(NotificationWorker.class);
            work.b_4.j = constraints;
            OneTimeWorkRequest myWork = (OneTimeWorkRequest) work.build();

            workManager.a(myWork);

            WorkRequest.Builder builder1 = new OneTimeWorkRequest.Builder(NewWeeklyAudio.class);
            builder1.b_4.j = constraints;
            OneTimeWorkRequest myWork2 = (OneTimeWorkRequest) builder1.build();
            workManager.a(myWork2);

            WorkRequest.Builder builder7 = new OneTimeWorkRequest.Builder(DailyWriteUps.class);
            builder7.b_4.j = constraints;
            OneTimeWorkRequest dailyWriteUpsRr = (OneTimeWorkRequest) builder7.build();
            workManager.a(dailyWriteUpsRr);

        }

        String mainChannelDesc = getString(R.string.idev_notification_desc);
        String newChan = getString(R.string.hymn_notification_desc);
        // Notification channels only exist from API 26 (O), so older devices skip this block.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
            NotificationChannel channel = new NotificationChannel(
                    "lorlabex_notif_channel_id",
                    mainChannelDesc,
                    NotificationManager.IMPORTANCE_HIGH);
            NotificationChannel newChannel = new NotificationChannel(
                    "ccc_hymns_notif_channel_id",
                    newChan,
                    NotificationManager.IMPORTANCE_HIGH);
            // Each channel's description is set to the same text as its visible name.
            configureChannel(channel, mainChannelDesc);
            configureChannel(newChannel, newChan);
            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            notificationManager.createNotificationChannel(newChannel);
        }
        // registers the time-zone rules read from the bundled TZDB asset, once
        if (!AndroidThreeTen.initialized.getAndSet(true)) {
            AssetLoader initializer = new AssetLoader(this, "org/threeten/bp/TZDB.dat");
            ZoneRulesInitializer.setInitializer(initializer);
        }
    }

    /**
     * Sets lights, blue light colour, vibration, badge and private lock-screen visibility. Bubbles
     * are enabled only on Q and later. The method repeats the O check, so it is harmless on older
     * devices.
     */
    public final void configureChannel(NotificationChannel channel, String name) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel.enableLights(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            channel.setLightColor(Color.BLUE);
            channel.enableVibration(true);
            channel.setShowBadge(true);
            channel.setDescription(name);
            // only in Android Q
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                channel.setAllowBubbles(true);
            }

        }
    }
}
