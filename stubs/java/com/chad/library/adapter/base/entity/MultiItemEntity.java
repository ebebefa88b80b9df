// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity): only the members this app calls; written from the app's callers.
package com.chad.library.adapter.base.entity;

/**
 * An item that tells a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter} which
 * of its registered view types (and so which layout) it should be shown with.
 */
public interface MultiItemEntity {

    /** The view type registered with {@code addItemType} that this item is shown with. */
    int getItemType();
}
