// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): only the members this app calls; written from the app's callers.
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a plain list: every item is shown by inflating the layout given to
 * the constructor and handing the row holder and the item to {@link #convert}.
 *
 * <p>Headers added with {@link #addHeaderView} are shown together as the first row. When the data
 * list is empty and an empty view has been set, that view is shown (below the headers) instead of
 * items. Positions given to listeners, span lookups and {@link #getItem} are positions in the data
 * list, i.e. without the header row.
 *
 * <p>Holders are created as the holder class named by the subclass's type argument {@code K}
 * (through its public {@code (View)} constructor).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** Rows fade in when they first appear. */
    public static final int ALPHAIN = 0x00000001;

    private static final int HEADER_VIEW = 0x10000111;
    private static final int EMPTY_VIEW = 0x10000555;
    private static final long ANIMATION_DURATION = 300L;

    /** Context of the RecyclerView this adapter is shown in; null until it is attached. */
    protected Context mContext;

    private final int mLayoutResId;
    private List<T> mData;
    private LinearLayout mHeaderLayout;
    private FrameLayout mEmptyLayout;
    private View mEmptyView;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private SpanSizeLookup mSpanSizeLookup;
    private RecyclerView mRecyclerView;
    private boolean mAnimationEnabled;
    private boolean mFirstOnly = true;
    private int mLastAnimatedPosition = -1;
    private Class<?> mHolderClass;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Span size of the item at a data position when the list uses a GridLayoutManager. */
    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    /** The given list is used (and changed) as the adapter's own data list; null means empty. */
    public BaseQuickAdapter(@LayoutRes int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data != null ? data : new ArrayList<>();
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /** Fills one row; {@code helper.getItemViewType()} tells which layout the row has. */
    protected abstract void convert(K helper, T item);

    // ---- data ----

    /** The live data list; callers that change it directly must notify the adapter themselves. */
    public List<T> getData() {
        return mData;
    }

    /** The item at this data position, or null when the position is outside the list. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Replaces the data list with the given one (null means empty) and redraws everything. */
    public void setNewData(List<T> data) {
        // Unlike the library, this does not reset the last-animated position here. With first-only
        // animation, rows up to the highest position already faded in will appear without fading
        // after new data is set.
        mData = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void addData(T data) {
        boolean wasEmpty = mData.isEmpty();
        mData.add(data);
        notifyAdded(wasEmpty, mData.size() - 1, 1);
    }

    public void addData(Collection<? extends T> newData) {
        boolean wasEmpty = mData.isEmpty();
        int start = mData.size();
        mData.addAll(newData);
        notifyAdded(wasEmpty, start, newData.size());
    }

    /** Inserts the items so the first of them ends up at this data position. */
    public void addData(int position, Collection<? extends T> newData) {
        boolean wasEmpty = mData.isEmpty();
        mData.addAll(position, newData);
        notifyAdded(wasEmpty, position, newData.size());
    }

    private void notifyAdded(boolean wasEmpty, int dataPosition, int count) {
        if (wasEmpty) {
            // The list may have been cleared without a notification, or the empty view may be
            // going away, so the whole list is redrawn.
            notifyDataSetChanged();
        } else if (count > 0) {
            notifyItemRangeInserted(dataPosition + getHeaderLayoutCount(), count);
        }
    }

    /**
     * Ends a load-more round. The app pages through its refresh layouts, so the adapter shows no
     * load-more row of its own and there is nothing to hide here.
     */
    public void loadMoreComplete() {
    }

    // ---- header and empty views ----

    /** Adds a view below any earlier headers, all shown together as the list's first row. */
    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        boolean hadHeader = mHeaderLayout.getChildCount() > 0;
        detachFromParent(header);
        mHeaderLayout.addView(header);
        if (!hadHeader) {
            notifyItemInserted(0);
        }
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        mHeaderLayout.removeAllViews();
        notifyItemRemoved(0);
    }

    /** The view shown (filling the list) while the data list is empty. */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        if (emptyView != null) {
            if (mEmptyLayout == null) {
                mEmptyLayout = new FrameLayout(emptyView.getContext());
                mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            mEmptyLayout.removeAllViews();
            detachFromParent(emptyView);
            mEmptyLayout.addView(emptyView);
        } else if (mEmptyLayout != null) {
            mEmptyLayout.removeAllViews();
        }
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public View getEmptyView() {
        // The library returns the FrameLayout that wraps the empty view; this stub returns the
        // view that was passed to setEmptyView.
        return mEmptyView;
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0 ? 1 : 0;
    }

    private boolean isEmptyViewShown() {
        return mEmptyView != null && mData.isEmpty();
    }

    private static View detachFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Receives clicks on the child views registered with {@link BaseViewHolder#addOnClickListener}. */
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    void dispatchItemChildClick(BaseViewHolder holder, View view) {
        int position = holder.getBindingAdapterPosition();
        if (mOnItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
            mOnItemChildClickListener.onItemChildClick(this, view, position - getHeaderLayoutCount());
        }
    }

    private void dispatchItemClick(BaseViewHolder holder, View view) {
        int position = holder.getBindingAdapterPosition();
        if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
            mOnItemClickListener.onItemClick(this, view, position - getHeaderLayoutCount());
        }
    }

    // ---- grid spans ----

    /**
     * Used when the list's layout manager is a GridLayoutManager; the header row and the empty
     * view always take the full width.
     */
    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
        installSpanLookup();
    }

    private void installSpanLookup() {
        if (mRecyclerView == null || !(mRecyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager grid = (GridLayoutManager) mRecyclerView.getLayoutManager();
        GridLayoutManager.SpanSizeLookup previous = grid.getSpanSizeLookup();
        while (previous instanceof AdapterSpanLookup) {
            previous = ((AdapterSpanLookup) previous).mFallback;
        }
        grid.setSpanSizeLookup(new AdapterSpanLookup(this, grid, previous));
    }

    private static final class AdapterSpanLookup extends GridLayoutManager.SpanSizeLookup {
        private final BaseQuickAdapter<?, ?> mAdapter;
        private final GridLayoutManager mGrid;
        private final GridLayoutManager.SpanSizeLookup mFallback;

        AdapterSpanLookup(BaseQuickAdapter<?, ?> adapter, GridLayoutManager grid,
                GridLayoutManager.SpanSizeLookup fallback) {
            mAdapter = adapter;
            mGrid = grid;
            mFallback = fallback;
        }

        @Override
        public int getSpanSize(int position) {
            int type = mAdapter.getItemViewType(position);
            if (type == HEADER_VIEW || type == EMPTY_VIEW) {
                return mGrid.getSpanCount();
            }
            if (mAdapter.mSpanSizeLookup != null) {
                return mAdapter.mSpanSizeLookup.getSpanSize(mGrid, position - mAdapter.getHeaderLayoutCount());
            }
            // With no adapter lookup set, the library gives every data row one span and replaces
            // any lookup the grid had before. Here the grid's earlier lookup still decides, and a
            // row gets one span only when there was none.
            return mFallback != null ? mFallback.getSpanSize(position) : 1;
        }
    }

    // ---- load animation ----

    /** Rows fade in when they first appear. */
    public void openLoadAnimation() {
        mAnimationEnabled = true;
    }

    /** Turns the row animation on; {@link #ALPHAIN} (a fade-in) is the only kind there is. */
    public void openLoadAnimation(int animationType) {
        // The argument is ignored, so every value gives the same fade, whereas the library also
        // offers scale and slide animations for its other type constants.
        mAnimationEnabled = true;
    }

    public void closeLoadAnimation() {
        mAnimationEnabled = false;
    }

    /** True (the default): each row animates only the first time it appears. */
    public void isFirstOnly(boolean firstOnly) {
        mFirstOnly = firstOnly;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        // While the empty view is shown, this stub keeps the header row above it. By default the
        // library shows only the empty view and hides the headers, unless header-and-empty display
        // is turned on.
        return getHeaderLayoutCount() + (isEmptyViewShown() ? 1 : mData.size());
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        if (isEmptyViewShown()) {
            return EMPTY_VIEW;
        }
        return getDefItemViewType(position - headers);
    }

    /** View type of the item at a data position; single-layout adapters use one type. */
    int getDefItemViewType(int dataPosition) {
        return 0;
    }

    /** Layout inflated for a view type; 0 when the type has no layout. */
    int getLayoutIdForType(int viewType) {
        return mLayoutResId;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView;
        if (viewType == HEADER_VIEW) {
            itemView = detachFromParent(mHeaderLayout);
        } else if (viewType == EMPTY_VIEW) {
            itemView = detachFromParent(mEmptyLayout);
        } else {
            int layoutId = getLayoutIdForType(viewType);
            if (layoutId != 0) {
                itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            } else {
                // A type with no registered layout is shown as an empty, zero-height row.
                itemView = new View(mContext);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            }
        }
        K holder = createHolder(itemView);
        holder.mOwnerAdapter = this;
        if (viewType != HEADER_VIEW && viewType != EMPTY_VIEW) {
            // The listener is set on every data row and checked at click time. The library sets it
            // only when an item-click listener already exists when the holder is created. So here,
            // a listener set later still reaches rows that already exist.
            itemView.setOnClickListener(v -> dispatchItemClick(holder, v));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int type = holder.getItemViewType();
        if (type == HEADER_VIEW || type == EMPTY_VIEW) {
            return;
        }
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        if (mContext == null) {
            mContext = recyclerView.getContext();
        }
        installSpanLookup();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mRecyclerView == recyclerView) {
            mRecyclerView = null;
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        if (!mAnimationEnabled || type == HEADER_VIEW || type == EMPTY_VIEW) {
            return;
        }
        int position = holder.getLayoutPosition();
        if (mFirstOnly && position <= mLastAnimatedPosition) {
            return;
        }
        mLastAnimatedPosition = Math.max(mLastAnimatedPosition, position);
        ObjectAnimator.ofFloat(holder.itemView, View.ALPHA, 0f, 1f)
                .setDuration(ANIMATION_DURATION)
                .start();
    }

    // ---- holder creation ----

    @SuppressWarnings("unchecked")
    private K createHolder(View itemView) {
        Class<?> holderClass = getHolderClass();
        if (holderClass == BaseViewHolder.class) {
            return (K) new BaseViewHolder(itemView);
        }
        try {
            // Only a (View) constructor is tried, so a non-static inner holder class ends in
            // IllegalStateException; the library also passes the enclosing adapter to such
            // classes.
            Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (K) constructor.newInstance(itemView);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(
                    "Cannot create " + holderClass.getName() + " through a (View) constructor", e);
        }
    }

    /** The holder class given as type argument K by the nearest subclass that names one. */
    private Class<?> getHolderClass() {
        if (mHolderClass != null) {
            return mHolderClass;
        }
        Class<?> found = BaseViewHolder.class;
        search:
        for (Class<?> c = getClass(); c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) {
                continue;
            }
            for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                Type raw = argument instanceof ParameterizedType
                        ? ((ParameterizedType) argument).getRawType() : argument;
                if (raw instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) raw)) {
                    found = (Class<?>) raw;
                    break search;
                }
            }
        }
        mHolderClass = found;
        return found;
    }
}
