// Stand-in for Remote Config's settings: the minimum fetch interval in seconds.
package e.f.c.v;

public class l {
    /**
     * Unlike Remote Config's settings, no fetch timeout is kept.
     */
    final long a;

    l(b_2 builder) {
        a = builder.a;
    }

    public static class b_2 {
        private long a = 43200;

        public b_2 b(long seconds) {
            if (seconds < 0) {
                throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. "
                        + seconds + " is an invalid argument");
            }
            a = seconds;
            return this;
        }

        public l a() {
            return new l(this);
        }
    }
}
