package app.ui.listeners;

import com.lorlabex.ccchymns.R;
import com.lorlabex.ccchymns.WebViewActivity;

public class ShareLinkListener implements e.f.a.a.j.d_2<e.f.c.n.d_2> {

    public final WebViewActivity activity;

    public ShareLinkListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.f.a.a.j.i_2<e.f.c.n.d_2> task) {
        // Sets a static field shared by all WebViewActivity instances; on failure the fixed app
        // link is used.
        WebViewActivity.shareHeader = task.p() ? task.m().c().toString() : activity.getString(R.string.app_share_link);
    }
}
