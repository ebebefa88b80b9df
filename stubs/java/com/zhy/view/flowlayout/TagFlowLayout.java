// Stand-in for FlowLayout (com.zhy.view.flowlayout): only the members this app calls; written from the app's callers.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * A {@link FlowLayout} whose tags come from a {@link TagAdapter}. Tapping a tag toggles its
 * selection (within {@link #setMaxSelectCount(int)}; -1 means no limit, 0 disables selection),
 * reports the selected positions to the select listener, then calls the tag click listener.
 * Selected tags carry the checked and selected view states, so state-list backgrounds and colours
 * in the tag views follow the selection.
 */
public class TagFlowLayout extends FlowLayout {

    /** Called when a tag is tapped. */
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    /** Called with all selected positions after a tap changed the selection. */
    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private static final int TAG_MARGIN_DP = 5;

    private TagAdapter<?> mAdapter;
    private OnTagClickListener mOnTagClickListener;
    private OnSelectListener mOnSelectListener;
    private int mMaxSelectCount = -1;
    private final Set<Integer> mSelected = new HashSet<>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        if (mAdapter != null && mAdapter != adapter) {
            mAdapter.attach(null);
        }
        mAdapter = adapter;
        mSelected.clear();
        removeAllViews();
        if (adapter == null) {
            return;
        }
        adapter.attach(this);
        mSelected.addAll(adapter.getPreselected());
        addTags(adapter);
    }

    public TagAdapter<?> getAdapter() {
        return mAdapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setMaxSelectCount(int count) {
        mMaxSelectCount = count;
    }

    public int getMaxSelectCount() {
        return mMaxSelectCount;
    }

    private <T> void addTags(TagAdapter<T> adapter) {
        int margin = Math.round(TAG_MARGIN_DP * getResources().getDisplayMetrics().density);
        for (int position = 0; position < adapter.getCount(); position++) {
            View tag = adapter.getView(this, position, adapter.getItem(position));
            if (tag == null) {
                continue;
            }
            if (tag.getParent() instanceof ViewGroup) {
                ((ViewGroup) tag.getParent()).removeView(tag);
            }
            TagView holder = new TagView(getContext(), position);
            ViewGroup.LayoutParams tagLp = tag.getLayoutParams();
            MarginLayoutParams holderLp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (tagLp instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) tagLp;
                holderLp.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            } else {
                holderLp.setMargins(margin, margin, margin, margin);
            }
            // The holder takes the taps and passes its checked state down to the tag view.
            tag.setClickable(false);
            tag.setDuplicateParentStateEnabled(true);
            holder.addView(tag, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            holder.setChecked(mSelected.contains(position));
            holder.setOnClickListener(v -> onTagTapped(holder));
            addView(holder, holderLp);
        }
    }

    /** Shows exactly these positions as selected, without calling the select listener. */
    void applySelection(Set<Integer> positions) {
        mSelected.clear();
        mSelected.addAll(positions);
        refreshChecked();
    }

    private void refreshChecked() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TagView) {
                TagView tag = (TagView) child;
                tag.setChecked(mSelected.contains(tag.mPosition));
            }
        }
    }

    private void onTagTapped(TagView tag) {
        int position = tag.mPosition;
        if (mMaxSelectCount != 0) {
            boolean changed = true;
            if (mSelected.contains(position)) {
                mSelected.remove(position);
            } else if (mMaxSelectCount == 1 && mSelected.size() == 1) {
                // With a single choice, tapping another tag moves the selection to it.
                mSelected.clear();
                mSelected.add(position);
            } else if (mMaxSelectCount > 0 && mSelected.size() >= mMaxSelectCount) {
                changed = false;
            } else {
                mSelected.add(position);
            }
            if (changed) {
                refreshChecked();
                if (mOnSelectListener != null) {
                    mOnSelectListener.onSelected(new HashSet<>(mSelected));
                }
            }
        }
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(tag, position, this);
        }
    }

    /** Holds one tag view and carries its checked (and selected) state. */
    private static final class TagView extends FrameLayout implements Checkable {

        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

        final int mPosition;
        private boolean mChecked;

        TagView(Context context, int position) {
            super(context);
            mPosition = position;
        }

        @Override
        public void setChecked(boolean checked) {
            if (mChecked != checked) {
                mChecked = checked;
                setSelected(checked);
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return mChecked;
        }

        @Override
        public void toggle() {
            setChecked(!mChecked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (mChecked) {
                mergeDrawableStates(state, CHECKED_STATE);
            }
            return state;
        }
    }
}
