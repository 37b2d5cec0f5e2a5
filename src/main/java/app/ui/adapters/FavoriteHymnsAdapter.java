/*
 * Backs a list of HymnItem rows whose downloaded flag serves as the selection mark shown by a
 * check box. getView binds each item into a recycled row and shows or hides the check box by
 * showCheckBoxes. setAllChecked and countSelected write and read those same flags, and
 * clearSelectedColumn turns the flagged items into database updates. The adapter holds the
 * caller's list itself, so changes made to it show up after notifyDataSetChanged.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.HymnItem;

import cn.refactor.library.SmoothCheckBox;

import com.lorlabex.ccchymns.R;

import java.util.ArrayList;

public class FavoriteHymnsAdapter extends BaseAdapter {

    /**
     * Read on every getView call, so a change takes effect at the next redraw.
     */
    public boolean showCheckBoxes;
    public final ArrayList<HymnItem> stringHymns;
    /**
     * Must be an Activity when clearSelectedColumn is called, because it is cast to one there to
     * find the database path.
     */
    public final Context context;

    /**
     * Kept on each row through setTag, so a recycled row skips the findViewById lookups for these
     * three views.
     */
    public static class ViewHolder {
        public TextView titleView;
        public TextView dateTimeView;
        public TextView categoryView;
    }

    public FavoriteHymnsAdapter(Context context, ArrayList<HymnItem> entries, boolean showCheckBoxes) {
        super();

        this.showCheckBoxes = showCheckBoxes;
        this.stringHymns = entries;
        this.context = context;
    }

    @Override
    public int getCount() {
        return stringHymns.size();
    }

    @Override
    public Object getItem(int position) {
        return stringHymns.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup rootView) {

        ViewHolder holder;

        if (convertView == null) {
            // Inflated without a parent, so list layout parameters are not applied to the row root
            // here.
            convertView = LayoutInflater.from(context).inflate(R.layout.fav_rec_check_list_item, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.list_item);
            holder.dateTimeView = (TextView) convertView.findViewById(R.id.list_dateTime);
            holder.categoryView = (TextView) convertView.findViewById(R.id.list_category);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The check box is looked up on every call rather than kept in the holder.
        SmoothCheckBox checkBox = (SmoothCheckBox) convertView.findViewById(R.id.checkbox);
        HymnItem listItem = stringHymns.get(position);

        // A null entry leaves the row as it was inflated or last bound.
        if (listItem == null) {
            return convertView;
        }

        if (this.showCheckBoxes) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }

        // The check box mirrors downloaded both ways, so a recycled row never keeps another item's
        // check state.
        if (listItem.downloaded)
            checkBox.setChecked(true);
        else
            checkBox.setChecked(false);

        holder.titleView.setText(listItem.url);
        holder.categoryView.setText(listItem.title);
        // When id is null the date view is left untouched.
        if (listItem.id != null) holder.dateTimeView.setText(listItem.id);

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // One view type per item, so the type count follows the list size; a list view needs at
        // least one, also while the list is empty.
        return Math.max(getCount(), 1);
    }

    /**
     * Set all check boxes to checked
     */
    public void setAllChecked(boolean isChecked) {
        // Sets the flag on every item, then one notifyDataSetChanged redraws all rows.
        for(int i = 0; i < stringHymns.size(); i++) {
            stringHymns.get(i).downloaded = isChecked;
        }
        this.notifyDataSetChanged();
    }

    public int countSelected() {
        int selectedCount = 0;
        for (int i = 0; i < stringHymns.size(); i++) {
            if(stringHymns.get(i).downloaded) selectedCount++;
        }

        return selectedCount;
    }

    /**
     * columnName becomes part of the statement text, so it must name a column of hymnBook; only
     * description is bound as a parameter. For each flagged item the database is opened
     * read-write, the row whose _id equals that item's description gets the column set to 0, and
     * the database is closed in finally. The flags in the list are left as they are, and the
     * method returns true in every case.
     */
    public boolean clearSelectedColumn(String columnName) {
        // Update database
        SQLiteDatabase hymnDb = null;
        Activity activity = (Activity) context;
        int dataSize = stringHymns.size();
        for (int i = 0; i < dataSize; i++) {
            if(stringHymns.get(i).downloaded) {
                String description = stringHymns.get(i).description;
                try {
                    hymnDb = SQLiteDatabase.openDatabase(activity.getDatabasePath("ccchymnbook.db").toString(), null, SQLiteDatabase.OPEN_READWRITE);
                } catch (Exception e) {
                }
                try {
                   hymnDb.execSQL("UPDATE hymnBook SET " + columnName + " = 0 WHERE _id = ? ", new Object[]{description});
                } catch (Exception e) {
                    e.toString();
                } finally {
                    if(hymnDb != null && hymnDb.isOpen()) {
                        hymnDb.close();
                    }
                }
            }
        }
        return true;
    }
}
