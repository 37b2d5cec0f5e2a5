// Stand-in for AndroidX WorkManager's WorkRequest and its builder base: a request holds its work spec.
package b.b0;

import b.b0.x.s.o;

public abstract class u {
    public final o spec;

    protected u(o spec) {
        this.spec = spec;
    }

    public abstract static class a_2 {
        public final o b_4;

        protected a_2(o spec) {
            b_4 = spec;
        }

        public abstract u a();
    }
}
