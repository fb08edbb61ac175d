/*
 * Rx filter that runs RootDetectionTool.isRootedDevice, logs the result and passes an item on only
 * for a rooted device; the input value is ignored.
 */
package com.tallerex.mobile2015.activities;

import com.tallerex.mobile2015.dialing.RootDetectionTool;

import rx.functions.Func1;

class RootDetectionFilter implements Func1<Object, Boolean>
{
    final BaseActivity activity;

    RootDetectionFilter(final BaseActivity activity) {this.activity = activity;}

    @Override
    public Boolean call(final Object aBoolean)
    {
        // Called on the io scheduler, because subscribeOn in BaseActivity moves the filter there.
        boolean isRooted = RootDetectionTool.isRootedDevice();
        BaseActivity.LOG.debug("RootDetectionTool.isRootedDevice():" + isRooted);
        return isRooted;
    }
}
