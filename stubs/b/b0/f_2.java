// Stand-in for AndroidX WorkManager's ExistingPeriodicWorkPolicy: KEEP leaves a named periodic work
// as it is.
package b.b0;

public enum f_2 {
    KEEP
}
