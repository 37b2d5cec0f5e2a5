// Stand-in for AndroidX WorkManager's PeriodicWorkRequest and its Builder: the worker runs every
// interval.
package androidx.work;

import androidx.work.impl.model.WorkSpec;

import java.util.concurrent.TimeUnit;

public final class PeriodicWorkRequest extends WorkRequest {
    private PeriodicWorkRequest(WorkSpec spec) {
        super(spec);
    }

    public static final class Builder extends WorkRequest.Builder {
        public Builder(Class<? extends Worker> workerClass, long interval, TimeUnit unit) {
            // Unlike WorkManager, there is no 15-minute minimum: a shorter interval is used as
            // given.
            super(new WorkSpec(workerClass, unit.toMillis(interval)));
        }

        @Override
        public PeriodicWorkRequest build() {
            return new PeriodicWorkRequest(b_4);
        }
    }
}
