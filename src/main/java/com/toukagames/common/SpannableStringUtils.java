/*
 * Collects text parts into one SpannableStringBuilder and applies colour or size spans to the
 * range of the latest append. create then puts the styled result on a TextView.
 */
package com.toukagames.common;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

/**
 * Builds styled text part by part; each style applies to the part appended last.
 */
public class SpannableStringUtils {

    public static Builder getBuilder(Context context, String text) {
        return new Builder().append(text);
    }

    public static class Builder {

        private final SpannableStringBuilder text = new SpannableStringBuilder();
        /**
         * Start offset of the latest part: append sets it to the length before adding. After "ab"
         * then "cd" it is 2, so a style covers offsets 2 to 4.
         */
        private int start;

        public Builder append(String part) {
            start = text.length();
            text.append(part);
            return this;
        }

        public Builder setForegroundColor(int color) {
            return style(new ForegroundColorSpan(color));
        }

        public Builder setProportion(float proportion) {
            return style(new RelativeSizeSpan(proportion));
        }

        private Builder style(Object span) {
            // SPAN_EXCLUSIVE_EXCLUSIVE stops the span from growing over text appended later at its
            // end, so the next part starts unstyled.
            text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public void create(TextView view) {
            view.setText(text);
        }
    }
}
