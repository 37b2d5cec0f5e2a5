/*
 * Serves fragments from a list by position to a fragment pager whose page count is fixed at
 * construction.
 */
package app.ui.adapters;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HymnPagerAdapter extends FragmentPagerAdapter {

    public int count;
    public List<Fragment> fragments;

    public HymnPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
        // Starts empty, since the capacity is only a size hint, so fragments must be added before
        // the pager asks for pages or get throws.
        fragments = new ArrayList<Fragment>(this.count);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment frag;
        // Only positions 0 to 2 are mapped; any other position yields null.
        switch (position) {
            case 0:
                frag = fragments.get(0);
                break;
            case 1:
                frag = fragments.get(1);
                break;
            case 2:
                frag = fragments.get(2);
                break;
            default:
                frag = null;
        }

        return frag;
    }
}
