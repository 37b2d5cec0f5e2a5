/*
 * Passes the IsFavourite name to the fragment adapter's clearSelectedColumn. It then switches to
 * the UI thread with runOnUiThread to hide the progress views, show the content and leave
 * selection mode.
 */
package app.fragments;

import android.view.View;

public class FavouriteRefreshTask implements Runnable {

	public final FavouriteListFragment fragment;

	@Override
	public void run()  {
		this.fragment.adapter.clearSelectedColumn(FavouriteListFragment.SortOrder.IsFavourite.toString());

		// Views are touched only inside this posted block.
		this.fragment.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// hide the progress views and leave selection mode
				fragment.progressContainer.setVisibility(View.GONE);
				fragment.contentLayout.setVisibility(View.VISIBLE);
				fragment.progressView.stop();

				fragment.exitSelectModeIfActive();
			}
		});
	}

	public FavouriteRefreshTask(FavouriteListFragment fragment) {
		this.fragment = fragment;
	}
}
