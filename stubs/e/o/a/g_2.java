// Stand-in for a minified helper class of the libraries: not-null checks, floor division and
// modulus, and running an action once on a view's next pre-draw.
package e.o.a;

import android.view.View;
import android.view.ViewTreeObserver;

public final class g_2 {
    private g_2() {
    }

    /** Throws NullPointerException naming the value when it is null. */
    public static void p(Object value, String name) {
        if (value == null) throw new NullPointerException(name + " must not be null");
    }

    public static long h(long a, long b) {
        return Math.floorDiv(a, b);
    }

    public static int i(long a, int b) {
        return Math.floorMod(a, b);
    }

    /** Runs the action once, just before the view is next drawn. */
    public static void a(View view, Runnable action) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewTreeObserver observer = view.getViewTreeObserver();
                if (observer.isAlive()) observer.removeOnPreDrawListener(this);
                action.run();
                return true;
            }
        });
    }
}
