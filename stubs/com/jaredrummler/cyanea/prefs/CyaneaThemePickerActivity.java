// Stand-in for the Cyanea theming library's theme picker: a screen of colour swatches; tapping one
// stores it as the primary colour and closes the screen. Screens opened afterwards use it.
package com.jaredrummler.cyanea.prefs;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jaredrummler.cyanea.Cyanea;

public class CyaneaThemePickerActivity extends Activity {
    private static final int[] SWATCHES = {0xFF3F51B5, 0xFF009688, 0xFFE91E63, 0xFF673AB7, 0xFF4CAF50,
            0xFFFF5722, 0xFF607D8B, 0xFF795548};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cyanea cyanea = new Cyanea(this);
        int current = cyanea.getPrimary();
        int height = Math.round(64 * getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int color : SWATCHES) {
            TextView swatch = new TextView(this);
            swatch.setBackgroundColor(color);
            swatch.setTextColor(Color.WHITE);
            swatch.setGravity(Gravity.CENTER);
            swatch.setText(color == current ? "\u2713" : "");
            swatch.setContentDescription(String.format("#%06X", color & 0xFFFFFF));
            swatch.setOnClickListener(v -> {
                // Only the primary colour is stored, whereas the library's picker applies a whole
                // preset theme, accent and background included, and recreates the screen.
                cyanea.setPrimary(color);
                finish();
            });
            list.addView(swatch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
