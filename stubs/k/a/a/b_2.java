// Stand-in for a showcase library's view: dims the screen with paint h except a focus shape (o)
// round the target view j (the top-left corner when j is null), shows the content view r, and
// goes away on a tap when s is set, then runs t.
package k.a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class b_2 extends FrameLayout {
    /** The focused view, or null. */
    public View j;
    public k.a.a.e.a_2 o;
    public k.a.a.d.b_2 m = new k.a.a.d.b_2();
    /** Dismissed by a tap. */
    public boolean s;
    /** Run once dismissed, or null. */
    public Runnable t;
    /** The dim's paint. */
    public final Paint h = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The content shown over the dim, or null. */
    public View r;
    private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

    public b_2(Context context) {
        super(context);
        h.setColor(0x99000000);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setWillNotDraw(false);
        setOnClickListener(v -> {
            if (s) {
                ((ViewGroup) getParent()).removeView(this);
                if (t != null) {
                    t.run();
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (r != null && r.getParent() == null) {
            addView(r, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));
        }
        setAlpha(0f);
        animate().alpha(1f).setDuration(m.a);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int layer = canvas.saveLayer(null, null);
        canvas.drawRect(0, 0, getWidth(), getHeight(), h);
        if (o != null) {
            float cx = 0;
            float cy = 0;
            if (j != null) {
                int[] target = new int[2];
                int[] self = new int[2];
                j.getLocationInWindow(target);
                getLocationInWindow(self);
                cx = target[0] - self[0] + j.getWidth() / 2f;
                cy = target[1] - self[1] + j.getHeight() / 2f;
            }
            o.a(canvas, cx, cy, clear);
        }
        canvas.restoreToCount(layer);
        super.dispatchDraw(canvas);
    }
}
