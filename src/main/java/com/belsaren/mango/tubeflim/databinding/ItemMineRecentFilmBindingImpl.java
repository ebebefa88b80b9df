/*
 * Drives a recent-film row from one NewsInfo through app binding adapters: a poster image, a title
 * and a publish-time text, plus a fixed 0.28 width ratio for the card and the title. Setting the
 * bean sets bit 0x1 in mDirtyFlags and requests a rebind; invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags, applies the width ratios only when bit 0x2 is set,
 * and reruns the three content adapters when either bit is set. The adapters receive the bean as
 * is, including null.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsaren.mango.tubeflim.bean.NewsInfo;

public class ItemMineRecentFilmBindingImpl extends ItemMineRecentFilmBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view needs an id lookup: every bound view is found by its tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ItemMineRecentFilmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 the root LinearLayoutCompat, 1 the card, 2 the poster, 3 the publish time,
        // 4 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMineRecentFilmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // All located views have their tag cleared, since each one was found by tag.
        this.cvMineRecent.setTag(null);
        this.ivFilmPoster.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFilmTitle.setTag(null);
        this.tvPublishTime.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 38 is the only one handled; other ids leave mNewsInfo alone and return false.
        if (38 == variableId) {
            setNewsInfo((com.belsaren.mango.tubeflim.bean.NewsInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNewsInfo(@Nullable NewsInfo NewsInfo) {
        this.mNewsInfo = NewsInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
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
        com.belsaren.mango.tubeflim.bean.NewsInfo newsInfo = mNewsInfo;

        // Example: setNewsInfo on a row already bound leaves 0x1, and 0x1 & 0x2 is 0, so the width
        // ratios are not reapplied; the constructor's invalidateAll leaves 0x2, so the first pass
        // applies them.
        if ((dirtyFlags & 0x2L) != 0) {

                // The same 0.28 ratio goes to the card and to the title through two separate
                // adapters.
                com.belsaren.mango.tubeflim.utils.KViewBindingAdapterKt.linearLayoutPercentWidth(this.cvMineRecent, 0.28f);
                com.belsaren.mango.tubeflim.utils.KViewBindingAdapterKt.relativeLayoutPercentWidth(this.tvFilmTitle, 0.28f);
        }
        // Mask 0x3 covers both bits, so these run after a new bean and after a full refresh alike.
        if ((dirtyFlags & 0x3L) != 0) {
            com.belsaren.mango.tubeflim.utils.ViewBindingAdapter.bindImageFromNewsInfoH(this.ivFilmPoster, newsInfo);
            com.belsaren.mango.tubeflim.utils.KViewBindingAdapterKt.newsInfoTitle(this.tvFilmTitle, newsInfo);
            com.belsaren.mango.tubeflim.utils.ViewBindingAdapter.publishTimeOrLastRes(this.tvPublishTime, newsInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newsInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
