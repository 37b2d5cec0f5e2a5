/*
 * Holds one menu entry's icon, title and click listener, along with a view id from
 * View.generateViewId() that is unique among generated ids.
 */
package app.menu;

import android.graphics.Bitmap;
import android.view.View;

public final class MenuItem {
    public int viewId;
    public String title;
    public Bitmap icon;
    public View.OnClickListener listener;

    public MenuItem(Bitmap icon, String title, View.OnClickListener listener) {
        this.viewId = View.generateViewId();
        this.title = title;
        this.icon = icon;
        this.listener = listener;
    }
}
