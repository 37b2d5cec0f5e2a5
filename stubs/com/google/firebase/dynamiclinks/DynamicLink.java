// Stand-in for Dynamic Links' DynamicLink (com.google.firebase.dynamiclinks.DynamicLink) and its
// link builder DynamicLink.Builder: the parameters go in the builder's bundle `c`.
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class DynamicLink {
    private DynamicLink() {
    }

    public static final class Builder {
        private static final String DOMAIN = "domainUriPrefix";

        public final Bundle c = new Bundle();

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            c.putString(DOMAIN, domainUriPrefix);
            return this;
        }

        // The link on the domain prefix with every bundle parameter as a query parameter. There is
        // no shortening server, so the long link is the result whatever the suffix option.
        public Task<ShortDynamicLink> buildShortDynamicLink(int suffixOption) {
            TaskCompletionSource<ShortDynamicLink> source = new TaskCompletionSource<>();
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
            source.trySetResult(new ShortDynamicLink(link.build()));
            return source.a;
        }
    }
}
