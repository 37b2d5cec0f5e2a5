// Stand-in for Dynamic Links' ShortDynamicLink: `c` the link (here the long link: no shortening server).
package e.f.c.n;

import android.net.Uri;

public class d_2 {
    private final Uri link;

    d_2(Uri link) {
        this.link = link;
    }

    public Uri c() {
        return link;
    }
}
