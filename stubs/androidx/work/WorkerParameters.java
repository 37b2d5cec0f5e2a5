// Stand-in for AndroidX WorkManager's WorkerParameters: the input Data handed to a worker.
package androidx.work;

import b.b0.e_2;

public final class WorkerParameters {
    public final e_2 b;

    public WorkerParameters(e_2 inputData) {
        b = inputData;
    }
}
