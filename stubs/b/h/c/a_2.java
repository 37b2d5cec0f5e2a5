// Stand-in for AndroidX Core's ContextCompat: a colour resource.
package b.h.c;

import android.content.Context;

public class a_2 {
    public static int a(Context context, int colorResId) {
        return context.getColor(colorResId);
    }
}
