// Stand-in for AppCompat's ActionBarDrawerToggle: the Toolbar's navigation button opens and closes
// the drawer, and the button's arrow drawable and description follow the drawer.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Toolbar;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    public final ToolbarDelegate a;
    public final DrawerLayout b;
    public final DrawerArrowDrawable c;
    /** Whether the drawer indicator is shown. */
    public boolean e = true;
    /** Descriptions of the button: f while closed ("open drawer"), g while open ("close drawer"). */
    public final int f;
    public final int g;
    /** Set once the hidden-icon warning has been logged. */
    public boolean h;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openDescription,
            int closeDescription) {
        a = new ToolbarDelegate(toolbar);
        b = drawer;
        c = new DrawerArrowDrawable(toolbar.getContext());
        f = openDescription;
        g = closeDescription;
        toolbar.setNavigationOnClickListener(view -> {
            if (b.isDrawerOpen(Gravity.START)) {
                b.closeDrawer(Gravity.START);
            } else {
                b.openDrawer(Gravity.START);
            }
        });
    }

    /** The arrow's position: 0 the three bars, 1 the back arrow. */
    public void e(float position) {
        c.setProgress(position);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        e(1f);
        if (e) {
            a.a(g);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        e(0f);
        if (e) {
            a.a(f);
        }
    }

    /** Puts the toggle's icon and description on the Toolbar's navigation button. */
    public static final class ToolbarDelegate {
        private final Toolbar toolbar;

        ToolbarDelegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        public void a(int description) {
            toolbar.setNavigationContentDescription(description);
        }

        public void b(Drawable icon, int description) {
            toolbar.setNavigationIcon(icon);
            a(description);
        }

        /** A Toolbar always shows its navigation button once it has an icon. */
        public boolean d() {
            return true;
        }
    }
}
