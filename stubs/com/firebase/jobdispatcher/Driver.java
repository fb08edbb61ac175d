// Stand-in for firebase-jobdispatcher's Driver (the library is served by no registry): what the
// dispatcher hands its jobs to.
package com.firebase.jobdispatcher;

public interface Driver {
    int schedule(Job job);

    int cancel(String tag);
}
