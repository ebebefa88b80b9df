/*
 * Builds its keys in code from the NUMBER_KEYS table, one horizontal row of equal-width keys per
 * table row. Each tap goes to the listener with a key code and text fixed when the key was built.
 * Building happens in the constructor and again in setKeyboardType, and each build replaces all
 * earlier rows.
 */
package com.belsaren.mango.tubeflim.lock;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A number pad for PIN entry: rows 1-2-3, 4-5-6, 7-8-9 and a last row of a blank key, 0 and
 * delete. Every press goes to the OnNumberKeyboardListener.
 */
public class XNumberKeyboardView extends LinearLayout {

    /**
     * Negative, so they cannot clash with a digit's character code, which runs from 48 for '0' to
     * 57 for '9'.
     */
    public static final int KEYCODE_EMPTY = -11;
    public static final int KEYCODE_DELETE = -12;

    /** The digit pad with a blank key left of 0, the only keyboard type there is. */
    public static final int TYPE_NUMBER = 1;

    private static final String[][] NUMBER_KEYS = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {"", "0", "\u232B"}
    };

    private OnNumberKeyboardListener mListener;
    private int mKeyboardType = TYPE_NUMBER;

    public XNumberKeyboardView(Context context) {
        this(context, null);
    }

    public XNumberKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XNumberKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        buildKeys();
    }

    /**
     * Can be set before or after the keys are built, because each key's click handler reads this
     * field at tap time; while it is null, taps are dropped.
     */
    public void setOnNumberKeyboardListener(OnNumberKeyboardListener listener) {
        mListener = listener;
    }

    /**
     * Lays the keys out again for the type; TYPE_NUMBER is the digit pad.
     */
    public void setKeyboardType(int keyboardType) {
        mKeyboardType = keyboardType;
        buildKeys();
    }

    private void buildKeys() {
        // Clearing first keeps a rebuild from stacking a second pad below the first one.
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int row = 0; row < NUMBER_KEYS.length; row++) {
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(HORIZONTAL);
            // Rows are 56 dp high: at density 2.0 that is 112 pixels, cast down to an int.
            addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (56 * density)));
            for (int column = 0; column < NUMBER_KEYS[row].length; column++) {
                final String label = NUMBER_KEYS[row][column];
                final int keyCode;
                final String text;
                // The two special positions are tested before charAt because the blank key's label
                // is empty, and charAt(0) would throw on it.
                if (row == 3 && column == 0) {
                    keyCode = KEYCODE_EMPTY;
                    text = "";
                } else if (row == 3 && column == 2) {
                    keyCode = KEYCODE_DELETE;
                    text = "";
                } else {
                    // This is the label's character code, so "7" gives keyCode 55 with text "7".
                    keyCode = label.charAt(0);
                    text = label;
                }
                TextView key = new TextView(getContext());
                key.setGravity(Gravity.CENTER);
                key.setText(label);
                key.setTextColor(Color.BLACK);
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                key.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onNumberKey(keyCode, text);
                    }
                });
                // Zero width with weight 1 splits each row into three equal keys.
                LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
                rowLayout.addView(key, params);
            }
        }
    }
}
