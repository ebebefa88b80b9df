/*
 * Shows one ConnectDeviceInfo in a two-line row: friendlyName goes into the first text, and the
 * whole object goes to connectDeviceType for the second. No views are mapped by id, so the three
 * slots hold only the tagged root and the two texts. Setting the device raises bit 0x1 and
 * requests a rebind. executeBindings then snapshots and clears mDirtyFlags under the object lock,
 * and updates both lines if either bit was set.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemConnectDeviceBindingImpl extends ItemConnectDeviceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null, because every view this binding uses carries a binding tag and none needs an id
        // lookup.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemConnectDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root RelativeLayout, 1 is line one and 2 is line two.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemConnectDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Tags on the bound views are cleared after mapping.
        this.listviewItemLineOne.setTag(null);
        this.listviewItemLineTwo.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind while the device is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, since bit 0x2 by itself triggers both updates.
                mDirtyFlags = 0x2L;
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
        // 11 is this layout's id for connectDeviceInfo. Other ids return false, and a value of the
        // wrong type throws ClassCastException.
        if (11 == variableId) {
            setConnectDeviceInfo((com.belsaren.mango.tubeflim.bean.ConnectDeviceInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConnectDeviceInfo(@Nullable com.belsaren.mango.tubeflim.bean.ConnectDeviceInfo ConnectDeviceInfo) {
        this.mConnectDeviceInfo = ConnectDeviceInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 11, then asks the base class to schedule executeBindings.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.belsaren.mango.tubeflim.bean.ConnectDeviceInfo connectDeviceInfo = mConnectDeviceInfo;
        java.lang.String connectDeviceInfoFriendlyName = null;

        // After construction, 0x2 & 0x3 = 2, so both lines are bound even before a device is set.
        if ((dirtyFlags & 0x3L) != 0) {



                if (connectDeviceInfo != null) {
                    // read connectDeviceInfo.friendlyName
                    connectDeviceInfoFriendlyName = connectDeviceInfo.friendlyName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listviewItemLineOne, connectDeviceInfoFriendlyName);
            // The adapter receives the whole object rather than one field, and that object can be
            // null here.
            com.belsaren.mango.tubeflim.utils.ViewBindingAdapter.connectDeviceType(this.listviewItemLineTwo, connectDeviceInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): connectDeviceInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
