/*
 * Extends Facebook's MediaView to resize the tiles of a multi-item layout inside it after each
 * measure. probeLayout looks among its visible RelativeLayout children for one with exactly two
 * children. It takes the child count of the LinearLayout among them as adCount and hooks the other
 * ViewGroup, so that children added to it are tracked in layouts. layoutView then sets each
 * tracked child's width from the media width: half for two items, two fifths for more. The width
 * fields, adCount and layouts are shared between the measure pass and the hierarchy listener, and
 * both are driven from onMeasure.
 */
package com.belsaren.mango.tubeflim.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.MediaView;

import java.util.HashSet;

public class MediaViewEx extends MediaView {
    private static final boolean DBG_LOG = false;
    private int adCount = 0;
    private int block2_width = 0;
    private int block3_width = 0;

    public MediaViewEx(Context context) {
        super(context);
    }

    public MediaViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MediaViewEx(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Recursive debug dump of the view tree. Each child is logged with its class, accessibility
     * class and visibility, indented two spaces per depth level. For one specific class name, two
     * levels of superclass are logged too.
     */
    private void dumpViews(String pad, View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = group.getChildAt(i);
                if ("com.facebook.ads.redexgen.X.18".equals(child.getClass().getName())) {
                    Log.e("andy", "----" + child.getClass().getSuperclass());
                    Log.e("andy", "--------" + child.getClass().getSuperclass().getSuperclass());
                }
                Log.e("andy", String.format("%schild-%d: %s(%s) >> %d", pad, i, child, child.getAccessibilityClassName(), child.getVisibility()));
                dumpViews(pad + "  ", child);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Integer division comes before the multiply. A 503 px media width gives 503/5=100, times
        // 2 = 200 for three or more items, and 503/2=251 for two.
        block3_width = getMediaWidth() / 5 * 2;
        block2_width = getMediaWidth() / 2;
        // This must follow super.onMeasure so the widths come from the current measure. Probing
        // repeats on every pass and re-installs the listener.
        probeLayout();
        // Tiles already tracked are re-fitted to the new widths, and requestLayout is asked only
        // for those whose width actually changed.
        for (View aView : layouts) {
            if (layoutView(aView)) aView.requestLayout();
        }
    }

    /**
     * Depth-first pre-order search that returns the first descendant of the given class. A direct
     * child is checked before its subtree is searched. Null comes back when nothing matches or
     * aView is not a ViewGroup.
     */
    private final <T extends View> T findView(View aView, Class<T> clazz) {
        if (aView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) aView;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (clazz.isInstance(child)) return (T) child;
                if ((child instanceof ViewGroup)) {
                    aView = findView(child, clazz);
                    if (aView != null) return (T) aView;
                }
            }
        }
        return null;
    }

    private boolean layoutView(View aView) {
        // Does nothing until a measure has produced a positive half width, i.e. a media width of
        // at least 2 px.
        if (block2_width > 0) {
            ViewGroup.LayoutParams lp = aView.getLayoutParams();
            int width = lp.width;
            // With adCount 0 or 1 the width stays at its current value, so nothing changes and
            // false is returned.
            if (adCount == 2) width = block2_width;
            else if (adCount > 2) width = block3_width;
            if (lp.width != width) {
                lp.width = width;
                ImageView icon = findView(aView, ImageView.class);
                if (icon != null && icon.getParent() instanceof RelativeLayout) {
                    // -1 is MATCH_PARENT, so the first ImageView in the resized tile fills its
                    // RelativeLayout parent. The new params replace any rules it had.
                    icon.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Logs every direct child and dumps the subtrees of visible ones. A specific child class name
     * gets an extra marker line.
     */
    private final void debugLayout() {
        Log.e("andy", "childCount: " + getChildCount());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Log.e("andy", String.format("child-%d: %s(%s) >> %d", i, child, child.getAccessibilityClassName(), child.getVisibility()));
            if (child.getVisibility() == View.VISIBLE) {
                if ("com.facebook.ads.redexgen.X.NQ".equals(child.getClass().getName())) {
                    Log.e("andy", "原生滑动");
                }
                dumpViews("  ", child);
            }
        }
    }

    private final void probeLayout() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((child instanceof RelativeLayout) && child.getVisibility() == View.VISIBLE) {
                RelativeLayout rl = (RelativeLayout) child;
                // Only a two-child RelativeLayout is taken as the multi-item layout. Which of the
                // two children is the LinearLayout decides which one is hooked.
                if (rl.getChildCount() == 2) {
                    View child1 = rl.getChildAt(0);
                    View child2 = rl.getChildAt(1);
                    ViewGroup aView = null;
                    if (child1 instanceof LinearLayout) {
                        adCount = ((LinearLayout) child1).getChildCount();
                        if (child2 instanceof ViewGroup) aView = (ViewGroup) child2;
                    } else if (child2 instanceof LinearLayout) {
                        adCount = ((LinearLayout) child2).getChildCount();
                        if (child1 instanceof ViewGroup) aView = (ViewGroup) child1;
                    }
                    if (aView != null) {
                        // Setting the listener replaces any earlier one, so repeated measures do
                        // not stack listeners. Only children added after this point reach layouts.
                        aView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                            @Override
                            public void onChildViewAdded(View parent, View child) {
                                layouts.add(child);
                                if (layoutView(child)) child.requestLayout();
                            }

                            @Override
                            public void onChildViewRemoved(View parent, View child) {
                                layouts.remove(child);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Tiles seen through the hierarchy listener and not yet removed. A HashSet holds a re-added
     * view only once.
     */
    final HashSet<View> layouts = new HashSet<>();
}
