// Stand-in for AndroidX NotificationCompat.BigTextStyle: b the expanded title, c the big text.
package b.h.b;

public final class i_2 {
    public CharSequence b;
    public CharSequence c;
}
