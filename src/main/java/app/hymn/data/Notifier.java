/*
 * Builds and posts one notification for a fixed id and channel. It sets a small icon and an
 * optional downscaled large icon, a title and text capped in length, and an expanded big-text
 * style. It adds one action that reuses the tap intent, then either queues the notification on the
 * side channel or posts it directly. On the direct path, each show call replaces whatever was
 * posted before under the same id, because it passes a null tag and notificationId.
 */
package app.hymn.data;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.lorlabex.ccchymns.R;

public class Notifier {
    public final Context context;
    public final int notificationId;
    public final String channelId;

    public Notifier(Context context, int notificationId, String channelId) {
        this.context = context;
        this.notificationId = notificationId;
        this.channelId = channelId;
    }

    public void show(String title, String message, PendingIntent pendingIntent, String positiveActionText) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.q.icon = R.drawable.ic_halleluyah;

        Bitmap bmpIcon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.notification_large);
        // Resizing runs only when decoding succeeded and the SDK level is below 27; otherwise the
        // decoded bitmap, or null, is passed on unchanged.
        if (bmpIcon != null && Build.VERSION.SDK_INT < 27) {
            Resources res = builder.a.getResources();
            int width = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
            int height = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
            if (bmpIcon.getWidth() > width || bmpIcon.getHeight() > height) {
                // The smaller of the two ratios keeps the aspect ratio and fits both bounds, and
                // Math.max(1, ...) avoids dividing by a zero size. Example: a 256x128 bitmap with
                // 64x64 bounds gives min(0.25, 0.5) = 0.25, so it becomes 64x32.
                double shrinkFactor = Math.min(width / (double) Math.max(1, bmpIcon.getWidth()),
                        height / (double) Math.max(1, bmpIcon.getHeight()));
                // Math.ceil rounds up, so a tiny nonzero side never scales to zero pixels, and the
                // filter flag smooths the scaled bitmap.
                bmpIcon = Bitmap.createScaledBitmap(bmpIcon,
                        (int) Math.ceil(bmpIcon.getWidth() * shrinkFactor),
                        (int) Math.ceil(bmpIcon.getHeight() * shrinkFactor), true);
            }
        }
        builder.g = bmpIcon;

        builder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength(title);
        builder.mContentText = NotificationCompat.Builder.limitCharSequenceLength(message);

        builder.m = context.getResources().getColor(R.color.cyanea_primary);

        // The big-text style repeats the same capped title and message so the expanded view can
        // show the whole message instead of a single line.
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.mBigText = NotificationCompat.Builder.limitCharSequenceLength(message);
        style.mBigContentTitle = NotificationCompat.Builder.limitCharSequenceLength(title);

        builder.d(style);

        builder.h = 1;

        builder.f = pendingIntent;
        builder.n = 1;

        // The action has icon id 0 and fires the same pendingIntent that was stored just above, so
        // tapping it does what tapping the body does.
        builder.mActions.add(new NotificationCompat.Action(0, positiveActionText, pendingIntent));

        builder.c(true);

        NotificationManagerCompat notificationManager = new NotificationManagerCompat(context);
        int id = notificationId;
        Notification notification = builder.build();
        Bundle extras = notification.extras;
        // The side-channel flag is read from the built notification's extras, so it can only be
        // checked after build(); missing extras fall through to a direct notify.
        if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            // Side-channel notifications are queued for delivery and the regular one is cancelled
            NotificationManagerCompat.NotifyTask task = new NotificationManagerCompat.NotifyTask(
                    notificationManager.mContext.getPackageName(), id, null, notification);
            // The check and the assignment happen under the lock on NotificationManagerCompat.sLock, so
            // concurrent calls create NotificationManagerCompat.sSideChannelManager at most once.
            synchronized (NotificationManagerCompat.sLock) {
                if (NotificationManagerCompat.sSideChannelManager == null) {
                    NotificationManagerCompat.sSideChannelManager = new NotificationManagerCompat.SideChannelManager(
                            notificationManager.mContext.getApplicationContext());
                }
                NotificationManagerCompat.sSideChannelManager.mHandler.obtainMessage(0, task).sendToTarget();
            }
            notificationManager.mNotificationManager.cancel(null, id);
        } else {
            notificationManager.mNotificationManager.notify(null, id, notification);
        }
    }

}
