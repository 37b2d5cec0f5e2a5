// Stand-in for the Tasks API's TaskCompletionSource
// (com.google.android.gms.tasks.TaskCompletionSource): `a` is the task it completes (the library's
// own field).
package com.google.android.gms.tasks;

import e.f.a.a.j.i0;

public class TaskCompletionSource<T> {
    public final i0<T> a = new i0<>();

    public boolean trySetResult(T result) {
        return a.finish(result, null);
    }

    public boolean trySetException(Exception e) {
        return a.finish(null, e);
    }
}
