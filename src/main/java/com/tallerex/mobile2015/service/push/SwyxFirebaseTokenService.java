/*
 * Reacts to a Firebase instance-ID token refresh for the Firebase app named "FirebaseSwyxApp". It
 * reads the new token only to log whether one exists, then starts SwyxMobileService with a
 * FirebaseTokenChangedIntent.
 */
package com.tallerex.mobile2015.service.push;

import com.google.firebase.FirebaseApp;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.data.entity.intents.FirebaseTokenChangedIntent;
import com.tallerex.mobile2015.service.SwyxMobileService;

public class SwyxFirebaseTokenService extends FirebaseInstanceIdService {

    private static final Log2 log = Log2.forClass(SwyxFirebaseTokenService.class);

    @Override
    public void onTokenRefresh() {
        log.debug("Connectivity: push onTokenRefresh()");
        // FirebaseApp.getInstance throws IllegalStateException when no app with that name has been
        // initialized; that error is only logged, and the intent below is sent either way.
        try {
            String refreshedToken = FirebaseInstanceId.getInstance(FirebaseApp.getInstance("FirebaseSwyxApp")).getToken();
            log.debug("Refreshed token available: " + (refreshedToken != null));
        } catch (IllegalStateException ise) {
            log.error("Refreshed token error: " + ise.getMessage());
        }

        startService(new FirebaseTokenChangedIntent(this.getApplicationContext(), SwyxMobileService.class));
    }
}
