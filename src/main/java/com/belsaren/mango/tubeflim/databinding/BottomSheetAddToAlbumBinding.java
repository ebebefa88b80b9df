/*
 * Holds typed references to the views of the add-to-album bottom sheet and offers static entry
 * points that either inflate that layout or attach to a view that is already inflated. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.bottom_sheet_add_to_album, and uses DataBindingUtil's default component when the caller
 * passes none. The object returned is a concrete subclass that fills the final fields through the
 * protected constructor.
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

public abstract class BottomSheetAddToAlbumBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMyCollect;

  @NonNull
  public final ImageView ivMyCollectCheck;

  @NonNull
  public final LinearLayoutCompat llCreateAlbum;

  @NonNull
  public final RelativeLayout llMyCollect;

  @NonNull
  public final RecyclerView rvAlbumList;

  @NonNull
  public final TextView tvAddToAlbum;

  @NonNull
  public final TextView tvMyCollect;

  @NonNull
  public final TextView tvSongName;

  /**
   * The subclass passes views in this parameter order, so each view lands in the field of the same
   * name, and _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected BottomSheetAddToAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMyCollect, ImageView ivMyCollectCheck, LinearLayoutCompat llCreateAlbum,
      RelativeLayout llMyCollect, RecyclerView rvAlbumList, TextView tvAddToAlbum,
      TextView tvMyCollect, TextView tvSongName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMyCollect = ivMyCollect;
    this.ivMyCollectCheck = ivMyCollectCheck;
    this.llCreateAlbum = llCreateAlbum;
    this.llMyCollect = llMyCollect;
    this.rvAlbumList = rvAlbumList;
    this.tvAddToAlbum = tvAddToAlbum;
    this.tvMyCollect = tvMyCollect;
    this.tvSongName = tvSongName;
  }

  @NonNull
  public static BottomSheetAddToAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default component, so callers never supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetAddToAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the inflated hierarchy to root; with false, root
    // only supplies layout params.
    return ViewDataBinding.<BottomSheetAddToAlbumBinding>inflateInternal(inflater, R.layout.bottom_sheet_add_to_album, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetAddToAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetAddToAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the inflated hierarchy stands alone and the
    // caller must add getRoot() to a container itself.
    return ViewDataBinding.<BottomSheetAddToAlbumBinding>inflateInternal(inflater, R.layout.bottom_sheet_add_to_album, null, false, component);
  }

  @NonNull
  public static BottomSheetAddToAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetAddToAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from bottom_sheet_add_to_album, because the
    // binding class is looked up by that layout id.
    return (BottomSheetAddToAlbumBinding)bind(component, view, R.layout.bottom_sheet_add_to_album);
  }
}
