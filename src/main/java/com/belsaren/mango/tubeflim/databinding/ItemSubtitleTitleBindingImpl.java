/*
 * Keeps a track row's title in step with its trackInfo item. The constructor maps three views, one
 * found by tag and one by id, clears the tags and marks all bindings invalid. setTrackInfo then
 * marks bit 0x1 and requests a rebind. executeBindings takes and clears the bits under the lock
 * and writes trackName into the title. The check icon is mapped but never written here.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsaren.mango.tubeflim.R;

/**
 * Slot 0 is the root LinearLayout, slot 1 the title TextView found by its tag and slot 2
 * the check icon found by its id.
 */
public class ItemSubtitleTitleBindingImpl extends ItemSubtitleTitleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the icon's id to slot 2 so mapBindings can find it without a binding tag. As a
        // result, slot 2 is the ImageView and the tagged title is slot 1, which is why the
        // constructor passes slot 2 before slot 1.
        sViewsWithIds.put(R.id.iv_checked_icon, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemSubtitleTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the tagged title and the icon found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSubtitleTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the tagged views have their tags cleared; the icon, found by id, is not touched.
        this.tvSubtitleTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone makes the next pass read trackInfo again, so dropping a pending 0x1
                // bit does no harm.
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
        // Variable id 70 is trackInfo; any other id returns false.
        if (70 == variableId) {
            setTrackInfo((xyz.doikki.videoplayer.exo.TrackInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTrackInfo(@Nullable xyz.doikki.videoplayer.exo.TrackInfo TrackInfo) {
        this.mTrackInfo = TrackInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Callbacks on this binding learn of the new track at once, but the title waits for the
        // requested pass.
        notifyPropertyChanged(70);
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
            // Copying and clearing together under the lock keeps a setTrackInfo call made during
            // this pass from being lost; it sets a fresh bit and schedules another pass.
            mDirtyFlags = 0;
        }
        java.lang.String trackInfoTrackName = null;
        xyz.doikki.videoplayer.exo.TrackInfo trackInfo = mTrackInfo;

        // Either bit passes the 0x3 test. With a null trackInfo, trackName stays null and the
        // title is cleared.
        if ((dirtyFlags & 0x3L) != 0) {

                if (trackInfo != null) {
                    // read trackInfo.trackName
                    trackInfoTrackName = trackInfo.trackName;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon is not updated in this pass, so setting a new track does not change how the
            // check looks.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitleTitle, trackInfoTrackName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): trackInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
