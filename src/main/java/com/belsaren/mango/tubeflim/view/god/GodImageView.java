/*
 * Adds nothing to AppCompatImageView; the three constructors pass straight to it, covering
 * creation in code, inflation from XML, and inflation with a default style attribute.
 */
package com.belsaren.mango.tubeflim.view.god;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image view the film item and landscape item layouts use for their posters. Bindings load
 * into it as a plain ImageView.
 */
public class GodImageView extends AppCompatImageView {

    public GodImageView(Context context) {
        super(context);
    }

    public GodImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GodImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
