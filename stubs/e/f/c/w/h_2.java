// Stand-in for Storage's getBytes failure listener: fails the source.
package e.f.c.w;

public class h_2 implements e.f.a.a.j.e_2 {
    private final e.f.a.a.j.j_2<byte[]> source;

    public h_2(k_2 ref, e.f.a.a.j.j_2<byte[]> source) {
        this.source = source;
    }

    @Override
    public void b(Exception e) {
        source.trySetException(e);
    }
}
