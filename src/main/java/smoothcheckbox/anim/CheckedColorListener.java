package smoothcheckbox.anim;

import android.animation.ValueAnimator;

import cn.refactor.library.SmoothCheckBox;

// Animation Listeners
public class CheckedColorListener implements ValueAnimator.AnimatorUpdateListener  {

    public final SmoothCheckBox checkBox;
    public CheckedColorListener(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // interpolate between the colors for when unchecked -> checked and
        // sets new color
        checkBox.l = (float) animation.getAnimatedValue();


        // l falls from 1 to 0, so the fraction 1 - l passed to a rises from 0 to 1.
        checkBox.s = SmoothCheckBox.getGradientColor(checkBox.r, checkBox.q,
                1 - checkBox.l);


        checkBox.postInvalidate();
    }
};
