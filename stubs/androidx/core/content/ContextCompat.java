// Stand-in for AndroidX Core's ContextCompat: a colour resource.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int colorResId) {
        return context.getColor(colorResId);
    }
}
