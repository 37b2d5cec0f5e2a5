// Stand-in for ThreeTenBP's ZoneRules: wraps org.threeten.bp.zone.ZoneRules.
package j.b.a.w;

import org.threeten.bp.zone.ZoneRules;

import j.b.a.d_2;
import j.b.a.p;

public final class f_2 {
    private final ZoneRules rules;

    public f_2(ZoneRules rules) {
        this.rules = rules;
    }

    /** The offset in force at that instant. */
    public p a(d_2 instant) {
        return new p(rules.getOffset(instant.a));
    }
}
