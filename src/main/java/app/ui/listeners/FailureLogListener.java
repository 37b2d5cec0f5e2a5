package app.ui.listeners;

import com.lorlabex.ccchymns.MainActivity;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Accepts a task failure and ignores it; the activity passed to the constructor is not kept.
 */
public class FailureLogListener implements OnFailureListener {

    public FailureLogListener(MainActivity activity) {
    }

    @Override
    public void onFailure(Exception e) {
        // No op
    }
}
