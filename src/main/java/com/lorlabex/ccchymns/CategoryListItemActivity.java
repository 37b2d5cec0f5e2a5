/*
 * Lists the hymns of one category. On first creation the category name and the language flag come
 * from intent extras; after recreation they come from saved state. loadCategory fetches the
 * matching hymn descriptions from the hymnBook table and fills the ListView. Tapping a row hands
 * its displayed text to HymnNavigator.openHymn. The database is opened and closed inside
 * loadCategory, and closeDatabase is also called from onCreate and onDestroy.
 */
package com.lorlabex.ccchymns;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui.adapters.TextListAdapter;
import app.hymn.data.HymnDatabase;
import app.hymn.data.HymnNavigator;

import java.util.ArrayList;
import com.jaredrummler.cyanea.app.CyaneaAppCompatActivity;

public class CategoryListItemActivity extends CyaneaAppCompatActivity {

    public ListView listView;
    public String category;
    public HymnDatabase database;
    public HymnNavigator navigator;
    public boolean isYoruba;

    public boolean isBottomNav;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is read first. The intent extras are read only when there is no saved state,
        // so restored values take priority.
        if (savedInstanceState != null) {
            isBottomNav = savedInstanceState.getBoolean("isBottomNav");
            isYoruba = savedInstanceState.getBoolean("isYoruba");
            category = savedInstanceState.getString("mCategory");
        }
        setContentView(R.layout.activity_category_list_item);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(getCyanea().getPrimary());
        listView = (ListView) findViewById(R.id.list_view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                TextView txtView = (TextView) itemView.findViewById(R.id.list_item);
                // Only the tapped row's displayed text identifies the hymn; the current category
                // and isBottomNav are passed along with it.
                navigator.openHymn(CategoryListItemActivity.this, txtView.getText().toString(), isBottomNav, 2, null, category);
            }
        });
        if (savedInstanceState == null) {
            category = getIntent().getStringExtra("mCategory");
            // If the intent has no isYoruba extra, Yoruba is used by default.
            isYoruba = getIntent().getBooleanExtra("isYoruba", true);
        }
        getSupportActionBar().setTitle(category);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        database = new HymnDatabase(this);
        navigator = new HymnNavigator();
        loadCategory(isYoruba, category);
        database.closeDatabase();
        getWindow().setNavigationBarColor(getResources().getColor(R.color.transparent));
    }

    @Override
    public void onDestroy() {
        // Closes the database and detaches the adapter before the activity is torn down.
        database.closeDatabase();
        if (listView != null) {
            listView.setAdapter(null);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // These keys match the ones read back in onCreate.
        bundle.putBoolean("isBottomNav", isBottomNav);
        bundle.putBoolean("isYoruba", isYoruba);
        bundle.putString("mCategory", category);
        super.onSaveInstanceState(bundle);
    }

    // lists the hymns of the given category in the chosen language
    private void loadCategory(boolean yoruba, String category) {
        database.openDatabase(1);
        ArrayList<String> arrayList = new ArrayList<String>(100);
        // The language flag picks both columns. For example, yoruba false with category "X" runs
        // SELECT engDesc FROM hymnBook WHERE engCat = ?, with "X" as the argument.
        String hymnContent = yoruba ? "yorDesc" : "engDesc";
        String categoryColumn = yoruba ? "yorCat" : "engCat";
        Cursor cursor = null;
        try {
            String query = "SELECT " + hymnContent + " FROM hymnBook WHERE " + categoryColumn + " = ? ";
            // Only the column names, which come from fixed literals, are concatenated into the
            // SQL. The category is bound as a query argument.
            cursor = database.db.rawQuery(query, new String[]{category});
            // With no matching rows, moveToFirst is false and the list stays empty, but the
            // adapter is still set below.
            if (cursor.moveToFirst()) {
                do arrayList.add(cursor.getString(0));
                while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Exceptions are swallowed, and the list keeps whatever rows were read before the
            // failure.
            e.toString();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The finally block closes the cursor and the database whether or not the query
            // succeeded.
            database.closeDatabase();
        }
        listView.setAdapter(new TextListAdapter(this, arrayList, R.layout.seach_list_item));
        // isBottomNav is set to true only when more than one hymn is found. With zero or one hymn
        // it keeps its earlier value, which is false unless restored from saved state.
        if (arrayList.size() > 1) {
            isBottomNav = true;
        }
    }
}
