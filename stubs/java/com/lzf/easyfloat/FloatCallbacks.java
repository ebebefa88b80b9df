// Stand-in for EasyFloat (com.lzf.easyfloat): only the members this app calls; written from the app's callers.
package com.lzf.easyfloat;

import android.view.MotionEvent;
import android.view.View;

/**
 * Listeners of one floating view, set in EasyFloat.Builder.registerCallback. Each view passed to
 * them is the floating content view; setting a listener again replaces it.
 */
public final class FloatCallbacks {

    /** Every touch event that reaches the floating view. */
    public interface OnTouchEvent {
        void onTouch(View view, MotionEvent event);
    }

    /** Each move while the view is being dragged. */
    public interface OnDrag {
        void onDrag(View view, MotionEvent event);
    }

    /** Once a drag is over and the view has settled. */
    public interface OnDragEnd {
        void onDragEnd(View view);
    }

    OnTouchEvent touchListener;
    OnDrag dragListener;
    OnDragEnd dragEndListener;

    public void touchEvent(OnTouchEvent listener) {
        touchListener = listener;
    }

    public void drag(OnDrag listener) {
        dragListener = listener;
    }

    public void dragEnd(OnDragEnd listener) {
        dragEndListener = listener;
    }
}
