// Stand-in for the Tasks API's OnSuccessListener.
package e.f.a.a.j;

public interface f_2<T> {
    void c(T result);
}
