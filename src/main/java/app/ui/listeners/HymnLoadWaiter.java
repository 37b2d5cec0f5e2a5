package app.ui.listeners;

import com.lorlabex.ccchymns.HymnPageActivity;

/**
 * Calls advanceHymnNo until the hymnList entry at currentHymnNo equals hymnDescription, returning
 * at once if it already matches, and holds its thread meanwhile.
 */
public class HymnLoadWaiter implements Runnable {

    public final HymnPageActivity activity;

    public HymnLoadWaiter(HymnPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (!activity.hymnList.get(activity.currentHymnNo).equals(activity.hymnDescription)) {
            HymnPageActivity.advanceHymnNo(activity);
        }
    }
}
