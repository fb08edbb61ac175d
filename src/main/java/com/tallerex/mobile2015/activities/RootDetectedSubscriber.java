/*
 * Receives an item only after RootDetectionFilter has reported a rooted device. It stops the
 * service, clears the account settings and shows a modal dialog whose only button kills the
 * process. Errors from the check are just logged, and the app keeps running.
 */
package com.tallerex.mobile2015.activities;

import android.app.AlertDialog;
import android.content.Intent;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.service.SwyxMobileService;

import rx.Subscriber;

class RootDetectedSubscriber extends Subscriber<Object>
{
    /**
     * Package-visible so KillProcessClickListener can finish the same activity.
     */
    final BaseActivity activity;

    RootDetectedSubscriber(final BaseActivity activity) {this.activity = activity;}

    @Override
    public void onCompleted()
    {
        // nop
    }

    @Override
    public void onError(final Throwable e)
    {
        BaseActivity.LOG.debug("onError() called with: e = [" + e + "]");
    }

    @Override
    public void onNext(final Object aBoolean)
    {
        // stop service
        activity.stopService(new Intent(activity, SwyxMobileService.class));
        // clear account
        activity.settings.clear();
        // inform user and quit
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        // setCancelable(false) and setCanceledOnTouchOutside(false) stop back presses and outside
        // touches from dismissing the dialog, so OK is the only way out.
        dialogBuilder.setTitle(R.string.rooted_device_detected)
            .setMessage(R.string.app_does_not_support_rooted_devices)
            .setCancelable(false)
            .setPositiveButton(R.string.ok, new KillProcessClickListener(this));
        AlertDialog dialog = dialogBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
