// Stand-in for a showcase library's config: how the showcase (k.a.a.b_2) appears.
package k.a.a.d;

public final class b_2 {
    /** Fade-in time in ms. */
    public long a = 300;
}
