/*
 * Shows one NewsInfo item in a row built around a LinearLayout: a poster image plus six text
 * fields for running time, quality, release time, score, episodes and title. The constructor finds
 * all views in one pass and schedules a first bind. setNewsInfo stores the item, sets a dirty bit
 * and requests a rebind. executeBindings then copies the item's fields into locals and passes each
 * one to a text or image adapter. The dirty flags are shared between these methods and only
 * touched under a lock on this.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;

public class ItemFilmLandscapeBindingImpl extends ItemFilmLandscapeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_album_blur, 8);
        sViewsWithIds.put(R.id.tv_film_play, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemFilmLandscapeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings visits the view tree once and returns the views by slot number for the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemFilmLandscapeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow parameter order. For example, ivAlbumBlur comes from slot 8
        // and tvFilmTitle from slot 7, so moving an entry changes which view ends up in which
        // field.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.belsaren.mango.tubeflim.view.god.GodImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the markers on the seven bound views and the root. ivAlbumBlur and tvFilmPlay are
        // found by id and are not touched here.
        this.ivFilmPoster.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFilmLong.setTag(null);
        this.tvFilmQuality.setTag(null);
        this.tvFilmReleaseIn.setTag(null);
        this.tvFilmScore.setTag(null);
        this.tvFilmSe.setTag(null);
        this.tvFilmTitle.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the views are filled even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing, because bit 0x2 alone passes the 0x3 test in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from a setter or invalidateAll until executeBindings resets the flags to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only id 38, the same id setNewsInfo reports. Any other id returns false and
        // changes nothing.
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
            // The lock keeps this bit from being lost while executeBindings reads and clears the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers that variable 38 changed, then schedules executeBindings.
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
            // Copying and zeroing under one lock means that any later setter starts a fresh pass
            // instead of being lost.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int newsInfoRunTime = 0;
        // These defaults cover a null item: the running time becomes 0 and every string stays
        // null.
        java.lang.String newsInfoQuality = null;
        java.lang.String newsInfoEpisodes = null;
        java.lang.String newsInfoTitle = null;
        java.lang.String newsInfoThumbnailUrl = null;
        com.belsaren.mango.tubeflim.bean.NewsInfo newsInfo = mNewsInfo;
        java.lang.String newsInfoScore = null;
        java.lang.String newsInfoPublishedTime = null;

        // Example: after setNewsInfo alone, dirtyFlags is 0x1 and 0x1 & 0x3 = 1, so the item's
        // seven fields are read if the item is not null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (newsInfo != null) {
                    // read newsInfo.runTime
                    newsInfoRunTime = newsInfo.runTime;
                    // read newsInfo.quality
                    newsInfoQuality = newsInfo.quality;
                    // read newsInfo.episodes
                    newsInfoEpisodes = newsInfo.episodes;
                    // read newsInfo.title
                    newsInfoTitle = newsInfo.title;
                    // read newsInfo.thumbnailUrl
                    newsInfoThumbnailUrl = newsInfo.thumbnailUrl;
                    // read newsInfo.score
                    newsInfoScore = newsInfo.score;
                    // read newsInfo.publishedTime
                    newsInfoPublishedTime = newsInfo.publishedTime;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Release time, score and title go through the library's setText; poster, running
            // time, quality and episodes go through the app's adapters. With a null item,
            // textFilmLong receives 0.
            com.belsaren.mango.tubeflim.utils.ViewBindingAdapter.bindImageFromUrl(this.ivFilmPoster, newsInfoThumbnailUrl);
            com.belsaren.mango.tubeflim.utils.KViewBindingAdapterKt.textFilmLong(this.tvFilmLong, newsInfoRunTime);
            com.belsaren.mango.tubeflim.utils.KViewBindingAdapterKt.textQuality(this.tvFilmQuality, newsInfoQuality);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFilmReleaseIn, newsInfoPublishedTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFilmScore, newsInfoScore);
            com.belsaren.mango.tubeflim.utils.KViewBindingAdapterKt.textEps(this.tvFilmSe, newsInfoEpisodes);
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
