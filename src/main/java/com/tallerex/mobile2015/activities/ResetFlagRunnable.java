/*
 * When run, sets exitPending back to false on the activity passed to its constructor.
 */
package com.tallerex.mobile2015.activities;

class ResetFlagRunnable implements Runnable {

  final SwyxActivity activity;

  ResetFlagRunnable(SwyxActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.exitPending = false;
  }
}
