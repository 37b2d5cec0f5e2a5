// Stand-in for the Tasks API's TaskExecutors: `a` runs on the main thread.
package e.f.a.a.j;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class k_2 {
    public static final Executor a = new Handler(Looper.getMainLooper())::post;
}
