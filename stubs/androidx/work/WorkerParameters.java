// Stand-in for AndroidX WorkManager's WorkerParameters: the input Data handed to a worker.
package androidx.work;

public final class WorkerParameters {
    public final Data b;

    public WorkerParameters(Data inputData) {
        b = inputData;
    }
}
