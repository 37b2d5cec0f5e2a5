// Stand-in for ThreeTenBP's ZoneId: the base of offsets (p) and regions (q).
package j.b.a;

import java.util.Map;

import org.threeten.bp.ZoneId;

public abstract class o {
    /** Short zone ids (EST, ...) and the ids they stand for. */
    public static final Map<String, String> c = ZoneId.SHORT_IDS;

    /** The zone's rules. */
    public abstract j.b.a.w.f_2 o();
}
