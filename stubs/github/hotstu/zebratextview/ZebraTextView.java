// Stand-in for the zebra text view library's ZebraTextView: a text view whose odd lines (the
// 1st, 3rd, ...) are drawn on a colour band; transparent (the default) draws no bands.
package github.hotstu.zebratextview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ZebraTextView extends AppCompatTextView {
    private final Paint bandPaint = new Paint();

    public ZebraTextView(Context context) {
        this(context, null);
    }

    public ZebraTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bandPaint.setColor(0);
    }

    public void setOddLineColor(int color) {
        bandPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout != null && Color.alpha(bandPaint.getColor()) != 0) {
            int top = getTotalPaddingTop();
            float left = getScrollX(), right = left + getWidth();
            for (int line = 0; line < layout.getLineCount(); line += 2) {
                canvas.drawRect(left, top + layout.getLineTop(line), right,
                        top + layout.getLineBottom(line), bandPaint);
            }
        }
        super.onDraw(canvas);
    }
}
