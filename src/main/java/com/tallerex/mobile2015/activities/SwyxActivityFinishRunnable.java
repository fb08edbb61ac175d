/*
 * When run, calls checkPermissionsAndBattery on the activity it was constructed with.
 */
package com.tallerex.mobile2015.activities;

class SwyxActivityFinishRunnable implements Runnable {

  final SwyxActivity activity;

  SwyxActivityFinishRunnable(SwyxActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.checkPermissionsAndBattery();
  }
}
