/*
 * Holds the changing state of one view animation in public fields that are read and written
 * directly, with a decelerating interpolator and zero flags by default.
 */
package app.animation;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public class AnimState {
    public Interpolator interpolator = new DecelerateInterpolator();
    public float start;
    public float end;
    public float current;
    public float delta;
    public long startTime;
    public View target;
    public int flags = 0;
}
