// Stand-in for ThreeTenBP's TzdbZoneRulesProvider: reads a TZDB.dat stream whole when built, so
// the stream may be closed before it is registered.
package j.b.a.w;

import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;

public final class c_2 extends i_2 {
    public c_2(InputStream in) {
        super(new TzdbZoneRulesProvider(in));
    }
}
