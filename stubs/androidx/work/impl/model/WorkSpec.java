// Stand-in for AndroidX WorkManager's WorkSpec: the worker class, its input, constraints and
// interval.
package androidx.work.impl.model;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.Worker;

import java.util.Collections;

public final class WorkSpec {
    public final Class<? extends Worker> workerClass;
    // 0 for one-time work
    public final long intervalMillis;
    public Data e_4 = new Data(Collections.emptyMap());
    public Constraints j = new Constraints(new Constraints.Builder());

    public WorkSpec(Class<? extends Worker> workerClass, long intervalMillis) {
        this.workerClass = workerClass;
        this.intervalMillis = intervalMillis;
    }
}
