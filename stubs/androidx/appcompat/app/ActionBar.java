// Stand-in for AndroidX AppCompat's ActionBar: hands on to the framework's own action bar.
package androidx.appcompat.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean homeAsUp) {
        bar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        bar.setDisplayShowTitleEnabled(showTitle);
    }

    public void setTitle(int titleResId) {
        bar.setTitle(titleResId);
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }
}
