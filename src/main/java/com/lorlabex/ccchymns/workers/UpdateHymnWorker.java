/*
 * Background job that downloads a hymn database from Firebase Storage and offers readers for the
 * local copy. doWork reads a file version number and builds a reference to hymn-update/update.db
 * under the default FirebaseApp's storage. It then starts a stream download and hands the outcome,
 * on the main thread, to HymnDownloadCallback (along with that version) or to
 * UpdateFailureCallback. loadHymns and loadBibleReferences open databases/hymn-update/update.db,
 * copy every row of one table into model objects and close the database again. Both share the
 * database field, so their calls must not overlap.
 */
package com.lorlabex.ccchymns.workers;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.model.HymnEntry;
import app.model.HymnRecord;
import app.worker.HymnDownloadCallback;
import app.worker.UpdateFailureCallback;

import com.lorlabex.ccchymns.App;

import e.f.a.a.j.i0;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.storage.StreamDownloadTask;
import e.f.c.w.h_2;
import e.f.c.w.i_2;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseApp;
import com.google.firebase.storage.FirebaseStorage;

public class UpdateHymnWorker extends Worker {

    public SQLiteDatabase database;
    public SharedPreferences preferences;

    public ArrayList<HymnRecord> hymns;
    public ArrayList<HymnEntry> bibleReferences;

    public UpdateHymnWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Reads every hymnbook row and maps columns 0 to 8 by position into id, yorDesc, engDesc,
     * yorHymn, engHymn, yorCat, engCat, solfaNote and status, so the table's column order must
     * match. Any exception, including one from a database that did not open, is swallowed, and the
     * method returns the rows read so far, possibly none. The database is closed in every case,
     * and 110 only presizes the list.
     */
    public static ArrayList<HymnRecord> loadHymns(UpdateHymnWorker hymnWorker) {
        ArrayList<HymnRecord> temp = new ArrayList<HymnRecord>(110);

        hymnWorker.openDatabase();

        try (Cursor cursor = hymnWorker.database.rawQuery("SELECT * FROM hymnbook", null)) {

            if (cursor.moveToFirst()) {
                HymnRecord hymnRecord;

                do {
                    hymnRecord = new HymnRecord();

                    hymnRecord.id = cursor.getString(0);
                    hymnRecord.yorDesc = cursor.getString(1);
                    hymnRecord.engDesc = cursor.getString(2);
                    hymnRecord.yorHymn = cursor.getString(3);
                    hymnRecord.engHymn = cursor.getString(4);
                    hymnRecord.yorCat = cursor.getString(5);
                    hymnRecord.engCat = cursor.getString(6);
                    hymnRecord.solfaNote = cursor.getString(7);
                    hymnRecord.status = cursor.getString(8);

                    temp.add(hymnRecord);

                } while (cursor.moveToNext());
            }
        } catch (Exception ignoredEx) {
        } finally {
            hymnWorker.closeDatabase();
        }

        return temp;
    }

    /**
     * Same contract as loadHymns, reading the first four BibleReference columns into key, number,
     * name and status.
     */
    public static ArrayList<HymnEntry> loadBibleReferences(UpdateHymnWorker hymnWorker) {
        ArrayList<HymnEntry> temp = new ArrayList<>(110);

        hymnWorker.openDatabase();

        try (Cursor cursor = hymnWorker.database.rawQuery("SELECT * FROM BibleReference", null)) {

            if (cursor.moveToFirst()) {
                HymnEntry hymnEntry;

                do {
                    hymnEntry = new HymnEntry();

                    hymnEntry.key = cursor.getString(0);
                    hymnEntry.number = cursor.getString(1);
                    hymnEntry.name = cursor.getString(2);
                    hymnEntry.status = cursor.getString(3);

                    temp.add(hymnEntry);

                } while (cursor.moveToNext());
            }
        } catch (Exception ignoredEx) {
        } finally {
            hymnWorker.closeDatabase();
        }

        return temp;
    }

    @Override
    public ListenableWorker.Result doWork() {
        // The file version is stored in "ccchymns", where HymnUpdateCheckCallback reads it.
        preferences = c.getSharedPreferences("ccchymns", Context.MODE_PRIVATE);

        int flag = App.DEFAULT_FLAG;
        this.d.b.b("updated_hymns_message"); // msg
        Object show_notification = this.d.b.a.get("show_notification");
        if (show_notification instanceof Boolean) {
            ((Boolean) show_notification).booleanValue();
        }
        this.d.b.b("link"); // link

        // Stays 1 when the lookup returns null or any type other than Double, so a value held as a
        // Long or a String is also read as 1.
        double fileVersionCode = 1; // file version code
        Object file_version_code = this.d.b.a.get("file_version_code");
        if (file_version_code instanceof Double) {
            fileVersionCode = (Double) file_version_code;
        }

        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        e.f.a.a.c.a_2.d(true,
                "You must call FirebaseApp.initialize() first.");
        e.f.a.a.c.a_2.d(true,
                "Null is not a valid value for the FirebaseApp.");
        firebaseApp.a();
        String bucketName = firebaseApp.c.f;
        FirebaseStorage storageInstance;

        if (bucketName == null) {
            storageInstance = FirebaseStorage.getInstanceImpl(firebaseApp, null);
        } else {
            try {
                firebaseApp.a();
                storageInstance = FirebaseStorage.getInstanceImpl(
                        firebaseApp, e.f.c.w.j0.e_2.b("gs://" + firebaseApp.c.f));
            } catch (UnsupportedEncodingException e) {
                Log.e("FirebaseStorage", "Unable to parse bucket:" + bucketName, e);
                throw new IllegalArgumentException(
                        "The storage Uri could not be parsed.");
            }
        }

        // An empty storageInstance.c stops the run with IllegalStateException before any download
        // is set up.
        if (TextUtils.isEmpty(storageInstance.c)) {
            throw new IllegalStateException(
                    "FirebaseApp was not initialized with a bucket name.");
        }

        Uri uri = new Uri.Builder()
                .scheme("gs")
                .authority(storageInstance.c)
                .path("/")
                .build();


        e.f.a.a.c.a_2.k(uri, "uri must not be null");
        String bucket = storageInstance.c;
        e.f.a.a.c.a_2.d(
                TextUtils.isEmpty(bucket)
                        || uri.getAuthority().equalsIgnoreCase(bucket),
                "The supplied bucketname does not match the storage bucket of the current instance.");


        StorageReference ref = new StorageReference(uri, storageInstance);
        String pathName, input;
        // The child path is appended to the root, so the reference points at
        // hymn-update/update.db, the same relative name that openDatabase opens locally.
        input = "hymn-update/update.db";
        e.f.a.a.c.a_2.d(!TextUtils.isEmpty(input),
                "childName cannot be null or empty");
        pathName = e.f.a.b.a_2.G(input);
        Uri childUri = ref.c.buildUpon().appendEncodedPath(e.f.a.b.a_2.K(pathName)).build();
        StorageReference childRef = new StorageReference(childUri, ref.d);

        // Download file
        TaskCompletionSource snapshotTaskCompletionSource = new TaskCompletionSource<>();

        // The processor and both listeners share snapshotTaskCompletionSource, whose task the
        // callbacks below observe; all three are attached before the closing D and E calls.
        StreamDownloadTask task = new StreamDownloadTask(childRef);
        e.f.c.w.j_2 streamProcessor = new e.f.c.w.j_2(childRef, 3145728L, snapshotTaskCompletionSource);
        e.f.a.a.c.a_2.l(task.p == null);
        task.p = streamProcessor;
        i_2 successListener = new i_2(childRef, snapshotTaskCompletionSource);
        task.b.a(null, null, successListener);
        h_2 failureListener = new h_2(childRef, snapshotTaskCompletionSource);
        task.c.a(null, null, failureListener);
        if (task.D(2, false)) {
            task.E();
        }

        final i0 getBytesTask = snapshotTaskCompletionSource.a;

        // Both callbacks run on the main thread; the success callback also receives the
        // fileVersionCode read above.
        getBytesTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new HymnDownloadCallback(this, fileVersionCode));
        getBytesTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new UpdateFailureCallback(this));

        // Success is returned while the download may still be running, so a failed download
        // reaches only UpdateFailureCallback and not WorkManager.
        return new ListenableWorker.Result.Success();
    }

    /**
     * Opens databases/hymn-update/update.db read-write. On any failure the exception is dropped
     * and database keeps its earlier value, which is null if it never opened; the loaders then
     * meet that inside their own catch.
     */
    public final void openDatabase() {
        try {
            database = SQLiteDatabase.openDatabase(new File(c.getDatabasePath("hymn-update"), "update.db").toString(),
                    null, SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception ignoredException) {
        }
    }

    /**
     * Does nothing when database is null or already closed, so the loaders' finally blocks can
     * call it even after a failed open.
     */
    public final void closeDatabase() {
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

}
