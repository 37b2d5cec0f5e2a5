// Stand-in for FirebaseStorage: `c` the bucket name.
package e.f.c.w;

import android.net.Uri;

public class c_2 {
    public final String c;

    private c_2(String bucket) {
        c = bucket;
    }

    public static c_2 a(e.f.c.c_2 app, Uri bucketUri) {
        app.a();
        return new c_2(bucketUri == null ? null : bucketUri.getAuthority());
    }
}
