/*
 * Declares the view fields and the bindable ChannelInfo of the song list screen, plus static
 * factories that inflate or bind R.layout.fragment_song_list. The constructor only stores the view
 * references it is handed. FragmentSongListBindingImpl supplies those views from its mapped
 * bindings array and implements setChannelInfo. Callers get an instance through inflate or bind,
 * then call setChannelInfo to push the channel's title, description and image URL into the header
 * views. getChannelInfo returns whatever the last setChannelInfo call stored.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;

/**
 * Abstract because setChannelInfo and the binding pass live in FragmentSongListBindingImpl, which
 * the inflate and bind factories return through the data binding library.
 */
public abstract class FragmentSongListBinding extends ViewDataBinding {

        /**
         * Each field below is final and set once in the constructor, so a field must be added both
         * here and to the constructor's parameter list, which FragmentSongListBindingImpl fills in
         * the same order.
         */
        public final ConstraintLayout clBottomPlayBar;
        public final ConstraintLayout clContent;
        /**
         * guideline10 gets its view from slot 11 of the mapped array, while guideline11 to
         * guideline14 come from slots 42 to 45.
         */
        public final Guideline guideline10;
        public final Guideline guideline11;
        public final Guideline guideline12;
        public final Guideline guideline13;
        public final Guideline guideline14;
        public final ImageView ivBack;
        public final ImageView ivBottomPlay;
        public final ImageView ivBottomPlayNext;
        public final ImageView ivCollect;
        public final ImageView ivDownloadPlaylist;
        /**
         * FragmentSongListBindingImpl passes this view to blurBgFromUrl with the channel image
         * URL, so it shows a blurred copy of the same picture that the two logo views get.
         */
        public final ImageView ivHeadBg;
        public final ImageView ivMyCollectCheck;
        /**
         * ivPlaylistLogo and ivPlaylistLogoSmall both get channelInfo.imgUrl through
         * bindImageFromUrl on every binding pass that has the 0x1 or 0x2 flag set.
         */
        public final ImageView ivPlaylistLogo;
        public final ImageView ivPlaylistLogoSmall;
        public final ImageView ivSearch;
        public final ImageView ivSelect;
        public final ImageView ivShare;
        public final LinearLayout llBottomMid;
        public final LinearLayoutCompat llBottomTools;
        public final LinearLayout llCollect;
        public final LinearLayout llDownloadPlaylist;
        public final LinearLayoutCompat llPlayModel;
        public final LinearLayout llSelect;
        public final LinearLayout llShare;
        public final LinearLayoutCompat llToolBar;
        public final RelativeLayout rlBottomAddPlaylist;
        public final RelativeLayout rlBottomDownload;
        public final RelativeLayout rlHead;
        public final RelativeLayout rlSongSelect;
        public final RelativeLayout rlTitle;
        public final RecyclerView rvSongList;
        /**
         * This is the only field of the SmartRefreshLayout library type, taken from the
         * swipeToLoadLayout id in the mapped views.
         */
        public final SmartRefreshLayout swipeToLoadLayout;
        public final TextView tvBottomAddPlaylist;
        public final TextView tvBottomContent;
        public final TextView tvBottomDownload;
        public final TextView tvBottomTitle;
        public final TextView tvCollect;
        /**
         * tvContent gets channelInfo.description; tvTitle gets channelInfo.title. When channelInfo
         * is null, both get null text.
         */
        public final TextView tvContent;
        public final TextView tvDownloadPlaylist;
        public final TextView tvSelect;
        public final TextView tvSelectAll;
        public final TextView tvSelectCount;
        public final TextView tvShare;
        public final TextView tvShufflePlay;
        public final TextView tvSongSelectCancel;
        public final TextView tvSongsCount;
        public final TextView tvTitle;
        /**
         * The field name matches the view id, so this plain View reference is called view.
         */
        public final View view;
    /**
     * Written only by setChannelInfo in the subclass and read by getChannelInfo and the binding
     * pass. It may be null, and a null value makes the bound header views receive null values.
     */
    @Bindable
    protected ChannelInfo mChannelInfo;
        /**
         * The local field count goes straight to ViewDataBinding; FragmentSongListBindingImpl
         * passes 0 because no observable field is watched.
         */
        protected FragmentSongListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                ConstraintLayout clBottomPlayBar,ConstraintLayout clContent,Guideline guideline10,Guideline guideline11,Guideline guideline12,Guideline guideline13,Guideline guideline14,ImageView ivBack,ImageView ivBottomPlay,ImageView ivBottomPlayNext,ImageView ivCollect,ImageView ivDownloadPlaylist,ImageView ivHeadBg,ImageView ivMyCollectCheck,ImageView ivPlaylistLogo,ImageView ivPlaylistLogoSmall,ImageView ivSearch,ImageView ivSelect,ImageView ivShare,LinearLayout llBottomMid,LinearLayoutCompat llBottomTools,LinearLayout llCollect,LinearLayout llDownloadPlaylist,LinearLayoutCompat llPlayModel,LinearLayout llSelect,LinearLayout llShare,LinearLayoutCompat llToolBar,RelativeLayout rlBottomAddPlaylist,RelativeLayout rlBottomDownload,RelativeLayout rlHead,RelativeLayout rlSongSelect,RelativeLayout rlTitle,RecyclerView rvSongList,SmartRefreshLayout swipeToLoadLayout,TextView tvBottomAddPlaylist,TextView tvBottomContent,TextView tvBottomDownload,TextView tvBottomTitle,TextView tvCollect,TextView tvContent,TextView tvDownloadPlaylist,TextView tvSelect,TextView tvSelectAll,TextView tvSelectCount,TextView tvShare,TextView tvShufflePlay,TextView tvSongSelectCancel,TextView tvSongsCount,TextView tvTitle,View view) {
            // Must run first, since Java requires the superclass to be set up before these final
            // fields are assigned.
            super(_bindingComponent, _root, _localFieldCount);
            this.clBottomPlayBar = clBottomPlayBar;
            this.clContent = clContent;
            this.guideline10 = guideline10;
            this.guideline11 = guideline11;
            this.guideline12 = guideline12;
            this.guideline13 = guideline13;
            this.guideline14 = guideline14;
            this.ivBack = ivBack;
            this.ivBottomPlay = ivBottomPlay;
            this.ivBottomPlayNext = ivBottomPlayNext;
            this.ivCollect = ivCollect;
            this.ivDownloadPlaylist = ivDownloadPlaylist;
            this.ivHeadBg = ivHeadBg;
            this.ivMyCollectCheck = ivMyCollectCheck;
            this.ivPlaylistLogo = ivPlaylistLogo;
            this.ivPlaylistLogoSmall = ivPlaylistLogoSmall;
            this.ivSearch = ivSearch;
            this.ivSelect = ivSelect;
            this.ivShare = ivShare;
            this.llBottomMid = llBottomMid;
            this.llBottomTools = llBottomTools;
            this.llCollect = llCollect;
            this.llDownloadPlaylist = llDownloadPlaylist;
            this.llPlayModel = llPlayModel;
            this.llSelect = llSelect;
            this.llShare = llShare;
            this.llToolBar = llToolBar;
            this.rlBottomAddPlaylist = rlBottomAddPlaylist;
            this.rlBottomDownload = rlBottomDownload;
            this.rlHead = rlHead;
            this.rlSongSelect = rlSongSelect;
            this.rlTitle = rlTitle;
            this.rvSongList = rvSongList;
            this.swipeToLoadLayout = swipeToLoadLayout;
            this.tvBottomAddPlaylist = tvBottomAddPlaylist;
            this.tvBottomContent = tvBottomContent;
            this.tvBottomDownload = tvBottomDownload;
            this.tvBottomTitle = tvBottomTitle;
            this.tvCollect = tvCollect;
            this.tvContent = tvContent;
            this.tvDownloadPlaylist = tvDownloadPlaylist;
            this.tvSelect = tvSelect;
            this.tvSelectAll = tvSelectAll;
            this.tvSelectCount = tvSelectCount;
            this.tvShare = tvShare;
            this.tvShufflePlay = tvShufflePlay;
            this.tvSongSelectCancel = tvSongSelectCancel;
            this.tvSongsCount = tvSongsCount;
            this.tvTitle = tvTitle;
            this.view = view;
        }
        /**
         * The subclass stores the value, sets dirty flag 0x1, notifies property 7 and requests a
         * rebind. The views change only when executeBindings runs later, not during this call.
         */
        public abstract void setChannelInfo(@Nullable ChannelInfo ChannelInfo);

    @Nullable
    public ChannelInfo getChannelInfo() {
        // Returns the stored reference as is. It stays null until setChannelInfo is called.
        return mChannelInfo;
    }

    /**
     * Uses the default DataBindingComponent, so no custom binding adapters are supplied.
     */
    public static FragmentSongListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent. You don't have to use this method and can always use
     * {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_song_list, root, attachToRoot, component)
     */
    @Deprecated
    public static FragmentSongListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false the layout is inflated with root only as a layout-params
        // reference and is not added to it. With true it is added to root.
        return ViewDataBinding.<FragmentSongListBinding>inflateInternal(inflater, R.layout.fragment_song_list, root, attachToRoot, component);
    }

    public static FragmentSongListBinding inflate(LayoutInflater inflater) {
        // Calls the overload that passes no parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent. You don't have to use this method and can always use
     * {@link #inflate(LayoutInflater)} instead.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_song_list, null, false, component)
     */
    @Deprecated
    public static FragmentSongListBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent the inflated layout has no parent, so the root element's layout_*
        // attributes are not applied until the caller adds it to a container.
        return ViewDataBinding.<FragmentSongListBinding>inflateInternal(inflater, R.layout.fragment_song_list, null, false, component);
    }

    public static FragmentSongListBinding bind(View view) {
        // For a view already inflated from fragment_song_list, this wraps it in a binding instead
        // of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent. You don't have to use this method and can always use
     * {@link #bind(View)} instead.
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentSongListBinding bind(View view, Object component) {
        // The layout id tells the library which binding class to build for the view. The cast
        // expects that class to be this type.
        return (FragmentSongListBinding)bind(component, view, R.layout.fragment_song_list);
    }
}
