/*
 * Binds a NewsInfo object to the video play detail layout, filling the title, content, play count,
 * release time, score and background views from its fields. The constructor maps the inflated view
 * tree into a 44-slot array, hands the views to the superclass by position, clears their tags and
 * calls invalidateAll so that a first pass is scheduled. setNewsInfo, directly or through
 * setVariable, stores the object and sets a dirty bit. executeBindings later takes and clears
 * those bits under the instance lock and, if a relevant bit is set, reads the fields and pushes
 * them to the views. mDirtyFlags is the state shared between the setters and the binding pass.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;

public class FragmentVideoPlayDetailBindingImpl extends FragmentVideoPlayDetailBinding {

    /**
     * Null because mapBindings has no included layouts to resolve for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array: slots 8 to 43 are found by id, while slots 0
     * to 7 hold the root and the views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 8);
        sViewsWithIds.put(R.id.rl_detail, 9);
        sViewsWithIds.put(R.id.constraintLayout, 10);
        sViewsWithIds.put(R.id.iv_film_detail_poster, 11);
        sViewsWithIds.put(R.id.iv_film_detail_play, 12);
        sViewsWithIds.put(R.id.progress_bar_play, 13);
        sViewsWithIds.put(R.id.guideline1, 14);
        sViewsWithIds.put(R.id.ll_film_title, 15);
        sViewsWithIds.put(R.id.ll_play_times, 16);
        sViewsWithIds.put(R.id.ll_release_in, 17);
        sViewsWithIds.put(R.id.tv_film_detail_content_title, 18);
        sViewsWithIds.put(R.id.tv_film_detail_content_all, 19);
        sViewsWithIds.put(R.id.video_player, 20);
        sViewsWithIds.put(R.id.ad_box, 21);
        sViewsWithIds.put(R.id.rl_common_banner, 22);
        sViewsWithIds.put(R.id.tv_server_title, 23);
        sViewsWithIds.put(R.id.rl_server_01, 24);
        sViewsWithIds.put(R.id.tv_server_01, 25);
        sViewsWithIds.put(R.id.rl_server_02, 26);
        sViewsWithIds.put(R.id.tv_server_02, 27);
        sViewsWithIds.put(R.id.rl_server_03, 28);
        sViewsWithIds.put(R.id.tv_server_03, 29);
        sViewsWithIds.put(R.id.rl_server_04, 30);
        sViewsWithIds.put(R.id.tv_server_04, 31);
        sViewsWithIds.put(R.id.ll_tool, 32);
        sViewsWithIds.put(R.id.iv_download, 33);
        sViewsWithIds.put(R.id.iv_favorite, 34);
        sViewsWithIds.put(R.id.iv_cast, 35);
        sViewsWithIds.put(R.id.iv_share, 36);
        sViewsWithIds.put(R.id.ll_episodes, 37);
        sViewsWithIds.put(R.id.spinner_episodes, 38);
        sViewsWithIds.put(R.id.rv_film_detail_episodes, 39);
        sViewsWithIds.put(R.id.rv_film_detail_recommend, 40);
        sViewsWithIds.put(R.id.tv_comments, 41);
        sViewsWithIds.put(R.id.swipeToLoadLayout, 42);
        sViewsWithIds.put(R.id.rv_film_detail_comments, 43);
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x2; bit 0x1
     * marks a new newsInfo and bit 0x2 a full invalidate.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentVideoPlayDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 slots cover indices 0 through 43, the highest being the comments list at 43 in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private FragmentVideoPlayDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its view type in the order the superclass constructor expects, so
        // reordering these arguments would hand views to the wrong fields; 0 local fields means no
        // observable fields are watched.
        super(bindingComponent, root, 0
            , (com.belsaren.mango.tubeflim.ad.NativeAdBox) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[32]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[43]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[38]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[23]
            , (com.belsaren.mango.tubeflim.view.god.GodTextView) bindings[1]
            , (com.belsaren.mango.tubeflim.view.video.VideoPlayerView) bindings[20]
            );
        // Clears the tags that mapBindings used to locate these bound views, so they do not stay
        // on the views.
        this.llMovieDetailBg.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFilmDetailContent.setTag(null);
        this.tvFilmDetailPlayTimes.setTag(null);
        this.tvFilmDetailReleaseIn.setTag(null);
        this.tvFilmDetailScore.setTag(null);
        this.tvFilmTitle.setTag(null);
        this.tvTopTitle.setTag(null);
        // Lets the root view be mapped back to this binding object.
        setRootTag(root);
        // Schedules a first pass even if setNewsInfo is never called; with no object the text
        // views get null and the play count shows "0".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 is replaced by 0x2, which the 0x3
                // mask in executeBindings still catches.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means setNewsInfo or invalidateAll has run since executeBindings last
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 38 is the generated id of the newsInfo variable
        if (38 == variableId) {
            setNewsInfo((com.belsaren.mango.tubeflim.bean.NewsInfo) variable);
        }
        else {
            // Other ids leave the binding untouched and return false, so the caller knows the
            // variable does not belong here.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNewsInfo(@Nullable com.belsaren.mango.tubeflim.bean.NewsInfo NewsInfo) {
        // The field is written before the flag, so the pass that sees the bit also sees the new
        // object.
        this.mNewsInfo = NewsInfo;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's property-change listeners under id 38; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no observable fields registered there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setNewsInfo arriving during the pass
            // sets a fresh bit and requests another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String content = null;
        java.lang.String title = null;
        java.lang.String thumbnailUrl = null;
        java.lang.String playTimesValue = null;
        int playTimesValue1 = 0;
        java.lang.String releaseInPublishedTime = null;
        // Read once into a local so the whole pass uses one object even if mNewsInfo is replaced
        // meanwhile.
        com.belsaren.mango.tubeflim.bean.NewsInfo newsInfo = mNewsInfo;
        java.lang.String scoreScore = null;

        // 0x3 covers both bits; right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so
        // the views are filled.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null newsInfo leaves every string null, which clears the text views, and
                // leaves plays at 0.
                if (newsInfo != null) {
                    // read newsInfo.content
                    content = newsInfo.content;
                    // read newsInfo.title
                    title = newsInfo.title;
                    // read newsInfo.thumbnailUrl
                    thumbnailUrl = newsInfo.thumbnailUrl;
                    // read newsInfo.plays
                    playTimesValue1 = newsInfo.plays;
                    // read newsInfo.publishedTime
                    releaseInPublishedTime = newsInfo.publishedTime;
                    // read newsInfo.score
                    scoreScore = newsInfo.score;
                }


                // read String.valueOf(newsInfo.plays)
                playTimesValue = java.lang.String.valueOf(playTimesValue1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes the thumbnail URL, possibly null, to the project's adapter for the background
            // view.
            com.belsaren.mango.tubeflim.utils.ViewBindingAdapter.blurBgFromUrl(this.llMovieDetailBg, thumbnailUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFilmDetailContent, content);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFilmDetailPlayTimes, playTimesValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFilmDetailReleaseIn, releaseInPublishedTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFilmDetailScore, scoreScore);
            // The same title fills both the title view and the top title view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFilmTitle, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopTitle, title);
        }
    }
    /* flag mapping
        flag 0 (0x1L): newsInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
