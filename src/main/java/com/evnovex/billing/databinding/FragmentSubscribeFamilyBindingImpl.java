/*
 * Builds the premium-screen binding from an inflated root and applies its one piece of binding
 * logic, the underline on the cancel and restore links. mapBindings fills sixteen slots, and the
 * private constructor passes fifteen of them to the parent and keeps the root. invalidateAll sets
 * the single dirty bit, so the next executeBindings pass writes the paint flags. Later passes do
 * nothing until invalidateAll runs again.
 */
package com.evnovex.billing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnovex.billing.R;

/**
 * Binds the premium screen. It declares no variables; its only expressions are the constant
 * paint flags that underline the restore and cancel links, applied through the module's
 * paintFlags adapter. Every other view is only looked up.
 */
public class FragmentSubscribeFamilyBindingImpl extends FragmentSubscribeFamilyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2 are the two bound links, found by tag; ids start at slot 3.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indices the constructor casts. For example, rv_sub_list is
        // slot 15 and is read as bindings[15] for the RecyclerView.
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_user_id, 4);
        sViewsWithIds.put(R.id.rl_free_plan, 5);
        sViewsWithIds.put(R.id.rl_sub_individual_plan, 6);
        sViewsWithIds.put(R.id.tv_individual_period, 7);
        sViewsWithIds.put(R.id.rl_sub_family_plan, 8);
        sViewsWithIds.put(R.id.tv_sub_type, 9);
        sViewsWithIds.put(R.id.tv_current_plan_up_to_members, 10);
        sViewsWithIds.put(R.id.tv_manage_account, 11);
        sViewsWithIds.put(R.id.tv_sub_type_individual, 12);
        sViewsWithIds.put(R.id.tv_sub_type_family, 13);
        sViewsWithIds.put(R.id.tv_family_members, 14);
        sViewsWithIds.put(R.id.rv_sub_list, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSubscribeFamilyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 covers slots 0 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentSubscribeFamilyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tvCancelSub takes slot 2 and tvTapRestore slot 1, the two links found by tag; every
        // other view follows sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The binding tags on the two links and on the root are not read after mapping, so they
        // are cleared; setRootTag then records this binding on the root.
        this.tvCancelSub.setTag(null);
        this.tvTapRestore.setTag(null);
        setRootTag(root);
        // This must come after the fields are assigned, because the rebind it requests reads
        // tvCancelSub and tvTapRestore.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x1, the one bit that executeBindings tests.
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
        // Example: UNDERLINE_TEXT_FLAG is 8 and ANTI_ALIAS_FLAG is 1, so both links receive 9.
        // This happens only on a pass where bit 0x1 was set.
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the copy and the reset happen under one lock, an invalidateAll from another
            // thread either lands before the copy and is handled in this pass, or lands after it
            // and marks the binding dirty again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // paintFlags replaces every flag of the paint, so anti-aliasing is passed along with the
        // underline.
        int linkPaintFlags = android.graphics.Paint.UNDERLINE_TEXT_FLAG | android.graphics.Paint.ANTI_ALIAS_FLAG;
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {
            // api target 1
            com.evnovex.ui.ViewBindingAdapterKt.paintFlags(this.tvCancelSub, linkPaintFlags);
            // Both link fields are assigned from the bindings array in the constructor, before any
            // rebind is requested.
            com.evnovex.ui.ViewBindingAdapterKt.paintFlags(this.tvTapRestore, linkPaintFlags);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
