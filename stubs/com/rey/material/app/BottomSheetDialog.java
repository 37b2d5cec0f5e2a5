// Stand-in for the Material widget library's BottomSheetDialog: a dialog across the bottom of the
// screen whose container (j) holds the content (k); it slides up on show and down on dismiss.
package com.rey.material.app;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class BottomSheetDialog extends Dialog {
    /** The sheet's container. */
    public final FrameLayout j;
    /** The content put in j. */
    public View k;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        j = new FrameLayout(context);
        setContentView(j);
    }

    /** How much the screen behind dims, 0 to 1. */
    public BottomSheetDialog dimAmount(float dim) {
        getWindow().setDimAmount(dim);
        if (dim == 0f) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return this;
    }

    /** The sheet's height in px. */
    public BottomSheetDialog heightParam(int height) {
        this.height = height;
        return this;
    }

    /** Whether a tap outside the sheet dismisses it. */
    public BottomSheetDialog canceledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    @Override
    public void show() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        super.show();
        j.setTranslationY(height > 0 ? height : getContext().getResources().getDisplayMetrics().heightPixels);
        j.animate().translationY(0f).setDuration(250);
    }

    @Override
    public void dismiss() {
        if (!isShowing() || j.getHeight() == 0) {
            dismissImmediately();
            return;
        }
        j.animate().translationY(j.getHeight()).setDuration(200).withEndAction(this::dismissImmediately);
    }

    /** Dismisses at once, without sliding down. */
    public void dismissImmediately() {
        j.animate().cancel();
        super.dismiss();
    }
}
