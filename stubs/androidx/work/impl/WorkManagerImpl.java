// Stand-in for AndroidX WorkManager's WorkManagerImpl (what WorkManager.getInstance returns): runs
// each enqueued worker on a background thread once its constraints hold, periodic work again after
// each interval; unique periodic names are kept (KEEP).
package androidx.work.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.model.WorkSpec;

import androidx.work.ExistingPeriodicWorkPolicy;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class WorkManagerImpl {
    // How often unmet constraints are checked again.
    private static final long RECHECK_MILLIS = 1000;

    private static WorkManagerImpl instance;

    private final Context context;
    // Unique periodic work: name -> the spec kept under it.
    private final Map<String, WorkSpec> uniqueWork = new LinkedHashMap<>();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "work");
        thread.setDaemon(true);
        return thread;
    });

    private WorkManagerImpl(Context context) {
        this.context = context;
    }

    // One manager per application; a new application (a new process, or a new test) replaces it.
    public static synchronized WorkManagerImpl getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            if (instance != null) {
                instance.executor.shutdownNow();
            }
            instance = new WorkManagerImpl(app);
        }
        return instance;
    }

    public void a(WorkRequest request) {
        executor.execute(() -> attempt(request.spec));
    }

    public synchronized void b(String name, ExistingPeriodicWorkPolicy policy, PeriodicWorkRequest request) {
        if (uniqueWork.putIfAbsent(name, request.spec) == null) {
            a(request);
        }
    }

    private void attempt(WorkSpec spec) {
        if (!constraintsHold(spec.j)) {
            executor.schedule(() -> attempt(spec), RECHECK_MILLIS, TimeUnit.MILLISECONDS);
            return;
        }
        try {
            Worker worker = spec.workerClass.getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, new WorkerParameters(spec.e_4));
            worker.doWork();
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.e("WorkManager", "Work " + spec.workerClass.getName() + " failed", e);
        }
        if (spec.intervalMillis > 0) {
            executor.schedule(() -> attempt(spec), spec.intervalMillis, TimeUnit.MILLISECONDS);
        }
    }

    private boolean constraintsHold(Constraints constraints) {
        if (constraints.networkType != NetworkType.CONNECTED) {
            return true;
        }
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
