// Stand-in for Dynamic Links' PendingDynamicLinkData.
package e.f.c.n;

public class c_2 {
    public final e.f.c.n.e.a_2 a;

    c_2(String deepLink) {
        a = new e.f.c.n.e.a_2(deepLink);
    }
}
