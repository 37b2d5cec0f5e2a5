// Stand-in for ThreeTenBP's ZoneRulesInitializer holder: b is the initializer that registers the
// zone rules providers (the app sets one that reads its TZDB asset), a is set once it has run.
// The rules are registered on the first region lookup (c()), in place of org.threeten.bp's own
// initializer.
package j.b.a.w;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.threeten.bp.zone.ZoneRulesInitializer;

public abstract class h_2 {
    public static final AtomicBoolean a = new AtomicBoolean();
    public static final AtomicReference<h_2> b = new AtomicReference<>();

    /** Registers the providers (i_2.d). */
    public abstract void a();

    /** Runs the initializer once; with none set, the TZDB.dat of the threetenbp jar is read. */
    public static synchronized void c() {
        if (a.getAndSet(true)) {
            return;
        }
        b.compareAndSet(null, new h_2() {
            @Override
            public void a() {
                try (InputStream in = h_2.class.getResourceAsStream("/org/threeten/bp/TZDB.dat")) {
                    i_2.d(new c_2(in));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        });
        ZoneRulesInitializer.setInitializer(ZoneRulesInitializer.DO_NOTHING);
        b.get().a();
    }
}
