// Stand-in for the Tasks API's task implementation: completed once through its j_2 source.
package e.f.a.a.j;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class i0<T> extends i_2<T> {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception failure;

    boolean finish(T value, Exception error) {
        List<Runnable> calls;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            failure = error;
            calls = new ArrayList<>(waiting);
            waiting.clear();
        }
        calls.forEach(Runnable::run);
        return true;
    }

    private i_2<T> add(Activity activity, Executor executor, Runnable action) {
        Runnable call = () -> executor.execute(() -> {
            if (activity == null || !activity.isDestroyed()) {
                action.run();
            }
        });
        synchronized (this) {
            if (!complete) {
                waiting.add(call);
                return this;
            }
        }
        call.run();
        return this;
    }

    @Override
    public i_2<T> c(Activity activity, d_2<T> listener) {
        return add(activity, k_2.a, () -> listener.a(this));
    }

    @Override
    public i_2<T> d(d_2<T> listener) {
        return add(null, k_2.a, () -> listener.a(this));
    }

    @Override
    public i_2<T> e(Activity activity, e_2 listener) {
        return add(activity, k_2.a, () -> onFailure(listener));
    }

    @Override
    public i_2<T> g(Executor executor, e_2 listener) {
        return add(null, executor, () -> onFailure(listener));
    }

    @Override
    public i_2<T> h(Activity activity, f_2<? super T> listener) {
        return add(activity, k_2.a, () -> onSuccess(listener));
    }

    @Override
    public i_2<T> j(Executor executor, f_2<? super T> listener) {
        return add(null, executor, () -> onSuccess(listener));
    }

    private void onFailure(e_2 listener) {
        if (failure != null) {
            listener.b(failure);
        }
    }

    private void onSuccess(f_2<? super T> listener) {
        if (failure == null) {
            listener.c(result);
        }
    }

    @Override
    public synchronized T m() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (failure != null) {
            throw new RuntimeException(failure);
        }
        return result;
    }

    @Override
    public synchronized boolean p() {
        return complete && failure == null;
    }
}
