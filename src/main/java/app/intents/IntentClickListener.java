/*
 * Starts a prepared intent through the context of an IntentFactory whenever the view it is
 * attached to is clicked.
 */
package app.intents;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

public class IntentClickListener implements View.OnClickListener {
    public final Intent intent;
    public final IntentFactory launcher;

    public IntentClickListener(IntentFactory launcher, Intent intent) {
        this.launcher = launcher;
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        // A null launcher throws here, outside the try, so that case is not swallowed; a failure
        // inside startActivity, such as no matching activity, is printed and dropped.
        Objects.requireNonNull(launcher);
        try {
            launcher.context.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
