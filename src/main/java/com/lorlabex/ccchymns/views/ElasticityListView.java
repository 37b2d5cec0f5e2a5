/*
 * A ListView that stretches vertically when dragged past its top or bottom edge and bounces when a
 * fling stops at an edge, then springs back to normal scale. onTouchEvent computes the stretch
 * from the drag distance and starts the release spring; onDraw advances that spring each frame
 * through the shared springAnimator and redraws until it ends. An internal scroll listener records
 * the positions that isAtTop and isAtBottom check, starts the fling bounce, and forwards every
 * callback to any listener set from outside.
 */
package com.lorlabex.ccchymns.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ListView;

import app.animation.AnimState;

public class ElasticityListView extends ListView {

    @SuppressWarnings("unused")
    public static final int IDLE_STATE = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    /**
     * Listener given through setOnScrollListener; it is not installed on the list but receives
     * calls forwarded by ElasticScrollListener.
     */
    public AbsListView.OnScrollListener scrollListener;
    public float dragOffset = 0.0f;
    /**
     * Y where the drag started; 0 means no anchor, so the next move re-anchors.
     */
    public float touchStartY = 0.0f;
    /**
     * Together with scrollVisibleCount, the values last reported to onScroll, used alongside
     * layout positions in the edge checks.
     */
    public int scrollFirstItem = 0;
    public int pressedPosition = 0;
    /**
     * The release spring reads pivotY, so the list shrinks back about the same edge it stretched
     * from.
     */
    public float pivotY = 0.0f;
    public float scaleY = 1.0f;
    public int scrollVisibleCount = 0;
    /**
     * flags 0 means idle, 1 a single ease back to rest, 2 a stretch followed by an ease back.
     */
    public AnimState springAnimator;
    public ElasticScrollListener internalScrollListener;

    public ElasticityListView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        springAnimator = new AnimState();
        // Installed through super, because the override below only stores a caller's listener and
        // so cannot replace this one.
        super.setOnScrollListener(internalScrollListener = new ElasticScrollListener());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each frame moves the scale from springAnimator.delta toward springAnimator.current over
        // springAnimator.start milliseconds, with progress capped at 1. Example: start 150 with 75
        // ms elapsed gives progress 0.5, so the scale is delta plus the gap times the
        // interpolator's value at 0.5.
        if (springAnimator.flags != 0) {
            long now = AnimationUtils.currentAnimationTimeMillis();
            float progress = Math.min((now - springAnimator.startTime) / springAnimator.start, 1.0f);
            float targetValue = springAnimator.delta
                    + (springAnimator.current - springAnimator.delta)
                    * springAnimator.interpolator.getInterpolation(progress);
            if (springAnimator.flags == 1) {
                // Settling back to the resting scale
                springAnimator.target.setPivotY(springAnimator.end);
                springAnimator.target.setScaleY(targetValue);
                if (now - springAnimator.startTime > springAnimator.start) {
                    springAnimator.flags = 0;
                }
            } else if (springAnimator.flags == 2) {
                // Stretching after a fling, then settling back
                springAnimator.target.setPivotY(springAnimator.end);
                springAnimator.target.setScaleY(targetValue);

                // When the stretch time runs out, phase 2 becomes phase 1 from the value just
                // reached back to 1.0 over another 150 ms, so a bounce lasts about 300 ms.
                if (now - springAnimator.startTime > springAnimator.start) {
                    springAnimator.flags = 1;
                    springAnimator.delta = targetValue;
                    springAnimator.current = 1.0f;
                    springAnimator.startTime = AnimationUtils.currentAnimationTimeMillis();
                    springAnimator.start = 150.0f;
                }

            }
            // Invalidating while a phase remains keeps onDraw running every frame until the spring
            // ends.
            if (springAnimator.flags != 0) {
                invalidate();
            }
        }
    }

    @TargetApi(21)
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // A new touch stops any running spring so the finger takes over.
                if (springAnimator.flags != 0) {
                    springAnimator.flags = 0;
                }
                touchStartY = event.getY();
                pressedPosition = pointToPosition((int) event.getX(), (int) touchStartY);
                scaleY = 1.0f;
                dragOffset = 0.0f;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // touchStartY is 0 after a release reset, so a move arriving without a fresh down
                // re-anchors here instead of measuring from 0.
                if (touchStartY == 0.0f) {
                    touchStartY = event.getY();
                    scaleY = 1.0f;
                }
                dragOffset = (event.getY() - touchStartY);
                if (getChildCount() > 0) {
                    // Moves of 10 px or less are ignored, so taps and jitter never stretch.
                    if (Math.abs(dragOffset) > 10.0f) {
                        boolean scroll = false;
                        boolean atTop = isAtTop();
                        boolean atBottom = isAtBottom();
                        // Both edges visible means the whole list fits, so the drag direction
                        // picks the pivot: down pins the top, up pins the bottom.
                        if (atTop && atBottom) {
                            if (dragOffset > 0.0f) {
                                pivotY = 0.0f;
                                setPivotY(pivotY);
                                // Example: height 1000 px and a 500 px drag down give 1 + 50/1000
                                // = 1.05; a 2000 px drag gives 1.2, capped at 1.1. Dragging the
                                // other way gives under 1, meaning no stretch.
                                scaleY = 1.0f + (dragOffset * 0.1f) / getMeasuredHeight();
                                if (scaleY < 1.0f) {
                                    scaleY = 1.0f;
                                    scroll = false;
                                } else {
                                    if (scaleY > 1.1f) {
                                        scaleY = 1.1f;
                                    }
                                    setScaleY(scaleY);
                                    scroll = true;
                                }

                            } else {
                                pivotY = getMeasuredHeight();
                                setPivotY(pivotY);
                                // The sign is reversed at the bottom, so dragging up stretches:
                                // offset -300 on height 1000 gives 1.03.
                                scaleY = 1.0f - (dragOffset * 0.1f) / getMeasuredHeight();
                                if (scaleY < 1.0f) {
                                    scaleY = 1.0f;
                                    scroll = false;
                                } else {
                                    if (scaleY > 1.1f) {
                                        scaleY = 1.1f;
                                    }
                                    setScaleY(scaleY);
                                    scroll = true;
                                }
                            }
                        } else if (atTop) {
                            pivotY = 0.0f;
                            setPivotY(pivotY);
                            scaleY = 1.0f + (dragOffset * 0.1f) / getMeasuredHeight();
                            if (scaleY < 1.0f) {
                                scaleY = 1.0f;
                                scroll = false;
                            } else {
                                if (scaleY > 1.1f) {
                                    scaleY = 1.1f;
                                }
                                setScaleY(scaleY);
                                scroll = true;
                            }
                        } else if (atBottom) {
                            pivotY = getMeasuredHeight();
                            setPivotY(pivotY);
                            scaleY = 1.0f - (dragOffset * 0.1f) / getMeasuredHeight();
                            if (scaleY < 1.0f) {
                                scaleY = 1.0f;
                                scroll = false;
                            } else {
                                if (scaleY > 1.1f) {
                                    scaleY = 1.1f;
                                }
                                setScaleY(scaleY);
                                scroll = true;
                            }
                        }
                        // Clearing pressed state and pending input keeps a stretched drag from
                        // ending as a click or long press; getChildAt returns null when the
                        // touched position is off screen, hence the check.
                        if (scroll) {
                            // The list is stretching: cancel the pressed state of the touched item
                            setPressed(false);
                            View v = getChildAt(pressedPosition - getFirstVisiblePosition());
                            if (v != null) {
                                v.setPressed(false);
                            }
                            onCancelPendingInputEvents();
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // A stretched list springs from its current scale to 1.0 over 150 ms about the
                // same pivot; touch state resets only in this case.
                if (getScaleY() != 1.0f) {
                    springAnimator.target = ElasticityListView.this;
                    springAnimator.delta = getScaleY();
                    springAnimator.current = 1.0f;
                    springAnimator.end = pivotY;
                    springAnimator.flags = 1;
                    springAnimator.startTime = AnimationUtils.currentAnimationTimeMillis();
                    springAnimator.start = 150.0f;
                    scaleY = 1.0f;
                    touchStartY = 0.0f;
                    dragOffset = 0.0f;
                    invalidate();
                }
                break;
            }
        }
        // While the scale is more than 0.01 from 1 the event is consumed so the list does not
        // scroll under the stretch; 1.005 counts as rest and goes to ListView.
        if (Math.abs(getScaleY() - 1) > 0.01f) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public boolean isAtTop() {
        final int first = getFirstVisiblePosition();
        if (first == 0 && scrollFirstItem == 0) {
            final View firstChild = getChildAt(0);
            if (firstChild != null) {
                // The top edge counts only if the first child starts at or below the top padding,
                // not merely when item 0 is visible.
                return firstChild.getTop() >= getPaddingTop();
            }
        }
        return false;
    }

    public boolean isAtBottom() {
        final int first = getFirstVisiblePosition();
        final int last = getLastVisiblePosition();
        final int count = getCount();
        // Either the layout or the last onScroll report may show the final item: 20 items with
        // first 15 and 5 visible gives 15 + 5 = 20. The last child must then end within the height
        // less the bottom padding.
        if (last == count - 1 || scrollFirstItem + scrollVisibleCount == count) {
            final View lastChild = getChildAt(last - first);
            if (lastChild != null) {
                return getHeight() >= lastChild.getBottom() + getPaddingBottom();
            }
        }
        return false;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        scrollListener = l;
    }

    public class ElasticScrollListener implements AbsListView.OnScrollListener {
        public int lastScrollState = 0;

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            scrollFirstItem = firstVisibleItem;
            scrollVisibleCount = visibleItemCount;

            if (scrollListener != null) {
                scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Only a fling coming to rest triggers the bounce, which is why lastScrollState keeps
            // the previous state.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastScrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                // A fling stopped at an edge: play a short bounce
                if (isAtTop()) {
                    pivotY = 0.0f;
                    scaleY = 1.02f;
                }
                // With both edges showing, this later check wins and the bounce pivots on the
                // bottom.
                if (isAtBottom()) {
                    pivotY = getMeasuredHeight();
                    scaleY = 1.02f;
                }
                // After an edge hit the spring runs phase 2 from 1.0 to 1.02 over 150 ms, and
                // onDraw then eases back to 1.0.
                if (scaleY != 1.0f) {
                    springAnimator.target = ElasticityListView.this;
                    springAnimator.delta = 1.0f;
                    springAnimator.current = scaleY;
                    springAnimator.end = pivotY;
                    springAnimator.flags = 2;
                    springAnimator.startTime = AnimationUtils.currentAnimationTimeMillis();
                    springAnimator.start = 150.0f;
                    scaleY = 1.0f;
                    invalidate();
                }
            }
            lastScrollState = scrollState;
            if (scrollListener != null) {
                scrollListener.onScrollStateChanged(view, scrollState);
            }
        }
    }
}
