package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorlabex.ccchymns.R;

import java.util.ArrayList;

/**
 * The row layout must contain a TextView with id list_item.
 */
public class TextListAdapter extends ArrayAdapter<String> {

    public int layoutResId;

    public TextListAdapter(Context context, ArrayList<String> items, int layoutResId) {
        // Passes 0 as the resource because getView inflates layoutResId itself.
        super(context, 0, items);
        this.layoutResId = layoutResId;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Get the data item for this position
        String stringItem = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        if (view == null) {
            // Passing parent keeps the layout params; attachToRoot is false because the list adds
            // the row.
            view = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
        }
        // Lookup view for data population
        TextView listItem = (TextView) view.findViewById(R.id.list_item);
        // Populate the data into the template view using the data object
        listItem.setText(stringItem);
        // Return the completed view to render on screen
        return view;
    }
}
