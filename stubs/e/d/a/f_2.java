// Stand-in for a tap-target library's view target: a TapTarget on a view.
package e.d.a;

import android.graphics.Rect;
import android.view.View;

public class f_2 extends c_2 {
    private final View view;

    public f_2(View view, CharSequence title, CharSequence description) {
        super(title, description);
        this.view = view;
    }

    @Override
    Rect bounds() {
        if (view == null || view.getWidth() == 0) {
            return null;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
