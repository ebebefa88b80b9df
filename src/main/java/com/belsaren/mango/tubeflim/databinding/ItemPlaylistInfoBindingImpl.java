/*
 * Shows one AlbumBean in a playlist row: its postUrl goes to an image adapter, its albumName
 * becomes the name text, and the whole bean goes to a song-count adapter. setAlbumInfo, or
 * setVariable with id 3, stores the bean, sets bit 0x1 and requests a rebind; invalidateAll sets
 * bit 0x2. executeBindings takes and clears the flags under the lock, reads postUrl and albumName
 * only for a non-null bean, then calls the three writers whenever either bit is set.
 * ivPlaylistMore is only located, never written.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.AlbumBean;

public class ItemPlaylistInfoBindingImpl extends ItemPlaylistInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // ivPlaylistMore is found by its id, not by a binding tag, so it is mapped to slot 4.
        sViewsWithIds.put(R.id.iv_playlist_more, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemPlaylistInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 the root RelativeLayout, 1 the poster, 2 the name, 3 the song count, 4 the
        // more icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPlaylistInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears tags only on views found by tag; ivPlaylistMore, found by id, is not touched.
        this.ivPlaylistPoster.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPlaylistName.setTag(null);
        this.tvSongCount.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2 so the next pass refreshes every view whatever
                // bits were set before.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only accepted id; others leave mAlbumInfo untouched and return false.
        if (3 == variableId) {
            setAlbumInfo((com.belsaren.mango.tubeflim.bean.AlbumBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlbumInfo(@Nullable AlbumBean AlbumInfo) {
        this.mAlbumInfo = AlbumInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property 3 to listeners before scheduling the rebind; the views change only
        // when executeBindings runs.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belsaren.mango.tubeflim.bean.AlbumBean albumInfo = mAlbumInfo;
        // Both start as null, so a null bean passes a null URL to the image adapter and null text
        // to tvPlaylistName.
        java.lang.String albumInfoPostUrl = null;
        java.lang.String albumInfoAlbumName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // The fields are read directly rather than through getters; a null bean skips the
                // reads and leaves both at null.
                if (albumInfo != null) {
                    // read albumInfo.postUrl
                    albumInfoPostUrl = albumInfo.postUrl;
                    // read albumInfo.albumName
                    albumInfoAlbumName = albumInfo.albumName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.belsaren.mango.tubeflim.utils.ViewBindingAdapter.bindImageFromUrl(this.ivPlaylistPoster, albumInfoPostUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlaylistName, albumInfoAlbumName);
            // songCount gets the bean itself, which may be null, rather than a single field.
            com.belsaren.mango.tubeflim.utils.KViewBindingAdapterKt.songCount(this.tvSongCount, albumInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): albumInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
