/*
 * Finds the main page's views in an inflated tree and hands them, cast to their concrete types, to
 * the FragmentMainPageBinding constructor. The public constructor asks mapBindings for a
 * fourteen-slot array, with the root in slot 0 and thirteen id-mapped views after it. The private
 * constructor then tags the root and calls invalidateAll to schedule a first rebind. No variables
 * or layout expressions exist, so the binding work comes down to clearing mDirtyFlags.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;

public class FragmentMainPageBindingImpl extends FragmentMainPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to its array slot, and slot 0 belongs to the root, which is why there are
     * thirteen entries but mapBindings is told 14.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_frameLayout, 1);
        sViewsWithIds.put(R.id.ll_bottom_nav, 2);
        sViewsWithIds.put(R.id.nav_adult, 3);
        sViewsWithIds.put(R.id.nav_adult_lock, 4);
        sViewsWithIds.put(R.id.nav_movie, 5);
        sViewsWithIds.put(R.id.nav_tv, 6);
        sViewsWithIds.put(R.id.nav_music, 7);
        sViewsWithIds.put(R.id.mineFragment, 8);
        sViewsWithIds.put(R.id.nav_anime_movie, 9);
        sViewsWithIds.put(R.id.nav_anime_tv, 10);
        sViewsWithIds.put(R.id.nav_premium, 11);
        sViewsWithIds.put(R.id.nav_h5, 12);
        sViewsWithIds.put(R.id.nav_comics, 13);
    }

    public FragmentMainPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentMainPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order, so the slots are picked
        // by id and not in sequence. For example, navComics receives bindings[13] because
        // nav_comics was put at 13 above, while container gets bindings[0], the root itself.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (com.belsaren.mango.tubeflim.view.IconTextView) bindings[8]
            , (com.belsaren.mango.tubeflim.view.IconTextView) bindings[3]
            , (com.belsaren.mango.tubeflim.view.IconTextView) bindings[4]
            , (com.belsaren.mango.tubeflim.view.IconTextView) bindings[9]
            , (com.belsaren.mango.tubeflim.view.IconTextView) bindings[10]
            , (com.belsaren.mango.tubeflim.view.IconTextView) bindings[13]
            , (com.belsaren.mango.tubeflim.view.IconTextView) bindings[12]
            , (com.belsaren.mango.tubeflim.view.IconTextView) bindings[5]
            , (com.belsaren.mango.tubeflim.view.IconTextView) bindings[7]
            , (com.belsaren.mango.tubeflim.view.IconTextView) bindings[11]
            , (com.belsaren.mango.tubeflim.view.IconTextView) bindings[6]
            );
        // The root is also the container field, so its tag is cleared through that field before
        // setRootTag stores this binding on root.
        this.container.setTag(null);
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
