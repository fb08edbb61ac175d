// Stand-in for Firebase IID's FirebaseInstanceId (Firebase is served by no registry): makes a
// random token per app when FirebaseApp initialises the app (in the background, long before a
// login reads it), keeps it in the app's preferences, and when it makes a new one starts the
// app's INSTANCE_ID_EVENT service (its FirebaseInstanceIdService) so it learns of the refresh.
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FirebaseInstanceId {
    private static final Map<String, FirebaseInstanceId> INSTANCES = new HashMap<>();

    private final FirebaseApp app;

    private FirebaseInstanceId(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseInstanceId getInstance(FirebaseApp app) {
        synchronized (INSTANCES) {
            FirebaseInstanceId id = INSTANCES.get(app.getName());
            if (id == null) {
                id = new FirebaseInstanceId(app);
                INSTANCES.put(app.getName(), id);
            }
            return id;
        }
    }

    private SharedPreferences prefs() {
        return app.getApplicationContext().getSharedPreferences("com.google.firebase.iid." + app.getName(), Context.MODE_PRIVATE);
    }

    public synchronized String getToken() {
        String token = prefs().getString("token", null);
        if (token == null) {
            // Made at once from a random UUID without its dashes, unlike Firebase, whose getToken
            // fetches its token from Firebase's servers and returns null until it has one.
            token = UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString("token", token).apply();
            Context context = app.getApplicationContext();
            Intent intent = new Intent(FirebaseInstanceIdService.ACTION_INSTANCE_ID_EVENT).setPackage(context.getPackageName());
            List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
            for (ResolveInfo info : services) {
                context.startService(new Intent(intent).setClassName(info.serviceInfo.packageName, info.serviceInfo.name));
            }
        }
        return token;
    }
}
