/*
 * Holds references to the controls of the song play layout as public final fields, so fragment
 * code reaches views such as seekBar, ivPlayPause or rvMusicList without searching the view tree.
 * An instance comes from one of the static inflate overloads, which inflate
 * R.layout.fragment_song_play, or from bind, which wraps a view already inflated from that layout.
 * Overloads without a component argument pass DataBindingUtil's default component and forward to
 * the overloads that do the work. The concrete subclass locates the views and passes them to the
 * protected constructor, which only stores them.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.ad.NativeAdBox;

/**
 * Abstract so that inflate and bind can return the layout-specific subclass; every view field is
 * final and set once, so a reference read here stays the same for the life of the binding.
 */
public abstract class FragmentSongPlayBinding extends ViewDataBinding {
  @NonNull
  public final NativeAdBox adBox;

  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final ImageView ivAddPlaylist;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMusicList;

  @NonNull
  public final ImageView ivPlayModel;

  @NonNull
  public final ImageView ivPlayNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPlayPrevious;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llToolBar;

  @NonNull
  public final RelativeLayout rlDisc;

  @NonNull
  public final RelativeLayout rlNoAds;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvMusicList;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvNowTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * The subclass calls this with views it has already located in the inflated tree.
   * _localFieldCount tells the ViewDataBinding base how many observable local fields to track.
   * Each view argument is stored unchanged in the field of the same name, so the argument order
   * must match the field list.
   */
  protected FragmentSongPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NativeAdBox adBox, Guideline guideline15, ImageView ivAddPlaylist, ImageView ivBack,
      ImageView ivCollect, ImageView ivDownload, ImageView ivMore, ImageView ivMusicList,
      ImageView ivPlayModel, ImageView ivPlayNext, ImageView ivPlayPause, ImageView ivPlayPrevious,
      ImageView ivShare, LinearLayout llBottomBar, LinearLayout llProgress, LinearLayout llToolBar,
      RelativeLayout rlDisc, RelativeLayout rlNoAds, RelativeLayout rlTitle,
      RecyclerView rvMusicList, SeekBar seekBar, TextView tvNowTime, TextView tvTitle,
      TextView tvTotalTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBox = adBox;
    this.guideline15 = guideline15;
    this.ivAddPlaylist = ivAddPlaylist;
    this.ivBack = ivBack;
    this.ivCollect = ivCollect;
    this.ivDownload = ivDownload;
    this.ivMore = ivMore;
    this.ivMusicList = ivMusicList;
    this.ivPlayModel = ivPlayModel;
    this.ivPlayNext = ivPlayNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPlayPrevious = ivPlayPrevious;
    this.ivShare = ivShare;
    this.llBottomBar = llBottomBar;
    this.llProgress = llProgress;
    this.llToolBar = llToolBar;
    this.rlDisc = rlDisc;
    this.rlNoAds = rlNoAds;
    this.rlTitle = rlTitle;
    this.rvMusicList = rvMusicList;
    this.seekBar = seekBar;
    this.tvNowTime = tvNowTime;
    this.tvTitle = tvTitle;
    this.tvTotalTime = tvTotalTime;
  }

  /**
   * Uses the app-wide default DataBindingComponent, which is null unless one was registered
   * through DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static FragmentSongPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_song_play, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSongPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the new view; with true
    // the inflated view is also added to root.
    return ViewDataBinding.<FragmentSongPlayBinding>inflateInternal(inflater, R.layout.fragment_song_play, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until it
   * is added to one.
   */
  @NonNull
  public static FragmentSongPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_song_play, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSongPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSongPlayBinding>inflateInternal(inflater, R.layout.fragment_song_play, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from R.layout.fragment_song_play, for example the view
   * a fragment returned earlier, instead of inflating a new one.
   */
  public static FragmentSongPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSongPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the base bind is asked for the binding of R.layout.fragment_song_play
    // specifically.
    return (FragmentSongPlayBinding)bind(component, view, R.layout.fragment_song_play);
  }
}
