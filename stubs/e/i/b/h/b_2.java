// Stand-in for the Cyanea theming library's themed AppCompat activity, the base of every screen:
// its Toolbar as action bar (in the primary colour), the theme, the fragment manager, and the
// default back action.
package e.i.b.h;

import android.app.ActionBar;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import b.b.c.l;
import b.l.b.r;

import com.jaredrummler.cyanea.Cyanea;

public class b_2 extends l {
    public final BackAction g = new BackAction();
    private Cyanea cyanea;
    private Toolbar toolbar;

    public final class BackAction {
        // Leaves the screen as a back press with nothing left to handle does.
        public void b() {
            finishAfterTransition();
        }
    }

    public static final class Bar {
        private final ActionBar bar;

        Bar(ActionBar bar) {
            this.bar = bar;
        }

        public void n(boolean homeAsUp) {
            bar.setDisplayHomeAsUpEnabled(homeAsUp);
        }

        public void o(boolean showTitle) {
            bar.setDisplayShowTitleEnabled(showTitle);
        }

        public void s(int titleResId) {
            bar.setTitle(titleResId);
        }

        public void t(CharSequence title) {
            bar.setTitle(title);
        }
    }

    // Sets the toolbar as the action bar.
    public void v(Toolbar toolbar) {
        this.toolbar = toolbar;
        setActionBar(toolbar);
        toolbar.setBackgroundColor(h().g());
    }

    // The action bar, or null before v(...).
    public Bar r() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new Bar(bar);
    }

    public Cyanea h() {
        if (cyanea == null) {
            cyanea = new Cyanea(this);
        }
        return cyanea;
    }

    public r m() {
        return getSupportFragmentManager();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A colour picked while this screen was covered shows on its return.
        if (toolbar != null) {
            toolbar.setBackgroundColor(h().g());
        }
    }
}
