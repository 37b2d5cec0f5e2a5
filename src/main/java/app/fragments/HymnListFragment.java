/*
 * Lists the hymns flagged isRecent, newest first by the dateAndTime column. A tap opens a hymn,
 * and the fragment can switch into a selection mode for marking rows to delete. loadList is the
 * single path that queries HymnDatabase, builds a fresh FavoriteHymnsAdapter and updates whether
 * the select button is enabled. enterSelectionMode and exitSelectionMode swap the toolbar buttons
 * with slide animations and reload the list with or without checkboxes. The selectionMode flag
 * decides whether a tap opens a hymn through HymnNavigator or toggles a row, while
 * TabbedActivity's isHandled and selectedTab fields are shared with the host to decide when
 * selection mode ends.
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

import app.hymn.data.HymnDatabase;
import app.hymn.data.HymnNavigator;
import app.model.HymnItem;
import app.ui.adapters.FavoriteHymnsAdapter;

import androidx.appcompat.app.AppCompatActivity;

import cn.refactor.library.SmoothCheckBox;

import com.balysv.materialripple.MaterialRippleLayout;
import com.lorlabex.ccchymns.R;
import com.lorlabex.ccchymns.TabbedActivity;
import com.rey.material.widget.ProgressView;

import java.util.ArrayList;

public class HymnListFragment extends BaseFragment {

    public MaterialRippleLayout deleteButton, selectMultipleButton, selectAllButton;
    public SmoothCheckBox markAllCheckBox;
    /**
     * selectionMode is true from enterSelectionMode until exitSelectionMode. useYoruba comes from
     * the param1 argument and chooses the Yoruba or English columns. hasMultipleItems is true only
     * when the last load returned more than one hymn, and it is passed to the hymn page as
     * isBottomNav.
     */
    public boolean selectionMode, useYoruba, hasMultipleItems;
    public HymnDatabase database;
    public ListView listView;
    public ProgressView progressIndicator;
    public LinearLayout progressContainer;
    public View contentLayout;
    /**
     * A new instance replaces this on every loadList call, so code that reads fragment.adapter
     * later, such as RefreshTask, sees whichever adapter was built last.
     */
    public FavoriteHymnsAdapter adapter;

    public HymnNavigator navigator;

    /**
     * The constant names are turned into SQL column names with String.valueOf: dateAndTime orders
     * the list, and IsRecent names the column that RefreshTask clears.
     */
    public enum SortMode {
        dateAndTime, IsRecent
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.mArguments;
        if (arguments != null) {
            // Without arguments useYoruba stays false, so the English columns are used.
            useYoruba = arguments.getBoolean("param1");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both are created on attach, before onCreateView and onResume need them; the database
        // helper keeps the activity as its context.
        navigator = new HymnNavigator();
        database = new HymnDatabase(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_rec_fav, container, false);

        deleteButton = view.findViewById(R.id.deleteBtn);
        selectMultipleButton = view.findViewById(R.id.selectMultBtn);
        selectAllButton = view.findViewById(R.id.selectAll);
        markAllCheckBox = view.findViewById(R.id.markAll);

        listView = view.findViewById(R.id.list_view);

        progressIndicator = view.findViewById(R.id.pv_circular_inout_colors);
        progressContainer = view.findViewById(R.id.progressView);
        contentLayout = view.findViewById(R.id.contentLayout);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's list_item text is passed as the hymn number, and HymnNavigator keeps
                // only the part before the first dot.
                TextView textView = view.findViewById(R.id.list_item);
                if (!selectionMode) {
                    // The select button stays disabled while the hymn page opens; the loadList run
                    // on resume enables it again when rows exist.
                    selectMultipleButton.setEnabled(false);
                    navigator.openHymn((AppCompatActivity) getActivity(), textView.getText().toString(),
                            hasMultipleItems, 0, null, null);
                } else {
                    // Toggle the selection of the tapped row
                    if (((SmoothCheckBox) view.findViewById(R.id.checkbox)).isChecked()) {
                        // Selection is stored in the item's downloaded flag, set to the opposite
                        // of the row checkbox's current state, and the rows are then redrawn.
                        adapter.stringHymns.get(position).downloaded = false;
                    } else adapter.stringHymns.get(position).downloaded = true;
                    adapter.notifyDataSetChanged();
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (!selectionMode) {
                    // A long press only enters selection mode; returning true consumes the event
                    // so the ordinary click handler does not also fire.
                    enterSelectionMode(HymnListFragment.this);
                }
                return true;
            }
        });

        selectMultipleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterSelectionMode(HymnListFragment.this);
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // countSelected is checked for each branch: exactly one selected row gets the
                // singular confirmation text, more than one gets the plural text, and zero passes
                // a no-selection message to a helper instead of opening the dialog.
                if (adapter.countSelected() == 1) {
                    ((TabbedActivity) getActivity())
                            .showBottomDialog(getString(R.string.confirm_delete_one));

                } else if (adapter.countSelected() > 1) {
                    ((TabbedActivity) getActivity())
                            .showBottomDialog(getString(R.string.confirm_delete));
                } else {
                    e.f.a.b.a_2.R(getContext(), "No item is selected");
                }

            }
        });

        markAllCheckBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                // The adapter is null until the first loadList, so checkbox changes before then
                // are ignored.
                if (checkBox.isChecked() && adapter != null) adapter.setAllChecked(true);
                else if (adapter != null) adapter.setAllChecked(false);
            }
        });

        return view;
    }

    /**
     * Reverses enterSelectionMode. It hides delete and select-all and slides them down, slides the
     * select button back in after a 200 ms delay, and reloads the list without checkboxes, which
     * clears all marks because the items are rebuilt unmarked.
     */
    public final void exitSelectionMode() {
        markAllCheckBox.setChecked(false);
        deleteButton.setVisibility(View.GONE);
        selectAllButton.setVisibility(View.GONE);
        selectMultipleButton.setVisibility(View.VISIBLE);

        // Starts two own heights below and ends in place, the slide-in for the button being shown.
        TranslateAnimation animate = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                2f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f);

        // Starts in place and ends two own heights below, the slide-out for the buttons being
        // hidden.
        TranslateAnimation animate_2 = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                2f);

        animate.setDuration(200);
        animate_2.setDuration(200);
        // The 200 ms start offset lets the incoming button move only after the 200 ms slide-out
        // has finished.
        animate.setStartOffset(200);
        animate.setFillAfter(false);
        animate_2.setFillAfter(false);

        deleteButton.startAnimation(animate_2);
        selectAllButton.startAnimation(animate_2);
        selectMultipleButton.startAnimation(animate);
        loadList(String.valueOf(SortMode.dateAndTime), false);
        selectionMode = false;
    }

    /**
     * Static and given the fragment explicitly. It returns early when the list has no adapter or
     * no rows, leaving selectionMode false and the buttons unchanged. Otherwise it sets the host's
     * isHandled flag, which exitSelectionIfIdle clears again.
     */
    public static void enterSelectionMode(HymnListFragment context) {

        // Nothing to select in an empty list
        if (context.listView.getAdapter() == null || context.listView.getAdapter().getCount() <= 0) {
            return;
        }

        ((TabbedActivity) context.getActivity()).isHandled = true;
        context.selectMultipleButton.setVisibility(View.GONE);
        context.selectAllButton.setVisibility(View.VISIBLE);
        context.deleteButton.setVisibility(View.VISIBLE);

        TranslateAnimation animate = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                2f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f);

        TranslateAnimation animate_2 = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                2f);

        animate.setDuration(200);
        animate_2.setDuration(200);
        animate.setStartOffset(200);
        animate.setFillAfter(false);
        animate_2.setFillAfter(false);

        context.deleteButton.startAnimation(animate);
        context.selectAllButton.startAnimation(animate);
        context.selectMultipleButton.startAnimation(animate_2);

        // visibleBox true makes the rows show checkboxes; every item starts unmarked because
        // queryHymns sets downloaded to false.
        context.loadList(String.valueOf(SortMode.dateAndTime), true);
        context.selectionMode = true;
    }

    /**
     * The third queryHymns argument is fixed to true, so this always loads the isRecent rows, and
     * sortColumn only chooses the ORDER BY column. Example: 3 hymns give hasMultipleItems true and
     * enable the select button, 1 hymn gives false and enabled, and 0 hymns give false and
     * disabled.
     */
    public final void loadList(String sortColumn, boolean visibleBox) {
        ArrayList<HymnItem> hymns = database.queryHymns(sortColumn, useYoruba, true);
        try {
            adapter = new FavoriteHymnsAdapter(getActivity(), hymns, visibleBox);
            listView.setAdapter(adapter);
            hasMultipleItems = hymns.size() > 1;
        } catch (Exception e) {
            // If building or setting the adapter throws, hasMultipleItems falls back to false.
            hasMultipleItems = false;
        }

        try {
            selectMultipleButton.setEnabled(hymns.size() >= 1);
        } catch (Exception e) {
            selectMultipleButton.setEnabled(false);
        }
        // queryHymns already closes the database in its finally block, and closeDatabase checks
        // isOpen, so this call has no further effect.
        database.closeDatabase();
    }

    @Override
    public void onResume() {
        // Sets mCalled directly instead of calling super.onResume, which satisfies the fragment
        // framework's check that the super method ran.
        mCalled = true;
        // In selection mode the list is reloaded only when the host is on tab 0, through
        // exitSelectionIfIdle; otherwise a plain reload picks up database changes.
        if (selectionMode) exitSelectionIfIdle();

        else loadList(String.valueOf(SortMode.dateAndTime), false);
    }

    @Override
    public void onFragmentShown() {
        // Each time this runs while the host is on tab 0, selection mode is left and the list is
        // reloaded.
        exitSelectionIfIdle();
    }

    /**
     * Acts only when the host activity's selectedTab is 0; it then leaves selection mode and
     * clears the isHandled flag that enterSelectionMode set. The buttons are reset and the list
     * reloaded even if selection mode was already off.
     */
    public final void exitSelectionIfIdle() {
        if (((TabbedActivity) getActivity()).selectedTab == 0) {
            exitSelectionMode();
            ((TabbedActivity) getActivity()).isHandled = false;
        }
    }

    @Override
    public void onPause() {
        mCalled = true;
    }

    @Override
    public void onDestroyView() {
        // Closing the database and detaching the adapter let the list rows be released together
        // with the view.
        database.closeDatabase();
        if (listView != null) listView.setAdapter(null);
        mCalled = true;
    }

}
