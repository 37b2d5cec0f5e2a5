// Stand-in for the link builder library's LinkBuilder: makes every match of each link in a
// TextView's text a clickable span drawn in the link's colours, typeface and underline.
package com.klinker.android.link_builder;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public final class LinkBuilder {
    private final TextView view;
    private final List<Link> links = new ArrayList<>();

    private LinkBuilder(TextView view) {
        this.view = view;
    }

    public static LinkBuilder on(TextView view) {
        return new LinkBuilder(view);
    }

    public LinkBuilder addLinks(List<Link> links) {
        this.links.addAll(links);
        return this;
    }

    /** Spans the view's current text. */
    public void build() {
        SpannableString text = new SpannableString(view.getText());
        for (Link link : links) {
            Matcher m = link.pattern.matcher(text);
            while (m.find()) {
                if (m.end() > m.start()) {
                    text.setSpan(new LinkSpan(link, m.group()), m.start(), m.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        view.setHighlightColor(Color.TRANSPARENT);
        view.setMovementMethod(PressMovement.INSTANCE);
        view.setText(text);
    }

    static final class LinkSpan extends ClickableSpan {
        private final Link link;
        private final String text;
        boolean pressed;

        LinkSpan(Link link, String text) {
            this.link = link;
            this.text = text;
        }

        /**
         * Only taps reach the listener, whereas the library's spans can also call a long-click
         * listener.
         */
        @Override
        public void onClick(View widget) {
            if (link.clickListener != null) {
                link.clickListener.onClick(text);
            }
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setColor(pressed ? link.f : link.e);
            paint.setUnderlineText(link.h_4);
            paint.bgColor = pressed ? Color.argb(Math.round(link.g * 255), Color.red(link.f),
                    Color.green(link.f), Color.blue(link.f)) : Color.TRANSPARENT;
            if (link.typeface != null) {
                paint.setTypeface(link.typeface);
            }
        }
    }

    /** Clicks links like LinkMovementMethod and marks the touched one pressed while held. */
    static final class PressMovement extends LinkMovementMethod {
        static final PressMovement INSTANCE = new PressMovement();

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                int offset = widget.getOffsetForPosition(event.getX(), event.getY());
                for (LinkSpan span : buffer.getSpans(offset, offset, LinkSpan.class)) {
                    span.pressed = true;
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                for (LinkSpan span : buffer.getSpans(0, buffer.length(), LinkSpan.class)) {
                    span.pressed = false;
                }
            }
            boolean handled = super.onTouchEvent(widget, buffer, event);
            widget.invalidate();
            return handled;
        }
    }
}
