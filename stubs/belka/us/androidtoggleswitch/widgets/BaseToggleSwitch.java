// Stand-in for the toggle-switch library's BaseToggleSwitch: a row of positions, one per child
// view (the layout gives it TextView children); tapping a child checks that position.
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseToggleSwitch extends LinearLayout {

    /** Told when a tap checks another position: onToggleSwitchChangeListener(newPosition, true). */
    public interface OnToggleSwitchChangeListener {
        default void onToggleSwitchChangeListener(int position, boolean isChecked) {
        }
    }

    /**
     * These colours are fixed, while the library reads them from layout attributes such as
     * activeBgColor.
     */
    private static final int CHECKED_BACKGROUND = 0xFF3F51B5;
    private static final int UNCHECKED_TEXT = 0xFF616161;
    private int checkedPosition;
    private OnToggleSwitchChangeListener listener;

    public BaseToggleSwitch(Context context) {
        this(context, null);
    }

    /**
     * The library's textToggleLeft and textToggleRight labels are not read here, so the positions
     * come only from child views.
     */
    public BaseToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setOnClickListener(v -> {
            int position = indexOfChild(v);
            if (position == checkedPosition) return;
            setCheckedTogglePosition(position);
            if (listener != null) listener.onToggleSwitchChangeListener(position, true);
        });
        showChecked();
    }

    public void setCheckedTogglePosition(int position) {
        checkedPosition = position;
        showChecked();
    }

    public void setOnToggleSwitchChangeListener(OnToggleSwitchChangeListener listener) {
        this.listener = listener;
    }

    private void showChecked() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean checked = i == checkedPosition;
            child.setSelected(checked);
            child.setBackgroundColor(checked ? CHECKED_BACKGROUND : Color.TRANSPARENT);
            if (child instanceof TextView text) {
                text.setGravity(Gravity.CENTER);
                text.setTextColor(checked ? Color.WHITE : UNCHECKED_TEXT);
            }
        }
    }
}
