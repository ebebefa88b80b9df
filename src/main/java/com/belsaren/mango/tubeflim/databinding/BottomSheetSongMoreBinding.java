/*
 * Holds typed references to the rows and labels of the song-more bottom sheet, which has share,
 * add-as-next and add-to-playlist rows plus a song-name label. It also offers static factories
 * that inflate that layout or bind to a view already built from it. Every overload resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.bottom_sheet_song_more, filling in
 * DataBindingUtil's default component when none is given. A generated subclass supplies the views
 * through the protected constructor.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;

public abstract class BottomSheetSongMoreBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlShareSong;

  @NonNull
  public final RelativeLayout rlSongAddAsNext;

  @NonNull
  public final RelativeLayout rlSongAddToPlaylist;

  @NonNull
  public final TextView tvShareSong;

  @NonNull
  public final TextView tvSongAddAsNext;

  @NonNull
  public final TextView tvSongAddToPlaylist;

  @NonNull
  public final TextView tvSongName;

  /**
   * Arguments must come in this order, since the subclass passes its mapped views by position and
   * each one is stored in the field of the same name.
   */
  protected BottomSheetSongMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlShareSong, RelativeLayout rlSongAddAsNext, RelativeLayout rlSongAddToPlaylist,
      TextView tvShareSong, TextView tvSongAddAsNext, TextView tvSongAddToPlaylist,
      TextView tvSongName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlShareSong = rlShareSong;
    this.rlSongAddAsNext = rlSongAddAsNext;
    this.rlSongAddToPlaylist = rlSongAddToPlaylist;
    this.tvShareSong = tvShareSong;
    this.tvSongAddAsNext = tvSongAddAsNext;
    this.tvSongAddToPlaylist = tvSongAddToPlaylist;
    this.tvSongName = tvSongName;
  }

  @NonNull
  public static BottomSheetSongMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the overload that takes a component, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetSongMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the sheet becomes a child of root; otherwise root only provides
    // layout params.
    return ViewDataBinding.<BottomSheetSongMoreBinding>inflateInternal(inflater, R.layout.bottom_sheet_song_more, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetSongMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetSongMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the hierarchy is returned unattached for the
    // caller to place.
    return ViewDataBinding.<BottomSheetSongMoreBinding>inflateInternal(inflater, R.layout.bottom_sheet_song_more, null, false, component);
  }

  @NonNull
  public static BottomSheetSongMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetSongMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from bottom_sheet_song_more, because the binding
    // is resolved by that layout id.
    return (BottomSheetSongMoreBinding)bind(component, view, R.layout.bottom_sheet_song_more);
  }
}
