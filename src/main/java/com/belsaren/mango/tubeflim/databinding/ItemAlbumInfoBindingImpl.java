/*
 * Binds one AlbumBean to a list row: its postUrl goes to the poster image through the app's
 * bindImageFromUrl adapter, and its albumName goes to the name text. The constructor maps the
 * inflated hierarchy into four slots, clears the binding tags and marks everything dirty.
 * setAlbumInfo or setVariable then store the bean and raise bit 0x1 in the shared mDirtyFlags.
 * executeBindings later reads and clears those flags under the object lock and pushes both values
 * into the views. A full invalidation and a new bean lead to the same two view updates.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsaren.mango.tubeflim.R;

public class ItemAlbumInfoBindingImpl extends ItemAlbumInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no binding expression are found by id: iv_album_check lands in slot 3, which
        // the constructor casts and passes as the first ImageView argument of the superclass.
        sViewsWithIds.put(R.id.iv_album_check, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemAlbumInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root RelativeLayout, 1 and 2 are the tagged poster and name views,
        // and 3 is the check icon mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemAlbumInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The tags on bound views are cleared once they have been mapped, so the views carry no
        // leftover binding markers.
        this.ivAlbumPoster.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAlbumName.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views reflect the current bean, which is still null at
        // this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: bit 0x2 alone stands for everything, because
                // executeBindings tests both bits with the same mask.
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
        // 3 is the variable id this layout uses for albumInfo. Any other id returns false, and a
        // non-AlbumBean value passed with id 3 throws ClassCastException at the cast.
        if (3 == variableId) {
            setAlbumInfo((com.belsaren.mango.tubeflim.bean.AlbumBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlbumInfo(@Nullable com.belsaren.mango.tubeflim.bean.AlbumBean AlbumInfo) {
        this.mAlbumInfo = AlbumInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 3 changed, then asks the base class to
        // schedule executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declares zero local observable fields, so there is never a field change
        // that calls for a rebind.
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
        com.belsaren.mango.tubeflim.bean.AlbumBean albumInfo = mAlbumInfo;
        java.lang.String albumInfoPostUrl = null;
        java.lang.String albumInfoAlbumName = null;

        // Mask 0x3 covers both the bean bit and the invalidate-all bit. After construction
        // dirtyFlags is 0x2, and 0x2 & 0x3 = 2, so the views are set even before any bean is
        // given.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean both strings stay null, and those nulls are still handed to
                // both adapters below.
                if (albumInfo != null) {
                    // read albumInfo.postUrl
                    albumInfoPostUrl = albumInfo.postUrl;
                    // read albumInfo.albumName
                    albumInfoAlbumName = albumInfo.albumName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.belsaren.mango.tubeflim.utils.ViewBindingAdapter.bindImageFromUrl(this.ivAlbumPoster, albumInfoPostUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlbumName, albumInfoAlbumName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): albumInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
