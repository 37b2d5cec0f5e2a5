// Stand-in for AndroidX WorkManager's NetworkType: the network a request waits for.
package androidx.work;

public enum NetworkType {
    CONNECTED
}
