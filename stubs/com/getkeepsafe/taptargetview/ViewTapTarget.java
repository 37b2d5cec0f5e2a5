// Stand-in for the tap-target library's ViewTapTarget: a TapTarget on a view.
package com.getkeepsafe.taptargetview;

import android.graphics.Rect;
import android.view.View;

public class ViewTapTarget extends TapTarget {
    private final View view;

    public ViewTapTarget(View view, CharSequence title, CharSequence description) {
        super(title, description);
        this.view = view;
    }

    /**
     * Unlike the library, this never uses an image of the view as the icon.
     */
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
