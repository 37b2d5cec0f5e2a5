/*
 * Groups the activity's main views into one object of final fields, so they can be passed around
 * as a single value.
 */
package app.layout;

import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Views of the activity layout
 */
public final class ActivityViews {
	/**
	 * Each field is set once in the constructor and cannot be reassigned, but the views it points
	 * to can still be changed.
	 */
	public final CoordinatorLayout root;
	public final FloatingActionButton fab;
	public final ProgressBar progressBar;
	public final Toolbar toolbar;
	public final WebView webView;


	public ActivityViews(
			CoordinatorLayout root,
			AppBarLayout contentLayout,
			FloatingActionButton fab,
			ProgressBar progressBar,
			Toolbar toolbar,
			WebView webView) {
		this.root = root;
		this.fab = fab;
		this.progressBar = progressBar;
		this.toolbar = toolbar;
		this.webView = webView;
	}
}
