// Stand-in for Play Core's OnCompleteListener.
package e.f.a.c.a.h;

public interface a_2<T> {
    void a(r<T> task);
}
