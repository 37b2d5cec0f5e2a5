/*
 * Shows a hymn list from HymnDatabase.queryHymns, sorted by date and time and limited to
 * favourites when an argument says so. Tapping a row opens the hymn, and a long press or the
 * select button enters a multi-select mode for deleting entries. onAttach creates the navigator,
 * onCreateView binds the views, listeners and database, and onResume either loads the list or
 * leaves selection mode. loadList builds a new adapter on every call. inSelectionMode tracks the
 * mode, and the fragment reports it to TabbedActivity through isHandled. showList and
 * exitSelectMode swap the buttons with a slide animation and reload the list with or without
 * checkboxes.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.refactor.library.SmoothCheckBox;

import com.balysv.materialripple.MaterialRippleLayout;
import com.lorlabex.ccchymns.R;
import com.lorlabex.ccchymns.TabbedActivity;
import com.rey.material.widget.ProgressView;

import app.hymn.data.HymnDatabase;
import app.hymn.data.HymnNavigator;
import app.model.HymnItem;
import app.ui.adapters.FavoriteHymnsAdapter;

import e.f.a.b.a_2;

import java.util.ArrayList;

public class FavouriteListFragment extends BaseFragment {

	/**
	 * Constants are passed on as strings through toString(), so renaming one changes the value
	 * that queryHymns and clearSelectedColumn receive.
	 */
	public enum SortOrder {
		dateAndTime,
		IsFavourite
	}

	/**
	 * Read from the "param1" argument and passed as the second argument of queryHymns.
	 */
	public boolean favouritesOnly;
	
	public HymnDatabase db;
	public ListView listView;
	public ProgressView progressView;
	public LinearLayout progressContainer;
	public View contentLayout;
	public MaterialRippleLayout deleteButton;
	public MaterialRippleLayout selectMultipleButton;
	public MaterialRippleLayout selectAllButton;
	public SmoothCheckBox markAllCheckBox;
	public FavoriteHymnsAdapter adapter;

	/**
	 * True from showList until exitSelectMode; while set, a tap toggles a row's mark instead of
	 * opening the hymn.
	 */
	public boolean inSelectionMode;
	/**
	 * True when the last load returned more than one item; passed to openHymn.
	 */
	public boolean hasMultiple;

	public HymnNavigator navigator;


	public FavouriteListFragment() {
		// Required empty public constructor
	}


	
	// enters selection mode if the list has items
	public static void showList(FavouriteListFragment instance) {
	    
		// The adapter is null before the first load and has count 0 for an empty list; in either
		// case nothing changes and selection mode is not entered.
		if  (instance.listView.getAdapter() != null && instance.listView.getAdapter().getCount() > 0) {
			((TabbedActivity)instance.getActivity()).isHandled = true;
			instance.selectMultipleButton.setVisibility(View.GONE);
			instance.selectAllButton.setVisibility(View.VISIBLE);
			instance.deleteButton.setVisibility(View.VISIBLE);
			// inAnim moves a view from two of its own heights below into place, and outAnim does
			// the reverse; for a 48 px button that is a 96 px slide.
			TranslateAnimation inAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 2.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
			
			TranslateAnimation outAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 2.0f);
	 
			inAnim.setDuration(200);
			outAnim.setDuration(200);
			// The 200 ms offset starts the incoming buttons just as the 200 ms outgoing slide
			// ends, so the whole swap takes 400 ms.
			inAnim.setStartOffset(200);
			inAnim.setFillAfter(false);
			outAnim.setFillAfter(false);
	 
			
			instance.deleteButton.startAnimation(inAnim);
			instance.selectAllButton.startAnimation(inAnim);
	 
			instance.selectMultipleButton.startAnimation(outAnim);
			
			
			// Reloads the list with a checkbox on each row.
			instance.loadList(SortOrder.dateAndTime.toString(), true);
					
			instance.inSelectionMode = true;
			}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = this.getArguments();
		if (b != null) {
			this.favouritesOnly=b.getBoolean("param1");
		}
	}

	@Override
	public void onDestroyView() {
		db.closeDatabase();
		if (listView != null) {
			listView.setAdapter(null);
		}
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		// leave selection mode or reload the list
		if (inSelectionMode) {
			// Returning to the fragment in selection mode leaves it, which also reloads the list;
			// otherwise the list is reloaded here.
			exitSelectModeIfActive();
		} else {
			loadList(FavouriteListFragment.SortOrder.dateAndTime.toString(), false);
		}
	}

	@Override
	public void onFragmentShown() {
		// leave selection mode if this tab is selected
		exitSelectModeIfActive();
	}

	public final void exitSelectModeIfActive() {
		// Acts only when the activity's selected tab is 1; on any other tab the mode and isHandled
		// stay as they are.
		if (((TabbedActivity)getActivity()).selectedTab == 1)
		{
			exitSelectMode();
			((TabbedActivity)getActivity()).isHandled = false;
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_rec_fav, container, false);

		deleteButton = (MaterialRippleLayout) rootView.findViewById(R.id.deleteBtn);
		selectMultipleButton = (MaterialRippleLayout) rootView.findViewById(R.id.selectMultBtn);
		selectAllButton = (MaterialRippleLayout) rootView.findViewById(R.id.selectAll);
		listView = (ListView) rootView.findViewById(R.id.list_view);
		progressView = (ProgressView) rootView.findViewById(R.id.pv_circular_inout_colors);
		progressContainer = (LinearLayout) rootView.findViewById(R.id.progressView);
		contentLayout = rootView.findViewById(R.id.contentLayout);

		// listener when list items are clicked
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				TextView hymnTitleView = (TextView) v.findViewById(R.id.list_item);

				if (!inSelectionMode) {
					// Keeps selection mode from being entered while the hymn opens; the reload in
					// onResume enables the button again if the list is not empty.
					selectMultipleButton.setEnabled(false);// disable button
					navigator.openHymn((AppCompatActivity) getActivity(), hymnTitleView.getText().toString(), hasMultiple, 1, null, null);
				} else {
					SmoothCheckBox currentCheckbox = (SmoothCheckBox) v.findViewById(R.id.checkbox);
					// The current checkbox state is read and its opposite is stored in the item's
					// downloaded field; notifyDataSetChanged then redraws the rows from that data.
					Boolean selected = currentCheckbox.isChecked();
					if (selected) {
						adapter.stringHymns.get(position).downloaded = false;
					} else {
						adapter.stringHymns.get(position).downloaded = true;
					}

					adapter.notifyDataSetChanged();
				}
			}
		});

		// listener when list items are long clicked
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> adapter, View v, int position, long id) {

				if (!inSelectionMode) {
					showList(FavouriteListFragment.this);
				}
				// Returning true consumes the long press, so no click is delivered for it as well.
				return true;
			}
		});
		// Created before any loadList call, because onResume runs after onCreateView.
		db = new HymnDatabase(getActivity());

		// listener for button to enter selection mode
		selectMultipleButton.setOnClickListener(new MaterialRippleLayout.OnClickListener() {

			@Override
			public void onClick(View v) {
				showList(FavouriteListFragment.this);
			}

		});


		// listener for deleteBtn button
		deleteButton.setOnClickListener(new MaterialRippleLayout.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With nothing selected, only a message is shown and no dialog opens.
				if (adapter.countSelected() == 1) {
					((TabbedActivity)getActivity()).showBottomDialog(getString(R.string.confirm_delete_one));
				} else if (adapter.countSelected() > 1) {
					((TabbedActivity)getActivity()).showBottomDialog(getString(R.string.confirm_delete));
				} else {
					a_2.R(getContext(), "No item is selected");
				}
			}
		});

		// markAll checkbox listener
		markAllCheckBox = (SmoothCheckBox) rootView.findViewById(R.id.markAll);
		markAllCheckBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
			public void onCheckedChanged(SmoothCheckBox cb, boolean isChecked) {
				// Before the first load the adapter is null, so toggling the box does nothing.
				if (cb.isChecked() && adapter != null) {
					adapter.setAllChecked(true);
				} else if (adapter != null) {
					adapter.setAllChecked(false);
				} else return;
			}

		});
		return rootView;
	}



	public final void loadList(String p_sort_order, boolean withCheckbox) {
		ArrayList<HymnItem> mCursor;
		mCursor = db.queryHymns(p_sort_order, favouritesOnly, false);

		try  {
			adapter = new FavoriteHymnsAdapter(getActivity(), mCursor, withCheckbox);
			listView.setAdapter(adapter);
			// Stays false if building the adapter throws.
			hasMultiple = mCursor.size() > 1;
		} catch (Exception ex) {
			hasMultiple = false;
		}

		try {
			// If size() throws, for example on a null result, the catch disables the button.
			if (mCursor.size() >= 1) {
				selectMultipleButton.setEnabled(true);// enable button
			} else {
				selectMultipleButton.setEnabled(false);// disable button
			}
		} catch (Exception ex) {
			selectMultipleButton.setEnabled(false);
		}
		// Each load leaves the database closed.
		db.closeDatabase();
	}


	public final void exitSelectMode() {
		// Clears the mark-all box so it starts unchecked the next time selection mode is entered.
		markAllCheckBox.setChecked(false);
		deleteButton.setVisibility(View.GONE);

		selectAllButton.setVisibility(View.GONE);
		selectMultipleButton.setVisibility(View.VISIBLE);
		selectMultipleButton.setClickable(true);

		TranslateAnimation inAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 2.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

		TranslateAnimation outAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 2.0f);

		inAnim.setDuration(200);
		outAnim.setDuration(200);
		inAnim.setStartOffset(200);
		inAnim.setFillAfter(false);
		outAnim.setFillAfter(false);

		// The reverse of showList: the delete and select-all buttons slide out, and the select
		// button slides in after 200 ms.
		deleteButton.startAnimation(outAnim);
		selectAllButton.startAnimation(outAnim);
		selectMultipleButton.startAnimation(inAnim);
		// Reloads without checkboxes before the flag is cleared.
		loadList(FavouriteListFragment.SortOrder.dateAndTime.toString(), false);
		inSelectionMode = false;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		navigator = new HymnNavigator();
	}
}
