/*
 * Connects the movie history views in an inflated tree, rooted at a RelativeLayout, to the fields
 * of FragmentMovieHistoryBinding. mapBindings uses sViewsWithIds to fill a seven-slot array. The
 * private constructor casts each slot, passes it up, tags the root and calls invalidateAll. With
 * no variables or observed fields, a rebind does nothing but reset mDirtyFlags to 0, which is the
 * value hasPendingBindings reads.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;

public class FragmentMovieHistoryBindingImpl extends FragmentMovieHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the slot numbers for the six child ids; mapBindings stores each view it finds at its
     * number and puts the root at 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeToLoadLayout, 1);
        sViewsWithIds.put(R.id.rv_movie_list, 2);
        sViewsWithIds.put(R.id.rl_select_delete, 3);
        sViewsWithIds.put(R.id.guideline9, 4);
        sViewsWithIds.put(R.id.tv_select_all, 5);
        sViewsWithIds.put(R.id.tv_delete, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentMovieHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMovieHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 is the root found by mapBindings, and its tag is cleared before setRootTag stores
        // this binding on root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * mDirtyFlags starts with every bit set, and invalidateAll in the constructor lowers it to
     * 0x1. This method clears it, after which hasPendingBindings returns false until invalidateAll
     * runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
