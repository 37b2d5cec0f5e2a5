package app.ui.listeners;

import android.content.DialogInterface;

import com.lorlabex.ccchymns.HymnPageActivity;

public class CopyrightAgreementClickListener implements DialogInterface.OnClickListener {

    public final HymnPageActivity activity;

    public CopyrightAgreementClickListener(HymnPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // apply writes in the background, so the dialog opens without waiting for the disk.
        activity.prefs.edit().putInt("CopyrightAgreement", 1).apply();
        activity.showEditDialog();
    }

}
