/*
 * A callback pair that reports whether an operation finished or failed, with a message on failure.
 */
package com.tallerex.mobile2015.sync2;

public interface CompletionListener {

  public void onCompletion();

  public void onCompletionFailed(String errorMsg);
}
