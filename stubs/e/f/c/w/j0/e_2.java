// Stand-in for Storage's URL utility: `b` parses a gs:// URL to its bucket's root Uri.
package e.f.c.w.j0;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class e_2 {
    private e_2() {
    }

    public static Uri b(String gsUrl) throws UnsupportedEncodingException {
        if (!gsUrl.startsWith("gs://")) {
            throw new IllegalArgumentException("Not a gs:// URL: " + gsUrl);
        }
        String rest = gsUrl.substring("gs://".length());
        int slash = rest.indexOf('/');
        String bucket = URLDecoder.decode(slash < 0 ? rest : rest.substring(0, slash), "UTF-8");
        return new Uri.Builder().scheme("gs").authority(bucket).path("/").build();
    }
}
