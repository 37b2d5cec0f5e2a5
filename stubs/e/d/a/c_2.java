// Stand-in for a tap-target library's TapTarget: what the overlay (d_2) points at, with its
// title, description, icon and colour.
package e.d.a;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public abstract class c_2 {
    final CharSequence title;
    final CharSequence description;
    /** Icon drawn in the target circle, with its bounds set. */
    public Drawable d;
    /** Colour resource of the outer circle. */
    public int e;
    /** Icon tinted in the outer circle's colour. */
    public boolean f;

    protected c_2(CharSequence title, CharSequence description) {
        this.title = title;
        this.description = description;
    }

    /** The target's bounds in window coordinates, or null while it has none. */
    abstract Rect bounds();
}
