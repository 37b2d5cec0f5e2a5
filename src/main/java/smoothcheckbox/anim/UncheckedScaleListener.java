package smoothcheckbox.anim;

import android.animation.ValueAnimator;

import cn.refactor.library.SmoothCheckBox;

/**
 * Same step as the checked scale listener: each value of the 1 → 0.8 → 1 pulse is copied into m,
 * and a redraw is scheduled.
 */
public class UncheckedScaleListener implements ValueAnimator.AnimatorUpdateListener {
    public final SmoothCheckBox checkBox;

    public UncheckedScaleListener(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        checkBox.m = ((float) animation.getAnimatedValue());
        checkBox.postInvalidate();
    }
};
