/*
 * Fills one row from a NewsInfo item: a poster image plus running time, quality, release time,
 * score, episodes and title, all under a LinearLayout root. The constructor locates the views and
 * schedules a first bind. setNewsInfo records the item and a dirty bit and requests a rebind.
 * executeBindings then takes the bits, copies the item's fields into locals and pushes them to the
 * adapters. Every read and write of the shared dirty flags happens inside a lock on this.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;

public class ItemFilmPortraitBindingImpl extends ItemFilmPortraitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps only the views used by id, at slots 8 and 9. The root and the seven bound views in
        // slots 1 to 7 are found by their layout tags, so the array needs 10 entries.
        sViewsWithIds.put(R.id.iv_album_blur, 8);
        sViewsWithIds.put(R.id.tv_film_play, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemFilmPortraitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the view tree once and hands back an array of views indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemFilmPortraitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are not in parameter order; tvFilmPlay, for instance, is slot 9 and
        // tvFilmScore is slot 2. Reordering these entries would put views into the wrong fields.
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
        // Removes the markers from the root and the seven bound views. The two views found by id
        // are left as they are.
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
        // Queues the first bind so the views are filled even if no item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment is enough because 0x2 on its own passes the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true between a setter or invalidateAll call and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 38 is the only id accepted, matching the id setNewsInfo reports. Any other id returns
        // false and nothing changes.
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
            // Setting the bit under the lock means it cannot be lost while executeBindings reads
            // and resets the flags.
            mDirtyFlags |= 0x1L;
        }
        // Signals that variable 38 changed, then schedules executeBindings.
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
            // Taking and clearing the bits in one locked step lets a later setter start its own
            // pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String newsInfoQuality = null;
        java.lang.String newsInfoEpisodes = null;
        java.lang.String newsInfoTitle = null;
        java.lang.String newsInfoThumbnailUrl = null;
        com.belsaren.mango.tubeflim.bean.NewsInfo newsInfo = mNewsInfo;
        // Stays 0 when the item is null, and that 0 is what textFilmLong then receives.
        int newsInfoRunTimeInt = 0;
        java.lang.String newsInfoScore = null;
        java.lang.String newsInfoPublishedTime = null;

        // Example: after invalidateAll the flags are 0x2 and 0x2 & 0x3 = 2, which is not zero, so
        // the fields are read whenever the item is present.
        if ((dirtyFlags & 0x3L) != 0) {
                if (newsInfo != null) {
                    // read newsInfo.runTime
                    newsInfoRunTimeInt = newsInfo.runTime;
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
            // Release time, score and title use the library's setText; poster, running time,
            // quality and episodes use the app's own adapters. Null values from a null item are
            // passed on unchanged.
            com.belsaren.mango.tubeflim.utils.ViewBindingAdapter.bindImageFromUrl(this.ivFilmPoster, newsInfoThumbnailUrl);
            com.belsaren.mango.tubeflim.utils.KViewBindingAdapterKt.textFilmLong(this.tvFilmLong, newsInfoRunTimeInt);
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
