// Stand-in for AppCompat's AlertDialog and its Builder: the framework's android.app.AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * This stub's dialog is a framework android.app.AlertDialog, unlike AppCompat's AlertDialog, which
 * extends AppCompatDialog.
 */
public class AlertDialog extends android.app.AlertDialog {
    private AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public final AlertController.AlertParams a = new AlertController.AlertParams();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            a.d = context.getText(title);
            return this;
        }

        public Builder setMessage(int message) {
            a.f = context.getText(message);
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            a.positiveText = context.getText(text);
            a.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            a.negativeText = context.getText(text);
            a.negativeListener = listener;
            return this;
        }

        /** A custom content view. */
        public Builder setView(View view) {
            a.view = view;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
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
