// Stand-in for the Android ThreeTenBP initializer's flag: set once the app has installed its
// zone rules initializer (j.b.a.w.h_2.b).
package e.h.a;

import java.util.concurrent.atomic.AtomicBoolean;

public final class a_2 {
    public static final AtomicBoolean a = new AtomicBoolean();

    private a_2() {
    }
}
