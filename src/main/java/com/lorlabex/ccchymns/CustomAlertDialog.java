/*
 * Shows a cancelable dialog with the given title and message whose three buttons hand the activity
 * to click listeners: upload an audio sermon, take part in evangelism, or read write-ups.
 */
package com.lorlabex.ccchymns;

import android.app.AlertDialog;

import app.ui.listeners.UploadAudioSermonClickListener;
import app.ui.listeners.WriteUpUploadClickListener;
import app.ui.listeners.WriteUpWebViewClickListener;

/**
 * The contribute and weekly-sermon dialog: a message with the three ways to take part.
 */
public class CustomAlertDialog {
    public final MainActivity activity;

    public CustomAlertDialog(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds a new dialog on each call; the activity serves both as the dialog's context and as
     * each listener's argument.
     */
    public void show(String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.upload_audio_sermon, new UploadAudioSermonClickListener(activity))
                .setNeutralButton(R.string.take_part_in_evang, new WriteUpUploadClickListener(activity))
                .setNegativeButton(R.string.write_ups, new WriteUpWebViewClickListener(activity))
                .show();
    }
}
