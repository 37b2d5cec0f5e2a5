package app.ui.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.lorlabex.ccchymns.R;

/**
 * The cursor needs the _id column CursorAdapter requires, and the row text in column index 1.
 */
public class CursorListAdapter extends CursorAdapter {

    public int layoutResId;

    public CursorListAdapter(Context context, Cursor cursor, int layoutResId) {
        // Flags 0 means no auto-requery and no content observer, so the cursor is not refreshed
        // automatically.
        super(context, cursor, 0);
        this.layoutResId = layoutResId;
    }

    // The newView method is used to inflate a new view and return it,
    // you don't bind any data to the view at this point.
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutResId, parent, false);
    }

    // The bindView method is used to bind all data to a given view
    // such as setting the text on a TextView.
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Find fields to populate in inflated template
        TextView listItem = (TextView) view.findViewById(R.id.list_item);
        // Extract properties from cursor
        String body = cursor.getString(1);
        // Populate fields with extracted properties
        listItem.setText(body);
    }
}
