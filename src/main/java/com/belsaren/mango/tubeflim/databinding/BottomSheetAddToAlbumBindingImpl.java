/*
 * Concrete binding for the add-to-album layout. The static table gives each view that has an id a
 * slot from 1 to 8, and mapBindings walks the inflated hierarchy into a nine-slot array with the
 * root in slot 0. The constructor then casts those slots into the parent's fields. The layout
 * declares no variables or observed fields, so the dirty-flag cycle only sets and clears one bit:
 * invalidateAll sets it and asks for a rebind, and executeBindings clears it without touching any
 * view.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;

public class BottomSheetAddToAlbumBindingImpl extends BottomSheetAddToAlbumBinding  {

    

    private static final  ViewDataBinding.IncludedLayouts sIncludes;
    private static final  SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indices the private constructor reads back; for
        // example, ll_my_collect gets slot 3, which becomes llMyCollect.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_song_name, 1);
        sViewsWithIds.put(R.id.ll_create_album, 2);
        sViewsWithIds.put(R.id.ll_my_collect, 3);
        sViewsWithIds.put(R.id.iv_my_collect, 4);
        sViewsWithIds.put(R.id.tv_my_collect, 5);
        sViewsWithIds.put(R.id.iv_my_collect_check, 6);
        sViewsWithIds.put(R.id.rv_album_list, 7);
        sViewsWithIds.put(R.id.tv_add_to_album, 8);
    }
    private final android.widget.LinearLayout mboundView0;

    public BottomSheetAddToAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindings, @NonNull View root) {
        // The 9 sizes the array as slot 0 for the root plus the eight ids registered above.
        this(bindings, root, mapBindings(bindings, root, 9, sIncludes, sViewsWithIds));
    }
    private BottomSheetAddToAlbumBindingImpl(androidx.databinding.DataBindingComponent bindings, View root, Object[] bindingComponents) {
        super(bindings, root, 0
            , (android.widget.ImageView) bindingComponents[4]
            , (android.widget.ImageView) bindingComponents[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindingComponents[2]
            , (android.widget.RelativeLayout) bindingComponents[3]
            , (androidx.recyclerview.widget.RecyclerView) bindingComponents[7]
            , (android.widget.TextView) bindingComponents[8]
            , (android.widget.TextView) bindingComponents[5]
            , (android.widget.TextView) bindingComponents[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindingComponents[0];
        // Clears the root view's own tag, then setRootTag tags root so that a later bind() on the
        // same view can find this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The constructor marks the binding dirty at once, so the first frame runs executeBindings
        // even though nothing needs updating.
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
            // Any nonzero value counts as pending, so a new binding reports pending until
            // executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, every id is reported as accepted and the value is discarded.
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
