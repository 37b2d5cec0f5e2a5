// Stand-in for AndroidX's Fragment: the framework's own Fragment under the short names the app
// uses for its arguments, host, strings and lifecycle hooks.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Fragment extends android.app.Fragment {
    // The arguments.
    public Bundle h_4;
    // Set by the base version of each hook; a hook that leaves it unset did not call through.
    public boolean E;

    public void u0(Bundle arguments) {
        setArguments(arguments);
        h_4 = arguments;
    }

    public Activity m() {
        return getActivity();
    }

    public Context p() {
        return getContext();
    }

    public final String D(int resId) {
        return getString(resId);
    }

    // onCreate
    public void P(Bundle savedInstanceState) {
        E = true;
    }

    // onResume
    public void f0() {
        E = true;
    }

    // onPause
    public void b0() {
        E = true;
    }

    // onDestroyView
    public void T() {
        E = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        h_4 = getArguments();
        E = false;
        P(savedInstanceState);
        checkCalled("P");
    }

    @Override
    public void onResume() {
        super.onResume();
        E = false;
        f0();
        checkCalled("f0");
    }

    @Override
    public void onPause() {
        super.onPause();
        E = false;
        b0();
        checkCalled("b0");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        E = false;
        T();
        checkCalled("T");
    }

    private void checkCalled(String hook) {
        if (!E) {
            throw new IllegalStateException("Fragment " + getClass().getName() + " did not call through to super." + hook + "()");
        }
    }
}
