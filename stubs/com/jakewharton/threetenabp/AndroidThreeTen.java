// Stand-in for the Android ThreeTenBP initializer's flag
// (com.jakewharton.threetenabp.AndroidThreeTen): set once the app has installed its zone rules
// initializer (org.threeten.bp.zone.ZoneRulesInitializer.setInitializer).
package com.jakewharton.threetenabp;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AndroidThreeTen {
    public static final AtomicBoolean initialized = new AtomicBoolean();

    private AndroidThreeTen() {
    }
}
