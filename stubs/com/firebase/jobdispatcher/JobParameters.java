// Stand-in for firebase-jobdispatcher's JobParameters (the library is served by no registry):
// the tag and extras of the job a JobService runs.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public class JobParameters {
    private final String tag;
    private final Bundle extras;

    JobParameters(String tag, Bundle extras) {
        this.tag = tag;
        this.extras = extras;
    }

    public String getTag() { return tag; }
    public Bundle getExtras() { return extras; }
}
