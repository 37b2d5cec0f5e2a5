// Stand-in for AndroidX WorkManager's NetworkType: the network a request waits for.
package b.b0;

public enum m {
    CONNECTED
}
