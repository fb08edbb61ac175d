/*
 * Single no-argument callback named reload; the implementer decides what it reloads.
 */
package com.tallerex.mobile2015.callbacks.completion;

public interface ReloadListener {
    public void reload();
}
