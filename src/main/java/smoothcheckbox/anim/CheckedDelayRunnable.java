/*
 * Delayed step posted after the check animations: it sets the box's v to true and requests a
 * redraw.
 */
package smoothcheckbox.anim;

import cn.refactor.library.SmoothCheckBox;

public class CheckedDelayRunnable implements Runnable {
    public final SmoothCheckBox checkBox;

    public CheckedDelayRunnable(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void run() {
        checkBox.v = true;
        checkBox.postInvalidate();
    }
};
