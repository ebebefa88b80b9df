/*
 * Binds a NewsInfo to a coming-soon list row: thumbnailUrl goes to the poster through
 * imageFromUrlWithRatio and title goes to the title text. The other eight views are only exposed
 * as handles. The constructor maps the hierarchy into eleven slots, clears the binding tags and
 * marks everything dirty. setNewsInfo or setVariable store the bean and set bit 0x1.
 * executeBindings snapshots and resets mDirtyFlags under the object lock, then applies both values
 * when either bit was set.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsaren.mango.tubeflim.R;

public class ItemComingSoonFilmBindingImpl extends ItemComingSoonFilmBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no expression are looked up by id into slots 3 to 10. The constructor reads
        // each slot back; for example, guideline5 at slot 8 becomes the first Guideline argument.
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.tv_coming_soon, 4);
        sViewsWithIds.put(R.id.rl_changer, 5);
        sViewsWithIds.put(R.id.iv_have_ready, 6);
        sViewsWithIds.put(R.id.iv_checked, 7);
        sViewsWithIds.put(R.id.guideline5, 8);
        sViewsWithIds.put(R.id.guideline6, 9);
        sViewsWithIds.put(R.id.guideline7, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemComingSoonFilmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 is the root ConstraintLayout, 1 and 2 are the tagged image and title,
        // and 3 to 10 are the views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemComingSoonFilmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, imgPost is
        // slot 1 but fifth in the list, so a mismatch would cast the wrong view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Bound views lose their binding tags once they have been mapped.
        this.imgPost.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFilmTitle.setTag(null);
        setRootTag(root);
        // Schedules the first bind while the bean is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: bit 0x2 alone triggers every update, so a
                // pending 0x1 adds nothing.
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
        // 38 is this layout's id for newsInfo. Other ids return false, and a value of the wrong
        // type throws ClassCastException.
        if (38 == variableId) {
            setNewsInfo((com.belsaren.mango.tubeflim.bean.NewsInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNewsInfo(@Nullable com.belsaren.mango.tubeflim.bean.NewsInfo NewsInfo) {
        this.mNewsInfo = NewsInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 38 first, then asks the base class to schedule executeBindings.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is no observed field to react to.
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
        com.belsaren.mango.tubeflim.bean.NewsInfo newsInfo = mNewsInfo;
        java.lang.String newsInfoTitle = null;
        java.lang.String newsInfoThumbnailUrl = null;

        // After construction dirtyFlags is 0x2, and 0x2 & 0x3 = 2, so the row is bound before any
        // bean arrives. After setNewsInfo, 0x1 & 0x3 = 1 gives the same path.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean both strings stay null, and the nulls still reach the image
                // adapter and the text.
                if (newsInfo != null) {
                    // read newsInfo.title
                    newsInfoTitle = newsInfo.title;
                    // read newsInfo.thumbnailUrl
                    newsInfoThumbnailUrl = newsInfo.thumbnailUrl;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.belsaren.mango.tubeflim.utils.ViewBindingAdapter.imageFromUrlWithRatio(this.imgPost, newsInfoThumbnailUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFilmTitle, newsInfoTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newsInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
