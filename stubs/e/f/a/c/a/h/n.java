// Stand-in for Play Core's task completion source (the library's own class): `a` is the task it
// completes.
package e.f.a.c.a.h;

import com.google.android.play.core.tasks.Task;

public class n<T> {
    public final Task<T> a = new Task<>();

    public void setResult(T result) {
        a.finish(result, null);
    }

    public void setException(Exception e) {
        a.finish(null, e);
    }
}
