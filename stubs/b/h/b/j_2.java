// Stand-in for AndroidX NotificationCompat.Builder: builds an android.app.Notification on the given channel.
package b.h.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

import java.util.ArrayList;

public final class j_2 {
    private static final int MAX_TEXT_LENGTH = 5 * 1024;

    public final Context a;
    public final ArrayList<h_2> b = new ArrayList<>();
    public CharSequence d;
    public CharSequence e;
    public PendingIntent f;
    public Bitmap g;
    public int h;
    public int m;
    public int n;
    // Holds the small icon and the flags.
    public final Notification q = new Notification();
    private final String channelId;
    private i_2 style;

    public j_2(Context context, String channelId) {
        a = context;
        this.channelId = channelId;
    }

    public static CharSequence b(CharSequence text) {
        return text != null && text.length() > MAX_TEXT_LENGTH ? text.subSequence(0, MAX_TEXT_LENGTH) : text;
    }

    public void c(boolean autoCancel) {
        if (autoCancel) {
            q.flags |= Notification.FLAG_AUTO_CANCEL;
        } else {
            q.flags &= ~Notification.FLAG_AUTO_CANCEL;
        }
    }

    public void d(i_2 style) {
        this.style = style;
    }

    public Notification a() {
        Notification.Builder builder = new Notification.Builder(a, channelId)
                .setWhen(q.when)
                .setSmallIcon(q.icon)
                .setLargeIcon(g)
                .setContentTitle(d)
                .setContentText(e)
                .setContentIntent(f)
                .setColor(m)
                .setPriority(h)
                .setVisibility(n)
                .setAutoCancel((q.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        if (style != null) {
            builder.setStyle(new Notification.BigTextStyle().setBigContentTitle(style.b).bigText(style.c));
        }
        for (h_2 action : b) {
            Icon icon = action.icon == 0 ? null : Icon.createWithResource(a, action.icon);
            builder.addAction(new Notification.Action.Builder(icon, action.title, action.intent).build());
        }
        return builder.build();
    }
}
