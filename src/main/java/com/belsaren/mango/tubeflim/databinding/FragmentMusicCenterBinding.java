/*
 * Holds typed references to the views of the fragment_music_center layout and supplies the static
 * entry points that create or attach such a holder. Every inflate and bind overload settles on a
 * DataBindingComponent, using DataBindingUtil's default when none is passed, then hands
 * R.layout.fragment_music_center to ViewDataBinding. ViewDataBinding builds the concrete subclass,
 * which fills these final fields once through the protected constructor. The fields are final, so
 * after construction callers read them straight from the returned object.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belsaren.mango.tubeflim.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract, so callers get an instance only from inflate or bind, never by calling the
 * constructor.
 */
public abstract class FragmentMusicCenterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCollection;

  @NonNull
  public final AppCompatImageView ivDeviceMusic;

  @NonNull
  public final AppCompatImageView ivDownloadAudio;

  @NonNull
  public final AppCompatImageView ivDownloadAudioMore;

  @NonNull
  public final AppCompatImageView ivDownloadVideoMore;

  /**
   * Typed as CircleImageView rather than AppCompatImageView like the other image fields, so code
   * that treats all icons alike must allow for the different class.
   */
  @NonNull
  public final CircleImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivMusicDetail;

  @NonNull
  public final AppCompatImageView ivPlaylist;

  @NonNull
  public final AppCompatImageView ivPlaylistMore;

  @NonNull
  public final AppCompatImageView ivRecent;

  @NonNull
  public final AppCompatImageView ivRecentMore;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final AppCompatImageView ivShareMore;

  @NonNull
  public final RelativeLayout rlDeviceMusic;

  @NonNull
  public final RelativeLayout rlDownloadAudio;

  @NonNull
  public final RelativeLayout rlDownloadVideo;

  @NonNull
  public final RelativeLayout rlPlaylist;

  @NonNull
  public final RelativeLayout rlRecent;

  /**
   * Nothing in this class sets an adapter on this list; the fragment that owns the binding does
   * that.
   */
  @NonNull
  public final RecyclerView rvRecentList;

  /**
   * Takes the views positionally, and the subclass must pass them in exactly this order. Most
   * parameters share the AppCompatImageView type, so swapping two still compiles but leaves a
   * field pointing at the wrong view. _localFieldCount is how many observable fields the parent
   * class tracks.
   */
  protected FragmentMusicCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivCollection, AppCompatImageView ivDeviceMusic,
      AppCompatImageView ivDownloadAudio, AppCompatImageView ivDownloadAudioMore,
      AppCompatImageView ivDownloadVideoMore, CircleImageView ivLogo,
      AppCompatImageView ivMusicDetail, AppCompatImageView ivPlaylist,
      AppCompatImageView ivPlaylistMore, AppCompatImageView ivRecent,
      AppCompatImageView ivRecentMore, AppCompatImageView ivSearch,
      AppCompatImageView ivShareMore, RelativeLayout rlDeviceMusic,
      RelativeLayout rlDownloadAudio, RelativeLayout rlDownloadVideo, RelativeLayout rlPlaylist,
      RelativeLayout rlRecent, RecyclerView rvRecentList) {
    // The parent constructor must run before any field is assigned, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCollection = ivCollection;
    this.ivDeviceMusic = ivDeviceMusic;
    this.ivDownloadAudio = ivDownloadAudio;
    this.ivDownloadAudioMore = ivDownloadAudioMore;
    this.ivDownloadVideoMore = ivDownloadVideoMore;
    this.ivLogo = ivLogo;
    this.ivMusicDetail = ivMusicDetail;
    this.ivPlaylist = ivPlaylist;
    this.ivPlaylistMore = ivPlaylistMore;
    this.ivRecent = ivRecent;
    this.ivRecentMore = ivRecentMore;
    this.ivSearch = ivSearch;
    this.ivShareMore = ivShareMore;
    this.rlDeviceMusic = rlDeviceMusic;
    this.rlDownloadAudio = rlDownloadAudio;
    this.rlDownloadVideo = rlDownloadVideo;
    this.rlPlaylist = rlPlaylist;
    this.rlRecent = rlRecent;
    this.rvRecentList = rvRecentList;
  }

  /**
   * With a non-null root and attachToRoot true, the inflated view is added to root. With
   * attachToRoot false, root only supplies layout parameters. Both cases return the binding, not
   * the parent.
   */
  @NonNull
  public static FragmentMusicCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, but the caller chooses the component. A null component means
   * no custom binding adapters.
   */
  @Deprecated
  @NonNull
  public static FragmentMusicCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMusicCenterBinding>inflateInternal(inflater, R.layout.fragment_music_center, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until it
   * is added somewhere.
   */
  @NonNull
  public static FragmentMusicCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMusicCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMusicCenterBinding>inflateInternal(inflater, R.layout.fragment_music_center, null, false, component);
  }

  /**
   * Wraps a view that already exists. The view has to come from fragment_music_center for the
   * layout id check in ViewDataBinding to succeed.
   */
  public static FragmentMusicCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is needed because the parent's bind returns a general ViewDataBinding.
   */
  @Deprecated
  public static FragmentMusicCenterBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMusicCenterBinding)bind(component, view, R.layout.fragment_music_center);
  }
}
