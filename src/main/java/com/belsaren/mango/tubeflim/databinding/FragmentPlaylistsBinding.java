/*
 * Declares typed, final references to the eighteen id-bearing views of the fragment_playlists
 * layout, covering image views, linear and relative containers, two RecyclerViews and six
 * TextViews. Static factories produce an instance from an inflater or from an existing view by
 * passing R.layout.fragment_playlists to ViewDataBinding. FragmentPlaylistsBindingImpl supplies
 * the views to the protected constructor from its mapped array. Because the fields are filled by
 * casts, their types must stay in step with the widget classes in the layout.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belsaren.mango.tubeflim.R;

public abstract class FragmentPlaylistsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final ImageView favoriteExpandIcon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMyCollect;

  @NonNull
  public final LinearLayoutCompat llCreateAlbum;

  /**
   * This field is typed as RelativeLayout, so the view under R.id.ll_my_collect must be one, or
   * the cast in FragmentPlaylistsBindingImpl fails.
   */
  @NonNull
  public final RelativeLayout llMyCollect;

  @NonNull
  public final LinearLayoutCompat llSelfPlaylistContent;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout rlFavoritePlaylist;

  @NonNull
  public final RelativeLayout rlSelfPlaylist;

  /**
   * There are two separate lists: in the implementation's mapping, rvFavoritePlaylists comes from
   * slot 18 and rvMyPlaylists from slot 14.
   */
  @NonNull
  public final RecyclerView rvFavoritePlaylists;

  @NonNull
  public final RecyclerView rvMyPlaylists;

  @NonNull
  public final TextView tvCollectSongCount;

  @NonNull
  public final TextView tvMyCollect;

  @NonNull
  public final TextView tvSelfFavoriteTitle;

  @NonNull
  public final TextView tvSelfPlaylistCount;

  @NonNull
  public final TextView tvSelfPlaylistTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order is the contract with FragmentPlaylistsBindingImpl, which passes casts of its
   * bindings array by position. Neighbours of the same type, such as rvFavoritePlaylists and
   * rvMyPlaylists, would swap silently if reordered, with no compile error.
   */
  protected FragmentPlaylistsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView expandIcon, ImageView favoriteExpandIcon, ImageView ivBack, ImageView ivMyCollect,
      LinearLayoutCompat llCreateAlbum, RelativeLayout llMyCollect,
      LinearLayoutCompat llSelfPlaylistContent, RelativeLayout relativeLayout,
      RelativeLayout rlFavoritePlaylist, RelativeLayout rlSelfPlaylist,
      RecyclerView rvFavoritePlaylists, RecyclerView rvMyPlaylists, TextView tvCollectSongCount,
      TextView tvMyCollect, TextView tvSelfFavoriteTitle, TextView tvSelfPlaylistCount,
      TextView tvSelfPlaylistTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandIcon = expandIcon;
    this.favoriteExpandIcon = favoriteExpandIcon;
    this.ivBack = ivBack;
    this.ivMyCollect = ivMyCollect;
    this.llCreateAlbum = llCreateAlbum;
    this.llMyCollect = llMyCollect;
    this.llSelfPlaylistContent = llSelfPlaylistContent;
    this.relativeLayout = relativeLayout;
    this.rlFavoritePlaylist = rlFavoritePlaylist;
    this.rlSelfPlaylist = rlSelfPlaylist;
    this.rvFavoritePlaylists = rvFavoritePlaylists;
    this.rvMyPlaylists = rvMyPlaylists;
    this.tvCollectSongCount = tvCollectSongCount;
    this.tvMyCollect = tvMyCollect;
    this.tvSelfFavoriteTitle = tvSelfFavoriteTitle;
    this.tvSelfPlaylistCount = tvSelfPlaylistCount;
    this.tvSelfPlaylistTitle = tvSelfPlaylistTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default binding component, and attachToRoot true also adds the inflated view to root.
   */
  @NonNull
  public static FragmentPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlaylistsBinding>inflateInternal(inflater, R.layout.fragment_playlists, root, attachToRoot, component);
  }

  /**
   * Inflates detached: no parent is passed and attachToRoot is false.
   */
  @NonNull
  public static FragmentPlaylistsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPlaylistsBinding>inflateInternal(inflater, R.layout.fragment_playlists, null, false, component);
  }

  /**
   * For a view already inflated from fragment_playlists, this returns the binding cast to this
   * type.
   */
  @NonNull
  public static FragmentPlaylistsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlaylistsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPlaylistsBinding)bind(component, view, R.layout.fragment_playlists);
  }
}
