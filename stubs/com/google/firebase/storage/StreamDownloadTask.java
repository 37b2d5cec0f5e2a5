// Stand-in for Storage's stream download task (com.google.firebase.storage.StreamDownloadTask). The
// store is local: the system property ccchymns.storage.url names a folder, a file: URL or an
// http://127.0.0.1:port/ base, under which the object lies at its path (hymn-update/update.db). No
// setting: the download fails.
package com.google.firebase.storage;

import android.app.Activity;
import android.net.Uri;

import e.f.c.w.j_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class StreamDownloadTask {
    static final String STORE_SETTING = "ccchymns.storage.url";

    public j_2 p;
    public final Listeners<com.google.android.gms.tasks.OnSuccessListener<StreamDownloadTask>> b = new Listeners<>();
    public final Listeners<com.google.android.gms.tasks.OnFailureListener> c = new Listeners<>();
    private final StorageReference ref;
    private boolean queued;

    public StreamDownloadTask(StorageReference ref) {
        this.ref = ref;
    }

    // Moves the task to the given state; only the queued state (2), once, is taken.
    public synchronized boolean D(int state, boolean userInitiated) {
        if (state != 2 || queued) {
            return false;
        }
        queued = true;
        return true;
    }

    // Runs the download on its own thread; the outcome goes to the listeners of b or c.
    public void E() {
        new Thread(() -> {
            Exception failure = null;
            try (InputStream in = open()) {
                p.a(in);
            } catch (IOException | RuntimeException e) {
                failure = e;
            }
            if (failure == null) {
                b.fire(listener -> listener.onSuccess(this));
            } else {
                Exception error = failure;
                c.fire(listener -> listener.onFailure(error));
            }
        }, "storage-download").start();
    }

    private InputStream open() throws IOException {
        String store = System.getProperty(STORE_SETTING);
        if (store == null || store.isEmpty()) {
            throw new FileNotFoundException("No storage: the setting " + STORE_SETTING + " is not set");
        }
        if (!store.matches("(?i)(file|https?):.*")) {
            return new FileInputStream(new File(store, ref.c.getPath()));
        }
        URL base = new URL(store.endsWith("/") ? store : store + "/");
        URLConnection connection = new URL(base, ref.c.getEncodedPath().replaceFirst("^/+", "")).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        return connection.getInputStream();
    }

    // Listeners of one outcome; they run on their executor, the main thread when none is given.
    public static final class Listeners<L> {
        private final List<Runnable> waiting = new ArrayList<>();
        private Consumer<L> outcome;

        public void a(Activity activity, Executor executor, L listener) {
            Executor target = executor != null ? executor : com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;
            Runnable call = () -> target.execute(() -> {
                if (activity == null || !activity.isDestroyed()) {
                    outcome.accept(listener);
                }
            });
            synchronized (this) {
                if (outcome == null) {
                    waiting.add(call);
                    return;
                }
            }
            call.run();
        }

        void fire(Consumer<L> result) {
            List<Runnable> calls;
            synchronized (this) {
                outcome = result;
                calls = new ArrayList<>(waiting);
                waiting.clear();
            }
            calls.forEach(Runnable::run);
        }
    }
}
