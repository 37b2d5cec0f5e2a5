// Stand-in for AndroidX's ViewPager: shows the current page's view of its adapter, making a page
// once it or a page beside it is current; a horizontal swipe moves one page, and page changes
// reach the listeners added with addOnPageChangeListener(...).
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewPager extends FrameLayout {
    /**
     * Only onPageSelected exists here; the AndroidX interface also has onPageScrolled and
     * onPageScrollStateChanged.
     */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private PagerAdapter adapter;
    private Object[] pages = {};
    private int current;
    private float downX, downY;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        adapter.b = new DataSetObserver() {
            @Override
            public void onChanged() {
                populate();
            }
        };
        populate();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        item = Math.max(0, Math.min(item, pages.length - 1));
        if (item == current) {
            return;
        }
        current = item;
        populate();
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(item);
        }
    }

    /**
     * Pages are made for the current position and one on each side but never destroyed here,
     * unlike AndroidX, which calls destroyItem on pages beyond the offscreen limit.
     */
    private void populate() {
        Object[] items = Arrays.copyOf(pages, adapter.getCount());
        current = Math.max(0, Math.min(current, items.length - 1));
        for (int i = Math.max(0, current - 1); i <= Math.min(current + 1, items.length - 1); i++) {
            if (items[i] == null) {
                items[i] = adapter.instantiateItem(this, i);
            }
        }
        adapter.finishUpdate(this);
        pages = items;
        showCurrent();
    }

    /**
     * Pages are switched by visibility here, unlike AndroidX, which lays them side by side and
     * scrolls between them.
     */
    private void showCurrent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            for (int position = 0; position < pages.length; position++) {
                if (pages[position] != null && adapter.isViewFromObject(child, pages[position])) {
                    child.setVisibility(position == current ? VISIBLE : GONE);
                }
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (adapter != null) {
            showCurrent();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && isSwipe(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && isSwipe(event)) {
            // One page per swipe on release, with no drag or fling, unlike AndroidX, where the
            // page follows the finger.
            setCurrentItem(current + (event.getX() < downX ? 1 : -1));
        }
        return true;
    }

    private boolean isSwipe(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX);
        return dx > touchSlop && dx > Math.abs(event.getY() - downY);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        state.putInt("current", current);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        setCurrentItem(bundle.getInt("current"));
    }
}
