/*
 * Declares the seventeen views of the fragment_device_music_play layout as public final fields.
 * They include a NativeAdBox and its container, play controls, a seek bar with current and total
 * time texts, a song list and a title bar. A subclass locates these views and calls the protected
 * constructor, which stores each one once. The static inflate and bind methods pass
 * R.layout.fragment_device_music_play to ViewDataBinding, and when no component is given they use
 * the default from DataBindingUtil.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.ad.NativeAdBox;

public abstract class FragmentDeviceMusicPlayBinding extends ViewDataBinding {
  /**
   * adBox is typed as the app's NativeAdBox, so the layout must declare that class for this view
   * or the cast in the binding subclass fails.
   */
  @NonNull
  public final NativeAdBox adBox;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final RelativeLayout musicTime;

  @NonNull
  public final LinearLayout playControl;

  @NonNull
  public final ImageView playMode;

  /**
   * playNext, playOrPause, playPre, playMode and playingList are all ImageView, so only their
   * constructor position ties each field to its view.
   */
  @NonNull
  public final ImageView playNext;

  @NonNull
  public final ImageView playOrPause;

  @NonNull
  public final ImageView playPre;

  @NonNull
  public final ImageView playingList;

  @NonNull
  public final RelativeLayout rlFlNativeAdContainer;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvSongList;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow field-name order, so currentTime comes before totalTime and playNext before
   * playPre. A subclass that passed same-typed views in layout order would compile but give fields
   * the wrong views, for example swapping currentTime and totalTime.
   */
  protected FragmentDeviceMusicPlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NativeAdBox adBox, TextView currentTime,
      AppCompatImageView ivBack, ImageView ivDownload, RelativeLayout musicTime,
      LinearLayout playControl, ImageView playMode, ImageView playNext, ImageView playOrPause,
      ImageView playPre, ImageView playingList, RelativeLayout rlFlNativeAdContainer,
      RelativeLayout rlTitle, RecyclerView rvSongList, SeekBar seekBar, TextView totalTime,
      TextView tvTitle) {
    // Hands the component, root and local field count to ViewDataBinding before any field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.adBox = adBox;
    this.currentTime = currentTime;
    this.ivBack = ivBack;
    this.ivDownload = ivDownload;
    this.musicTime = musicTime;
    this.playControl = playControl;
    this.playMode = playMode;
    this.playNext = playNext;
    this.playOrPause = playOrPause;
    this.playPre = playPre;
    this.playingList = playingList;
    this.rlFlNativeAdContainer = rlFlNativeAdContainer;
    this.rlTitle = rlTitle;
    this.rvSongList = rvSongList;
    this.seekBar = seekBar;
    this.totalTime = totalTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentDeviceMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the parent and attach flag through with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_device_music_play through ViewDataBinding, which creates and returns the
    // binding for that layout.
    return ViewDataBinding.<FragmentDeviceMusicPlayBinding>inflateInternal(inflater, R.layout.fragment_device_music_play, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceMusicPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the returned root has no parent until the
    // caller adds it.
    return ViewDataBinding.<FragmentDeviceMusicPlayBinding>inflateInternal(inflater, R.layout.fragment_device_music_play, null, false, component);
  }

  @NonNull
  public static FragmentDeviceMusicPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceMusicPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for an existing view using the fragment_device_music_play id,
    // then casts it to this type.
    return (FragmentDeviceMusicPlayBinding)bind(component, view, R.layout.fragment_device_music_play);
  }
}
