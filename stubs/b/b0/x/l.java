// Stand-in for AndroidX WorkManager's WorkManager: runs each enqueued worker on a background thread once
// its constraints hold, periodic work again after each interval; unique periodic names are kept (KEEP).
package b.b0.x;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import b.b0.c_2;
import b.b0.f_2;
import b.b0.m;
import b.b0.p;
import b.b0.u;
import b.b0.x.s.o;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class l {
    // How often unmet constraints are checked again.
    private static final long RECHECK_MILLIS = 1000;

    private static l instance;

    private final Context context;
    // Unique periodic work: name -> the spec kept under it.
    private final Map<String, o> uniqueWork = new LinkedHashMap<>();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "work");
        thread.setDaemon(true);
        return thread;
    });

    private l(Context context) {
        this.context = context;
    }

    // One manager per application; a new application (a new process, or a new test) replaces it.
    public static synchronized l c(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            if (instance != null) {
                instance.executor.shutdownNow();
            }
            instance = new l(app);
        }
        return instance;
    }

    public void a(u request) {
        executor.execute(() -> attempt(request.spec));
    }

    public synchronized void b(String name, f_2 policy, p request) {
        if (uniqueWork.putIfAbsent(name, request.spec) == null) {
            a(request);
        }
    }

    private void attempt(o spec) {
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

    private boolean constraintsHold(c_2 constraints) {
        if (constraints.networkType != m.CONNECTED) {
            return true;
        }
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
