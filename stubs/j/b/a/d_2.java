// Stand-in for ThreeTenBP's Instant: wraps org.threeten.bp.Instant.
package j.b.a;

import org.threeten.bp.Instant;

public final class d_2 {
    public final Instant a;
    /** Seconds since the epoch. */
    public final long c;

    private d_2(Instant instant) {
        a = instant;
        c = instant.getEpochSecond();
    }

    public static d_2 n(long epochSecond, long nanoAdjustment) {
        return new d_2(Instant.ofEpochSecond(epochSecond, nanoAdjustment));
    }
}
