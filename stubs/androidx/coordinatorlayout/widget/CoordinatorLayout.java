// Stand-in for AndroidX CoordinatorLayout: a FrameLayout whose children may carry a behavior (from
// the default-behavior annotation on their class); a behavior hears when a sibling it depends on
// is laid out or moves.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.HashMap;
import java.util.Map;

public class CoordinatorLayout extends FrameLayout {
    private final Map<View, Behavior> behaviors = new HashMap<>();
    private final Map<View, Rect> positions = new HashMap<>();
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
        dispatchDependencyMoves();
        return true;
    };

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A child's behavior: which siblings it depends on and what it does when one moves. */
    public abstract static class Behavior {
        public Behavior() {
        }

        public Behavior(Context context, AttributeSet attrs) {
        }

        /**
         * Abstract here, unlike AndroidX, where Behavior is generic and both methods have default
         * bodies that return false.
         */
        public abstract boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency);

        public abstract boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency);
    }

    /** The behavior class a view class gets by default. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface DefaultBehavior {
        Class<? extends Behavior> value();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only the class annotation gives a behavior here; AndroidX also takes one from the
        // layout_behavior XML attribute and from LayoutParams.setBehavior.
        for (Class<?> type = child.getClass(); type != null; type = type.getSuperclass()) {
            DefaultBehavior annotation = type.getAnnotation(DefaultBehavior.class);
            if (annotation != null) {
                try {
                    behaviors.put(child, annotation.value().getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create behavior " + annotation.value(), e);
                }
                return;
            }
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        behaviors.remove(child);
        positions.remove(child);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are laid out as in FrameLayout; AndroidX also lets a behavior lay out its
        // child.
        super.onLayout(changed, left, top, right, bottom);
        dispatchDependencyMoves();
    }

    /** Calls onDependentViewChanged on every behavior that depends on a sibling whose place changed since last time. */
    private void dispatchDependencyMoves() {
        if (behaviors.isEmpty()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View dependency = getChildAt(i);
            Rect now = new Rect(dependency.getLeft(), dependency.getTop(),
                    dependency.getRight(), dependency.getBottom());
            now.offset(Math.round(dependency.getTranslationX()), Math.round(dependency.getTranslationY()));
            if (now.equals(positions.put(dependency, now))) {
                continue;
            }
            for (Map.Entry<View, Behavior> entry : behaviors.entrySet()) {
                View child = entry.getKey();
                if (child != dependency && entry.getValue().layoutDependsOn(this, child, dependency)) {
                    entry.getValue().onDependentViewChanged(this, child, dependency);
                }
            }
        }
    }
}
