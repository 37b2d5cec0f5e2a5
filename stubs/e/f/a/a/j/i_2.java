// Stand-in for the Tasks API's Task: a result or a failure that listeners are told of.
package e.f.a.a.j;

import android.app.Activity;

import java.util.concurrent.Executor;

public abstract class i_2<T> {
    // Listeners given an Activity run on the main thread, unless it is destroyed by then.
    public abstract i_2<T> c(Activity activity, d_2<T> listener);

    public abstract i_2<T> d(d_2<T> listener);

    public abstract i_2<T> e(Activity activity, e_2 listener);

    public abstract i_2<T> g(Executor executor, e_2 listener);

    public abstract i_2<T> h(Activity activity, f_2<? super T> listener);

    public abstract i_2<T> j(Executor executor, f_2<? super T> listener);

    // The result; throws while pending or when the task failed.
    public abstract T m();

    public abstract boolean p();
}
