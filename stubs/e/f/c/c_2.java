// Stand-in for FirebaseApp: the default app over the process's Application.
package e.f.c;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

public class c_2 {
    private static c_2 instance;

    public final Context context;
    public final a_2 c = new a_2();

    private c_2(Context context) {
        this.context = context;
    }

    // The app of the current Application (a new one when the Application is new, as in each test).
    public static synchronized c_2 b() {
        Application application = ActivityThread.currentApplication();
        if (application == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        if (instance == null || instance.context != application) {
            instance = new c_2(application);
        }
        return instance;
    }

    // The deleted-app check: this app is never deleted, so it always passes.
    public void a() {
    }

    // The app's options: `f` the storage bucket, the name of the local store (see e.f.c.w.e0).
    public static final class a_2 {
        public final String f = "local";
    }
}
