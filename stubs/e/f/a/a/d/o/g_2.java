// Stand-in for the common Strings helper: `a` is the null-or-blank test.
package e.f.a.a.d.o;

public final class g_2 {
    private g_2() {
    }

    public static boolean a(String s) {
        return s == null || s.trim().isEmpty();
    }
}
