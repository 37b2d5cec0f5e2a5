// Stand-in for the link builder library's Link: a literal text or a pattern, with the colours,
// typeface and underline its matches are drawn in and the listener a tap on one calls.
package com.klinker.android.link_builder;

import android.graphics.Typeface;

import java.util.regex.Pattern;

public class Link {
    final Pattern pattern;
    /** Text colour (the library's textColor). */
    public int e;
    /** Text colour while pressed (the library's textColorOfHighlightedLink). */
    public int f;
    /** Alpha (0..1) of the pressed colour drawn behind the match (the library's highlightAlpha). */
    public float g;
    /** Underlined (the library's underlined). */
    public boolean h_4;
    Typeface typeface;
    /** Called with the matched text when a match is tapped. */
    public OnClickListener clickListener;

    /** Every occurrence of the text. */
    public Link(String text) {
        this(Pattern.compile(Pattern.quote(text)));
    }

    /** Every match of the pattern. */
    public Link(Pattern pattern) {
        this.pattern = pattern;
    }

    /** The library's setTypeface. */
    public Link b(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public interface OnClickListener {
        void onClick(String clickedText);
    }
}
