// Stand-in for AndroidX WorkManager's ExistingPeriodicWorkPolicy: KEEP leaves a named periodic work
// as it is.
package androidx.work;

public enum ExistingPeriodicWorkPolicy {
    KEEP
}
