/*
 * Callback told that a Void operation has ended; EndCompletionSubscriber calls it.
 */
package com.tallerex.mobile2015.callbacks.completion;

public interface EndListener {
    public void onEnd();
}
