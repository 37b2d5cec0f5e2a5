// Stand-in for an icon-drawable helper: the icon bitmap (b_4) drawn in one colour (a) as a
// Drawable (a_3) for the image view (c).
package e.n.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class a_2 {
    /** The icon's colour. */
    public int a;
    public Bitmap b_4;
    public final ImageView c;

    public a_2(ImageView view) {
        c = view;
    }

    /** The icon scaled to its bounds, every opaque pixel in colour a. */
    public class a_3 extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        private final int width;
        private final int height;

        public a_3(Context context) {
            paint.setColorFilter(new PorterDuffColorFilter(a, PorterDuff.Mode.SRC_IN));
            int density = context.getResources().getDisplayMetrics().densityDpi;
            width = b_4 == null ? -1 : b_4.getScaledWidth(density);
            height = b_4 == null ? -1 : b_4.getScaledHeight(density);
        }

        @Override
        public void draw(Canvas canvas) {
            if (b_4 != null) {
                canvas.drawBitmap(b_4, null, getBounds(), paint);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return width;
        }

        @Override
        public int getIntrinsicHeight() {
            return height;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter filter) {
            paint.setColorFilter(filter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
