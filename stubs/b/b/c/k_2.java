// Stand-in for AppCompat's AlertDialog and its Builder: the framework's android.app.AlertDialog.
package b.b.c;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class k_2 extends AlertDialog {
    private k_2(Context context) {
        super(context);
    }

    /** What the builder has been given: d the title, f the message, m cancelable. */
    public static final class Params {
        public CharSequence d;
        public CharSequence f;
        public boolean m = true;
        CharSequence positiveText;
        DialogInterface.OnClickListener positiveListener;
        CharSequence negativeText;
        DialogInterface.OnClickListener negativeListener;
        View view;
    }

    public static class a_2 {
        public final Params a = new Params();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        /** The title. */
        public a_2 e(int title) {
            a.d = context.getText(title);
            return this;
        }

        /** The message. */
        public a_2 b(int message) {
            a.f = context.getText(message);
            return this;
        }

        /** The positive button. */
        public a_2 d(int text, DialogInterface.OnClickListener listener) {
            a.positiveText = context.getText(text);
            a.positiveListener = listener;
            return this;
        }

        /** The negative button. */
        public a_2 c(int text, DialogInterface.OnClickListener listener) {
            a.negativeText = context.getText(text);
            a.negativeListener = listener;
            return this;
        }

        /** A custom content view. */
        public a_2 f(View view) {
            a.view = view;
            return this;
        }

        /** Creates the dialog. */
        public k_2 a() {
            k_2 dialog = new k_2(context);
            if (a.d != null) {
                dialog.setTitle(a.d);
            }
            if (a.f != null) {
                dialog.setMessage(a.f);
            }
            if (a.view != null) {
                dialog.setView(a.view);
            }
            if (a.positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, a.positiveText, a.positiveListener);
            }
            if (a.negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, a.negativeText, a.negativeListener);
            }
            dialog.setCancelable(a.m);
            dialog.setCanceledOnTouchOutside(a.m);
            return dialog;
        }
    }
}
