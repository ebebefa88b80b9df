/*
 * Turns an inflated view tree into the typed view references of FragmentMyBinding and runs the
 * data binding dirty-flag cycle for it. A static table gives 50 view ids the slots 1 to 50 of an
 * array that mapBindings fills by walking the root, with slot 0 holding the root
 * LinearLayoutCompat. The private constructor casts each slot and hands the views to the
 * superclass by position. mDirtyFlags drives rebinding: invalidateAll sets a bit and requests a
 * rebind, hasPendingBindings reports whether any bit is set, and executeBindings clears it. No
 * variables or observable fields take part, so a rebind changes no view.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsaren.mango.tubeflim.R;

public class FragmentMyBindingImpl extends FragmentMyBinding  {

    /**
     * Null means there are no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each id-bearing view to its slot in the bindings array, and a view whose id is not
     * listed here is not captured.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 1 because slot 0 is taken by the root view (mboundView0).
        sViewsWithIds.put(R.id.iv_logo, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_search, 3);
        sViewsWithIds.put(R.id.iv_notify, 4);
        sViewsWithIds.put(R.id.tv_create_account, 5);
        sViewsWithIds.put(R.id.rl_recent, 6);
        sViewsWithIds.put(R.id.iv_recent, 7);
        sViewsWithIds.put(R.id.iv_recent_more, 8);
        sViewsWithIds.put(R.id.rv_recent_list, 9);
        sViewsWithIds.put(R.id.rl_sub, 10);
        sViewsWithIds.put(R.id.iv_sub, 11);
        sViewsWithIds.put(R.id.iv_sub_more, 12);
        sViewsWithIds.put(R.id.view_sub_line, 13);
        sViewsWithIds.put(R.id.rl_download, 14);
        sViewsWithIds.put(R.id.iv_download, 15);
        sViewsWithIds.put(R.id.iv_download_more, 16);
        sViewsWithIds.put(R.id.rl_collection, 17);
        sViewsWithIds.put(R.id.iv_collection, 18);
        sViewsWithIds.put(R.id.iv_collection_more, 19);
        sViewsWithIds.put(R.id.rl_online_customer, 20);
        sViewsWithIds.put(R.id.iv_online_customer, 21);
        sViewsWithIds.put(R.id.iv_online_customer_more, 22);
        sViewsWithIds.put(R.id.rl_remind_me, 23);
        sViewsWithIds.put(R.id.iv_remind_me, 24);
        sViewsWithIds.put(R.id.tv_red_point, 25);
        sViewsWithIds.put(R.id.iv_remind_me_more, 26);
        sViewsWithIds.put(R.id.rl_share, 27);
        sViewsWithIds.put(R.id.iv_share, 28);
        sViewsWithIds.put(R.id.iv_share_more, 29);
        sViewsWithIds.put(R.id.rl_remove_ads, 30);
        sViewsWithIds.put(R.id.iv_remove_ads, 31);
        sViewsWithIds.put(R.id.iv_remove_ads_more, 32);
        sViewsWithIds.put(R.id.rl_settings, 33);
        sViewsWithIds.put(R.id.iv_settings, 34);
        sViewsWithIds.put(R.id.iv_settings_more, 35);
        sViewsWithIds.put(R.id.rl_feedback, 36);
        sViewsWithIds.put(R.id.iv_feedback, 37);
        sViewsWithIds.put(R.id.iv_feedback_more, 38);
        sViewsWithIds.put(R.id.rl_update, 39);
        sViewsWithIds.put(R.id.iv_update_ads, 40);
        sViewsWithIds.put(R.id.iv_update_more, 41);
        sViewsWithIds.put(R.id.rl_about, 42);
        sViewsWithIds.put(R.id.iv_about, 43);
        sViewsWithIds.put(R.id.iv_about_more, 44);
        sViewsWithIds.put(R.id.rl_clean_cache, 45);
        sViewsWithIds.put(R.id.iv_clear_cache, 46);
        sViewsWithIds.put(R.id.iv_clear_cache_more, 47);
        sViewsWithIds.put(R.id.rl_change_language, 48);
        sViewsWithIds.put(R.id.iv_change_language, 49);
        // The highest slot is 50, which is why the constructor asks mapBindings for 51 entries (0
        // to 50).
        sViewsWithIds.put(R.id.iv_iv_change_language_more, 50);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    /**
     * mapBindings walks root once and returns an Object[51] in which bindings[i] is the view
     * registered under slot i, and any slot it finds no view for stays null.
     */
    public FragmentMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its widget type and passes the views in the exact order of the
     * FragmentMyBinding constructor's parameters. Reordering these lines assigns views to the
     * wrong fields, and a layout change that alters a view's class makes its cast throw
     * ClassCastException. Example: R.id.iv_about is slot 43, so bindings[43] becomes the first
     * view argument.
     */
    private FragmentMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing observable is tracked, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[49]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[13]
            );
        // Slot 0 is the root, which is kept privately rather than as a public field.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears any tag left on the root view after mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later bind or DataBindingUtil.getBinding on the
        // same view can find it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit (0x1) under the lock, then asks the base class to schedule
     * executeBindings. The lock is released before requestRebind, so scheduling does not run while
     * holding it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. The flags have every bit set at field
     * initialization and hold 0x1 after invalidateAll. Once executeBindings resets them to 0, this
     * returns false.
     */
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
     * Accepts any variableId, ignores the value and returns true. Nothing is stored, so setting a
     * variable never triggers a rebind.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Nothing is observed (local field count 0), so a field change never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, a rebind only clears the dirty flags under the same lock.
     * hasPendingBindings then returns false until the next invalidateAll.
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
