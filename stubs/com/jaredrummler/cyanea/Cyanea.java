// Stand-in for the Cyanea theming library's Cyanea: the app's theme colours. The primary, accent
// and background colours are kept in SharedPreferences (defaults: the context theme's own); the
// dark and light shades are mixed from them.
package com.jaredrummler.cyanea;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;

import java.util.List;

public class Cyanea {
    // The colour properties that g answers for.
    public static final String[] w = {"primary", "primaryDark", "primaryLight", "accent", "accentLight",
            "accentDark", "background"};
    private static final List<String> STORED = List.of("background", "primary", "accent");
    // Ascending attribute ids, in the order of STORED.
    private static final int[] THEME_ATTRS = {android.R.attr.colorBackground, android.R.attr.colorPrimary,
            android.R.attr.colorAccent};

    public final Colors g = new Colors();
    private final SharedPreferences prefs;
    private final int[] defaults = new int[THEME_ATTRS.length];

    public Cyanea(Context context) {
        prefs = context.getSharedPreferences("cyanea", Context.MODE_PRIVATE);
        TypedArray theme = context.obtainStyledAttributes(THEME_ATTRS);
        for (int i = 0; i < defaults.length; i++) {
            defaults[i] = theme.getColor(i, 0);
        }
        theme.recycle();
    }

    public static final class Colors {
        // The colour (an Integer) of one of the properties in w.
        public Object b(Cyanea cyanea, String property) {
            if (property.endsWith("Dark")) {
                return mix((Integer) b(cyanea, property.substring(0, property.length() - 4)), Color.BLACK, 0.25f);
            }
            if (property.endsWith("Light")) {
                return mix((Integer) b(cyanea, property.substring(0, property.length() - 5)), Color.WHITE, 0.4f);
            }
            return cyanea.prefs.getInt(property, cyanea.defaults[STORED.indexOf(property)]);
        }

        private static int mix(int color, int with, float amount) {
            float keep = 1 - amount;
            return Color.argb(Color.alpha(color),
                    Math.round(Color.red(color) * keep + Color.red(with) * amount),
                    Math.round(Color.green(color) * keep + Color.green(with) * amount),
                    Math.round(Color.blue(color) * keep + Color.blue(with) * amount));
        }
    }

    // The primary colour.
    public int getPrimary() {
        return (Integer) g.b(this, "primary");
    }

    // The accent colour.
    public int getAccent() {
        return (Integer) g.b(this, "accent");
    }

    public void setPrimary(int color) {
        prefs.edit().putInt("primary", color).apply();
    }
}
