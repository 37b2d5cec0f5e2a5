// Stand-in for Dynamic Links' link builder: the parameters go in the bundle `c`.
package e.f.c.n;

import android.net.Uri;
import android.os.Bundle;

import e.f.a.a.j.i_2;
import e.f.a.a.j.j_2;

public class a_2 {
    private static final String DOMAIN = "domainUriPrefix";

    public final Bundle c = new Bundle();

    public a_2 b(String domainUriPrefix) {
        c.putString(DOMAIN, domainUriPrefix);
        return this;
    }

    // The link on the domain prefix with every bundle parameter as a query parameter. There is no
    // shortening server, so the long link is the result whatever the suffix option.
    public i_2<d_2> a(int suffixOption) {
        j_2<d_2> source = new j_2<>();
        String domain = c.getString(DOMAIN);
        if (domain == null || c.get("link") == null) {
            source.trySetException(new IllegalArgumentException("A link and a domain prefix are required"));
            return source.a;
        }
        String prefix = domain.contains("://") ? domain : "https://" + domain;
        Uri.Builder link = Uri.parse(prefix.replaceAll("/+$", "") + "/").buildUpon();
        for (String key : c.keySet()) {
            if (!key.equals(DOMAIN)) {
                link.appendQueryParameter(key, String.valueOf(c.get(key)));
            }
        }
        source.trySetResult(new d_2(link.build()));
        return source.a;
    }
}
