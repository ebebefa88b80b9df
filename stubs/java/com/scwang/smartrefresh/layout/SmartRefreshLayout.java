// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): only the members this app calls; written from the app's callers.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content child. Pulling down while the content is at its top starts a refresh (a
 * spinner shows above the content); pulling up at the bottom, or scrolling the content to its end,
 * starts a load-more (a spinner shows below it). The listeners are called when those states start,
 * and the finish calls end them.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int INDICATOR_EXTENT_DP = 56;
    private static final int SPINNER_SIZE_DP = 28;
    private static final long SETTLE_MS = 250;

    private final ProgressBar mHeader;
    private final ProgressBar mFooter;
    private final int mIndicatorExtent;
    private final int mTouchSlop;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;

    /** 0 when no pull is in progress, 1 for a pull down (refresh), -1 for a pull up (load more). */
    private int mDragDirection;
    private float mStartY;
    private float mOffset;
    private ValueAnimator mAnimator;
    private final Rect mVisibleRect = new Rect();

    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = this::loadMoreIfAtEnd;
    private final RecyclerView.OnScrollListener mListScrollWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                loadMoreIfAtEnd();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mIndicatorExtent = Math.round(INDICATOR_EXTENT_DP * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int spinner = Math.round(SPINNER_SIZE_DP * density);
        mHeader = new ProgressBar(context);
        mHeader.setIndeterminate(true);
        mHeader.setVisibility(INVISIBLE);
        addView(mHeader, new MarginLayoutParams(spinner, spinner));
        mFooter = new ProgressBar(context);
        mFooter.setIndeterminate(true);
        mFooter.setVisibility(INVISIBLE);
        addView(mFooter, new MarginLayoutParams(spinner, spinner));
    }

    // ---- RefreshLayout ----

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public boolean isEnableRefresh() {
        return mEnableRefresh;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    @Override
    public void finishRefresh() {
        // The content springs back at once here. The real layout first waits briefly and lets its
        // header show a finish state.
        mRefreshing = false;
        settle();
    }

    @Override
    public void finishLoadMore() {
        mLoading = false;
        settle();
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        finishLoadMore();
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
    }

    @Override
    public boolean autoRefresh() {
        if (!canStartRefresh()) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!canStartLoadMore()) {
            return false;
        }
        startLoadMore();
        return true;
    }

    // ---- states ----

    private boolean canStartRefresh() {
        // This stub needs a refresh listener before it starts a refresh. The real layout can still
        // refresh without one.
        return mEnableRefresh && mRefreshListener != null && !mRefreshing && !mLoading;
    }

    private boolean canStartLoadMore() {
        return mEnableLoadMore && mLoadMoreListener != null && !mNoMoreData && !mLoading && !mRefreshing;
    }

    private void startRefresh() {
        mRefreshing = true;
        // A refresh reloads from the start, so an earlier end-of-data mark no longer holds.
        mNoMoreData = false;
        animateOffsetTo(mIndicatorExtent);
        mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        mLoading = true;
        animateOffsetTo(-mIndicatorExtent);
        mLoadMoreListener.onLoadMore(this);
    }

    /** Moves the content to where the current state wants it, unless the user is pulling it. */
    private void settle() {
        if (mDragDirection != 0) {
            return;
        }
        animateOffsetTo(mRefreshing ? mIndicatorExtent : mLoading ? -mIndicatorExtent : 0);
    }

    private void loadMoreIfAtEnd() {
        View content = getContent();
        // Only a layout that is on screen (not e.g. an off-screen pager page) reacts to scrolling.
        if (content != null && isShown() && getGlobalVisibleRect(mVisibleRect)
                && mDragDirection == 0 && canStartLoadMore()
                && canScroll(content, -1) && !canScroll(content, 1)) {
            startLoadMore();
        }
    }

    // ---- offset of the content ----

    private void animateOffsetTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mOffset == target) {
            setOffset(target);
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(SETTLE_MS);
        mAnimator.addUpdateListener(a -> setOffset((Float) a.getAnimatedValue()));
        mAnimator.start();
    }

    private void setOffset(float offset) {
        mOffset = offset;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        mHeader.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        mFooter.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
    }

    // ---- touch ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mStartY = ev.getY();
                mDragDirection = 0;
                // Claim the gesture even over content that ignores touches, so a pull can follow.
                boolean handled = super.dispatchTouchEvent(ev);
                return handled || canStartRefresh() || canStartLoadMore();
            }
            case MotionEvent.ACTION_MOVE: {
                if (mDragDirection == 0) {
                    float dy = ev.getY() - mStartY;
                    View content = getContent();
                    if (dy > mTouchSlop && canStartRefresh() && !canScroll(content, -1)) {
                        mDragDirection = 1;
                    } else if (dy < -mTouchSlop && canStartLoadMore() && !canScroll(content, 1)) {
                        mDragDirection = -1;
                    }
                    if (mDragDirection != 0) {
                        // From here on the gesture is ours: the content gets a cancel.
                        mStartY = ev.getY();
                        if (mAnimator != null) {
                            mAnimator.cancel();
                            mAnimator = null;
                        }
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mDragDirection != 0) {
                    float pull = (ev.getY() - mStartY) / 2f;
                    float max = mIndicatorExtent * 3f;
                    setOffset(mDragDirection > 0 ? Math.min(max, Math.max(0f, pull))
                            : Math.max(-max, Math.min(0f, pull)));
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    int direction = mDragDirection;
                    mDragDirection = 0;
                    boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    if (released && Math.abs(mOffset) >= mIndicatorExtent) {
                        if (direction > 0 && canStartRefresh()) {
                            startRefresh();
                            return true;
                        } else if (direction < 0 && canStartLoadMore()) {
                            startLoadMore();
                            return true;
                        }
                    }
                    settle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Whether the view, or a scrollable view inside it, can still scroll in that direction. */
    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup && !(view instanceof RecyclerView) && !(view instanceof AbsListView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- layout ----

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // A list as content reports its own scrolling; other content is watched through the
        // window's scroll notifications.
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(mListScrollWatcher);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).removeOnScrollListener(mListScrollWatcher);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        setOffset(mRefreshing ? mIndicatorExtent : mLoading ? -mIndicatorExtent : 0);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == mHeader || child == mFooter) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int headerLeft = (width - mHeader.getMeasuredWidth()) / 2;
        int headerTop = getPaddingTop() + (mIndicatorExtent - mHeader.getMeasuredHeight()) / 2;
        mHeader.layout(headerLeft, headerTop,
                headerLeft + mHeader.getMeasuredWidth(), headerTop + mHeader.getMeasuredHeight());
        int footerLeft = (width - mFooter.getMeasuredWidth()) / 2;
        int footerTop = height - getPaddingBottom() - (mIndicatorExtent + mFooter.getMeasuredHeight()) / 2;
        mFooter.layout(footerLeft, footerTop,
                footerLeft + mFooter.getMeasuredWidth(), footerTop + mFooter.getMeasuredHeight());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeader || child == mFooter || child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
