package app.fragments;

import e.i.b.h.c_2;

/**
 * A common base, so onFragmentShown can be called on any subclass.
 */
public class BaseFragment extends c_2 {

	// hook for subclasses, does nothing by default
	public void onFragmentShown() { }
}
