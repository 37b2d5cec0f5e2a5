// Stand-in for AppCompat's AlertController, only for its AlertParams: what an AlertDialog.Builder
// has been given.
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.view.View;

class AlertController {
    /** What the builder has been given: d the title, f the message, m cancelable. */
    public static class AlertParams {
        public CharSequence d;
        public CharSequence f;
        public boolean m = true;
        CharSequence positiveText;
        DialogInterface.OnClickListener positiveListener;
        CharSequence negativeText;
        DialogInterface.OnClickListener negativeListener;
        View view;
    }
}
