/*
 * On Android 6.0 and later, a dialog click here asks the system to exempt the app from battery
 * optimization. It does so only while the activity's dozeDialogShown flag is false and the
 * exemption is missing. Once the flag is set, a later click closes the activity if the exemption
 * is still missing. Below API 23 a click does nothing.
 */
package com.tallerex.mobile2015.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

class BatteryOptimizationListener implements DialogInterface.OnClickListener {

      final SwyxActivity activity;
      final PowerManager powerManager;
      final String packageName;
      final Intent intent;

      BatteryOptimizationListener(SwyxActivity activity, PowerManager powerManager, String packageName, Intent intent) {
        this.activity = activity;
        this.powerManager = powerManager;
        this.packageName = packageName;
        this.intent = intent;
      }

      @Override
      public void onClick(DialogInterface dialog, int which) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          // The flag splits the clicks into a first pass, which makes the request, and later
          // passes, which check the outcome.
          if (!activity.dozeDialogShown) {
            if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
              // already disabled
              SwyxActivity.LOG6.debug("IgnoreBatteryOptimizations");
            }
            else {
              // ask the user to disable battery optimization for this app
              SwyxActivity.LOG6.debug("RequestBatteryOptimizations");
              intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
              // The request action needs the app's package given as a "package:" URI in the intent
              // data.
              intent.setData(Uri.parse("package:" + packageName));
              activity.startActivityForResult(intent,1);
              // The flag is set only after the request starts, so a click that finds the exemption
              // already granted leaves the next click on the first pass.
              activity.dozeDialogShown = true;
            }
          }
          else {
            if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
              SwyxActivity.LOG6.debug("IgnoreBatteryOptimizations log off");
              // The user still refused the exemption after being asked, so the activity is closed.
              activity.finish();
            }
            else {
              SwyxActivity.LOG6.debug("already asked");
            }
          }
        }
      }

    }
