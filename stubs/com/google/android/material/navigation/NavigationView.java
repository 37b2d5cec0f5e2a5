// Stand-in for Material's NavigationView: a scrolling list of the visible items of its menu
// resource (app:menu), with the titles, icons and checks they have at run time; a tap goes to the
// item-selected listener.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

public class NavigationView extends FrameLayout {
    private final Menu menu;
    private final LinearLayout rows;
    private OnNavigationItemSelectedListener listener;
    private boolean refreshPending;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        PopupMenu popup = new PopupMenu(context, this);
        menu = popup.getMenu();
        // Only app:menu is read here; Material's NavigationView also inflates app:headerLayout as
        // a header above the items, which this stub ignores.
        int menuRes = attrs == null ? 0
                : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "menu", 0);
        if (menuRes != 0) {
            popup.getMenuInflater().inflate(menuRes, menu);
        }
        if (getBackground() == null) {
            TypedArray theme = context.obtainStyledAttributes(new int[] {android.R.attr.colorBackground});
            setBackgroundColor(theme.getColor(0, Color.WHITE));
            theme.recycle();
        }
        ScrollView scroll = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refresh();
    }

    /** Told of the tapped item; true keeps it checked. */
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    /** The menu; changes the caller makes to it show once the main thread is free again. */
    public Menu getMenu() {
        // Material's NavigationView redraws on any change to its menu; here changes show only
        // after a getMenu call has scheduled a refresh, so edits made later through a menu kept
        // from an earlier call stay unseen until the next getMenu call or tap.
        if (!refreshPending) {
            refreshPending = true;
            post(this::refresh);
        }
        return menu;
    }

    private void refresh() {
        refreshPending = false;
        rows.removeAllViews();
        addRows(menu);
    }

    private void addRows(Menu items) {
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = items.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            if (item.hasSubMenu()) {
                TextView header = row(item.getTitle(), 14);
                header.setAlpha(0.6f);
                rows.addView(header);
                addRows(item.getSubMenu());
                continue;
            }
            TextView row = row(item.getTitle(), 16);
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding(dp(24));
            row.setEnabled(item.isEnabled());
            if (item.isChecked()) {
                row.setBackgroundColor(0x1F000000);
            }
            row.setOnClickListener(view -> select(item));
            rows.addView(row);
        }
    }

    private void select(MenuItem item) {
        if (listener != null && listener.onNavigationItemSelected(item) && item.isCheckable()) {
            item.setChecked(true);
        }
        refresh();
    }

    private TextView row(CharSequence title, int textSizeSp) {
        TextView row = new TextView(getContext());
        row.setText(title);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinHeight(dp(48));
        row.setPaddingRelative(dp(16), 0, dp(16), 0);
        return row;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
