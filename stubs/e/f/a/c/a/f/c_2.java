// Stand-in for Play in-app review's ReviewManager. There is no Play Store here, so the review
// request (`a()`) fails and its listeners see an unsuccessful task.
package e.f.a.c.a.f;

import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.review.ReviewInfo;

import e.f.a.c.a.h.n;
import e.f.a.c.a.h.r;

public class c_2 {
    public final Handler b = new Handler(Looper.getMainLooper());

    public r<ReviewInfo> a() {
        n<ReviewInfo> source = new n<>();
        source.setException(new IllegalStateException("In-app review is unavailable: no Play Store"));
        return source.a;
    }
}
