// Stand-in for AndroidX WorkManager's WorkRequest and its Builder base: a request holds its work
// spec.
package androidx.work;

import androidx.work.impl.model.WorkSpec;

public abstract class WorkRequest {
    public final WorkSpec spec;

    protected WorkRequest(WorkSpec spec) {
        this.spec = spec;
    }

    public abstract static class Builder {
        public final WorkSpec b_4;

        protected Builder(WorkSpec spec) {
            b_4 = spec;
        }

        public abstract WorkRequest build();
    }
}
