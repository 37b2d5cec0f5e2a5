// Stand-in for a library utility class: installed version code, toast, storage path helpers.
package e.f.a.b;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    private a_2() {
    }

    public static int s(Context context) {
        try {
            return (int) context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void R(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // "/a//b/" -> "a/b": the path's segments without empty ones.
    public static String G(String path) {
        return String.join("/", segments(path));
    }

    // Each segment percent-encoded, the slashes kept.
    public static String K(String path) {
        List<String> encoded = new ArrayList<>();
        for (String segment : segments(path)) {
            encoded.add(Uri.encode(segment));
        }
        return String.join("/", encoded);
    }

    private static List<String> segments(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }
}
