// Stand-in for AndroidX NotificationCompat.Action: an icon, a title and the intent it sends.
package b.h.b;

import android.app.PendingIntent;

public final class h_2 {
    final int icon;
    final CharSequence title;
    final PendingIntent intent;

    public h_2(int icon, CharSequence title, PendingIntent intent) {
        this.icon = icon;
        this.title = title;
        this.intent = intent;
    }
}
