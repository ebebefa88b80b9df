/*
 * Declares the item_playlist_info binding: two ImageViews, two TextViews, and a bindable AlbumBean
 * held in mAlbumInfo. The abstract setAlbumInfo leaves it to the implementing subclass to push
 * album data into the views, while getAlbumInfo returns the last stored bean. The static inflate
 * and bind overloads resolve R.layout.item_playlist_info and, when none is given,
 * DataBindingUtil's default component, then delegate to ViewDataBinding and return the result as
 * this type.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.AlbumBean;

public abstract class ItemPlaylistInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlaylistMore;

  @NonNull
  public final ImageView ivPlaylistPoster;

  @NonNull
  public final TextView tvPlaylistName;

  @NonNull
  public final TextView tvSongCount;

  /**
   * Null until a bean is set; the subclass reads it while binding.
   */
  @Bindable
  protected AlbumBean mAlbumInfo;

  /**
   * Views are stored in the like-named fields; which array slot feeds each parameter is up to the
   * subclass.
   */
  protected ItemPlaylistInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPlaylistMore, ImageView ivPlaylistPoster, TextView tvPlaylistName,
      TextView tvSongCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlaylistMore = ivPlaylistMore;
    this.ivPlaylistPoster = ivPlaylistPoster;
    this.tvPlaylistName = tvPlaylistName;
    this.tvSongCount = tvSongCount;
  }

  /**
   * Nullable; an implementation must record the bean and request a rebind.
   */
  public abstract void setAlbumInfo(@Nullable AlbumBean albumInfo);

  @Nullable
  public AlbumBean getAlbumInfo() {
    // Returns the last bean passed to setAlbumInfo, or null.
    return mAlbumInfo;
  }

  @NonNull
  public static ItemPlaylistInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the row is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlaylistInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPlaylistInfoBinding>inflateInternal(inflater, R.layout.item_playlist_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlaylistInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlaylistInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment; the component is passed through and may be null.
    return ViewDataBinding.<ItemPlaylistInfoBinding>inflateInternal(inflater, R.layout.item_playlist_info, null, false, component);
  }

  public static ItemPlaylistInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlaylistInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_playlist_info inflation for the cast to hold.
    return (ItemPlaylistInfoBinding)bind(component, view, R.layout.item_playlist_info);
  }
}
