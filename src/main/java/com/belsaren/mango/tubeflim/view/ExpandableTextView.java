/*
 * Folds a long text to a fixed number of lines and unfolds it on a tap. setOriginalText stores the
 * text and calls show, which measures it with a StaticLayout at the initWidth width minus padding;
 * text that fits is set as is, otherwise foldedText or expandedText builds a spanned text. Each
 * suffix carries a ClickableSpan whose tap calls toggle, which flips mExpanded, rebuilds through
 * show and may animate the height. The setters only store values, which take effect at the next
 * show.
 */
package com.belsaren.mango.tubeflim.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows its first maxLines lines ending in "..." and an open suffix ("expand"); tapping
 * the suffix shows the whole text followed by a close suffix ("collapse"), optionally on its own
 * line, and tapping that folds it again. The lines are measured against the width given to
 * {@link #initWidth(int)}, which must be the view's real width.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "...";

    private CharSequence mOriginalText = "";
    /**
     * Zero until initWidth is called; while the padded width is zero or less, show sets the plain
     * text with no suffix.
     */
    private int mInitWidth;
    private int mMaxLines;
    private boolean mHasAnimation;
    private boolean mCloseInNewLine;
    private boolean mExpanded;
    private String mOpenSuffix = "";
    private String mCloseSuffix = "";
    private int mOpenSuffixColor;
    private int mCloseSuffixColor;

    public ExpandableTextView(@NonNull Context context) {
        this(context, null);
    }

    public ExpandableTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    /**
     * mMaxLines has no initializer, so a value the super constructor stored through the overridden
     * setMaxLines is kept; zero means none was stored, and the fold defaults to three lines.
     */
    public ExpandableTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (mMaxLines == 0) {
            mMaxLines = 3;
        }
        mOpenSuffixColor = getCurrentTextColor();
        mCloseSuffixColor = getCurrentTextColor();
        // Without LinkMovementMethod the ClickableSpan on each suffix would receive no taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** The width, in pixels, the lines are measured against. */
    public void initWidth(int width) {
        mInitWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
        super.setMaxLines(maxLines);
    }

    @Override
    public int getMaxLines() {
        return mMaxLines;
    }

    public void setHasAnimation(boolean hasAnimation) {
        mHasAnimation = hasAnimation;
    }

    public void setOpenSuffix(String openSuffix) {
        mOpenSuffix = openSuffix == null ? "" : openSuffix;
    }

    public void setCloseSuffix(String closeSuffix) {
        mCloseSuffix = closeSuffix == null ? "" : closeSuffix;
    }

    public void setCloseInNewLine(boolean closeInNewLine) {
        mCloseInNewLine = closeInNewLine;
    }

    public void setOpenSuffixColor(int openSuffixColor) {
        mOpenSuffixColor = openSuffixColor;
    }

    public void setCloseSuffixColor(int closeSuffixColor) {
        mCloseSuffixColor = closeSuffixColor;
    }

    /** Sets the whole text and shows it folded. */
    public void setOriginalText(CharSequence originalText) {
        mOriginalText = originalText == null ? "" : originalText;
        mExpanded = false;
        show();
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    private int textWidth() {
        return mInitWidth - getPaddingLeft() - getPaddingRight();
    }

    @SuppressWarnings("deprecation")
    private StaticLayout layoutOf(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    private void show() {
        // The folded text is already cut to size and the expanded one must show in full, so
        // TextView's own line limit is lifted before either is set.
        super.setMaxLines(Integer.MAX_VALUE);
        int width = textWidth();
        if (width <= 0 || layoutOf(mOriginalText, width).getLineCount() <= mMaxLines) {
            // Short enough (or not measurable): the text as it is, no suffix.
            setText(mOriginalText);
            return;
        }
        setText(mExpanded ? expandedText() : foldedText(width));
    }

    private CharSequence foldedText(int width) {
        StaticLayout layout = layoutOf(mOriginalText, width);
        // Only reached when the layout has more than mMaxLines lines, so line mMaxLines - 1
        // exists; lines are zero-based, so for 3 it is the third line.
        int lineStart = layout.getLineStart(mMaxLines - 1);
        int end = layout.getLineEnd(mMaxLines - 1);
        String tail = ELLIPSIS + mOpenSuffix;
        TextPaint paint = getPaint();
        // Characters are taken off the last line until it holds the ellipsis and the suffix.
        while (end > lineStart && (mOriginalText.charAt(end - 1) == '\n'
                || paint.measureText(mOriginalText.subSequence(lineStart, end) + tail) > width)) {
            // A trailing newline is dropped even when the tail would fit, so the ellipsis stays on
            // this line; if end reaches lineStart, the last line shows only the ellipsis and the
            // suffix.
            end--;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(mOriginalText.subSequence(0, end));
        builder.append(ELLIPSIS);
        builder.append(suffix(mOpenSuffix, mOpenSuffixColor));
        return builder;
    }

    private CharSequence expandedText() {
        SpannableStringBuilder builder = new SpannableStringBuilder(mOriginalText);
        // A newline puts the close suffix on a line of its own; otherwise one space separates it
        // from the text.
        builder.append(mCloseInNewLine ? "\n" : " ");
        builder.append(suffix(mCloseSuffix, mCloseSuffixColor));
        return builder;
    }

    private SpannableString suffix(String text, int color) {
        SpannableString suffix = new SpannableString(text);
        // updateDrawState sets the colour and removes the underline a ClickableSpan draws by
        // default; the ForegroundColorSpan below paints the same colour.
        suffix.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                toggle();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, 0, suffix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        suffix.setSpan(new ForegroundColorSpan(color), 0, suffix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return suffix;
    }

    /** Opens a folded text or folds an open one, growing or shrinking smoothly if asked. */
    public void toggle() {
        // Read before show replaces the text, so the animation starts from the height on screen.
        int startHeight = getHeight();
        mExpanded = !mExpanded;
        show();
        // No animation when it was not asked for, before a first layout has given a height, or
        // without a measurable width.
        if (!mHasAnimation || startHeight <= 0 || textWidth() <= 0) return;
        StaticLayout layout = layoutOf(getText(), textWidth());
        int endHeight = layout.getHeight() + getCompoundPaddingTop() + getCompoundPaddingBottom();
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params == null) return;
            params.height = (int) animation.getAnimatedValue();
            if (animation.getAnimatedFraction() >= 1f) {
                // On the last frame the fixed height gives way to WRAP_CONTENT, so later text or
                // width changes resize the view again.
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            setLayoutParams(params);
        });
        animator.start();
    }
}
