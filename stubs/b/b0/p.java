// Stand-in for AndroidX WorkManager's PeriodicWorkRequest and its builder: the worker runs every interval.
package b.b0;

import androidx.work.Worker;

import b.b0.x.s.o;

import java.util.concurrent.TimeUnit;

public final class p extends u {
    private p(o spec) {
        super(spec);
    }

    public static final class a_2 extends u.a_2 {
        public a_2(Class<? extends Worker> workerClass, long interval, TimeUnit unit) {
            super(new o(workerClass, unit.toMillis(interval)));
        }

        @Override
        public p a() {
            return new p(b_4);
        }
    }
}
