// Stand-in for Play Core's TaskCompletionSource: `a` is the task it completes.
package e.f.a.c.a.h;

public class n<T> {
    public final r<T> a = new r<>();

    public void setResult(T result) {
        a.finish(result, null);
    }

    public void setException(Exception e) {
        a.finish(null, e);
    }
}
