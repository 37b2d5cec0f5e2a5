// Stand-in for Play Core's Task (com.google.android.play.core.tasks.Task): `b` holds its completion
// listeners, `c()` calls them once it is done (the library's own members); `d()` is getResult()
// and `e()` isSuccessful() (the short names kept).
package com.google.android.play.core.tasks;

import e.f.a.c.a.h.g_2;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    public final Listeners<T> b = new Listeners<>();
    private boolean complete;
    private T result;
    private Exception failure;

    public synchronized void finish(T value, Exception error) {
        if (complete) {
            return;
        }
        complete = true;
        result = value;
        failure = error;
        c();
    }

    public synchronized void c() {
        if (complete) {
            for (g_2<T> listener : b.take()) {
                listener.a(this);
            }
        }
    }

    public synchronized T d() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (failure != null) {
            throw new RuntimeException(failure);
        }
        return result;
    }

    public synchronized boolean e() {
        return complete && failure == null;
    }

    public static final class Listeners<T> {
        private final List<g_2<T>> waiting = new ArrayList<>();

        public synchronized void a(g_2<T> listener) {
            waiting.add(listener);
        }

        synchronized List<g_2<T>> take() {
            List<g_2<T>> taken = new ArrayList<>(waiting);
            waiting.clear();
            return taken;
        }
    }
}
