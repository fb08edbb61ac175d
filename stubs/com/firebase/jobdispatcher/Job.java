// Stand-in for firebase-jobdispatcher's Job and Job.Builder (the library is served by no
// registry): the description of a job the Driver runs.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public final class Job {
    private final Builder b;

    private Job(Builder b) {
        this.b = b;
    }

    public Class<? extends JobService> getService() { return b.service; }
    public String getTag() { return b.tag; }
    public boolean isRecurring() { return b.recurring; }
    public boolean shouldReplaceCurrent() { return b.replaceCurrent; }
    public JobTrigger getTrigger() { return b.trigger; }
    public Bundle getExtras() { return b.extras; }

    public static final class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private int lifetime;
        private boolean recurring;
        private boolean replaceCurrent;
        private JobTrigger trigger = Trigger.executionWindow(0, 30);
        private RetryStrategy retryStrategy = RetryStrategy.DEFAULT_EXPONENTIAL;
        private int[] constraints;
        private Bundle extras;

        public Builder setService(Class<? extends JobService> service) { this.service = service; return this; }
        public Builder setTag(String tag) { this.tag = tag; return this; }
        public Builder setLifetime(int lifetime) { this.lifetime = lifetime; return this; }
        public Builder setRecurring(boolean recurring) { this.recurring = recurring; return this; }
        public Builder setReplaceCurrent(boolean replaceCurrent) { this.replaceCurrent = replaceCurrent; return this; }
        public Builder setTrigger(JobTrigger trigger) { this.trigger = trigger; return this; }
        public Builder setRetryStrategy(RetryStrategy retryStrategy) { this.retryStrategy = retryStrategy; return this; }
        public Builder setConstraints(int... constraints) { this.constraints = constraints; return this; }
        public Builder setExtras(Bundle extras) { this.extras = extras; return this; }

        public Job build() {
            // This stub throws IllegalStateException only for a missing service or tag. The
            // library's builder checks the job through its validator and throws
            // ValidationException, also for other faults.
            if (service == null || tag == null) throw new IllegalStateException("service and tag are required");
            return new Job(this);
        }
    }
}
