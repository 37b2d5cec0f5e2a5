/*
 * Lists the distinct hymn categories from the hymnBook table, in either the Yoruba or the English
 * column, and opens a category's hymns when a row is tapped. onAttach creates the database helper,
 * onCreate reads the language flag, and onCreateView opens the database, runs the query, closes it
 * and fills the list, so onAttach must run before onCreateView. The tapped row's text and the
 * language flag go to CategoryListItemActivity as intent extras.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.hymn.data.HymnDatabase;
import app.ui.adapters.TextListAdapter;

import com.lorlabex.ccchymns.CategoryListItemActivity;
import com.lorlabex.ccchymns.R;

import com.jaredrummler.cyanea.app.CyaneaFragment;

import java.util.ArrayList;

public class CategoryListFragment extends CyaneaFragment {

	/**
	 * Read from the "param1" argument; true selects the yorCat column, false engCat, and the value
	 * is also passed to the next screen.
	 */
	public boolean isYoruba;

	public View rootView;
	public HymnDatabase db;
	public ListView listView;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no arguments, isYoruba stays false and the English category column is used.
		if (mArguments != null) {
			isYoruba = mArguments.getBoolean("param1");
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_categories, container, false);
		listView = (ListView) rootView.findViewById(R.id.list_view);

		ListView lv = (ListView) rootView.findViewById(R.id.list_view);

		// The database must be open before db.db is queried; the finally block closes it whether
		// the query succeeds or throws.
		db.openDatabase(1);
		ArrayList<String> cat = new ArrayList<>(100);

		// columnName can only be one of these two literals.
		String columnName = isYoruba ? "yorCat" : "engCat";

		// DISTINCT gives one row per category; try-with-resources closes the cursor.
		try (Cursor mCursor = db.db.rawQuery("SELECT DISTINCT " + columnName + " FROM hymnBook", null)) {
			// moveToFirst is false on an empty result, so cat stays empty and the list shows no
			// rows.
			if (mCursor.moveToFirst()) {
				do {
					cat.add(mCursor.getString(0));
				} while (mCursor.moveToNext());
			}
		} catch (Exception e) {
			// If the query fails, cat keeps whatever rows were read before the failure.
			e.toString();
		} finally {
			db.closeDatabase();
		}


		TextListAdapter categoriesAdapter = new TextListAdapter(getActivity(), cat, R.layout.cat_list_item);
		lv.setAdapter(categoriesAdapter);

		db.closeDatabase();
		listView.setOnItemClickListener(new ListView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
				// The extra is the row's displayed text, not an index into cat.
				String mCategory = ((TextView) itemView.findViewById(R.id.list_item)).getText().toString();
				Intent showCatItemIntent = new Intent(CategoryListFragment.this.getActivity(), CategoryListItemActivity.class);
				showCatItemIntent.putExtra("mCategory", mCategory);
				showCatItemIntent.putExtra("isYoruba", isYoruba);
				getActivity().startActivity(showCatItemIntent);
				getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});

		return rootView;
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
	public void onAttach(Context context) {
		super.onAttach(context);
		// Created here so db exists before onCreateView uses it.
		db = new HymnDatabase(getActivity());
	}
}
