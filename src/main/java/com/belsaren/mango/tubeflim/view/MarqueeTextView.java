/*
 * Sets up a single-line, endlessly repeating marquee in its constructor and overrides isFocused,
 * so the text scrolls without the view ever holding focus.
 */
package com.belsaren.mango.tubeflim.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text view whose text scrolls sideways when it does not fit, without needing focus:
 * it reports itself focused so the marquee keeps running.
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
    }

    @Override
    public boolean isFocused() {
        // TextView runs its marquee only for a focused or selected view; always answering true
        // keeps it running when focus is elsewhere.
        return true;
    }
}
