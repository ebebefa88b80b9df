/*
 * Holds typed references to the fourteen non-root views of R.layout.item_film_download: three
 * guidelines, five image views, a content container, a progress bar, a relative layout and three
 * texts. Static factories inflate that layout or attach to an existing view. No bindable variable
 * is declared, so callers fill these views directly through the fields. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id, and that call produces the
 * concrete subclass that sets the fields.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;

public abstract class ItemFilmDownloadBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final AppCompatImageView imgPlay;

  @NonNull
  public final AppCompatImageView imgPost;

  @NonNull
  public final AppCompatImageView ivChecked;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final ContentLoadingProgressBar pbDownload;

  @NonNull
  public final RelativeLayout rlChanger;

  @NonNull
  public final TextView tvFilmTitle;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTotalSize;

  /**
   * Receives each view already cast from the inflated tree; subclasses must keep this argument
   * order, because swapping two arguments of the same type, such as the three guidelines, would
   * wire the wrong view without a compile error.
   */
  protected ItemFilmDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline5, Guideline guideline6, Guideline guideline7, AppCompatImageView imgPlay,
      AppCompatImageView imgPost, AppCompatImageView ivChecked, ImageView ivDelete,
      AppCompatImageView ivMore, LinearLayoutCompat llContent,
      ContentLoadingProgressBar pbDownload, RelativeLayout rlChanger, TextView tvFilmTitle,
      TextView tvState, TextView tvTotalSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.imgPlay = imgPlay;
    this.imgPost = imgPost;
    this.ivChecked = ivChecked;
    this.ivDelete = ivDelete;
    this.ivMore = ivMore;
    this.llContent = llContent;
    this.pbDownload = pbDownload;
    this.rlChanger = rlChanger;
    this.tvFilmTitle = tvFilmTitle;
    this.tvState = tvState;
    this.tvTotalSize = tvTotalSize;
  }

  /**
   * Inflates under the given parent so the root gets its layout parameters; pass attachToRoot
   * false when an adapter will add the view itself.
   */
  @NonNull
  public static ItemFilmDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilmDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both explicit-component overloads are deprecated; the plain overloads reach them with
    // DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<ItemFilmDownloadBinding>inflateInternal(inflater, R.layout.item_film_download, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFilmDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the root's layout parameters are not resolved against
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilmDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFilmDownloadBinding>inflateInternal(inflater, R.layout.item_film_download, null, false, component);
  }

  @NonNull
  public static ItemFilmDownloadBinding bind(@NonNull View view) {
    // Expects a view inflated from R.layout.item_film_download, the layout id checked by the
    // overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilmDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFilmDownloadBinding)bind(component, view, R.layout.item_film_download);
  }
}
