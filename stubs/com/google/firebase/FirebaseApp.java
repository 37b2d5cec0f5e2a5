// Stand-in for FirebaseApp (com.google.firebase.FirebaseApp): the default app over the process's
// Application.
package com.google.firebase;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;

    public final Context applicationContext;
    // The app's options (see FirebaseOptions).
    public final FirebaseOptions c = new FirebaseOptions();

    private FirebaseApp(Context context) {
        this.applicationContext = context;
    }

    // The app of the current Application (a new one when the Application is new, as in each test).
    public static synchronized FirebaseApp getInstance() {
        Application application = ActivityThread.currentApplication();
        if (application == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        if (instance == null || instance.applicationContext != application) {
            instance = new FirebaseApp(application);
        }
        return instance;
    }

    // The deleted-app check: this app is never deleted, so it always passes.
    public void a() {
    }
}
