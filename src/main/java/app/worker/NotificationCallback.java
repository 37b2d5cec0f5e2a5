package app.worker;

import com.lorlabex.ccchymns.workers.NotificationWorker;

import e.f.a.a.j.d_2;
import e.f.a.a.j.i_2;

public class NotificationCallback implements d_2<Boolean> {
    public final NotificationWorker worker;

    public NotificationCallback(NotificationWorker worker) {
        this.worker = worker;
    }

    @Override
    public void a(i_2<Boolean> task) {
        // Ids 2 to 4 stay apart from the write-up (0) and audio (1) ids, so none of these
        // notifications replaces another.
        NotificationWorker.showNotification(worker, "first_notification", 2);
        NotificationWorker.showNotification(worker, "second_notification", 3);
        NotificationWorker.showNotification(worker, "third_notification", 4);

    }
}
