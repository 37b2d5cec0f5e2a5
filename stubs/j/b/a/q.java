// Stand-in for ThreeTenBP's ZoneRegion: a zone id with its rules, looked up from the registered
// zone rules providers (see j.b.a.w.h_2).
package j.b.a;

import org.threeten.bp.ZoneId;

import j.b.a.w.f_2;
import j.b.a.w.h_2;

public final class q extends o {
    private final String id;
    private final f_2 rules;

    public q(String id, f_2 rules) {
        this.id = id;
        this.rules = rules;
    }

    /** The region of that id; its rules are looked up at once, so an unknown id throws. */
    public static q q(String id, boolean checkAvailable) {
        h_2.c();
        return new q(id, new f_2(ZoneId.of(id).getRules()));
    }

    @Override
    public f_2 o() {
        return rules;
    }

    @Override
    public String toString() {
        return id;
    }
}
