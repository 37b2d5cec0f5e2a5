// Stand-in for the Tasks API's task implementation (the library's own obfuscated class): completed
// once through its TaskCompletionSource.
package e.f.a.a.j;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class i0<T> extends Task<T> {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception failure;

    public boolean finish(T value, Exception error) {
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

    private Task<T> add(Activity activity, Executor executor, Runnable action) {
        Runnable call = () -> executor.execute(() -> {
            // The listener is skipped only if the activity is already destroyed when it is
            // dispatched, whereas the Tasks API removes activity-scoped listeners at the
            // activity's onStop.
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
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        return add(activity, TaskExecutors.MAIN_THREAD, () -> listener.onComplete(this));
    }

    @Override
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        return add(null, TaskExecutors.MAIN_THREAD, () -> listener.onComplete(this));
    }

    @Override
    public Task<T> addOnFailureListener(Activity activity, OnFailureListener listener) {
        return add(activity, TaskExecutors.MAIN_THREAD, () -> onFailure(listener));
    }

    @Override
    public Task<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return add(null, executor, () -> onFailure(listener));
    }

    @Override
    public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
        return add(activity, TaskExecutors.MAIN_THREAD, () -> onSuccess(listener));
    }

    @Override
    public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        return add(null, executor, () -> onSuccess(listener));
    }

    private void onFailure(OnFailureListener listener) {
        if (failure != null) {
            listener.onFailure(failure);
        }
    }

    private void onSuccess(OnSuccessListener<? super T> listener) {
        if (failure == null) {
            listener.onSuccess(result);
        }
    }

    @Override
    public synchronized T getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (failure != null) {
            // The failure is wrapped in a plain RuntimeException; Task.getResult throws
            // RuntimeExecutionException.
            throw new RuntimeException(failure);
        }
        return result;
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && failure == null;
    }
}
