// Stand-in for AndroidX WorkManager's OneTimeWorkRequest and its builder: the worker runs once.
package b.b0;

import androidx.work.Worker;

import b.b0.x.s.o;

public final class n extends u {
    private n(o spec) {
        super(spec);
    }

    public static final class a_2 extends u.a_2 {
        public a_2(Class<? extends Worker> workerClass) {
            super(new o(workerClass, 0));
        }

        @Override
        public n a() {
            return new n(b_4);
        }
    }
}
