/*
 * Exercises the app's background work under Robolectric: the periodic jobs registered at start,
 * the notification, weekly-audio and write-up workers, and the hymn-update worker. Remote config
 * and the update store are local files named through system properties, which are cleared after
 * each test. Each worker run goes through enqueue, which drains the queue and the config fetches
 * before and after. The versions stored in hymn_pref decide whether a worker posts.
 */
package com.lorlabex.ccchymns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.model.WorkSpec;

import app.assets.AssetLoader;

import com.lorlabex.ccchymns.workers.DailyWriteUps;
import com.lorlabex.ccchymns.workers.NewWeeklyAudio;
import com.lorlabex.ccchymns.workers.NotificationWorker;
import com.lorlabex.ccchymns.workers.UpdateHymnWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.threeten.bp.zone.ZoneRulesInitializer;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkJobsTest {
    /**
     * System property naming the URL the remote config is fetched from; tests point it at a local
     * JSON file.
     */
    private static final String CONFIG = "ccchymns.remoteconfig.url";
    /**
     * System property naming the folder the hymn update is downloaded from.
     */
    private static final String STORE = "ccchymns.storage.url";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);
    /**
     * Preference file where the workers keep the last version they posted of each notification,
     * sermon and write-up.
     */
    private final SharedPreferences hymnPref = app.getSharedPreferences("hymn_pref", Context.MODE_PRIVATE);

    private Activity main;

    @Before
    public void start() throws Exception {
        main = Start.launch();
    }

    @After
    public void clearSettings() {
        // System properties are global to the JVM, so a value left set would leak into the next
        // test.
        System.clearProperty(CONFIG);
        System.clearProperty(STORE);
    }

    @Test
    public void firstStartCopiesDatabaseRegistersPeriodicWorkAndCreatesChannels() throws Exception {
        assertTrue(app.getDatabasePath("ccchymnbook.db").exists());
        assertFalse(app.getDatabasePath("roboto.ttf").exists());
        Map<String, WorkSpec> unique = uniqueWork();
        // List.copyOf keeps the map's iteration order, so this also checks the three works are
        // held in registration order.
        assertEquals(List.of("notificationWorkRequest", "newAudioSermon", "dailyWriteUps"), List.copyOf(unique.keySet()));
        // Intervals are in hours: three for notifications, twelve for the audio sermon, two for
        // write-ups.
        assertWork(unique.get("notificationWorkRequest"), NotificationWorker.class, 3);
        assertWork(unique.get("newAudioSermon"), NewWeeklyAudio.class, 12);
        assertWork(unique.get("dailyWriteUps"), DailyWriteUps.class, 2);
        assertEquals("News and write-ups", manager.getNotificationChannel("lorlabex_notif_channel_id").getName());
        assertEquals("Hymn book updates", manager.getNotificationChannel("ccc_hymns_notif_channel_id").getName());
    }

    @Test
    public void laterStartRunsEachWorkerOnceAndKeepsTheUniqueWork() throws Exception {
        drain();
        // Gives each of the three workers a version to post, so three notifications are expected.
        config("{\"write_up_no\": 1, \"audio_sermon_number\": 1, \"first_notification\": \"1@0@T@M@https://e.com@Go\"}");
        // Calling onCreate again stands for a later start; the unique work count staying at three
        // shows that registering again adds no duplicates.
        app.onCreate();
        drain();
        assertEquals(3, manager.getActiveNotifications().length);
        assertEquals(3, uniqueWork().size());
    }

    @Test
    public void zoneLookupUsesTheRegisteredAssetRules() throws Exception {
        TimeZone saved = TimeZone.getDefault();
        // Kiritimati runs fourteen hours ahead of UTC, so its date often differs from UTC's and a
        // lookup in the wrong zone would show.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));
        try {
            ListView list = main.findViewById(R.id.list_view);
            shadowOf(list).performItemClick(0);
            Intent page = shadowOf(main).getNextStartedActivity();
            Robolectric.buildActivity(HymnPageActivity.class, page).setup();
            // the app's initializer is in place: another one is refused
            assertThrows(IllegalStateException.class, () -> ZoneRulesInitializer.setInitializer(
                    new AssetLoader(RuntimeEnvironment.getApplication(), "org/threeten/bp/TZDB.dat")));
            // Hymn 1's Date column must hold today's date in that zone, in LocalDate's ISO text
            // form.
            assertEquals(LocalDate.now(ZoneId.of("Pacific/Kiritimati")).toString(), hymnColumn("Date", "1"));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void notificationWorkerPostsNewerNotificationsOnTheChannelTheirEventPicks() throws Exception {
        // Stored version 3 lets remote version 4 through; second_notification is unset.
        hymnPref.edit().putInt("first_notification", 3).commit();
        // Values split on @ into version, channel choice, title, message and target, plus a last
        // field not checked here; channel 1 picks the news channel and 0 the hymn-update channel,
        // and a target without a scheme is a package name opened as a store listing.
        config("{\"first_notification\": \"4@1@Title1@Msg1@com.example.app@Get\","
                + " \"second_notification\": \"1@0@Title2@Msg2@https://example.com/news@Read\"}");
        runWorker(NotificationWorker.class);

        // The first notification is posted with id 2 and the second with id 3; id 4 stays free.
        Notification first = posted(2);
        assertEquals("lorlabex_notif_channel_id", first.getChannelId());
        assertEquals("Title1", first.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app", opened(first).getDataString());
        Notification second = posted(3);
        assertEquals("ccc_hymns_notif_channel_id", second.getChannelId());
        assertEquals(Intent.ACTION_VIEW, opened(second).getAction());
        assertEquals("https://example.com/news", opened(second).getDataString());
        assertNull(shadowOf(manager).getNotification(4));
        // Both stored versions advance to the remote ones, so the same values will not post again.
        assertEquals(4, hymnPref.getInt("first_notification", 0));
        assertEquals(1, hymnPref.getInt("second_notification", 0));
    }

    @Test
    public void notificationWorkerSkipsVersionsNotAboveTheStoredOneAndEmptyValues() throws Exception {
        // Remote 4 equals stored 4 and remote 2 is below stored 5; neither is above, so nothing
        // posts and the stored 5 is not lowered.
        hymnPref.edit().putInt("first_notification", 4).putInt("second_notification", 5).commit();
        config("{\"first_notification\": \"4@0@T@M@https://e.com@Go\", \"second_notification\": \"2@0@T@M@https://e.com@Go\"}");
        runWorker(NotificationWorker.class);
        assertEquals(0, manager.getActiveNotifications().length);
        assertEquals(5, hymnPref.getInt("second_notification", 0));
    }

    @Test
    public void newAudioSermonAndWriteUpPostTheirNotificationsOnce() throws Exception {
        // write_up_no is kept as a long and audio_sermon_number as an int; each remote value is
        // one above.
        hymnPref.edit().putInt("audio_sermon_number", 2).putLong("write_up_no", 6).commit();
        config("{\"audio_sermon_number\": 3, \"audio_sermon_download_link\": \"https://example.com/a.mp3\","
                + " \"write_up_no\": 7, \"write_up_title\": \"Grace\"}");
        runWorker(NewWeeklyAudio.class);
        runWorker(DailyWriteUps.class);

        Notification audio = posted(1);
        assertEquals("Weekly audio sermon", audio.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("https://example.com/a.mp3", opened(audio).getDataString());
        Notification writeUp = posted(0);
        assertEquals("Write-up: Grace", writeUp.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(WebViewActivity.class.getName(), opened(writeUp).getComponent().getClassName());
        assertTrue(opened(writeUp).getBooleanExtra("is_write_up", false));
        assertEquals(3, hymnPref.getInt("audio_sermon_number", 0));
        assertEquals(7, hymnPref.getLong("write_up_no", 0));

        manager.cancelAll();
        runWorker(NewWeeklyAudio.class);
        runWorker(DailyWriteUps.class);
        assertEquals(0, manager.getActiveNotifications().length);
    }

    @Test
    public void failedFetchLeavesTheDefaultsAndStillRunsTheCallback() throws Exception {
        // Stored -1 is below the default version 0, so the worker posts even though the fetch
        // fails.
        hymnPref.edit().putLong("write_up_no", -1).commit();
        // A URL to a file that does not exist makes the config fetch fail.
        System.setProperty(CONFIG, new File(tmp.getRoot(), "missing.json").toURI().toString());
        runWorker(DailyWriteUps.class);
        assertEquals("Write-up: Daily write-up", posted(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(0, hymnPref.getLong("write_up_no", -1));
    }

    @Test
    public void updateHymnWorkerAppliesTheDownloadedUpdate() throws Exception {
        // The update database must sit at hymn-update/update.db under the store folder.
        File update = new File(tmp.newFolder("store", "hymn-update"), "update.db");
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(update, null)) {
            db.execSQL("CREATE TABLE hymnbook (_id, yorDesc, engDesc, yorHymn, engHymn, yorCat, engCat, solfaNote, status)");
            // Hymn 2 has status '0', already in the book, and hymn 13 has status '1'; after the
            // run, 2 carries the new text and 13 is present.
            db.execSQL("INSERT INTO hymnbook VALUES (2, '2. Titun', '2. New', 'yh', 'eh', 'Orin Iyin', 'Praise', 'd', '0')");
            db.execSQL("INSERT INTO hymnbook VALUES (13, '13. Orin', '13. Song', 'y', 'e', 'Orin Iyin', 'Praise', '', '1')");
            db.execSQL("CREATE TABLE BibleReference (_id, engRef, yorRef, status)");
            db.execSQL("INSERT INTO BibleReference VALUES ('John 3:16', 'For God', 'Nitori', '0')");
            db.execSQL("INSERT INTO BibleReference VALUES ('Ps 23:1', 'The Lord', 'Oluwa', '1')");
        }
        System.setProperty(STORE, tmp.getRoot() + "/store");
        runUpdate();

        // The version code from the worker input is saved as a float once the update is applied.
        assertEquals(2.0f, app.getSharedPreferences("ccchymns", Context.MODE_PRIVATE).getFloat("file_version_code", 0), 0);
        assertEquals("2. New", hymnColumn("engDesc", "2"));
        assertEquals("13. Song", hymnColumn("engDesc", "13"));
        assertEquals("For God", query("SELECT engRef FROM BibleReference WHERE _id = 'John 3:16'"));
        assertEquals("Oluwa", query("SELECT yorRef FROM BibleReference WHERE _id = 'Ps 23:1'"));
        assertFalse(new File(app.getDatabasePath("hymn-update"), "update.db").exists());
    }

    @Test
    public void failedHymnDownloadChangesNothing() throws Exception {
        // An empty store folder has no update file, so the download fails.
        System.setProperty(STORE, tmp.newFolder("empty").getPath());
        runUpdate();
        assertFalse(app.getSharedPreferences("ccchymns", Context.MODE_PRIVATE).contains("file_version_code"));
        assertEquals("2. The Lord Keeps Me", hymnColumn("engDesc", "2"));
        assertNull(hymnColumn("engDesc", "13"));
    }

    // -- helpers

    /** Waits until the queued work, its remote-config fetches and their callbacks have run. */
    private void drain() throws Exception {
        // A new latch per call, so a count-down left by an earlier drain cannot end this wait.
        Marker.done = new CountDownLatch(1);
        androidx.work.impl.WorkManagerImpl.getInstance(app).a(new androidx.work.OneTimeWorkRequest.Builder(Marker.class).build());
        // Marker's run marks the point the queue has reached; twenty seconds bound a stuck queue.
        assertTrue(Marker.done.await(20, TimeUnit.SECONDS));
        // Workers start remote-config fetches, so the wait covers those too before main-thread
        // callbacks are run.
        CountDownLatch fetched = new CountDownLatch(1);
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().c.execute(fetched::countDown);
        assertTrue(fetched.await(20, TimeUnit.SECONDS));
        // Callbacks the fetches posted to the main thread run here, so notifications and stored
        // versions are in place.
        ShadowLooper.idleMainLooper();
    }

    /** Enqueues a one-time request built as the app builds it, and waits for it. */
    private void runWorker(Class<? extends Worker> worker) throws Exception {
        enqueue(worker, new HashMap<>());
    }

    private void enqueue(Class<? extends Worker> worker, Map<String, Object> input) throws Exception {
        // Draining first keeps work left from the launch from running alongside the request under
        // test.
        drain();
        androidx.work.Constraints.Builder constraints = new androidx.work.Constraints.Builder();
        constraints.mRequiredNetworkType = androidx.work.NetworkType.CONNECTED;
        androidx.work.WorkRequest.Builder request = new androidx.work.OneTimeWorkRequest.Builder(worker);
        request.b_4.e_4 = new androidx.work.Data(input);
        request.b_4.j = new androidx.work.Constraints(constraints);
        androidx.work.impl.WorkManagerImpl.getInstance(app).a(request.build());
        drain();
    }

    /** Runs UpdateHymnWorker with the input the hymn page gives it, and waits for the download. */
    private void runUpdate() throws Exception {
        // Input mirrors the hymn page: the new version code and a download link.
        enqueue(UpdateHymnWorker.class, Map.of("file_version_code", 2.0, "link", "https://e.com"));
        // The download runs on a storage-download thread that drain does not wait for, so each
        // such thread is joined for up to twenty seconds.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("storage-download")) {
                thread.join(20000);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private void config(String json) throws Exception {
        File file = tmp.newFile();
        Files.writeString(file.toPath(), json);
        System.setProperty(CONFIG, file.toURI().toString());
    }

    private Notification posted(int id) {
        Notification notification = shadowOf(manager).getNotification(id);
        assertNotNull("notification " + id, notification);
        return notification;
    }

    private static Intent opened(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private static void assertWork(WorkSpec spec, Class<?> worker, long hours) {
        assertEquals(worker, spec.workerClass);
        assertEquals(TimeUnit.HOURS.toMillis(hours), spec.intervalMillis);
        assertEquals(androidx.work.NetworkType.CONNECTED, spec.j.networkType);
    }

    /**
     * Reads WorkManagerImpl's private uniqueWork map, keyed by unique work name, through
     * reflection.
     */
    @SuppressWarnings("unchecked")
    private Map<String, WorkSpec> uniqueWork() throws Exception {
        java.lang.reflect.Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField("uniqueWork");
        field.setAccessible(true);
        return (Map<String, WorkSpec>) field.get(androidx.work.impl.WorkManagerImpl.getInstance(app));
    }

    /**
     * The id is inserted unquoted, so it must be numeric; hymnBook matches the hymnbook table
     * since SQLite table names ignore case.
     */
    private String hymnColumn(String column, String id) {
        return query("SELECT " + column + " FROM hymnBook WHERE _id = " + id);
    }

    /**
     * Opens the app's hymn database read-only and returns the first column of the first row, or
     * null when no row matches.
     */
    private String query(String sql) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("ccchymnbook.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery(sql, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** A worker that marks the point the work queue has reached. */
    public static class Marker extends Worker {
        /**
         * Set by drain before each Marker is queued; static because WorkManager creates the worker
         * itself.
         */
        static CountDownLatch done;

        public Marker(Context context, WorkerParameters params) {
            super(context, params);
        }

        @Override
        public Result doWork() {
            done.countDown();
            return new Result.Success();
        }
    }
}
