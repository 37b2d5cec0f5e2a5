// Stand-in for the indicator seek bar library's OnSeekChangeListener: told of each new
// progress value.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    /** The progress changed (by the user or by setProgress). */
    default void a(IndicatorSeekBar seekBar, int progress) {
    }
}
