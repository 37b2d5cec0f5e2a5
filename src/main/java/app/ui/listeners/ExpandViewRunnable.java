package app.ui.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.lorlabex.ccchymns.AboutActivity;
import com.lorlabex.ccchymns.R;

/**
 * Shows a view and plays the expand_in animation on it; since it touches views, it must run on the
 * main thread, for instance when posted to a view or handler.
 */
public class ExpandViewRunnable implements Runnable {

    public final AboutActivity activity;
    public final View view;

    public ExpandViewRunnable(AboutActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
        // Visibility is set first so the animation plays on a view that is drawn.
        view.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.expand_in));
    }
}
