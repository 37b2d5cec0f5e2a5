// Stand-in for AppCompat's DrawerArrowDrawable: three bars (progress 0) that turn into a back
// arrow (progress 1).
package androidx.appcompat.graphics.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawerArrowDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float progress;

    public DrawerArrowDrawable(Context context) {
        // Colour and the 2dp bar width are fixed here, unlike AppCompat, which reads them from the
        // theme's drawerArrowStyle attributes.
        density = context.getResources().getDisplayMetrics().density;
        TypedArray colors = context.obtainStyledAttributes(new int[] {android.R.attr.colorControlNormal});
        paint.setColor(colors.getColor(0, Color.WHITE));
        colors.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeWidth(2 * density);
    }

    public void setProgress(float progress) {
        progress = Math.max(0f, Math.min(1f, progress));
        if (progress != this.progress) {
            this.progress = progress;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The bars never rotate here, unlike AppCompat, which by default also spins the icon as
        // progress goes from 0 to 1.
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float half = 9 * density;
        float gap = 6 * density;
        // Middle bar: the arrow's shaft.
        canvas.drawLine(cx - half, cy, cx + half, cy, paint);
        // Outer bars: from the top and bottom bars to the two strokes of the arrow head.
        float endX = lerp(cx + half, cx, progress);
        float startY = lerp(gap, 0, progress);
        float endY = lerp(gap, half, progress);
        canvas.drawLine(cx - half, cy - startY, endX, cy - endY, paint);
        canvas.drawLine(cx - half, cy + startY, endX, cy + endY, paint);
    }

    private static float lerp(float from, float to, float fraction) {
        return from + (to - from) * fraction;
    }

    @Override
    public int getIntrinsicWidth() {
        return Math.round(24 * density);
    }

    @Override
    public int getIntrinsicHeight() {
        return Math.round(24 * density);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
