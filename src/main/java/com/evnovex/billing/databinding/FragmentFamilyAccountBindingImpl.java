/*
 * Builds the family account binding from a root that is already inflated. mapBindings collects the
 * root and five views with ids into a six-slot array, and the private constructor passes them to
 * the parent. Each rebind only clears the dirty flag, so nothing is ever written to the views.
 */
package com.evnovex.billing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnovex.billing.R;

/**
 * Binds the family account page. It declares no variables and no expressions; every view is only
 * looked up.
 */
public class FragmentFamilyAccountBindingImpl extends FragmentFamilyAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Values are slots in the bindings array. Slot 0 holds the root, so the ids start at 1 and
        // the array needs 6 slots.
        sViewsWithIds.put(R.id.tv_account_id, 1);
        sViewsWithIds.put(R.id.ll_add_member, 2);
        sViewsWithIds.put(R.id.et_member_id, 3);
        sViewsWithIds.put(R.id.tv_add_member, 4);
        sViewsWithIds.put(R.id.ll_family_members, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentFamilyAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 must stay one more than the highest slot value in sViewsWithIds, which is 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFamilyAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: etMemberId is slot 3,
        // llAddMember 2, llFamilyMembers 5, tvAccountId 1 and tvAddMember 4.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is not read again after mapping, so it is cleared before
        // setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks a pending rebind. 0x1 is the only bit this binding
                // uses, and it replaces the all-ones start value.
                mDirtyFlags = 0x1L;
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

    /**
     * The layout declares no variables, so every id is reported as set and ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
