package smoothcheckbox.anim;

import android.animation.ValueAnimator;

import cn.refactor.library.SmoothCheckBox;

/**
 * Update step for the unchecking fade. Each frame stores the animator's value (0 to 1, set in
 * CheckClickListener) in l, passes q, t and l to getGradientColor, keeps the result in s and
 * requests a redraw.
 */
public class UncheckedColorListener implements ValueAnimator.AnimatorUpdateListener {
    public final SmoothCheckBox checkBox;

    public UncheckedColorListener(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        // interpolate between the colors for when checked -> unchecked and
        // sets new color
        checkBox.l = ((float) animation.getAnimatedValue());

        checkBox.s = SmoothCheckBox.getGradientColor(checkBox.q, checkBox.t,
                checkBox.l);

        checkBox.postInvalidate();
    }
};
