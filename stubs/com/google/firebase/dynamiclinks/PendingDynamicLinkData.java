// Stand-in for Dynamic Links' PendingDynamicLinkData
// (com.google.firebase.dynamiclinks.PendingDynamicLinkData).
package com.google.firebase.dynamiclinks;

import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

public class PendingDynamicLinkData {
    /**
     * Holds just the deep link; Firebase's also has click time.
     */
    public final DynamicLinkData dynamicLinkData;

    PendingDynamicLinkData(String deepLink) {
        dynamicLinkData = new DynamicLinkData(deepLink);
    }
}
