// Stand-in for AndroidX's PagerAdapter: the pages of a ViewPager. `b` is the pager's own observer,
// `a` the observers others register.
package androidx.viewpager.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public final DataSetObservable a = new DataSetObservable();
    public DataSetObserver b;

    public abstract int getCount();

    // Makes the page ready in the container and returns the object that stands for it.
    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract boolean isViewFromObject(View view, Object page);

    // Ends a round of instantiateItem calls.
    public void finishUpdate(ViewGroup container) {
    }
}
