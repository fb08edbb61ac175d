/*
 * Callback fired when a Contact stream handled by ProgressCompletionSubscriber completes.
 */
package com.tallerex.mobile2015.callbacks.completion;

public interface ProgressListener {
    public void onProgressFinished();
}
