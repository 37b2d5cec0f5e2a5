// Stand-in for AndroidX's FragmentPagerAdapter: each page is a fragment added to the pager under
// the tag "android:switcher:" + pager id + ":" + position, and reused when one has that tag.
package b.l.b;

import android.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class w extends b.a0.a.a_2 {
    private final r fragmentManager;
    private FragmentTransaction transaction;

    public w(r fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    // The fragment for a page.
    public abstract Fragment d(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = fragmentManager.H(tag);
        if (fragment == null) {
            fragment = d(position);
            if (transaction == null) {
                transaction = fragmentManager.manager.beginTransaction();
            }
            transaction.add(container.getId(), fragment, tag);
        }
        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object page) {
        return ((Fragment) page).getView() == view;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitNow();
            transaction = null;
        }
    }
}
