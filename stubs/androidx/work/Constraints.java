// Stand-in for AndroidX WorkManager's Constraints and its Builder: the network a work needs (null:
// none).
package androidx.work;

public final class Constraints {
    public final NetworkType networkType;

    public Constraints(Builder builder) {
        networkType = builder.mRequiredNetworkType;
    }

    public static final class Builder {
        public NetworkType mRequiredNetworkType;
    }
}
