// Stand-in for AndroidX WorkManager's WorkSpec: the worker class, its input, constraints and interval.
package b.b0.x.s;

import androidx.work.Worker;

import b.b0.c_2;
import b.b0.e_2;

import java.util.Collections;

public final class o {
    public final Class<? extends Worker> workerClass;
    // 0 for one-time work
    public final long intervalMillis;
    public e_2 e_4 = new e_2(Collections.emptyMap());
    public c_2 j = new c_2(new c_2.a_2());

    public o(Class<? extends Worker> workerClass, long intervalMillis) {
        this.workerClass = workerClass;
        this.intervalMillis = intervalMillis;
    }
}
