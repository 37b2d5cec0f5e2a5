/*
 * Makes a FooterBarLayout move with a sibling AppBarLayout in a CoordinatorLayout: the footer
 * depends on any AppBarLayout, and on each change of that bar it is shifted by the bar's top
 * offset with the sign reversed.
 */
package com.lorlabex.ccchymns.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.lorlabex.ccchymns.views.FooterBarLayout;

public class FooterBarBehavior extends CoordinatorLayout.Behavior {

    public FooterBarBehavior() {
    }

    public FooterBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAppBarLayout(View view) {
        return view instanceof AppBarLayout;
    }


    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return isAppBarLayout(dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return offsetByAppBar((FooterBarLayout) child, dependency);
    }

    // Shift the footer opposite to the app bar's current offset
    public boolean offsetByAppBar(FooterBarLayout footerBarLayout, View dependency) {

        footerBarLayout.setTranslationY(-dependency.getTop());
        return true;
    }
}
