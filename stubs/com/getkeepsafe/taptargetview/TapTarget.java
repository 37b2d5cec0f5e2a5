// Stand-in for the tap-target library's TapTarget: what the overlay (TapTargetView) points at,
// with its title, description, icon and colour.
package com.getkeepsafe.taptargetview;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public abstract class TapTarget {
    final CharSequence title;
    final CharSequence description;
    /** Icon drawn in the target circle, with its bounds set. */
    public Drawable icon;
    /** Colour resource of the outer circle. */
    public int outerCircleColorRes;
    /** Icon tinted in the outer circle's colour. */
    public boolean tintTarget;

    protected TapTarget(CharSequence title, CharSequence description) {
        this.title = title;
        this.description = description;
    }

    /** The target's bounds in window coordinates, or null while it has none. */
    abstract Rect bounds();
}
