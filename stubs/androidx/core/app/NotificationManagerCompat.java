// Stand-in for AndroidX NotificationManagerCompat: posts through the framework NotificationManager;
// side-channel tasks are posted from their own thread.
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

public final class NotificationManagerCompat {
    public static final Object sLock = new Object();
    public static SideChannelManager sSideChannelManager;

    public final Context mContext;
    public final NotificationManager mNotificationManager;

    public NotificationManagerCompat(Context context) {
        mContext = context;
        mNotificationManager = context.getSystemService(NotificationManager.class);
    }

    // A notification queued for the side channel (always this package's own).
    public static final class NotifyTask {
        final int id;
        final String tag;
        final Notification notification;

        public NotifyTask(String packageName, int id, String tag, Notification notification) {
            this.id = id;
            this.tag = tag;
            this.notification = notification;
        }
    }

    // Posts the queued tasks (message 0) on a thread of its own.
    public static final class SideChannelManager {
        public final Handler mHandler;

        public SideChannelManager(Context context) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            HandlerThread thread = new HandlerThread("NotificationSideChannel");
            thread.start();
            mHandler = new Handler(thread.getLooper(), message -> {
                if (message.what != 0) {
                    return false;
                }
                NotifyTask task = (NotifyTask) message.obj;
                manager.notify(task.tag, task.id, task.notification);
                return true;
            });
        }
    }
}
