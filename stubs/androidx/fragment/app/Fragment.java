// Stand-in for AndroidX's Fragment. The framework's own Fragment (Fragment.Host) is what the
// framework's fragment manager holds; it hands its lifecycle on to this Fragment, whose hooks
// (onAttach, onCreate, onCreateView, onResume, onPause, onDestroyView) the app's fragments
// override, and it brings the Fragment back by class name when the framework restores it.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    private static final String CLASS_KEY = "androidx.fragment.app.Fragment:class";
    private static final String ARGUMENTS_KEY = "androidx.fragment.app.Fragment:arguments";
    // The host a Fragment made while restoring takes instead of making its own.
    private static Host restoring;

    // The arguments.
    public Bundle mArguments;
    // Set by the base version of each hook; a hook that leaves it unset did not call through.
    public boolean mCalled;
    final Host host;

    public Fragment() {
        if (restoring != null) {
            host = restoring;
            restoring = null;
        } else {
            host = new Host();
            host.setArguments(wrap(null));
        }
        host.owner = this;
    }

    private Bundle wrap(Bundle arguments) {
        Bundle wrapper = new Bundle();
        wrapper.putString(CLASS_KEY, getClass().getName());
        if (arguments != null) {
            wrapper.putBundle(ARGUMENTS_KEY, arguments);
        }
        return wrapper;
    }

    public void setArguments(Bundle arguments) {
        host.setArguments(wrap(arguments));
        mArguments = arguments;
    }

    public final Bundle getArguments() {
        Bundle wrapper = host.getArguments();
        return wrapper == null ? null : wrapper.getBundle(ARGUMENTS_KEY);
    }

    public final Activity getActivity() {
        return host.getActivity();
    }

    public Context getContext() {
        return host.getContext();
    }

    public final String getString(int resId) {
        return host.getString(resId);
    }

    public View getView() {
        return host.getView();
    }

    public void onAttach(Context context) {
        mCalled = true;
    }

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onPause() {
        mCalled = true;
    }

    public void onDestroyView() {
        mCalled = true;
    }

    private void checkCalled(String hook) {
        if (!mCalled) {
            throw new IllegalStateException("Fragment " + getClass().getName() + " did not call through to super." + hook + "()");
        }
    }

    /** The framework fragment that stands for a Fragment in the framework's fragment manager. */
    public static final class Host extends android.app.Fragment {
        Fragment owner;

        public Host() {
        }

        /** The Fragment; after a restore, made anew from the class name kept in the arguments. */
        Fragment owner() {
            if (owner == null) {
                String name = getArguments().getString(CLASS_KEY);
                restoring = this;
                try {
                    Class.forName(name).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot restore fragment " + name, e);
                } finally {
                    restoring = null;
                }
            }
            return owner;
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            Fragment fragment = owner();
            fragment.mCalled = false;
            fragment.onAttach(context);
            fragment.checkCalled("onAttach");
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Fragment fragment = owner();
            fragment.mArguments = fragment.getArguments();
            fragment.mCalled = false;
            fragment.onCreate(savedInstanceState);
            fragment.checkCalled("onCreate");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return owner().onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onResume() {
            super.onResume();
            Fragment fragment = owner();
            fragment.mCalled = false;
            fragment.onResume();
            fragment.checkCalled("onResume");
        }

        @Override
        public void onPause() {
            super.onPause();
            Fragment fragment = owner();
            fragment.mCalled = false;
            fragment.onPause();
            fragment.checkCalled("onPause");
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            Fragment fragment = owner();
            fragment.mCalled = false;
            fragment.onDestroyView();
            fragment.checkCalled("onDestroyView");
        }
    }
}
