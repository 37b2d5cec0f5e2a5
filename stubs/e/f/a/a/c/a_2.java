// Stand-in for the Tasks API's call(Executor, Callable) and the common argument/state checks.
package e.f.a.a.c;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class a_2 {
    private a_2() {
    }

    public static <T> Task<T> b(Executor executor, Callable<T> callable) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        // Unlike Tasks.call, a null callable is not rejected at once; it fails the task instead.
        executor.execute(() -> {
            try {
                source.trySetResult(callable.call());
            } catch (Exception e) {
                source.trySetException(e);
            }
        });
        return source.a;
    }

    public static void d(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static <T> T k(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static void l(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
