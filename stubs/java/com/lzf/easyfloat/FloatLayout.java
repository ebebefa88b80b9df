// Stand-in for EasyFloat (com.lzf.easyfloat): only the members this app calls; written from the app's callers.
package com.lzf.easyfloat;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.SidePattern;

/**
 * The frame holding a floating content view inside an activity's decor view. It places itself by
 * gravity and offsets once laid out, follows the finger when dragged (a short touch still reaches
 * the content as a click) and then settles per its side pattern.
 */
final class FloatLayout extends FrameLayout {

    private final View content;
    private final FloatCallbacks callbacks;
    private final SidePattern sidePattern;
    private final boolean immersionStatusBar;
    private final int gravity;
    private final int offsetX;
    private final int offsetY;
    private final int touchSlop;

    private boolean placed;
    private boolean dragging;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;

    FloatLayout(Context context, View content, FloatCallbacks callbacks, SidePattern sidePattern,
                boolean immersionStatusBar, int gravity, int offsetX, int offsetY) {
        super(context);
        this.content = content;
        this.callbacks = callbacks;
        this.sidePattern = sidePattern;
        this.immersionStatusBar = immersionStatusBar;
        this.gravity = gravity;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setAlpha(0f);
        addView(content);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View parent = (View) getParent();
        if (parent == null || parent.getWidth() == 0 || getWidth() == 0) {
            return;
        }
        if (!placed) {
            placed = true;
            place(parent);
            setAlpha(1f);
        } else {
            setX(clampX(getX()));
            setY(clampY(getY()));
        }
    }

    private void place(View parent) {
        int absolute = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
        int horizontal = absolute & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = absolute & Gravity.VERTICAL_GRAVITY_MASK;
        float x = horizontal == Gravity.RIGHT ? parent.getWidth() - getWidth()
                : horizontal == Gravity.CENTER_HORIZONTAL ? (parent.getWidth() - getWidth()) / 2f : 0;
        float y = vertical == Gravity.BOTTOM ? parent.getHeight() - getHeight()
                : vertical == Gravity.CENTER_VERTICAL ? (parent.getHeight() - getHeight()) / 2f : 0;
        setX(clampX(x + offsetX));
        setY(clampY(y + offsetY));
    }

    private float clampX(float x) {
        View parent = (View) getParent();
        float max = parent == null ? x : parent.getWidth() - getWidth();
        return Math.max(0, Math.min(x, max));
    }

    private float clampY(float y) {
        View parent = (View) getParent();
        float min = immersionStatusBar ? 0 : statusBarHeight();
        float max = parent == null ? y : parent.getHeight() - getHeight();
        return Math.max(min, Math.min(y, Math.max(min, max)));
    }

    private int statusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (callbacks.touchListener != null) {
            callbacks.touchListener.onTouch(content, event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && beyondSlop(event)) {
                    dragging = true;
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && beyondSlop(event)) {
                    dragging = true;
                }
                if (dragging) {
                    animate().cancel();
                    setX(clampX(startX + event.getRawX() - downRawX));
                    setY(clampY(startY + event.getRawY() - downRawY));
                    if (callbacks.dragListener != null) {
                        callbacks.dragListener.onDrag(content, event);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    endDrag();
                } else {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    endDrag();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void start(MotionEvent event) {
        dragging = false;
        downRawX = event.getRawX();
        downRawY = event.getRawY();
        startX = getX();
        startY = getY();
    }

    private boolean beyondSlop(MotionEvent event) {
        return Math.abs(event.getRawX() - downRawX) > touchSlop
                || Math.abs(event.getRawY() - downRawY) > touchSlop;
    }

    private void endDrag() {
        dragging = false;
        View parent = (View) getParent();
        // Only RESULT_HORIZONTAL settles the view in this stub, sliding it to whichever side edge
        // is nearer its centre; in EasyFloat, other side patterns also act (RESULT_LEFT, for
        // example, snaps the view to the left edge on release), while here they leave it where it
        // was dropped.
        if (sidePattern == SidePattern.RESULT_HORIZONTAL && parent != null) {
            float target = getX() + getWidth() / 2f < parent.getWidth() / 2f
                    ? 0 : parent.getWidth() - getWidth();
            animate().x(target).setDuration(200).withEndAction(this::dragEnded).start();
        } else {
            dragEnded();
        }
    }

    private void dragEnded() {
        if (callbacks.dragEndListener != null) {
            callbacks.dragEndListener.onDragEnd(content);
        }
    }
}
