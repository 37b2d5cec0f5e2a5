// Stand-in for the Cyanea theming library's CyaneaAppCompatActivity, the base of every screen: its
// Toolbar as action bar (in the primary colour), the theme, and the default back action.
package com.jaredrummler.cyanea.app;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jaredrummler.cyanea.Cyanea;

public class CyaneaAppCompatActivity extends AppCompatActivity {
    public final BackAction g = new BackAction();
    private Cyanea cyanea;
    private Toolbar toolbar;

    public final class BackAction {
        // Leaves the screen as a back press with nothing left to handle does.
        public void b() {
            finishAfterTransition();
        }
    }

    // Sets the toolbar as the action bar, in the primary colour.
    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        this.toolbar = toolbar;
        super.setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(getCyanea().getPrimary());
    }

    public Cyanea getCyanea() {
        if (cyanea == null) {
            cyanea = new Cyanea(this);
        }
        return cyanea;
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
            toolbar.setBackgroundColor(getCyanea().getPrimary());
        }
    }
}
