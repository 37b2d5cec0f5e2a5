// Stand-in for ThreeTenBP's ZoneOffset: wraps org.threeten.bp.ZoneOffset.
package j.b.a;

import org.threeten.bp.ZoneOffset;
import org.threeten.bp.zone.ZoneRules;

public final class p extends o {
    public static final p h = new p(ZoneOffset.UTC);

    private final ZoneOffset offset;
    /** Total offset in seconds. */
    public final int d;
    /** The id, e.g. "+01:00" or "Z". */
    public final String e_4;

    public p(ZoneOffset offset) {
        this.offset = offset;
        d = offset.getTotalSeconds();
        e_4 = offset.getId();
    }

    /** Parses "Z", "+h", "+hh", "+hh:mm", "+hhmm", "+hh:mm:ss" or "+hhmmss". */
    public static p q(String id) {
        return new p(ZoneOffset.of(id));
    }

    @Override
    public j.b.a.w.f_2 o() {
        return new j.b.a.w.f_2(ZoneRules.of(offset));
    }
}
