// Stand-in for the Tasks API's OnFailureListener.
package e.f.a.a.j;

public interface e_2 {
    void b(Exception e);
}
