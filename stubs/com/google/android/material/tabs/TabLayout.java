// Stand-in for Material Components' TabLayout: a row of tabs made from its TabItem children, in
// its android:textColor (white by default) with a line under the selected one. Tapping a tab
// selects it; selection changes reach the listeners in G.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {
    // The tab-selected listeners.
    public final ArrayList<OnTabSelectedListener> G = new ArrayList<>();
    private final List<Tab> tabs = new ArrayList<>();
    private final Paint indicator = new Paint();
    private final int textColor;
    private int selected;

    public interface OnTabSelectedListener {
        void onTabReselected(Tab tab);

        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);
    }

    public static class Tab {
        // The position.
        public final int d;

        Tab(int position) {
            d = position;
        }
    }

    // Moves the pager to the selected tab.
    public static class ViewPagerOnTabSelectedListener implements OnTabSelectedListener {
        private final ViewPager viewPager;

        public ViewPagerOnTabSelectedListener(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onTabReselected(Tab tab) {
        }

        @Override
        public void onTabSelected(Tab tab) {
            viewPager.setCurrentItem(tab.d);
        }

        @Override
        public void onTabUnselected(Tab tab) {
        }
    }

    // Selects the tab of the pager's page.
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final TabLayout tabLayout;

        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageSelected(int position) {
            // Only a settled page moves the selection and the line; Material's listener also
            // follows the swipe as it scrolls.
            if (position < tabLayout.tabs.size()) {
                tabLayout.select(position, false);
            }
        }
    }

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Tab text and the indicator both take android:textColor, white by default; Material's
        // TabLayout takes them from its own tab attributes such as app:tabTextColor and
        // app:tabIndicatorColor.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor});
        textColor = a.getColor(0, Color.WHITE);
        a.recycle();
        indicator.setColor(textColor);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Tabs come only from TabItem children at inflation; nothing adds them later, unlike
        // Material's addTab/newTab.
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TabItem) {
                titles.add(((TabItem) getChildAt(i)).text);
            }
        }
        removeAllViews();
        int padding = dp(12);
        for (CharSequence title : titles) {
            Tab tab = new Tab(tabs.size());
            TextView view = new TextView(getContext());
            view.setText(title);
            view.setTextColor(textColor);
            view.setGravity(Gravity.CENTER);
            view.setPadding(padding, padding, padding, padding);
            view.setOnClickListener(v -> select(tab.d, true));
            tabs.add(tab);
            addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        showSelected();
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getSelectedTabPosition() {
        return tabs.isEmpty() ? -1 : selected;
    }

    private void select(int position, boolean tapped) {
        if (position == selected) {
            if (tapped) {
                for (OnTabSelectedListener listener : new ArrayList<>(G)) {
                    listener.onTabReselected(tabs.get(position));
                }
            }
            return;
        }
        Tab previous = tabs.get(selected);
        selected = position;
        showSelected();
        for (OnTabSelectedListener listener : new ArrayList<>(G)) {
            listener.onTabUnselected(previous);
        }
        for (OnTabSelectedListener listener : new ArrayList<>(G)) {
            listener.onTabSelected(tabs.get(position));
        }
    }

    private void showSelected() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == selected);
            getChildAt(i).setAlpha(i == selected ? 1f : 0.7f);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected < getChildCount()) {
            View tab = getChildAt(selected);
            canvas.drawRect(tab.getLeft(), getHeight() - dp(3), tab.getRight(), getHeight(), indicator);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
