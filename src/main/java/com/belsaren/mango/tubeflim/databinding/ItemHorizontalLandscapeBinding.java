/*
 * Exposes the ten views of the item_horizontal_landscape layout as final, non-null fields and
 * offers static factories that inflate or bind that layout. Every factory ends in the
 * ViewDataBinding helpers inflateInternal or bind with R.layout.item_horizontal_landscape, and the
 * object they return is cast to this type. The overloads without a component argument only add
 * DataBindingUtil's default component before delegating to the deprecated ones. The class declares
 * no bindable variable, only view references.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.view.god.GodImageView;

public abstract class ItemHorizontalLandscapeBinding extends ViewDataBinding {
  @NonNull
  public final CardView cv113Bg;

  /**
   * Typed as plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View iRemindMe;

  @NonNull
  public final AppCompatImageView ivAlbumBlur;

  @NonNull
  public final GodImageView ivFilmPoster;

  @NonNull
  public final TextView tvFilmLong;

  @NonNull
  public final TextView tvFilmPlay;

  @NonNull
  public final TextView tvFilmReleaseIn;

  @NonNull
  public final TextView tvFilmScore;

  @NonNull
  public final TextView tvFilmSe;

  @NonNull
  public final TextView tvFilmTitle;

  /**
   * A subclass passes each view it located; each is stored in the like-named field, and
   * _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected ItemHorizontalLandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cv113Bg, View iRemindMe, AppCompatImageView ivAlbumBlur, GodImageView ivFilmPoster,
      TextView tvFilmLong, TextView tvFilmPlay, TextView tvFilmReleaseIn, TextView tvFilmScore,
      TextView tvFilmSe, TextView tvFilmTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cv113Bg = cv113Bg;
    this.iRemindMe = iRemindMe;
    this.ivAlbumBlur = ivAlbumBlur;
    this.ivFilmPoster = ivFilmPoster;
    this.tvFilmLong = tvFilmLong;
    this.tvFilmPlay = tvFilmPlay;
    this.tvFilmReleaseIn = tvFilmReleaseIn;
    this.tvFilmScore = tvFilmScore;
    this.tvFilmSe = tvFilmSe;
    this.tvFilmTitle = tvFilmTitle;
  }

  @NonNull
  public static ItemHorizontalLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHorizontalLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null; it is passed on with the layout id to the shared inflation
    // helper.
    return ViewDataBinding.<ItemHorizontalLandscapeBinding>inflateInternal(inflater, R.layout.item_horizontal_landscape, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHorizontalLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root gets no layout parameters
    // from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHorizontalLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHorizontalLandscapeBinding>inflateInternal(inflater, R.layout.item_horizontal_landscape, null, false, component);
  }

  public static ItemHorizontalLandscapeBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHorizontalLandscapeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so view must be the root of an item_horizontal_landscape
    // inflation.
    return (ItemHorizontalLandscapeBinding)bind(component, view, R.layout.item_horizontal_landscape);
  }
}
