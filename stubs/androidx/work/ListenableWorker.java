// Stand-in for AndroidX WorkManager's ListenableWorker: the worker's context and parameters, and
// its Result.
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
    public final Context c;
    public final WorkerParameters d;

    public ListenableWorker(Context context, WorkerParameters workerParams) {
        c = context;
        d = workerParams;
    }

    public abstract static class Result {
        public static final class Success extends Result {
        }
    }
}
