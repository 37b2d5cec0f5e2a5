/*
 * Clears the IsRecent column through the fragment's current adapter, then posts the view work to
 * the UI thread: hiding the progress container, showing the content, stopping the indicator and
 * letting the fragment leave selection mode. The clearing itself runs on whatever thread executes
 * run.
 */
package app.fragments;

import android.view.View;

public class RefreshTask implements Runnable {
    public final HymnListFragment fragment;

    public RefreshTask(HymnListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.clearSelectedColumn(String.valueOf(HymnListFragment.SortMode.IsRecent));

        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.progressContainer.setVisibility(View.GONE);
                fragment.contentLayout.setVisibility(View.VISIBLE);
                fragment.progressIndicator.stop();
                fragment.exitSelectionIfIdle();
            }
        });
    }

}
