// Stand-in for a rate-prompt library's rate button: records that the user agreed to rate, then
// requests the in-app review, whose result ReviewRequestListener handles.
package e.l.a;

import android.app.Activity;
import android.content.DialogInterface;

import app.hymn.data.ReviewRequestListener;

import e.f.a.c.a.f.c_2;
import e.f.a.c.a.h.g_2;
import e.f.a.c.a.h.r;

public final class e_2 implements DialogInterface.OnClickListener {
    private final i_2 rate;

    public e_2(i_2 rate) {
        this.rate = rate;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void onClick(DialogInterface dialog, int which) {
        rate.a.edit().putLong("agreed", System.currentTimeMillis()).apply();
        c_2 reviewManager = new c_2();
        r request = reviewManager.a();
        request.b.a(new g_2(e.f.a.c.a.h.e_2.a, new ReviewRequestListener(reviewManager, (Activity) rate.c)));
        request.c();
    }
}
