// Stand-in for the tap-target library's TapTargetView: an overlay over the activity that rings the
// target in its colour, draws its icon, title and description, and goes away on a tap.
package com.getkeepsafe.taptargetview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;

public class TapTargetView extends View {
    private final TapTarget target;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint descriptionPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;

    TapTargetView(Context context, TapTarget target) {
        super(context);
        this.target = target;
        dp = context.getResources().getDisplayMetrics().density;
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextSize(20 * dp);
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        descriptionPaint.setColor(0xDDFFFFFF);
        descriptionPaint.setTextSize(16 * dp);
        if (target.tintTarget && target.icon != null) {
            target.icon.setColorFilter(new PorterDuffColorFilter(
                    context.getColor(target.outerCircleColorRes),
                    PorterDuff.Mode.SRC_IN));
        }
        // Any tap removes the overlay at once, while the library animates the dismissal and
        // reports it to a listener.
        setOnClickListener(v -> ((ViewGroup) getParent()).removeView(this));
    }

    /** Shows the target over the activity's window. */
    public static TapTargetView showFor(Activity activity, TapTarget target) {
        TapTargetView view = new TapTargetView(activity, target);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Each frame is drawn complete, without the library's expanding and pulsing circle animations.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Rect bounds = target.bounds();
        if (bounds == null) {
            postInvalidateDelayed(50);
            return;
        }
        int[] at = new int[2];
        getLocationInWindow(at);
        bounds.offset(-at[0], -at[1]);
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float inner = Math.max(44 * dp, Math.min(bounds.width(), bounds.height()) / 2f + 8 * dp);
        float margin = 24 * dp;
        int textWidth = (int) Math.min(getWidth() - 2 * margin, 360 * dp);
        StaticLayout title = layout(target.title, titlePaint, textWidth);
        StaticLayout description = layout(target.description, descriptionPaint, textWidth);
        float textHeight = title.getHeight() + 8 * dp + description.getHeight();
        float textLeft = Math.max(margin, Math.min(cx - textWidth / 2f, getWidth() - margin - textWidth));
        float textTop = cy < getHeight() / 2f ? cy + inner + margin : cy - inner - margin - textHeight;
        float outer = inner + margin;
        for (float x : new float[] {textLeft, textLeft + textWidth}) {
            for (float y : new float[] {textTop, textTop + textHeight}) {
                outer = Math.max(outer, (float) Math.hypot(x - cx, y - cy) + margin);
            }
        }

        canvas.drawColor(0x80000000);
        paint.setColor(getContext().getColor(target.outerCircleColorRes));
        paint.setAlpha(0xF0);
        canvas.drawCircle(cx, cy, outer, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, inner, paint);
        if (target.icon != null) {
            canvas.save();
            canvas.translate(cx - target.icon.getBounds().width() / 2f,
                    cy - target.icon.getBounds().height() / 2f);
            target.icon.draw(canvas);
            canvas.restore();
        }
        canvas.save();
        canvas.translate(textLeft, textTop);
        title.draw(canvas);
        canvas.translate(0, title.getHeight() + 8 * dp);
        description.draw(canvas);
        canvas.restore();
    }

    private static StaticLayout layout(CharSequence text, TextPaint paint, int width) {
        CharSequence shown = text == null ? "" : text;
        return StaticLayout.Builder.obtain(shown, 0, shown.length(), paint, Math.max(1, width))
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
    }
}
