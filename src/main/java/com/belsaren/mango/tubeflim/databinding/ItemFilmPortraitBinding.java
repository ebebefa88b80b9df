/*
 * Holds typed handles to the views of the item_film_portrait layout and a bindable NewsInfo
 * variable. It also offers static factories that inflate this layout or wrap an existing view,
 * returning the result cast to this type. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload ends in ViewDataBinding.bind.
 * DataBindingUtil's default component is used when none is given. setNewsInfo is abstract, so the
 * subclass decides how the item reaches the views.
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

public abstract class ItemFilmPortraitBinding extends ViewDataBinding {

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
   * Written by the subclass's setNewsInfo and read by getNewsInfo and while binding; it is null
   * until set.
   */
  @Bindable
  protected NewsInfo mNewsInfo;

  /**
   * Receives views the subclass has already located. _localFieldCount tells the base class how
   * many observable fields to watch.
   */
  protected ItemFilmPortraitBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static ItemFilmPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, no attach and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFilmPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout params for the new view; if attachToRoot is true, the new view is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFilmPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fixing the layout id here means every inflate overload produces the same view tree.
    return ViewDataBinding.<ItemFilmPortraitBinding>inflateInternal(inflater, R.layout.item_film_portrait, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemFilmPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ItemFilmPortraitBinding>inflateInternal(inflater, R.layout.item_film_portrait, null, false, component);
  }

  @NonNull
  public static ItemFilmPortraitBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFilmPortraitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding that the base bind method returns.
    return (ItemFilmPortraitBinding)bind(component, view, R.layout.item_film_portrait);
  }
}
