// Stand-in for the switch-icon library's SwitchIconView: an icon that is switched on (full
// colour) or off (dimmed and struck through), with an animated change.
package com.github.zagum.switchicon;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SwitchIconView extends ImageView {
    /** Whether the icon is switched on. */
    public boolean s;
    private float fraction; // 1 when on, 0 when off
    private ValueAnimator animator;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SwitchIconView(Context context) {
        this(context, null);
    }

    public SwitchIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(0xFF757575);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setFraction(0f);
    }

    /** Switches the icon to the other state, animated or at once. */
    public void switchState(boolean animate) {
        switchTo(!s, animate);
    }

    /** Sets the state at once, without animation. */
    public void setIconEnabled(boolean enabled) {
        switchTo(enabled, false);
    }

    private void switchTo(boolean enabled, boolean animate) {
        s = enabled;
        if (animator != null) animator.cancel();
        float target = enabled ? 1f : 0f;
        if (!animate) {
            setFraction(target);
            return;
        }
        animator = ValueAnimator.ofFloat(fraction, target);
        animator.setDuration(300);
        animator.addUpdateListener(a -> setFraction((float) a.getAnimatedValue()));
        animator.start();
    }

    private void setFraction(float f) {
        fraction = f;
        setImageAlpha((int) (255 * (0.5f + 0.5f * f)));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float off = 1f - fraction;
        if (off <= 0f) return;
        float left = getPaddingLeft(), top = getPaddingTop();
        float right = getWidth() - getPaddingRight(), bottom = getHeight() - getPaddingBottom();
        canvas.drawLine(left, top, left + (right - left) * off, top + (bottom - top) * off, linePaint);
    }
}
