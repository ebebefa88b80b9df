/*
 * Draws the image through one matrix built from two: mBaseMatrix fits and centres the drawable in
 * the padded view, mUserMatrix collects pinch zooms and drags, and applyMatrix multiplies them
 * into mDrawMatrix. Touches go to the scale detector first and to the gesture detector only when
 * no pinch is running. reset clears the user part and rebuilds the fit on every new drawable, size
 * change and double tap.
 */
package com.belsaren.mango.tubeflim.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that fits its picture to the view, zooms it with two fingers (1x to MAX_SCALE) and
 * lets a zoomed picture be dragged. A single tap is a click; a double tap returns to the fitted
 * size.
 */
public class PinchImageView extends AppCompatImageView {
    /**
     * Relative to the fitted size: 4 means four times the fitted picture, not four times its pixel
     * size.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mUserMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private float mScale = 1f;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set on the superclass because this class's setScaleType ignores every call, so a scale
        // type from XML or code cannot undo MATRIX.
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Example: at mScale 3.5 a pinch factor of 1.5 would reach 5.25, so target is
                // clamped to 4 and the factor applied becomes 4 / 3.5, about 1.14.
                float target = Math.max(1f, Math.min(MAX_SCALE, mScale * factor));
                factor = target / mScale;
                mScale = target;
                // Scaling about the fingers' focus point keeps the spot under them fixed.
                mUserMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                reset();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Only a zoomed picture moves, so at 1x it stays centred. The distances are the
                // previous position minus the new one, hence the negation to follow the finger.
                if (mScale > 1f) {
                    mUserMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The view always draws through its own matrix.
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    /** Back to the picture fitted and centred in the view. */
    public void reset() {
        if (mUserMatrix == null) {
            // Called by the ImageView constructor before this class's fields are set.
            return;
        }
        mScale = 1f;
        mUserMatrix.reset();
        mBaseMatrix.reset();
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        // Without a drawable of known size, or before layout, the base stays the identity.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && vw > 0 && vh > 0) {
            // The smaller ratio fits the whole picture: a 2000x1000 image in a 1000x1000 area gets
            // s = 0.5, is drawn 1000x500 and is moved down 250 to centre it.
            float s = Math.min((float) vw / d.getIntrinsicWidth(), (float) vh / d.getIntrinsicHeight());
            mBaseMatrix.postScale(s, s);
            mBaseMatrix.postTranslate((vw - d.getIntrinsicWidth() * s) / 2f, (vh - d.getIntrinsicHeight() * s) / 2f);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mUserMatrix);
        setImageMatrix(mDrawMatrix);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // Ignoring taps and scrolls during a pinch keeps a two-finger zoom from also dragging or
        // clicking.
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        // Consuming every event keeps the rest of each gesture coming here.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
