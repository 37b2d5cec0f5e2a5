// Stand-in for the Tasks API's TaskCompletionSource: `a` is the task it completes.
package e.f.a.a.j;

public class j_2<T> {
    public final i0<T> a = new i0<>();

    public boolean trySetResult(T result) {
        return a.finish(result, null);
    }

    public boolean trySetException(Exception e) {
        return a.finish(null, e);
    }
}
