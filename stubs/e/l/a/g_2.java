// Stand-in for a rate-prompt library's feedback button: runs the feedback action and closes the
// prompt.
package e.l.a;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

public final class g_2 implements View.OnClickListener {
    private final i_2 rate;
    private final CheckBox never;
    private final Dialog dialog;

    public g_2(i_2 rate, CheckBox never, Dialog dialog) {
        this.rate = rate;
        this.never = never;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        rate.later(never.isChecked());
        rate.m.run();
        dialog.dismiss();
    }
}
