/*
 * Fills the film detail binding from an inflated layout and keeps three text views in step with
 * the NewsInfo variable. The static id table assigns slots that mapBindings fills, and the private
 * constructor casts those slots into the superclass fields in its parameter order. Calling
 * setNewsInfo, or setVariable with id 38, stores the info, marks bit 0x1 dirty and requests a
 * rebind; invalidateAll marks bit 0x2 instead. executeBindings then takes and clears the flags
 * under the lock. If either bit was set, it copies the title, score and published time into their
 * text views.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.ad.NativeAdBox;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.view.ExpandableTextView;

public class FragmentFilmDetailBindingImpl extends FragmentFilmDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 3 hold the title, score and release text views, which the constructor casts
        // but this table never lists. Slot 0 is the root, so the 40 passed to mapBindings covers
        // indices 0 to 39.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_container, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.ad_box, 6);
        sViewsWithIds.put(R.id.ll_get_premium, 7);
        sViewsWithIds.put(R.id.iv_remove_all_ads, 8);
        sViewsWithIds.put(R.id.iv_unlock_movies, 9);
        sViewsWithIds.put(R.id.iv_cast_to_tv, 10);
        sViewsWithIds.put(R.id.tv_getPremium, 11);
        sViewsWithIds.put(R.id.view_premium_line, 12);
        sViewsWithIds.put(R.id.ll_tool_bar, 13);
        sViewsWithIds.put(R.id.tv_server_title, 14);
        sViewsWithIds.put(R.id.rl_server_01, 15);
        sViewsWithIds.put(R.id.tv_server_01, 16);
        sViewsWithIds.put(R.id.rl_server_02, 17);
        sViewsWithIds.put(R.id.tv_server_02, 18);
        sViewsWithIds.put(R.id.rl_server_03, 19);
        sViewsWithIds.put(R.id.tv_server_03, 20);
        sViewsWithIds.put(R.id.rl_server_04, 21);
        sViewsWithIds.put(R.id.tv_server_04, 22);
        sViewsWithIds.put(R.id.ll_tool, 23);
        sViewsWithIds.put(R.id.iv_download, 24);
        sViewsWithIds.put(R.id.iv_favorite, 25);
        sViewsWithIds.put(R.id.iv_chromecast, 26);
        sViewsWithIds.put(R.id.iv_cast, 27);
        sViewsWithIds.put(R.id.iv_share, 28);
        sViewsWithIds.put(R.id.nestedScrollView2, 29);
        sViewsWithIds.put(R.id.tv_film_content, 30);
        sViewsWithIds.put(R.id.tv_casts_title, 31);
        sViewsWithIds.put(R.id.rv_casts, 32);
        sViewsWithIds.put(R.id.tv_episodes_title, 33);
        sViewsWithIds.put(R.id.spinner_bg, 34);
        sViewsWithIds.put(R.id.spinner_episodes, 35);
        sViewsWithIds.put(R.id.rv_film_detail_episodes, 36);
        sViewsWithIds.put(R.id.rv_film_detail_recommend, 37);
        sViewsWithIds.put(R.id.rl_cam_remind_bg, 38);
        sViewsWithIds.put(R.id.iv_cam_tip, 39);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentFilmDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private FragmentFilmDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, so NewsInfo changes reach the views only through
        // setNewsInfo. The casts follow the superclass parameter order; for example, tvFilmTitle
        // takes slot 1, tvFilmScore slot 2 and tvFilmReleaseIn slot 3.
        super(bindingComponent, root, 0
                , (NativeAdBox) bindings[6]
                , (ImageView) bindings[5]
                , (ImageView) bindings[39]
                , (ImageView) bindings[27]
                , (ImageView) bindings[10]
                , (MediaRouteButton) bindings[26]
                , (ImageView) bindings[24]
                , (ImageView) bindings[25]
                , (ImageView) bindings[8]
                , (ImageView) bindings[28]
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[7]
                , (LinearLayoutCompat) bindings[23]
                , (LinearLayout) bindings[13]
                , (NestedScrollView) bindings[29]
                , (FrameLayout) bindings[4]
                , (RelativeLayout) bindings[38]
                , (RelativeLayout) bindings[15]
                , (RelativeLayout) bindings[17]
                , (RelativeLayout) bindings[19]
                , (RelativeLayout) bindings[21]
                , (RecyclerView) bindings[32]
                , (RecyclerView) bindings[36]
                , (RecyclerView) bindings[37]
                , (FrameLayout) bindings[34]
                , (AppCompatSpinner) bindings[35]
                , (TextView) bindings[31]
                , (TextView) bindings[33]
                , (ExpandableTextView) bindings[30]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[11]
                , (TextView) bindings[16]
                , (TextView) bindings[18]
                , (TextView) bindings[20]
                , (TextView) bindings[22]
                , (TextView) bindings[14]
                , (View) bindings[12]
                );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These three text views receive values in executeBindings, and their tags are cleared
        // just as the root's is before setRootTag tags the root with this binding.
        this.tvFilmReleaseIn.setTag(null);
        this.tvFilmScore.setTag(null);
        this.tvFilmTitle.setTag(null);
        setRootTag(root);
        // The first pass is scheduled last so executeBindings sees every field assigned. Bit 0x2
        // makes the texts update even if setNewsInfo is never called, in which case they are set
        // to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is dropped. That is harmless
                // because executeBindings treats both bits alike through the 0x3 mask.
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
        // 38 is the id this binding uses for the newsInfo property, the same value setNewsInfo
        // passes to notifyPropertyChanged. Any other id is rejected by returning false.
        if (38 == variableId) {
            setNewsInfo((NewsInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNewsInfo(@Nullable NewsInfo NewsInfo) {
        // The field is written before the flag is set, so a pass triggered by this call reads the
        // new value.
        this.mNewsInfo = NewsInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifying property 38 lets listeners on this binding see the change. requestRebind then
        // asks for a pass instead of updating the views during this call.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step, so a set that arrives during this
            // pass raises a fresh flag and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String newsInfoPublishedTime = null;
        String newsInfoScore = null;
        String newsInfoTitle = null;
        NewsInfo newsInfo = mNewsInfo;

        // Mask 0x3 covers both the variable bit and the invalidate-all bit. For example, after
        // setNewsInfo alone dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the three fields are
        // read.
        if ((dirtyFlags & 0x3L) != 0) {



                // When newsInfo is null, the three strings stay null and the views receive null
                // text.
                if (newsInfo != null) {
                    // read newsInfo.publishedTime
                    newsInfoPublishedTime = newsInfo.publishedTime;
                    // read newsInfo.title
                    newsInfoTitle = newsInfo.title;
                    // read newsInfo.score
                    newsInfoScore = newsInfo.score;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so
            // rebinding the same info leaves the views as they are.
            TextViewBindingAdapter.setText(this.tvFilmReleaseIn, newsInfoPublishedTime);
            TextViewBindingAdapter.setText(this.tvFilmScore, newsInfoScore);
            TextViewBindingAdapter.setText(this.tvFilmTitle, newsInfoTitle);
        }
    }
}
