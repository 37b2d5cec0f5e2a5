// Stand-in for AndroidX WorkManager's OneTimeWorkRequest and its Builder: the worker runs once.
package androidx.work;

import androidx.work.impl.model.WorkSpec;

public final class OneTimeWorkRequest extends WorkRequest {
    private OneTimeWorkRequest(WorkSpec spec) {
        super(spec);
    }

    public static final class Builder extends WorkRequest.Builder {
        public Builder(Class<? extends Worker> workerClass) {
            super(new WorkSpec(workerClass, 0));
        }

        @Override
        public OneTimeWorkRequest build() {
            return new OneTimeWorkRequest(b_4);
        }
    }
}
