// Stand-in for Dynamic Links' ShortDynamicLink (com.google.firebase.dynamiclinks.ShortDynamicLink):
// getShortLink() the link (here the long link: no shortening server).
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class ShortDynamicLink {
    private final Uri link;

    ShortDynamicLink(Uri link) {
        this.link = link;
    }

    public Uri getShortLink() {
        return link;
    }
}
