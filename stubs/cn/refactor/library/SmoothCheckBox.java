// Stand-in for the smooth check box library's SmoothCheckBox: a checkable box that fills with
// the checked colour and draws a tick. Its click handling and animations are the project's
// smoothcheckbox.anim classes, which read and write the fields below.
package cn.refactor.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import smoothcheckbox.anim.CheckBoxAttrs;
import smoothcheckbox.anim.CheckClickListener;
import smoothcheckbox.anim.InvalidateRunnable;

public class SmoothCheckBox extends View implements Checkable {

    /** Told when the checked state changes. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }

    private static final int TICK_STEPS = 12;
    /** Whether the tick is shown; cleared on a click and set again once the check animation ends. */
    public boolean v;
    /** Tick steps drawn so far, out of TICK_STEPS. */
    public int k;
    /** Animation duration in milliseconds. */
    public int o;
    /** Colour animation fraction. */
    public float l;
    /** Scale of the fill, animated 1 to 0.8 to 1 on a click. */
    public float m = 1f;
    /** Fill colour now drawn. */
    public int s;
    /** Checked colour. */
    public int q;
    /** Border colour, where the check animation's fill starts. */
    public int r;
    /** Unchecked fill colour. */
    public int t;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private final Path tickPart = new Path();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Attribute order of CheckBoxAttrs: checked colour, tick colour, unchecked colour,
        // border colour, duration, border and tick stroke width.
        TypedArray a = context.obtainStyledAttributes(attrs, CheckBoxAttrs.attributeIds);
        q = a.getColor(0, 0xFF009688);
        tickPaint.setColor(a.getColor(1, 0xFFFFFFFF));
        t = a.getColor(2, 0xFFFFFFFF);
        r = a.getColor(3, 0xFFDFDFDF);
        o = a.getInt(4, 300);
        float stroke = a.getDimension(5, density);
        a.recycle();
        s = t;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(r);
        borderPaint.setStrokeWidth(stroke);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStrokeWidth(stroke * 2);
        boolean clickable = attrs == null
                || attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "clickable", true);
        setOnClickListener(new CheckClickListener(this));
        setClickable(clickable);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /** Sets the state at once (no animation); tells the listener if it changed. */
    @Override
    public void setChecked(boolean checked) {
        boolean changed = this.checked != checked;
        this.checked = checked;
        s = checked ? q : t;
        m = 1f;
        v = checked;
        k = TICK_STEPS;
        invalidate();
        if (changed && listener != null) listener.onCheckedChanged(this, checked);
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /** The colour a fraction of the way from one colour to another. */
    public static int getGradientColor(int from, int to, float fraction) {
        int color = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int start = (from >>> shift) & 0xFF, end = (to >>> shift) & 0xFF;
            color |= (Math.round(start + (end - start) * fraction) & 0xFF) << shift;
        }
        return color;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (25 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float side = Math.min(getWidth(), getHeight());
        float c = side / 2, radius = c - borderPaint.getStrokeWidth();
        fillPaint.setColor(s);
        canvas.drawCircle(c, c, radius * m, fillPaint);
        if (!checked) canvas.drawCircle(c, c, radius, borderPaint);
        if (!checked || !v) return;
        tick.reset();
        tick.moveTo(side * 0.28f, side * 0.52f);
        tick.lineTo(side * 0.44f, side * 0.67f);
        tick.lineTo(side * 0.73f, side * 0.37f);
        PathMeasure measure = new PathMeasure(tick, false);
        tickPart.reset();
        measure.getSegment(0, measure.getLength() * k / TICK_STEPS, tickPart, true);
        canvas.drawPath(tickPart, tickPaint);
        if (k < TICK_STEPS) {
            k++;
            postDelayed(new InvalidateRunnable(this), 10);
        }
    }
}
