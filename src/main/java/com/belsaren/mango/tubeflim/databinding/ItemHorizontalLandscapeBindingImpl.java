/*
 * Resolves the horizontal landscape card's ten id'd views into the ItemHorizontalLandscapeBinding
 * fields and binds no data to them. The public constructor has mapBindings build an eleven-slot
 * array, and the private constructor casts the slots into the superclass's parameter order.
 * invalidateAll marks the single dirty bit and requests a pass, and executeBindings only clears
 * that bit. Every access to the bit is synchronized on the instance.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;

/**
 * Binds the horizontal landscape film card. The layout declares no variables; the adapter fills
 * the views itself, so this class only resolves them.
 */
public class ItemHorizontalLandscapeBindingImpl extends ItemHorizontalLandscapeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lookup table for mapBindings, from view id to slot in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so no nested bindings are created.
        sIncludes = null;
        // Slot 0 is the root LinearLayout; the ten ids take slots 1 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_113_bg, 1);
        sViewsWithIds.put(R.id.iv_album_blur, 2);
        sViewsWithIds.put(R.id.iv_film_poster, 3);
        sViewsWithIds.put(R.id.tv_film_release_in, 4);
        sViewsWithIds.put(R.id.tv_film_score, 5);
        sViewsWithIds.put(R.id.tv_film_play, 6);
        sViewsWithIds.put(R.id.tv_film_se, 7);
        sViewsWithIds.put(R.id.tv_film_long, 8);
        sViewsWithIds.put(R.id.tv_film_title, 9);
        // i_remind_me goes up as a plain View, so the cast accepts any widget placed there.
        sViewsWithIds.put(R.id.i_remind_me, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemHorizontalLandscapeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 is the root plus ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemHorizontalLandscapeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields; the casts follow the superclass parameter order, which is
        // alphabetical by field name, not the slot order.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.belsaren.mango.tubeflim.view.god.GodImageView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        // Slot 0 is the root, and this cast fails if the layout's root is not a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag left on the root view by inflation.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so DataBindingUtil.getBinding on that view returns it.
        setRootTag(root);
        // Runs last so the scheduled pass finds every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and marks a full rebind; it overwrites the all-ones value
                // set by the field initializer.
                mDirtyFlags = 0x1L;
        }
        // Calls made before the next frame merge into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock that the writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is accepted and ignored.
        boolean variableSet = true;
            // Because every id returns true, a caller cannot tell from the return value that the
            // layout has no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // With nothing observed, no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a rebind only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
