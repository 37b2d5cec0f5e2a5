/*
 * Click handler that toggles a SmoothCheckBox and animates the change. After resetting v and k, it
 * branches on the new state. Checking runs a 1→0 colour fade for two thirds of checkBox.o
 * milliseconds and a 1→0.8→1 scale pulse for the full o, and posts CheckedDelayRunnable after o.
 * Unchecking runs a 0→1 fade and the same pulse, both for o. Every animator is linear, and its
 * listener writes into the box's fields and redraws it.
 */
package smoothcheckbox.anim;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cn.refactor.library.SmoothCheckBox;

// Click listener
public class CheckClickListener implements View.OnClickListener {
    public final SmoothCheckBox checkBox;

    public CheckClickListener(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {

        checkBox.toggle();

        // Reset the checkbox states
        checkBox.v = false;
        checkBox.k = 0;

        // isChecked is read after toggle, so this branch handles a box that has just become
        // checked.
        if (checkBox.isChecked()) {
            ValueAnimator colorAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
            // Integer division runs first: o = 300 gives 200 ms, and o = 100 gives 66 rather than
            // 66.7.
            colorAnimator.setDuration(checkBox.o / 3 * 2);
            colorAnimator.setInterpolator(new LinearInterpolator());
            colorAnimator.addUpdateListener(new CheckedColorListener(checkBox));
            colorAnimator.start();

            ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1.0F, 0.8F, 1.0F);
            scaleAnimator.setDuration(checkBox.o);
            scaleAnimator.setInterpolator(new LinearInterpolator());
            scaleAnimator.addUpdateListener(new CheckedScaleListener(checkBox));
            scaleAnimator.start();

            checkBox.postDelayed(new CheckedDelayRunnable(checkBox), checkBox.o);
        } else {
            ValueAnimator colorAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
            colorAnimator.setDuration(checkBox.o);
            colorAnimator.setInterpolator(new LinearInterpolator());
            colorAnimator.addUpdateListener(new UncheckedColorListener(checkBox));
            colorAnimator.start();

            ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1.0F, 0.8F, 1.0F);
            scaleAnimator.setDuration(checkBox.o);
            scaleAnimator.setInterpolator(new LinearInterpolator());
            scaleAnimator.addUpdateListener(new UncheckedScaleListener(checkBox));
            scaleAnimator.start();
        }
    }
};
