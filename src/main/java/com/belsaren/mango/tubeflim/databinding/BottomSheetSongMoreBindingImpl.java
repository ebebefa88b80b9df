/*
 * Concrete binding for the song-more layout. Seven views with ids are registered in slots 1 to 7,
 * mapBindings fills an eight-slot array with the root in slot 0, and the constructor casts each
 * slot into the matching parent field. No variables or observed fields exist, so invalidateAll
 * sets a single dirty bit and requests a rebind, and executeBindings only clears that bit.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;

public class BottomSheetSongMoreBindingImpl extends BottomSheetSongMoreBinding  {

    

    private static final  ViewDataBinding.IncludedLayouts sIncludes;
    private static final  SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot here must agree with the index the private constructor casts; for example,
        // rl_song_add_to_playlist takes slot 6 and becomes rlSongAddToPlaylist.
        sViewsWithIds.put(R.id.tv_song_name, 1);
        sViewsWithIds.put(R.id.rl_share_song, 2);
        sViewsWithIds.put(R.id.tv_share_song, 3);
        sViewsWithIds.put(R.id.rl_song_add_as_next, 4);
        sViewsWithIds.put(R.id.tv_song_add_as_next, 5);
        sViewsWithIds.put(R.id.rl_song_add_to_playlist, 6);
        sViewsWithIds.put(R.id.tv_song_add_to_playlist, 7);
    }
    private final android.widget.LinearLayout mboundView0;

    public BottomSheetSongMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindings, @NonNull View root) {
        // The 8 counts slot 0 for the root plus the seven registered ids.
        this(bindings, root, mapBindings(bindings, root, 8, sIncludes, sViewsWithIds));
    }
    private BottomSheetSongMoreBindingImpl(androidx.databinding.DataBindingComponent bindings, View root, Object[] bindingComponents) {
        super(bindings, root, 0
            , (android.widget.RelativeLayout) bindingComponents[2]
            , (android.widget.RelativeLayout) bindingComponents[4]
            , (android.widget.RelativeLayout) bindingComponents[6]
            , (android.widget.TextView) bindingComponents[3]
            , (android.widget.TextView) bindingComponents[5]
            , (android.widget.TextView) bindingComponents[7]
            , (android.widget.TextView) bindingComponents[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindingComponents[0];
        // Clears the root's tag, then setRootTag tags root so that bind() on this view can find
        // this binding again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The binding is marked dirty at once, so a rebind is queued even though executeBindings
        // has nothing to apply.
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
            // The flags start at all ones and invalidateAll sets them to 1, so pending stays true
            // until executeBindings sets them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every variable id is reported as set and the value is
        // ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change never triggers a rebind.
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
