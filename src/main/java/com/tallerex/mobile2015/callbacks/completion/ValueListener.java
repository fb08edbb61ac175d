/*
 * Receives changes to an integer index and to an enabled flag.
 */
package com.tallerex.mobile2015.callbacks.completion;

public interface ValueListener {
    void onIndexChanged(int index);

    void onEnabledChanged(boolean enabled);
}
