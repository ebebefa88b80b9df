/*
 * Declares the two text handles and the Song variable of item_device_song, plus static factories
 * that inflate that layout or bind an existing view of it. Overloads without a component use
 * DataBindingUtil's default component, and every path passes R.layout.item_device_song.
 * setSongInfo is implemented by the subclass, which also schedules the rebind.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.common.music.Song;

public abstract class ItemDeviceSongBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAlbumTitle;

  @NonNull
  public final TextView tvSongTitle;

  /**
   * The song last stored by setSongInfo; getSongInfo returns it as is, possibly null.
   */
  @Bindable
  protected Song mSongInfo;

  /**
   * Stores the two text views from the mapped view array in parameter order.
   */
  protected ItemDeviceSongBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAlbumTitle, TextView tvSongTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvSongTitle = tvSongTitle;
  }

  public abstract void setSongInfo(@Nullable Song songInfo);

  @Nullable
  public Song getSongInfo() {
    return mSongInfo;
  }

  @NonNull
  public static ItemDeviceSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When not attaching, root only supplies layout params; the cast relies on the layout id.
    return ViewDataBinding.<ItemDeviceSongBinding>inflateInternal(inflater, R.layout.item_device_song, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Has no parent, so the row is inflated detached.
    return ViewDataBinding.<ItemDeviceSongBinding>inflateInternal(inflater, R.layout.item_device_song, null, false, component);
  }

  public static ItemDeviceSongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceSongBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_device_song; the library's binding for it is cast to this type.
    return (ItemDeviceSongBinding)bind(component, view, R.layout.item_device_song);
  }
}
