// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): only the members this app calls; written from the app's callers.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * {@link BaseQuickAdapter} whose items pick their own layout: each item's
 * {@link MultiItemEntity#getItemType()} is its view type, and the layout inflated for it is the one
 * registered for that type with {@link #addItemType}. A type with no registered layout shows as an
 * empty row.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private final SparseIntArray mLayouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    /** Items whose getItemType() returns {@code type} are shown with this layout. */
    protected void addItemType(int type, @LayoutRes int layoutResId) {
        mLayouts.put(type, layoutResId);
    }

    @Override
    int getDefItemViewType(int dataPosition) {
        T item = getItem(dataPosition);
        return item != null ? item.getItemType() : 0;
    }

    @Override
    int getLayoutIdForType(int viewType) {
        // A type with no registered layout gives 0 here and so shows as an empty row, whereas the
        // library returns a not-found layout id and inflating it throws.
        return mLayouts.get(viewType, 0);
    }
}
