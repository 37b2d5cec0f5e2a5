// Stand-in for the like-button library's LikeButton: a heart, filled when liked; a tap toggles
// it and tells the listener.
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class LikeButton extends View {
    private static final int LIKED_COLOR = 0xFFE53935;
    private static final int UNLIKED_COLOR = 0xFF9E9E9E;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean liked;
    private OnLikeListener listener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setOnClickListener(v -> {
            setLiked(!liked);
            if (listener != null) {
                if (liked) listener.liked(this);
                else listener.unLiked(this);
            }
            // This gives only a short scale pulse, whereas the library plays a burst of circles
            // and dots around the icon.
            if (liked) animate().scaleX(1.2f).scaleY(1.2f).setDuration(150)
                    .withEndAction(() -> animate().scaleX(1f).scaleY(1f).setDuration(150));
        });
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        invalidate();
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float side = Math.min(w, h) * 0.8f;
        float x = getPaddingLeft() + (w - side) / 2, y = getPaddingTop() + (h - side) / 2;
        heart.reset();
        heart.moveTo(x + side / 2, y + side);
        heart.cubicTo(x - side * 0.1f, y + side * 0.55f, x + side * 0.1f, y - side * 0.1f,
                x + side / 2, y + side * 0.25f);
        heart.cubicTo(x + side * 0.9f, y - side * 0.1f, x + side * 1.1f, y + side * 0.55f,
                x + side / 2, y + side);
        heart.close();
        paint.setColor(liked ? LIKED_COLOR : UNLIKED_COLOR);
        paint.setStyle(liked ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawPath(heart, paint);
    }
}
