// Stand-in for AndroidX AppCompat's AppCompatActivity: an Activity whose support fragment manager
// hands on to the framework's own.
package b.b.c;

import android.app.Activity;

import b.l.b.r;

public class l extends Activity {
    private r fragments;

    public r getSupportFragmentManager() {
        if (fragments == null) {
            fragments = new r(getFragmentManager());
        }
        return fragments;
    }
}
