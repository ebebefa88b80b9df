/*
 * Fills FragmentSongListBinding's view fields from a mapped array of 51 slots and pushes a
 * ChannelInfo's title, description and image URL into five views. setChannelInfo (or setVariable
 * with id 7) stores the value, sets flag 0x1 and asks for a rebind. invalidateAll sets flag 0x2
 * and asks the same. executeBindings takes and clears the flags under the lock, then updates the
 * views if either flag is set. The constructor calls invalidateAll, so the first pass always runs,
 * even before any ChannelInfo is given.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsaren.mango.tubeflim.R;

public class FragmentSongListBindingImpl extends FragmentSongListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings is passed null for them.
        sIncludes = null;
        // Ids take slots 6 to 50. Slot 0 is the root, and slots 1 to 5 hold the five bound views,
        // which mapBindings finds without an entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_head, 6);
        sViewsWithIds.put(R.id.rl_title, 7);
        sViewsWithIds.put(R.id.iv_back, 8);
        sViewsWithIds.put(R.id.iv_search, 9);
        sViewsWithIds.put(R.id.cl_content, 10);
        sViewsWithIds.put(R.id.guideline10, 11);
        sViewsWithIds.put(R.id.ll_tool_bar, 12);
        sViewsWithIds.put(R.id.ll_collect, 13);
        sViewsWithIds.put(R.id.iv_collect, 14);
        sViewsWithIds.put(R.id.tv_collect, 15);
        sViewsWithIds.put(R.id.ll_download_playlist, 16);
        sViewsWithIds.put(R.id.iv_download_playlist, 17);
        sViewsWithIds.put(R.id.tv_download_playlist, 18);
        sViewsWithIds.put(R.id.ll_select, 19);
        sViewsWithIds.put(R.id.iv_select, 20);
        sViewsWithIds.put(R.id.tv_select, 21);
        sViewsWithIds.put(R.id.ll_share, 22);
        sViewsWithIds.put(R.id.iv_share, 23);
        sViewsWithIds.put(R.id.tv_share, 24);
        sViewsWithIds.put(R.id.ll_play_model, 25);
        sViewsWithIds.put(R.id.tv_shuffle_play, 26);
        sViewsWithIds.put(R.id.tv_songs_count, 27);
        sViewsWithIds.put(R.id.rl_song_select, 28);
        sViewsWithIds.put(R.id.iv_my_collect_check, 29);
        sViewsWithIds.put(R.id.tv_select_all, 30);
        sViewsWithIds.put(R.id.tv_song_select_cancel, 31);
        sViewsWithIds.put(R.id.tv_select_count, 32);
        sViewsWithIds.put(R.id.view, 33);
        sViewsWithIds.put(R.id.swipeToLoadLayout, 34);
        sViewsWithIds.put(R.id.rv_song_list, 35);
        sViewsWithIds.put(R.id.cl_bottom_play_bar, 36);
        sViewsWithIds.put(R.id.iv_bottom_play, 37);
        sViewsWithIds.put(R.id.iv_bottom_play_next, 38);
        sViewsWithIds.put(R.id.ll_bottom_mid, 39);
        sViewsWithIds.put(R.id.tv_bottom_title, 40);
        sViewsWithIds.put(R.id.tv_bottom_content, 41);
        sViewsWithIds.put(R.id.guideline11, 42);
        sViewsWithIds.put(R.id.guideline12, 43);
        sViewsWithIds.put(R.id.guideline13, 44);
        sViewsWithIds.put(R.id.guideline14, 45);
        sViewsWithIds.put(R.id.ll_bottom_tools, 46);
        sViewsWithIds.put(R.id.rl_bottom_add_playlist, 47);
        sViewsWithIds.put(R.id.tv_bottom_add_playlist, 48);
        sViewsWithIds.put(R.id.rl_bottom_download, 49);
        sViewsWithIds.put(R.id.tv_bottom_download, 50);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSongListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 51 covers slot 0, the five bound views in slots 1 to 5 and the 45 id slots 6 to 50.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private FragmentSongListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. For example,
        // ivHeadBg is bindings[1] and tvTitle is bindings[3].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[42]
            , (androidx.constraintlayout.widget.Guideline) bindings[43]
            , (androidx.constraintlayout.widget.Guideline) bindings[44]
            , (androidx.constraintlayout.widget.Guideline) bindings[45]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[39]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[46]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[25]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[34]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[33]
            );
        // These five views, plus the root, carry the binding expressions. Their tags are reset to
        // null once they have been mapped.
        this.ivHeadBg.setTag(null);
        this.ivPlaylistLogo.setTag(null);
        this.ivPlaylistLogoSmall.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContent.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so the library can find it from that view later.
        setRootTag(root);
        // Sets the flags to 0x2. Since 0x2 & 0x3 = 0x2 is nonzero, the first executeBindings
        // pushes values, which are null while mChannelInfo is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags rather than OR-ing into them. A pending 0x1 is
                // dropped, but 0x2 alone still passes the 0x3 test, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the all-ones start value and the 0x2 set by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the id this class matches to ChannelInfo and passes to notifyPropertyChanged. For
        // any other id nothing is stored and false is returned.
        if (7 == variableId) {
            // The cast throws ClassCastException if the caller passes a non-ChannelInfo object
            // with id 7; null is accepted.
            setChannelInfo((com.belsaren.mango.tubeflim.bean.ChannelInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChannelInfo(@Nullable com.belsaren.mango.tubeflim.bean.ChannelInfo ChannelInfo) {
        // The field is written before the flag so that a pass started by the rebind below sees the
        // new value.
        this.mChannelInfo = ChannelInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding of property 7 before the rebind is requested.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, because 0 local fields were passed to the base constructor, so
        // there is no change to react to.
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the same lock that the setters use. A change
            // made during the pass sets new bits and asks for a new pass instead of being cleared
            // by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String channelInfoTitle = null;
        java.lang.String channelInfoImgUrl = null;
        java.lang.String channelInfoDescription = null;
        // The field is read once into a local, so every view in this pass gets values from the
        // same object even if setChannelInfo runs meanwhile.
        com.belsaren.mango.tubeflim.bean.ChannelInfo channelInfo = mChannelInfo;

        // The 0x3 mask covers both flags. If setChannelInfo set 0x1 or invalidateAll set 0x2, the
        // values are read again.
        if ((dirtyFlags & 0x3L) != 0) {

                // When channelInfo is null, all three strings stay null and are still pushed
                // below, which clears the previous title, text and images.
                if (channelInfo != null) {
                    // read channelInfo.title
                    channelInfoTitle = channelInfo.title;
                    // read channelInfo.imgUrl
                    channelInfoImgUrl = channelInfo.imgUrl;
                    // read channelInfo.description
                    channelInfoDescription = channelInfo.description;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same URL goes to all three image views: blurred for the header background and
            // plain for both logo sizes.
            com.belsaren.mango.tubeflim.utils.ViewBindingAdapter.blurBgFromUrl(this.ivHeadBg, channelInfoImgUrl);
            com.belsaren.mango.tubeflim.utils.ViewBindingAdapter.bindImageFromUrl(this.ivPlaylistLogo, channelInfoImgUrl);
            com.belsaren.mango.tubeflim.utils.ViewBindingAdapter.bindImageFromUrl(this.ivPlaylistLogoSmall, channelInfoImgUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, channelInfoDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, channelInfoTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): channelInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
