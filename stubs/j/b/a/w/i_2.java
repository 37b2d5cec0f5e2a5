// Stand-in for ThreeTenBP's ZoneRulesProvider base: holds an org.threeten.bp provider and
// registers it with org.threeten.bp.zone.ZoneRulesProvider.
package j.b.a.w;

import org.threeten.bp.zone.ZoneRulesProvider;

public abstract class i_2 {
    private final ZoneRulesProvider provider;

    protected i_2(ZoneRulesProvider provider) {
        this.provider = provider;
    }

    /** Registers the provider's zones; a zone id already registered throws. */
    public static void d(i_2 provider) {
        ZoneRulesProvider.registerProvider(provider.provider);
    }
}
