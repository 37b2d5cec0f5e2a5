// Stand-in for AndroidX WorkManager's Constraints and its builder: the network a work needs (null: none).
package b.b0;

public final class c_2 {
    public final m networkType;

    public c_2(a_2 builder) {
        networkType = builder.a;
    }

    public static final class a_2 {
        public m a;
    }
}
