// Stand-in for Firebase core's FirebaseOptions (Firebase is served by no registry): the app id
// read from the google_app_id string resource, when the app has one.
package com.google.firebase;

import android.content.Context;

public final class FirebaseOptions {
    private final String applicationId;

    private FirebaseOptions(String applicationId) {
        this.applicationId = applicationId;
    }

    public static FirebaseOptions fromResource(Context context) {
        int id = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
        // A missing google_app_id yields options with a null id here, whereas the library's
        // fromResource returns null.
        return new FirebaseOptions(id == 0 ? null : context.getString(id));
    }
}
