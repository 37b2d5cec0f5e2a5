// Stand-in for the read-more library's ReadMoreOption: shows a TextView's text cut to a number of
// lines (or characters) followed by an expand label, and the whole text followed by a collapse
// label.
package com.devs.readmoreoption;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public final class ReadMoreOption {
    private final Builder config;

    /** The second argument is unused (null). */
    public ReadMoreOption(Builder config, Object unused) {
        this.config = config;
    }

    /** Shows the text in the view, collapsed when it is longer than the configured length. */
    public void addReadMoreTo(TextView view, CharSequence text) {
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(text);
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                collapse(view, text);
                return true;
            }
        });
    }

    private void collapse(TextView view, CharSequence text) {
        int end;
        if (config.c == Builder.LINES) {
            if (view.getLayout() == null || view.getLineCount() <= config.b) {
                return;
            }
            end = view.getLayout().getLineEnd(config.b - 1) - config.d.length() - 4;
        } else {
            if (text.length() <= config.b) {
                return;
            }
            end = config.b;
        }
        CharSequence shown = text.subSequence(0, Math.max(0, end));
        animate(view);
        view.setText(label(new SpannableStringBuilder(shown).append("... "), config.d, config.f,
                () -> expand(view, text)));
    }

    private void expand(TextView view, CharSequence text) {
        animate(view);
        view.setText(label(new SpannableStringBuilder(text).append(' '), config.e, config.g,
                () -> collapse(view, text)));
    }

    private void animate(TextView view) {
        if (config.i && view.getParent() instanceof ViewGroup) {
            TransitionManager.beginDelayedTransition((ViewGroup) view.getParent());
        }
    }

    private SpannableStringBuilder label(SpannableStringBuilder text, String label, int color,
            Runnable action) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                action.run();
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(color);
                paint.setUnderlineText(config.h);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /** The options (the library's builder sets them with textLength, moreLabel, lessLabel,
     * moreLabelColor, lessLabelColor, labelUnderLine and expandAnimation; the fields keep their
     * made-up names here). */
    public static final class Builder {
        static final int LINES = 1;

        /** Collapsed length: lines (c == 1) or characters (c == 2). */
        public int b = 100;
        public int c = 2;
        /** Expand and collapse labels. */
        public String d = "read more";
        public String e = "read less";
        /** Expand and collapse label colours. */
        public int f;
        public int g;
        /** Labels underlined. */
        public boolean h;
        /** Expanding and collapsing animate the view's height. */
        public boolean i = true;

        public Builder(Context context) {
            f = g = context.getColor(android.R.color.holo_blue_dark);
        }
    }
}
