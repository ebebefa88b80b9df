/*
 * Fills an actor channel row from a ChannelInfo. setChannelInfo stores the object and sets bit
 * 0x1, invalidateAll sets bit 0x2, and both request a rebind. On the next pass executeBindings
 * takes and clears the bits; if either is set it reads imgUrl, title, movieCount and tvCount,
 * turns the counts into strings and pushes all four values to the portrait and the three text
 * views. The two count rows go to the superclass only as references. mDirtyFlags is guarded by the
 * instance lock, and mChannelInfo is read once per pass into a local.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;

/**
 * Binds one actor channel row: the channelInfo variable drives the portrait, the name and the two
 * count texts; the count rows themselves are only referenced, never bound.
 */
public class ItemActorPortraitChannelBindingImpl extends ItemActorPortraitChannelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 4 are the root and the tagged, bound views; the two id-only rows take 5 and 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_movie_count, 5);
        sViewsWithIds.put(R.id.ll_tv_count, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Portrait in slot 1; it receives imgUrl through ViewBindingAdapter.bindImageFromUrl.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    /**
     * Name text in slot 2.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Slot 3 shows movieCount and slot 4 below shows tvCount.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemActorPortraitChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings places tagged views by their tag number and id'd views through
        // sViewsWithIds, all in one array of 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemActorPortraitChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ChannelInfo is a plain object, so no local fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag used only to find a view is cleared once that view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // If no ChannelInfo is set before the first pass runs, that pass gives the title null and
        // shows "0" for both counts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means "everything".
                mDirtyFlags = 0x2L;
        }
        // Merged with any request already pending, so construction followed quickly by
        // setChannelInfo costs one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Either bit counts as pending, so a set channelInfo that is still waiting for its
            // frame is reported.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts true and is cleared only for an unknown id.
        boolean variableSet = true;
        // 7 is the generated id for "channelInfo"; any other id is reported as not handled.
        if (7 == variableId) {
            // Throws ClassCastException if a caller passes another type under this id.
            setChannelInfo((com.belsaren.mango.tubeflim.bean.ChannelInfo) variable);
        }
        else {
            // Returning false lets a caller find out that this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChannelInfo(@Nullable com.belsaren.mango.tubeflim.bean.ChannelInfo ChannelInfo) {
        // Written before the flag is set under the lock, so a pass that sees 0x1 also sees this
        // value.
        this.mChannelInfo = ChannelInfo;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so both reasons stay until the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners registered on this binding that id 7 changed.
        notifyPropertyChanged(7);
        // Requests a single pass; several setter calls before a frame still lead to one
        // executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ChannelInfo is not observed field by field, so changing its fields after binding shows
        // nothing until setChannelInfo or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits together lets a setter that runs during this pass mark a
            // fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String channelInfoImgUrl = null;
        // These defaults are what reaches the views when channelInfo is null.
        java.lang.String channelInfoTitle = null;
        int channelInfoMovieCount = 0;
        int channelInfoTvCount = 0;
        java.lang.String stringValueOfChannelInfoMovieCount = null;
        java.lang.String stringValueOfChannelInfoTvCount = null;
        // Read once, so a concurrent setChannelInfo cannot change the object between the reads
        // below.
        com.belsaren.mango.tubeflim.bean.ChannelInfo channelInfo = mChannelInfo;

        // 0x3 covers both bits, and every path that sets a flag sets one of them, so any pending
        // pass rebinds all four views.
        if ((dirtyFlags & 0x3L) != 0) {
                // Only fields are read here, so with null the counts stay 0 and the strings below
                // come out as "0".
                if (channelInfo != null) {
                    // read channelInfo.imgUrl
                    channelInfoImgUrl = channelInfo.imgUrl;
                    // read channelInfo.title
                    channelInfoTitle = channelInfo.title;
                    // read channelInfo.movieCount
                    channelInfoMovieCount = channelInfo.movieCount;
                    // read channelInfo.tvCount
                    channelInfoTvCount = channelInfo.tvCount;
                }
                // read String.valueOf(channelInfo.movieCount)
                stringValueOfChannelInfoMovieCount = java.lang.String.valueOf(channelInfoMovieCount);
                // read String.valueOf(channelInfo.tvCount)
                stringValueOfChannelInfoTvCount = java.lang.String.valueOf(channelInfoTvCount);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The image URL is stored encrypted; the adapter decrypts it and skips an empty one.
            com.belsaren.mango.tubeflim.utils.ViewBindingAdapter.bindImageFromUrl(this.mboundView1, channelInfoImgUrl);
            // TextViewBindingAdapter.setText skips the update when the text is unchanged, so
            // rebinding the same title costs no layout pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, channelInfoTitle);
            // Example: movieCount 12 and tvCount 3 put "12" here and "3" in the TV count view,
            // plain digits with no label added.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringValueOfChannelInfoMovieCount);
            // The TV count goes to slot 4 even when it is 0, so the view then shows "0" and is
            // never left empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, stringValueOfChannelInfoTvCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): channelInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
