// Stand-in for a rate-prompt library's "later" button: asks again later unless never-again is
// checked.
package e.l.a;

import android.content.DialogInterface;
import android.widget.CheckBox;

public final class d_2 implements DialogInterface.OnClickListener {
    private final i_2 rate;
    private final CheckBox never;

    public d_2(i_2 rate, CheckBox never) {
        this.rate = rate;
        this.never = never;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        rate.later(never.isChecked());
    }
}
