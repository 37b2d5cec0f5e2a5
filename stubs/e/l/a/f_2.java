// Stand-in for a rate-prompt library's dismiss listener: a prompt closed without rating counts as
// "later" (or never, when never-again is checked).
package e.l.a;

import android.content.DialogInterface;
import android.widget.CheckBox;

public final class f_2 implements DialogInterface.OnDismissListener {
    private final i_2 rate;
    private final CheckBox never;

    public f_2(i_2 rate, CheckBox never) {
        this.rate = rate;
        this.never = never;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        rate.later(never.isChecked());
    }
}
