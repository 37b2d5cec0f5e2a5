package com.lorlabex.ccchymns.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

/**
 * A GridLayout whose columns share its width equally.
 */
public class AutoFitGridLayout extends GridLayout {

    public AutoFitGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        GridLayout.LayoutParams gridParams = new GridLayout.LayoutParams(params);
        // a zero width with a column weight of 1 gives every column the same share
        gridParams.width = 0;
        gridParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
        super.addView(child, index, gridParams);
    }
}
