/*
 * Maps the views of the search layout into the fields of FragmentSearchMiddleBinding and runs a
 * binding pass that sets nothing on them. The static table gives each view id a slot in the array
 * that mapBindings fills. The private constructor casts slots 1 to 14 to the base fields, keeps
 * slot 0 as the root and marks the binding dirty. This layout has no variables and no observed
 * fields, so executeBindings only clears mDirtyFlags.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsaren.mango.tubeflim.R;

public class FragmentSearchMiddleBindingImpl extends FragmentSearchMiddleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings is passed null for them.
        sIncludes = null;
        // Each entry pairs a view id with its slot in the bindings array. Slot 0 is left for the
        // root layout, so the ids take slots 1 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_search, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.rl_search, 3);
        sViewsWithIds.put(R.id.search_icon, 4);
        sViewsWithIds.put(R.id.et_search_word, 5);
        sViewsWithIds.put(R.id.iv_search_clean, 6);
        sViewsWithIds.put(R.id.tv_search, 7);
        sViewsWithIds.put(R.id.nsv, 8);
        sViewsWithIds.put(R.id.tv_key_words, 9);
        sViewsWithIds.put(R.id.rv_search_middle, 10);
        sViewsWithIds.put(R.id.tv_hot_search, 11);
        sViewsWithIds.put(R.id.search_hotRv, 12);
        sViewsWithIds.put(R.id.ad_box, 13);
        sViewsWithIds.put(R.id.rv_suggest_list, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSearchMiddleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 15 covers slot 0 plus the 14 id slots. Adding an id to the table also means
        // raising this count and adding a matching cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentSearchMiddleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked. The casts follow the
        // order of the base constructor's parameters, not slot order: bindings[13], the
        // NativeAdBox, comes first.
        super(bindingComponent, root, 0
            , (com.belsaren.mango.tubeflim.ad.NativeAdBox) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag after the views are mapped; the library uses tags like this one to
        // find bound views.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the library can look it up from that view later.
        setRootTag(root);
        // Sets mDirtyFlags to 0x1, so hasPendingBindings reports true until the first
        // executeBindings run.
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
            // Any nonzero flag counts as pending, including the all-ones start value and the 0x1
            // set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        synchronized(this) {
            // No flag is read here, so a pass only resets the flags to 0, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
