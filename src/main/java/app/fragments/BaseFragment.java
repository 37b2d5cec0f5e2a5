package app.fragments;

import com.jaredrummler.cyanea.app.CyaneaFragment;

/**
 * A common base, so onFragmentShown can be called on any subclass.
 */
public class BaseFragment extends CyaneaFragment {

	// hook for subclasses, does nothing by default
	public void onFragmentShown() { }
}
