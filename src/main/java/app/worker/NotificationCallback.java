/*
 * Runs once the task completes, whatever its outcome, and asks NotificationWorker to show three
 * notifications. Each is named by a key and paired with its own number: 2, 3 and 4.
 */
package app.worker;

import com.lorlabex.ccchymns.workers.NotificationWorker;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class NotificationCallback implements OnCompleteListener<Boolean> {
    public final NotificationWorker worker;

    public NotificationCallback(NotificationWorker worker) {
        this.worker = worker;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // The three calls run in this fixed order, and the task's result is never read.
        NotificationWorker.showNotification(worker, "first_notification", 2);
        NotificationWorker.showNotification(worker, "second_notification", 3);
        NotificationWorker.showNotification(worker, "third_notification", 4);

    }
}
