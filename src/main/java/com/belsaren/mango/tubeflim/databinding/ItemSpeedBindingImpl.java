/*
 * Keeps a speed row's text in step with its speedInfo item. setSpeedInfo marks bit 0x1 and
 * requests a rebind. executeBindings takes and clears the bits under the lock, reads speedName and
 * writes it into tvSpeed. The constructor seeds the invalidate-all bit, so the row is written once
 * even before any item is set.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Slot 0 is the root LinearLayout and slot 1 the speed TextView, found by its tag.
 */
public class ItemSpeedBindingImpl extends ItemSpeedBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemSpeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Both slots are filled from view tags; sViewsWithIds is null, so no view is looked up by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemSpeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags used only to find the views are cleared once they are mapped; the binding itself is
        // then kept on the root by setRootTag.
        this.tvSpeed.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops a pending 0x1 bit, which does no harm because 0x2 alone already
                // makes the next pass read speedInfo again.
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
        // Variable id 61 is speedInfo; any other id returns false.
        if (61 == variableId) {
            setSpeedInfo((com.belsaren.mango.tubeflim.player.bean.SpeedInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpeedInfo(@Nullable com.belsaren.mango.tubeflim.player.bean.SpeedInfo SpeedInfo) {
        this.mSpeedInfo = SpeedInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Callbacks registered on this binding are told at once, but the TextView is updated only
        // when the requested pass runs.
        notifyPropertyChanged(61);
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
            // Copying and clearing in one locked step means a setSpeedInfo call during this pass
            // sets a new bit and schedules its own pass.
            mDirtyFlags = 0;
        }
        java.lang.String speedInfoSpeedName = null;
        com.belsaren.mango.tubeflim.player.bean.SpeedInfo speedInfo = mSpeedInfo;

        // Flags of 0x1 after a setter call and 0x2 after invalidateAll both pass the 0x3 test. A
        // null speedInfo leaves speedName null, so the text is cleared.
        if ((dirtyFlags & 0x3L) != 0) {

                if (speedInfo != null) {
                    // read speedInfo.speedName
                    speedInfoSpeedName = speedInfo.speedName;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The text is written even when only invalidateAll fired, so every full invalidation
            // refreshes it from the current speedInfo.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpeed, speedInfoSpeedName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): speedInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
