/*
 * On the decline button, forgets the accepted version in memory only, so isAccepted turns false
 * while the stored settings keep their values, and then calls the loader's onDeclined.
 */
package com.tallerex.mobile2015.dialing;

import android.content.DialogInterface;

class DisclaimerCancelListener implements DialogInterface.OnClickListener {
    final DisclaimerLoader loader;

    DisclaimerCancelListener(DisclaimerLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DisclaimerLoader.LOG.debug("Disclaimer cancelled");
        loader.lastSeenVersionName = null;
        loader.lastSeenVersionCode = 0;
        loader.onDeclined();
    }
}
