// Stand-in for a link-span library's Link: a literal text or a pattern, with the colours,
// typeface and underline its matches are drawn in and the listener a tap on one calls.
package e.j.a.a;

import android.graphics.Typeface;

import java.util.regex.Pattern;

public class a_2 {
    final Pattern pattern;
    /** Text colour. */
    public int e;
    /** Text colour while pressed. */
    public int f;
    /** Alpha (0..1) of the pressed colour drawn behind the match. */
    public float g;
    /** Underlined. */
    public boolean h_4;
    Typeface typeface;
    /** Called with the matched text when a match is tapped. */
    public a_3 k;

    /** Every occurrence of the text. */
    public a_2(String text) {
        this(Pattern.compile(Pattern.quote(text)));
    }

    /** Every match of the pattern. */
    public a_2(Pattern pattern) {
        this.pattern = pattern;
    }

    public a_2 b(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public interface a_3 {
        void a(String text);
    }
}
