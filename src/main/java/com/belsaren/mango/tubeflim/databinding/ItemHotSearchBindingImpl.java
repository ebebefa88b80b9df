/*
 * Fills the video-name TextView of a hot-search row from the name of a SearchNews. setSearchNews,
 * or setVariable with id 51, stores the bean, sets bit 0x1 in mDirtyFlags and asks for a rebind,
 * while invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock,
 * reads the name only when a bit is set and the bean is non-null, then writes it. tvRanking is
 * located and handed to the parent class but never written here.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsaren.mango.tubeflim.R;

public class ItemHotSearchBindingImpl extends ItemHotSearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // tvRanking is found by its id rather than by a binding tag, so this map tells mapBindings
        // to place it in slot 2.
        sViewsWithIds.put(R.id.tv_ranking, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemHotSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root RelativeLayout, 1 is tvVideoName, 2 is tvRanking.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemHotSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the views found by tag have their tag cleared; tvRanking, found by id, is left
        // untouched.
        this.tvVideoName.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 51 is the only one handled; other ids leave mSearchNews alone and return false.
        if (51 == variableId) {
            setSearchNews((com.belsaren.mango.tubeflim.bean.SearchNews) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchNews(@Nullable com.belsaren.mango.tubeflim.bean.SearchNews SearchNews) {
        this.mSearchNews = SearchNews;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Starts as null so a null bean writes null text into tvVideoName instead of keeping the
        // previous name.
        java.lang.String searchNewsName = null;
        com.belsaren.mango.tubeflim.bean.SearchNews searchNews = mSearchNews;

        // Example: after the constructor's invalidateAll and a setSearchNews the flags are 0x3,
        // which ANDs with 0x3 to non-zero, so getName is read; with flags 0 nothing is read or
        // written.
        if ((dirtyFlags & 0x3L) != 0) {
                if (searchNews != null) {
                    // read searchNews.name
                    searchNewsName = searchNews.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVideoName, searchNewsName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchNews
        flag 1 (0x2L): null
    flag mapping end*/
}
