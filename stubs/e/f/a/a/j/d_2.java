// Stand-in for the Tasks API's OnCompleteListener.
package e.f.a.a.j;

public interface d_2<T> {
    void a(i_2<T> task);
}
