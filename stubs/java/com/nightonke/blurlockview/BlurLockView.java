// Stand-in for BlurLockView (com.nightonke.blurlockview): only the members this app calls; written from the app's callers.
package com.nightonke.blurlockview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A full-size lock screen with a title, a row of dots for the entered digits and a number pad
 * (1-9, a left button, 0, a right button), all built in code. When as many digits as the correct
 * password has are entered, they are compared with it and the listener hears correct or incorrect;
 * the entry is then cleared. The right button deletes the last digit, the left one clears the
 * entry. The view lies on a dark translucent backdrop (no real blur: the blur radius only sets how
 * dark that backdrop is) and takes every touch, so nothing under it can be used.
 */
public class BlurLockView extends FrameLayout {

    /** Hears the digits as they are entered and the result of each complete attempt. */
    public interface OnPasswordInputListener {
        void correct(String inputPassword);

        void incorrect(String inputPassword);

        void input(String inputPassword);
    }

    private static final int DEFAULT_PASSWORD_LENGTH = 4;
    private static final int KEY_SIZE_DP = 68;
    private static final int KEY_MARGIN_DP = 8;

    private final TextView mTitle;
    private final LinearLayout mDots;
    private final LinearLayout mPad;
    private final List<TextView> mKeys = new ArrayList<>();
    private final StringBuilder mEntered = new StringBuilder();
    private TextView mLeftButton;
    private TextView mRightButton;

    private String mCorrectPassword;
    private Password mType = Password.NUMBER;
    private OnPasswordInputListener mListener;
    private int mTextColor = Color.WHITE;
    private Typeface mTypeface = Typeface.DEFAULT;
    private int mBlurRadius = 8;

    public BlurLockView(Context context) {
        this(context, null);
    }

    public BlurLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setGravity(Gravity.CENTER);
        column.addView(mTitle, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mDots = new LinearLayout(context);
        mDots.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams dotsLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dotsLp.topMargin = dp(16);
        dotsLp.bottomMargin = dp(16);
        column.addView(mDots, dotsLp);

        mPad = new LinearLayout(context);
        mPad.setOrientation(LinearLayout.VERTICAL);
        column.addView(mPad, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        buildPad();
        applyStyle();
    }

    // ---- settings ----

    /** The password each complete entry is compared with; its length is the entry length. */
    public void setCorrectPassword(String correctPassword) {
        mCorrectPassword = correctPassword;
        clearEntry();
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /** Text of the button left of 0 (it clears the entry); an empty text hides the button. */
    public void setLeftButton(String text) {
        setSideButton(mLeftButton, text);
    }

    /** Text of the button right of 0 (it deletes the last digit); an empty text hides the button. */
    public void setRightButton(String text) {
        setSideButton(mRightButton, text);
    }

    public void setTypeface(Typeface typeface) {
        mTypeface = typeface != null ? typeface : Typeface.DEFAULT;
        applyStyle();
    }

    /** Selects the kind of pad; the entry is cleared. The second argument is not used. */
    public void setType(Password type, boolean animate) {
        mType = type != null ? type : Password.NUMBER;
        clearEntry();
    }

    /** How strongly the backdrop hides what is under the lock (0 = barely, 25 and up = fully). */
    public void setBlurRadius(int radius) {
        mBlurRadius = Math.max(0, radius);
        applyStyle();
    }

    public void setTextColor(int color) {
        mTextColor = color;
        applyStyle();
    }

    public void setOnPasswordInputListener(OnPasswordInputListener listener) {
        mListener = listener;
    }

    /** Animates the lock away over the given milliseconds, then makes it GONE. */
    public void hide(int duration, Directions.HideType hideType, Eases.EaseType easeType) {
        animate().cancel();
        animate().alpha(0f)
                .setDuration(Math.max(0, duration))
                .setInterpolator(easeType != null ? easeType.interpolator() : null)
                .withEndAction(() -> {
                    setVisibility(GONE);
                    setAlpha(1f);
                    clearEntry();
                })
                .start();
    }

    // ---- entry ----

    private int passwordLength() {
        return mCorrectPassword != null && !mCorrectPassword.isEmpty()
                ? mCorrectPassword.length() : DEFAULT_PASSWORD_LENGTH;
    }

    private void onDigit(char digit) {
        if (mType != Password.NUMBER || mEntered.length() >= passwordLength()) {
            return;
        }
        mEntered.append(digit);
        updateDots();
        String entered = mEntered.toString();
        if (mListener != null) {
            mListener.input(entered);
        }
        if (entered.length() == passwordLength()) {
            boolean correct = entered.equals(mCorrectPassword);
            clearEntry();
            if (correct) {
                if (mListener != null) {
                    mListener.correct(entered);
                }
            } else {
                ObjectAnimator.ofFloat(mDots, View.TRANSLATION_X, 0, dp(12), -dp(12), dp(8), -dp(8), 0)
                        .setDuration(300).start();
                if (mListener != null) {
                    mListener.incorrect(entered);
                }
            }
        }
    }

    private void deleteLast() {
        if (mEntered.length() > 0) {
            mEntered.setLength(mEntered.length() - 1);
            updateDots();
        }
    }

    private void clearEntry() {
        mEntered.setLength(0);
        updateDots();
    }

    private void updateDots() {
        int length = passwordLength();
        if (mDots.getChildCount() != length) {
            mDots.removeAllViews();
            for (int i = 0; i < length; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(14), dp(14));
                lp.leftMargin = dp(8);
                lp.rightMargin = dp(8);
                mDots.addView(dot, lp);
            }
        }
        for (int i = 0; i < length; i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setStroke(dp(1), mTextColor);
            circle.setColor(i < mEntered.length() ? mTextColor : Color.TRANSPARENT);
            mDots.getChildAt(i).setBackground(circle);
        }
    }

    // ---- pad ----

    private void buildPad() {
        String[] labels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", null, "0", null};
        LinearLayout row = null;
        for (int i = 0; i < labels.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                mPad.addView(row, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            TextView key = new TextView(getContext());
            key.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(KEY_SIZE_DP), dp(KEY_SIZE_DP));
            lp.setMargins(dp(KEY_MARGIN_DP), dp(KEY_MARGIN_DP), dp(KEY_MARGIN_DP), dp(KEY_MARGIN_DP));
            row.addView(key, lp);
            mKeys.add(key);
            if (labels[i] != null) {
                char digit = labels[i].charAt(0);
                key.setText(labels[i]);
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                key.setOnClickListener(v -> onDigit(digit));
            } else {
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                key.setVisibility(INVISIBLE);
                if (i == 9) {
                    mLeftButton = key;
                    key.setOnClickListener(v -> clearEntry());
                } else {
                    mRightButton = key;
                    key.setOnClickListener(v -> deleteLast());
                }
            }
        }
    }

    private static void setSideButton(TextView button, String text) {
        button.setText(text);
        button.setVisibility(text == null || text.isEmpty() ? INVISIBLE : VISIBLE);
    }

    private void applyStyle() {
        // The real view blurs the screen behind it by this radius. This stub only darkens its
        // backdrop. Radius 8 gives alpha 110 + 48 = 158, and 24 gives 254; 25 and above clamp to
        // 255.
        int alpha = Math.min(255, 110 + mBlurRadius * 6);
        setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        mTitle.setTextColor(mTextColor);
        mTitle.setTypeface(mTypeface);
        for (TextView key : mKeys) {
            key.setTextColor(mTextColor);
            key.setTypeface(mTypeface);
            boolean sideButton = key == mLeftButton || key == mRightButton;
            key.setBackground(sideButton ? null : keyBackground());
        }
        updateDots();
    }

    private StateListDrawable keyBackground() {
        GradientDrawable normal = new GradientDrawable();
        normal.setShape(GradientDrawable.OVAL);
        normal.setStroke(dp(1), mTextColor);
        GradientDrawable pressed = new GradientDrawable();
        pressed.setShape(GradientDrawable.OVAL);
        pressed.setStroke(dp(1), mTextColor);
        pressed.setColor(Color.argb(80, Color.red(mTextColor), Color.green(mTextColor), Color.blue(mTextColor)));
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        states.addState(new int[0], normal);
        return states;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
