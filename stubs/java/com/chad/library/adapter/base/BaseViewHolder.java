// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): only the members this app calls; written from the app's callers.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of a {@link BaseQuickAdapter}: finds (and caches) the row's child views by id and
 * offers small setters for them. Setters on an id the row's layout does not contain do nothing.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    /** The adapter that created this holder; child clicks are reported to it. */
    BaseQuickAdapter<?, ?> mOwnerAdapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    /** The child view with the given id inside this row, or null if the row has none. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, view);
            }
        }
        return (V) view;
    }

    /**
     * Setters here skip a missing id or a view of another kind without error, whereas the library
     * casts the found view directly and so throws in those cases.
     */
    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        View view = getView(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(value);
        }
        return this;
    }

    public BaseViewHolder setTextColor(@IdRes int viewId, @ColorInt int textColor) {
        View view = getView(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(textColor);
        }
        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int imageResId) {
        View view = getView(viewId);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(imageResId);
        }
        return this;
    }

    /**
     * Shows the view, or hides it while keeping its space in the layout (INVISIBLE, not GONE).
     */
    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        return this;
    }

    /**
     * Makes a click on the child view with this id reach the adapter's
     * {@link BaseQuickAdapter.OnItemChildClickListener}, with the clicked view and the item's
     * position in the data list.
     */
    public BaseViewHolder addOnClickListener(@IdRes int viewId) {
        View view = getView(viewId);
        if (view != null) {
            view.setClickable(true);
            view.setOnClickListener(v -> {
                if (mOwnerAdapter != null) {
                    mOwnerAdapter.dispatchItemChildClick(this, v);
                }
            });
        }
        return this;
    }
}
