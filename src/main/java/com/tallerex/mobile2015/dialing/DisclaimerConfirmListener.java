package com.tallerex.mobile2015.dialing;

import android.content.DialogInterface;

class DisclaimerConfirmListener implements DialogInterface.OnClickListener {
    final DisclaimerLoader loader;

    DisclaimerConfirmListener(DisclaimerLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DisclaimerLoader.LOG.debug("Disclaimer confirmed");
        // Marks the current version as seen so isAccepted turns true. It is persisted through
        // setAcceptedTermsVersionName and setAcceptedTermsVersionCode, whose failure is only logged
        // before onAccepted.
        loader.lastSeenVersionName = loader.version;
        loader.lastSeenVersionCode = loader.versionCode;

        try {
            loader.settings.setAcceptedTermsVersionName(loader.lastSeenVersionName);
            loader.settings.setAcceptedTermsVersionCode(loader.lastSeenVersionCode);
        } catch (Exception e) {
            DisclaimerLoader.LOG.error("showDisclaimerDialog Exception: ", e);
        }
        loader.onAccepted();
    }
}
