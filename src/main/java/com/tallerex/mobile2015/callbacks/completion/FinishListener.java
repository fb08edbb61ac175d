/*
 * Callback told that work has finished; HideCompletionSubscriber invokes it on completion.
 */
package com.tallerex.mobile2015.callbacks.completion;

public interface FinishListener {
    public void onFinished();
}
