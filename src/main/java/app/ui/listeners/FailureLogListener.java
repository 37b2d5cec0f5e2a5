package app.ui.listeners;

import com.lorlabex.ccchymns.MainActivity;

public class FailureLogListener implements e.f.a.a.j.e_2 {

    public FailureLogListener(MainActivity activity) {
    }

    /**
     * Discards the exception; nothing is recorded or shown.
     */
    @Override
    public void b(Exception e) {
        // No op
    }
}
