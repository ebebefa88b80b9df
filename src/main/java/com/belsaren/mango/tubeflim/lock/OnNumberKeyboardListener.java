package com.belsaren.mango.tubeflim.lock;

/**
 * Key presses of XNumberKeyboardView. Digit keys report their character code ('0'..'9') and the
 * digit as text; the blank key reports XNumberKeyboardView.KEYCODE_EMPTY and the delete key
 * XNumberKeyboardView.KEYCODE_DELETE, both with empty text.
 */
public interface OnNumberKeyboardListener {
    void onNumberKey(int keyCode, String text);
}
