/*
 * A frame whose only content is the inflated layout_h5_exit; attachToRoot true makes that layout's
 * views children of this view, so finding R.id.textView on it works directly.
 */
package com.belsaren.mango.tubeflim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.belsaren.mango.tubeflim.R;

/**
 * The floating "exit" button of the H5 tab: a label (R.id.textView) whose rounded background
 * H5Fragment switches to the side the button is dragged to.
 */
public class H5ExitView extends FrameLayout {

    public H5ExitView(Context context) {
        this(context, null);
    }

    public H5ExitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_h5_exit, this, true);
    }
}
