/*
 * Builds a SpannableString from appended text segments, each carrying its own CharacterStyle.
 * append records a segment and returns the builder for chaining. build joins all texts, then sets
 * each segment's style over its own range, advancing an offset by each segment's length. Example:
 * append("ab") then append("cde", bold) gives "abcde" with spans over [0,2) and [2,5).
 */
package com.tallerex.mobile2015.helper;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;

import java.util.ArrayList;
import java.util.List;

public class SpannableBuilder {

    private final List<Segment> segments;
    /**
     * Running start index of the next span, advanced by each segment's length inside build.
     */
    private int spanOffset;

    public SpannableBuilder() {
        segments = new ArrayList<Segment>();
        spanOffset = 0;
    }

    public SpannableBuilder append(String text, CharacterStyle characterStyle) {
        segments.add(new Segment(text, characterStyle));
        return this;
    }

    public SpannableBuilder append(String text) {
        // Plain text still gets its own span object; StyleSpan(0) is Typeface.NORMAL, so it adds
        // no visible styling.
        segments.add(new Segment(text, new StyleSpan(0)));
        return this;
    }

    public SpannableString build() {
        StringBuilder complete = new StringBuilder();
        for (Segment part : segments) {
            complete.append(part.text);
        }
        SpannableString ss = new SpannableString(complete.toString());
        for (Segment segment : segments) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of a range out of
            // that segment's style.
            ss.setSpan(segment.style, spanOffset, spanOffset + segment.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanOffset = spanOffset + segment.length;
        }
        return ss;
    }

    private static class Segment {
        String text;
        CharacterStyle style;
        /**
         * Fixed at construction, so build relies on it instead of measuring the text again.
         */
        int length;

        Segment(String text, CharacterStyle style) {
            length = 0;
            this.text = text;
            this.style = style;
            if (text != null) {
                length = text.length();
            }
        }
    }
}
