// Stand-in for Dynamic Links' link data: `d` the deep link.
package e.f.c.n.e;

public class a_2 {
    public final String d;

    public a_2(String deepLink) {
        d = deepLink;
    }
}
