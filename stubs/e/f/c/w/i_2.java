// Stand-in for Storage's getBytes success listener: completes the source with the bytes read.
package e.f.c.w;

public class i_2 implements e.f.a.a.j.f_2<e0> {
    private final e.f.a.a.j.j_2<byte[]> source;

    public i_2(k_2 ref, e.f.a.a.j.j_2<byte[]> source) {
        this.source = source;
    }

    @Override
    public void c(e0 snapshot) {
        source.trySetResult(snapshot.p.d);
    }
}
