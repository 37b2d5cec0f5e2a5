// Stand-in for the indicator seek bar library's OnSeekChangeListener: told of each new
// progress value.
package e.o.a;

import com.warkiz.widget.IndicatorSeekBar;

public interface f_2 {
    /** The progress changed (by the user or by setProgress). */
    default void a(IndicatorSeekBar seekBar, int progress) {
    }
}
