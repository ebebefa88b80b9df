/*
 * Shows one Song in a row: the song's _title goes to the song text and its _album goes to the
 * album text. The constructor maps three tagged slots, clears their tags and marks everything
 * dirty. setSongInfo or setVariable store the song and set bit 0x1. executeBindings snapshots and
 * clears mDirtyFlags under the object lock, then sets both texts if either bit was set.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemDeviceSongBindingImpl extends ItemDeviceSongBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null, because all views used here are tagged and none needs an id lookup.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemDeviceSongBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 is the song title and 2 is the album title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemDeviceSongBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 comes first because tvAlbumTitle is the first view parameter of the superclass.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAlbumTitle.setTag(null);
        this.tvSongTitle.setTag(null);
        setRootTag(root);
        // Schedules the first bind while the song is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, since bit 0x2 alone triggers both updates.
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
        // 60 is this layout's id for songInfo. Other ids return false, and a non-Song value throws
        // ClassCastException.
        if (60 == variableId) {
            setSongInfo((com.belsaren.mango.tubeflim.common.music.Song) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSongInfo(@Nullable com.belsaren.mango.tubeflim.common.music.Song SongInfo) {
        this.mSongInfo = SongInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 60, then asks the base class to schedule executeBindings.
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field change needs a rebind.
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
        com.belsaren.mango.tubeflim.common.music.Song songInfo = mSongInfo;
        java.lang.String songInfo_Title = null;
        java.lang.String songInfo_Album = null;

        // After construction, 0x2 & 0x3 = 2; after setSongInfo, 0x1 & 0x3 = 1. Either way both
        // texts are set.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null song both texts receive null.
                if (songInfo != null) {
                    // read songInfo._title
                    songInfo_Title = songInfo._title;
                    // read songInfo._album
                    songInfo_Album = songInfo._album;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlbumTitle, songInfo_Album);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSongTitle, songInfo_Title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): songInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
