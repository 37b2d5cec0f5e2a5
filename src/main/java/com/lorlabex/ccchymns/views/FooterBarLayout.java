/*
 * A plain FrameLayout whose default CoordinatorLayout behavior is FooterBarBehavior, so it slides
 * down as the app bar scrolls up.
 */
package com.lorlabex.ccchymns.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lorlabex.ccchymns.behaviors.FooterBarBehavior;

@CoordinatorLayout.DefaultBehavior(FooterBarBehavior.class)
public class FooterBarLayout extends FrameLayout {

    public FooterBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
