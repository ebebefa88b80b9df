/*
 * Fills the eighteen view fields of FragmentPlaylistsBinding from an inflated view tree and keeps
 * the binding's dirty state. A static table gives each view id a slot from 1 to 18, and
 * mapBindings collects the views into a 19-entry array with the root at slot 0. The private
 * constructor then casts the slots into the superclass by position. mDirtyFlags links
 * invalidateAll, hasPendingBindings and executeBindings. With no variables or observed fields,
 * executing a rebind only clears the flags.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;

public class FragmentPlaylistsBindingImpl extends FragmentPlaylistsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root LinearLayoutCompat, so ids begin at 1. The last id gets slot 18,
        // hence the 19 entries requested below.
        sViewsWithIds.put(R.id.relativeLayout, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.rl_self_playlist, 4);
        sViewsWithIds.put(R.id.tv_self_playlist_title, 5);
        sViewsWithIds.put(R.id.tv_self_playlist_count, 6);
        sViewsWithIds.put(R.id.expand_icon, 7);
        sViewsWithIds.put(R.id.ll_self_playlist_content, 8);
        sViewsWithIds.put(R.id.ll_my_collect, 9);
        sViewsWithIds.put(R.id.iv_my_collect, 10);
        sViewsWithIds.put(R.id.tv_my_collect, 11);
        sViewsWithIds.put(R.id.tv_collect_song_count, 12);
        sViewsWithIds.put(R.id.ll_create_album, 13);
        sViewsWithIds.put(R.id.rv_my_playlists, 14);
        sViewsWithIds.put(R.id.rl_favorite_playlist, 15);
        sViewsWithIds.put(R.id.tv_self_favorite_title, 16);
        sViewsWithIds.put(R.id.favorite_expand_icon, 17);
        sViewsWithIds.put(R.id.rv_favorite_playlists, 18);
    }
    // views
    @NonNull
    private final LinearLayoutCompat mboundView0;

    public FragmentPlaylistsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Worked trace: R.id.expand_icon maps to slot 7, mapBindings stores that view in bindings[7],
     * and the first cast below hands it to expandIcon. Each argument must match the superclass
     * parameter at the same position.
     */
    private FragmentPlaylistsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // The root is held only here and is not exposed as a public field.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets dirty bit 0x1 under the lock, then releases the lock before requestRebind schedules
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true whenever any bit of mDirtyFlags is set, for example 0x1 right after
     * invalidateAll.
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
     * Returns true for every variableId and keeps nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * There are no observed fields, so changes never mark the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flags to 0 so hasPendingBindings returns false, without touching any view.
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
