/*
 * Handles a successful download of update data. It writes the bytes to update.db in a hymn-update
 * folder and records the version in preferences. It then loads hymn and Bible-reference rows
 * through UpdateHymnWorker and applies each one to HymnDatabase. The worker's hymns and
 * bibleReferences fields are replaced along the way, and the file is deleted after applying
 * whether or not that finished.
 */
package app.worker;

import com.lorlabex.ccchymns.workers.UpdateHymnWorker;

import app.hymn.data.HymnDatabase;

import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class HymnDownloadCallback implements OnSuccessListener<byte[]> {
    public final UpdateHymnWorker worker;
    public final double version;

    public HymnDownloadCallback(UpdateHymnWorker worker, double version) {
        this.worker = worker;
        this.version = version;
    }

    @Override
    public void onSuccess(byte[] bytes) {
        boolean success = false;
        // The hymn-update folder is created first. If the write still fails, success stays false
        // and no rows are applied.
        File file = new File(worker.c.getDatabasePath("hymn-update"), "update.db");
        file.getParentFile().mkdirs();
        try (OutputStream output = new FileOutputStream(file)) {
            output.write(bytes);

            // The version is stored as a float as soon as the write succeeds and before any row is
            // applied, so it stays recorded even if loading later throws.
            worker.preferences.edit()
                    .putFloat("file_version_code", (float) version)
                    .apply();

            success = true;
        } catch (Exception e) {

        }

        if (success) {
            HymnDatabase hymnDatabase = new HymnDatabase(worker.c);

            try {
                // Any exception from loading or applying skips the remaining rows and ends in the
                // empty catch, while the finally block still deletes the file.
                worker.hymns = UpdateHymnWorker.loadHymns(worker);

                // A status of "0" selects the first database operation, anything else the second
                for (int i = 0; i < worker.hymns.size(); i++) {
                    // equals is called on status itself, so a null status throws and stops the
                    // loop.
                    if (worker.hymns.get(i).status.equals("0")) {
                        hymnDatabase.updateHymn(worker.hymns.get(i));
                    } else {
                        hymnDatabase.insertHymn(worker.hymns.get(i));
                    }
                }

                worker.bibleReferences = UpdateHymnWorker.loadBibleReferences(worker);

                for (int i = 0; i < worker.bibleReferences.size(); i++) {
                    if (worker.bibleReferences.get(i).status.equals("0")) {
                        hymnDatabase.updateBibleReference(worker.bibleReferences.get(i));
                    } else {
                        hymnDatabase.insertBibleReference(worker.bibleReferences.get(i));
                    }
                }
            } catch (Exception e) {

            } finally {
                file.delete();
            }
        }
    }


}
