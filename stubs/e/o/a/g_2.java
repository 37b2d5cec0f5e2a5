// Stand-in for a minified helper class of the libraries: running an action once on a view's next
// pre-draw.
package e.o.a;

import android.view.View;
import android.view.ViewTreeObserver;

public final class g_2 {
    private g_2() {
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
