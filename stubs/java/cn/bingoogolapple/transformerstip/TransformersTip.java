// Stand-in for TransformersTip (cn.bingoogolapple.transformerstip): only the members this app calls; written from the app's callers.
package cn.bingoogolapple.transformerstip;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup tip showing the given layout next to an anchor view. Subclasses wire up the inflated
 * content in {@link #initView(View)}, which runs once, before the tip is first shown. Tapping
 * outside the tip or {@link #dismissTip()} closes it.
 *
 * <p>The tip gravity is read with {@link Gravity} bits: {@link Gravity#TOP} puts the tip above the
 * anchor (otherwise it goes below, or above when there is no room below); {@link Gravity#LEFT} /
 * {@link Gravity#START} aligns the tip's left edge with the anchor's, {@link Gravity#CENTER_HORIZONTAL}
 * centres it, and otherwise its right edge is aligned with the anchor's. Other bits are ignored.
 */
public abstract class TransformersTip {

    private final View mAnchorView;
    private final View mContentView;
    private final PopupWindow mPopupWindow;
    private int mTipGravity;
    private boolean mViewInitialized;

    public TransformersTip(View anchorView, int layoutId) {
        mAnchorView = anchorView;
        mContentView = LayoutInflater.from(anchorView.getContext()).inflate(layoutId, null);
        mPopupWindow = new PopupWindow(mContentView, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
    }

    /** Wires up the inflated tip content; called once before the tip is first shown. */
    protected abstract void initView(View contentView);

    public TransformersTip setTipGravity(int tipGravity) {
        mTipGravity = tipGravity;
        return this;
    }

    /** Shows the tip next to the anchor view. */
    public void show() {
        if (!mViewInitialized) {
            mViewInitialized = true;
            initView(mContentView);
        }
        if (mPopupWindow.isShowing() || mAnchorView.getWindowToken() == null) {
            return;
        }
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int tipWidth = mContentView.getMeasuredWidth();
        int tipHeight = mContentView.getMeasuredHeight();

        int[] anchor = new int[2];
        mAnchorView.getLocationOnScreen(anchor);
        Rect frame = new Rect();
        mAnchorView.getWindowVisibleDisplayFrame(frame);

        int horizontal = Gravity.getAbsoluteGravity(mTipGravity, mAnchorView.getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        int x;
        if (horizontal == Gravity.LEFT) {
            x = anchor[0];
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            x = anchor[0] + (mAnchorView.getWidth() - tipWidth) / 2;
        } else {
            x = anchor[0] + mAnchorView.getWidth() - tipWidth;
        }
        x = Math.max(frame.left, Math.min(x, frame.right - tipWidth));

        int below = anchor[1] + mAnchorView.getHeight();
        int above = anchor[1] - tipHeight;
        boolean wantsAbove = (mTipGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP;
        int y;
        if (wantsAbove) {
            y = above >= frame.top ? above : below;
        } else {
            y = below + tipHeight <= frame.bottom ? below : Math.max(frame.top, above);
        }
        mPopupWindow.showAtLocation(mAnchorView, Gravity.NO_GRAVITY, x, y);
    }

    /** Closes the tip if it is showing. */
    public void dismissTip() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
