// Stand-in for a showcase library's attach step: run on the layer's pre-draw, it puts the
// showcase over the whole layer unless the activity is finishing.
package k.a.a;

import android.app.Activity;
import android.view.ViewGroup;

public final class a_2 implements Runnable {
    private final b_2 showcase;
    private final Activity activity;
    private final ViewGroup layer;

    public a_2(b_2 showcase, Activity activity, ViewGroup layer) {
        this.showcase = showcase;
        this.activity = activity;
        this.layer = layer;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && showcase.getParent() == null) {
            layer.addView(showcase, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
