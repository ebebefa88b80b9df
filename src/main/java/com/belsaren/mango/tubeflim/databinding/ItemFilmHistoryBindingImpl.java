/*
 * Fills one list row from a NewsInfo item: a thumbnail image and three text views. The constructor
 * finds the row's views in a single pass and schedules a first bind. setNewInfo stores the item,
 * sets a dirty bit and asks for a rebind. The data binding library then calls executeBindings,
 * which hands the thumbnail URL and the item to ViewBindingAdapter. One long of dirty bits, always
 * read and written inside synchronized blocks on this, records what changed between a setter or
 * invalidateAll and the next executeBindings.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;

public class ItemFilmHistoryBindingImpl extends ItemFilmHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_film_content, 5);
        sViewsWithIds.put(R.id.iv_checked, 6);
        sViewsWithIds.put(R.id.guideline5, 7);
        sViewsWithIds.put(R.id.guideline6, 8);
        sViewsWithIds.put(R.id.guideline7, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemFilmHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and returns the views indexed by slot; the
        // private constructor then casts each one to its type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemFilmHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields. None are tracked, which matches
        // onFieldChange always returning false. The views in slots 5 to 9 are stored but never
        // written by executeBindings.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag markers that were used to locate the bound views and the root.
        this.imgPost.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFilmTitle.setTag(null);
        this.tvReleaseSchedule.setTag(null);
        this.tvViewSchedule.setTag(null);
        setRootTag(root);
        // Makes sure the views are bound once even if setNewInfo is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here because executeBindings tests the mask 0x3, so
                // bit 0x2 alone already covers a pending 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from any setter or invalidateAll call until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 37 is the only id accepted, the same id setNewInfo reports. Any other id leaves the
        // binding unchanged and returns false.
        if (37 == variableId) {
            setNewInfo((com.belsaren.mango.tubeflim.bean.NewsInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNewInfo(@Nullable com.belsaren.mango.tubeflim.bean.NewsInfo NewInfo) {
        this.mNewInfo = NewInfo;
        synchronized(this) {
            // Setting the bit under the lock stops it from being lost while executeBindings reads
            // and clears the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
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
            // Reading and zeroing in one locked step means that a setter running afterwards sets a
            // new bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String imgPostUrl = null;
        com.belsaren.mango.tubeflim.bean.NewsInfo newInfo = mNewInfo;

        // Example: after setNewInfo alone the flags are 0x1, and 0x1 & 0x3 = 1, so the URL is
        // read. With a null newInfo the URL stays null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (newInfo != null) {
                    // read newInfo.thumbnailUrl
                    imgPostUrl = newInfo.thumbnailUrl;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both branches test the same mask, so all four adapters run on every pass. newInfo is
            // passed through unchanged, even when it is null.
            com.belsaren.mango.tubeflim.utils.ViewBindingAdapter.imageFromUrlWithRatio(this.imgPost, imgPostUrl);
            com.belsaren.mango.tubeflim.utils.ViewBindingAdapter.filmAllTitle(this.tvFilmTitle, newInfo);
            com.belsaren.mango.tubeflim.utils.ViewBindingAdapter.filmReleaseSchedule(this.tvReleaseSchedule, newInfo);
            com.belsaren.mango.tubeflim.utils.ViewBindingAdapter.filmViewSchedule(this.tvViewSchedule, newInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
