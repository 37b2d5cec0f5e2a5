package smoothcheckbox.anim;

import cn.refactor.library.SmoothCheckBox;

/**
 * Runnable that only requests a redraw of the check box through postInvalidate when it runs from a
 * queue.
 */
public class InvalidateRunnable implements Runnable {
    public final SmoothCheckBox checkBox;

    public InvalidateRunnable(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void run() {
        checkBox.postInvalidate();
    }
}
