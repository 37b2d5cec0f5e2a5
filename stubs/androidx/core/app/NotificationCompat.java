// Stand-in for AndroidX NotificationCompat with its Action, BigTextStyle and Builder: the Builder
// builds an android.app.Notification on the given channel.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

import java.util.ArrayList;

public class NotificationCompat {
    // NotificationCompat.Action: an icon, a title and the intent it sends.
    public static final class Action {
        final int icon;
        final CharSequence title;
        final PendingIntent intent;

        public Action(int icon, CharSequence title, PendingIntent intent) {
            this.icon = icon;
            this.title = title;
            this.intent = intent;
        }
    }

    // NotificationCompat.BigTextStyle: mBigContentTitle the expanded title, mBigText the big text.
    public static final class BigTextStyle {
        public CharSequence mBigContentTitle;
        public CharSequence mBigText;
    }

    // NotificationCompat.Builder.
    public static final class Builder {
        private static final int MAX_TEXT_LENGTH = 5 * 1024;

        public final Context a;
        public final ArrayList<Action> mActions = new ArrayList<>();
        public CharSequence mContentTitle;
        public CharSequence mContentText;
        public PendingIntent f;
        public Bitmap g;
        public int h;
        public int m;
        public int n;
        // Holds the small icon and the flags.
        public final Notification q = new Notification();
        private final String channelId;
        private BigTextStyle style;

        public Builder(Context context, String channelId) {
            a = context;
            this.channelId = channelId;
        }

        public static CharSequence limitCharSequenceLength(CharSequence text) {
            return text != null && text.length() > MAX_TEXT_LENGTH ? text.subSequence(0, MAX_TEXT_LENGTH) : text;
        }

        public void c(boolean autoCancel) {
            if (autoCancel) {
                q.flags |= Notification.FLAG_AUTO_CANCEL;
            } else {
                q.flags &= ~Notification.FLAG_AUTO_CANCEL;
            }
        }

        public void d(BigTextStyle style) {
            this.style = style;
        }

        /**
         * This stub needs the channel-aware Notification.Builder (API 26 and up), unlike AndroidX,
         * which also builds on older platforms.
         */
        public Notification build() {
            // Of q only when, icon and the auto-cancel flag are read here, unlike AndroidX, which
            // also carries its other flags, sound and defaults over.
            Notification.Builder builder = new Notification.Builder(a, channelId)
                    .setWhen(q.when)
                    .setSmallIcon(q.icon)
                    .setLargeIcon(g)
                    .setContentTitle(mContentTitle)
                    .setContentText(mContentText)
                    .setContentIntent(f)
                    .setColor(m)
                    .setPriority(h)
                    .setVisibility(n)
                    .setAutoCancel((q.flags & Notification.FLAG_AUTO_CANCEL) != 0);
            if (style != null) {
                builder.setStyle(new Notification.BigTextStyle().setBigContentTitle(style.mBigContentTitle)
                        .bigText(style.mBigText));
            }
            for (Action action : mActions) {
                Icon icon = action.icon == 0 ? null : Icon.createWithResource(a, action.icon);
                builder.addAction(new Notification.Action.Builder(icon, action.title, action.intent).build());
            }
            return builder.build();
        }
    }
}
