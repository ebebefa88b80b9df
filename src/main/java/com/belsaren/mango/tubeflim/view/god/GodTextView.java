/*
 * Adds nothing to AppCompatTextView; the three constructors pass straight to it, covering creation
 * in code, inflation from XML, and inflation with a default style attribute.
 */
package com.belsaren.mango.tubeflim.view.god;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view the page title bars use (video list, cast, video play detail). Bindings and pages
 * set its text as on any TextView.
 */
public class GodTextView extends AppCompatTextView {

    public GodTextView(Context context) {
        super(context);
    }

    public GodTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GodTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
