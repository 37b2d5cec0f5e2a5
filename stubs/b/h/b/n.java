// Stand-in for AndroidX NotificationManagerCompat: posts through the framework NotificationManager;
// side-channel tasks are posted from their own thread.
package b.h.b;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

public final class n {
    public static final Object f = new Object();
    public static c_2 g;

    public final Context a_5;
    public final NotificationManager b_4;

    public n(Context context) {
        a_5 = context;
        b_4 = context.getSystemService(NotificationManager.class);
    }

    // A notification queued for the side channel (always this package's own).
    public static final class a_2 {
        final int id;
        final String tag;
        final Notification notification;

        public a_2(String packageName, int id, String tag, Notification notification) {
            this.id = id;
            this.tag = tag;
            this.notification = notification;
        }
    }

    // Posts the queued tasks (message 0) on a thread of its own.
    public static final class c_2 {
        public final Handler c;

        public c_2(Context context) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            HandlerThread thread = new HandlerThread("NotificationSideChannel");
            thread.start();
            c = new Handler(thread.getLooper(), message -> {
                if (message.what != 0) {
                    return false;
                }
                a_2 task = (a_2) message.obj;
                manager.notify(task.tag, task.id, task.notification);
                return true;
            });
        }
    }
}
