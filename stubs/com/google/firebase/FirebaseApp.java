// Stand-in for Firebase core's FirebaseApp (Firebase is served by no registry): named app
// instances kept per process. As the real one, initialising an app starts its instance id's token
// in the background (see FirebaseInstanceId).
package com.google.firebase;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;
import java.util.Map;

/**
 * The stub stores options but, unlike the library's FirebaseApp, gives no getOptions accessor.
 */
public class FirebaseApp {
    private static final Map<String, FirebaseApp> APPS = new HashMap<>();

    private final Context context;
    private final String name;
    private final FirebaseOptions options;

    private FirebaseApp(Context context, String name, FirebaseOptions options) {
        this.context = context;
        this.name = name;
        this.options = options;
    }

    public static FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
        synchronized (APPS) {
            if (APPS.containsKey(name)) throw new IllegalStateException("FirebaseApp name " + name + " already exists!");
            FirebaseApp app = new FirebaseApp(context.getApplicationContext() != null ? context.getApplicationContext() : context, name, options);
            APPS.put(name, app);
            new Thread(() -> FirebaseInstanceId.getInstance(app).getToken(), "FirebaseInstanceId").start();
            return app;
        }
    }

    public static FirebaseApp getInstance(String name) {
        synchronized (APPS) {
            FirebaseApp app = APPS.get(name);
            if (app == null) throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
            return app;
        }
    }

    public Context getApplicationContext() {
        return context;
    }

    public String getName() {
        return name;
    }
}
