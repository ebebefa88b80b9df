/*
 * Holds typed handles to the views of the item_film_landscape layout and a bindable NewsInfo
 * variable. It also offers static factories that either inflate that layout or wrap a view that
 * already exists, then cast the result to this type. All inflate overloads end in
 * ViewDataBinding.inflateInternal, and both bind overloads end in ViewDataBinding.bind. When no
 * component is given, DataBindingUtil's default component is used. setNewsInfo is abstract, so the
 * subclass supplies how the item reaches the views.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.view.god.GodImageView;

public abstract class ItemFilmLandscapeBinding extends ViewDataBinding {

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivAlbumBlur;

  @NonNull
  public final com.belsaren.mango.tubeflim.view.god.GodImageView ivFilmPoster;

  @NonNull
  public final TextView tvFilmLong;

  @NonNull
  public final TextView tvFilmPlay;

  @NonNull
  public final TextView tvFilmQuality;

  @NonNull
  public final TextView tvFilmReleaseIn;

  @NonNull
  public final TextView tvFilmScore;

  @NonNull
  public final TextView tvFilmSe;

  @NonNull
  public final TextView tvFilmTitle;

  /**
   * Set by the subclass's setNewsInfo and read by getNewsInfo and during binding; it stays null
   * until set.
   */
  @Bindable
  protected NewsInfo mNewsInfo;

  /**
   * Receives the views already found by the subclass. _localFieldCount tells the base class how
   * many observable fields to track.
   */
  protected ItemFilmLandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivAlbumBlur, GodImageView ivFilmPoster, TextView tvFilmLong,
      TextView tvFilmPlay, TextView tvFilmQuality, TextView tvFilmReleaseIn, TextView tvFilmScore,
      TextView tvFilmSe, TextView tvFilmTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAlbumBlur = ivAlbumBlur;
    this.ivFilmPoster = ivFilmPoster;
    this.tvFilmLong = tvFilmLong;
    this.tvFilmPlay = tvFilmPlay;
    this.tvFilmQuality = tvFilmQuality;
    this.tvFilmReleaseIn = tvFilmReleaseIn;
    this.tvFilmScore = tvFilmScore;
    this.tvFilmSe = tvFilmSe;
    this.tvFilmTitle = tvFilmTitle;
  }

  public abstract void setNewsInfo(@Nullable NewsInfo newsInfo);

  @Nullable
  public NewsInfo getNewsInfo() {
    return mNewsInfo;
  }

  @NonNull
  public static ItemFilmLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest form: inflates with no parent, does not attach, and uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFilmLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the new view; if attachToRoot is true, the view is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFilmLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate overload builds the same view tree.
    return ViewDataBinding.<ItemFilmLandscapeBinding>inflateInternal(inflater, R.layout.item_film_landscape, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemFilmLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ItemFilmLandscapeBinding>inflateInternal(inflater, R.layout.item_film_landscape, null, false, component);
  }

  @NonNull
  public static ItemFilmLandscapeBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFilmLandscapeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding that the base bind method returns.
    return (ItemFilmLandscapeBinding)bind(component, view, R.layout.item_film_landscape);
  }
}
