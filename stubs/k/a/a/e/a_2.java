// Stand-in for a showcase library's circle focus shape: a circle of a radius cut out of the dim.
package k.a.a.e;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class a_2 {
    private final int radius;

    public a_2(int radius) {
        this.radius = radius;
    }

    public void a(Canvas canvas, float cx, float cy, Paint paint) {
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
