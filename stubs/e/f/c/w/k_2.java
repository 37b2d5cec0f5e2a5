// Stand-in for StorageReference: `c` its gs:// Uri, `d` its storage.
package e.f.c.w;

import android.net.Uri;

public class k_2 {
    public final Uri c;
    public final c_2 d;

    public k_2(Uri uri, c_2 storage) {
        c = uri;
        d = storage;
    }
}
