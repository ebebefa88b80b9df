/*
 * Pushes one NewsInfo item into five views of the film row: the poster image URL and the quality,
 * introduction, release time and title texts. Two bits in mDirtyFlags record what changed:
 * setNewsInfo sets 0x1 and invalidateAll sets 0x2. Either bit makes executeBindings copy the
 * item's fields and call the view adapters. executeBindings clears the flags under the object lock
 * before it reads, so a change that arrives during a pass sets a bit again and requests another
 * pass.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;

public class ItemFilm112BindingImpl extends ItemFilm112Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the resource ids of views that need only a reference to slots 6 to 13 of the
        // bindings array; slots 1 to 5 are the views that receive data, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline2, 6);
        sViewsWithIds.put(R.id.cv_gb, 7);
        sViewsWithIds.put(R.id.iv_album_blur, 8);
        sViewsWithIds.put(R.id.tv_score, 9);
        sViewsWithIds.put(R.id.tv_actor, 10);
        sViewsWithIds.put(R.id.tv_country, 11);
        sViewsWithIds.put(R.id.tv_genre, 12);
        sViewsWithIds.put(R.id.view2, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemFilm112BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 14-slot array: the root, the five
        // bound views and the eight ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemFilm112BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument casts one slot to its field's type, for example tvTitle from slot 3 and
        // cvGb from slot 7, so these slot numbers must agree with the id table.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.belsaren.mango.tubeflim.view.god.GodImageView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[13]
            );
        // Clears the tags that the bound views carried from the layout, once they have been found.
        this.ivPoster.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFilmQuality.setTag(null);
        this.tvIntroduction.setTag(null);
        this.tvReleaseIn.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding as the root view's tag so that later lookups on the same view find
        // it.
        setRootTag(root);
        // Marks the binding dirty so the first pass fills the views even if no item is ever set,
        // in which case every adapter receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped; the 0x3 check in
                // executeBindings still fires on 0x2 alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 38 is accepted; it routes to setNewsInfo, which passes the same id to
        // notifyPropertyChanged, and any other id returns false.
        if (38 == variableId) {
            // A value of another type fails this cast with a ClassCastException.
            setNewsInfo((com.belsaren.mango.tubeflim.bean.NewsInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNewsInfo(@Nullable com.belsaren.mango.tubeflim.bean.NewsInfo NewsInfo) {
        this.mNewsInfo = NewsInfo;
        synchronized(this) {
            // ORed under the lock so a concurrent invalidateAll bit is kept; on a fresh binding,
            // 0x2 | 0x1 gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        // requestRebind schedules executeBindings instead of running it here, so several setter
        // calls in a row can share one pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and then clears inside the lock, so a setter that runs after this point sets
            // its bit on the cleared field and triggers a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String newsInfoQuality = null;
        java.lang.String newsInfoContent = null;
        java.lang.String newsInfoPublishedTime = null;
        java.lang.String newsInfoTitle = null;
        java.lang.String newsInfoThumbnailUrl = null;
        com.belsaren.mango.tubeflim.bean.NewsInfo newsInfo = mNewsInfo;

        // 0x3 covers both the item bit and the invalidate bit; for example, flags of 0x2 after
        // invalidateAll give 0x2 & 0x3 = 2, so the item is read again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all five strings stay null, and the adapters below still run
                // with null for every view.
                if (newsInfo != null) {
                    // read newsInfo.quality
                    newsInfoQuality = newsInfo.quality;
                    // read newsInfo.content
                    newsInfoContent = newsInfo.content;
                    // read newsInfo.title
                    newsInfoTitle = newsInfo.title;
                    // read newsInfo.thumbnailUrl
                    newsInfoThumbnailUrl = newsInfo.thumbnailUrl;
                    // read newsInfo.publishedTime
                    newsInfoPublishedTime = newsInfo.publishedTime;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the title goes through the library setText adapter; the other four views use
            // the app's own adapters.
            com.belsaren.mango.tubeflim.utils.ViewBindingAdapter.bindImageFromUrl(this.ivPoster, newsInfoThumbnailUrl);
            com.belsaren.mango.tubeflim.utils.KViewBindingAdapterKt.textQuality(this.tvFilmQuality, newsInfoQuality);
            com.belsaren.mango.tubeflim.utils.KViewBindingAdapterKt.textIntroduction(this.tvIntroduction, newsInfoContent);
            com.belsaren.mango.tubeflim.utils.KViewBindingAdapterKt.textReleaseIn(this.tvReleaseIn, newsInfoPublishedTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, newsInfoTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed up is 0), so no field change ever
        // requests a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newsInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
