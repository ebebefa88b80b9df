/*
 * Holds typed references to the views of the R.layout.item_film_112 layout and one bindable
 * NewsInfo item. Static factories either inflate that layout or attach to a view that is already
 * inflated. Every factory ends in ViewDataBinding.inflateInternal or bind with the same layout id,
 * and that call builds the concrete subclass that fills these fields. Callers set the item through
 * setNewsInfo, and getNewsInfo returns whatever was last set, null included.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.view.god.GodImageView;

public abstract class ItemFilm112Binding extends ViewDataBinding {
  @NonNull
  public final CardView cvGb;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView ivAlbumBlur;

  @NonNull
  public final GodImageView ivPoster;

  @NonNull
  public final TextView tvActor;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvFilmQuality;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvReleaseIn;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view2;

  /**
   * Holds the last item passed to setNewsInfo and stays null until one is set; the subclass reads
   * it whenever it pushes values into the views.
   */
  @Bindable
  protected NewsInfo mNewsInfo;

  /**
   * Only subclasses call this, passing views already looked up in the inflated tree; the count
   * goes to ViewDataBinding as the number of observed-field slots.
   */
  protected ItemFilm112Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvGb, Guideline guideline2, AppCompatImageView ivAlbumBlur, GodImageView ivPoster,
      TextView tvActor, TextView tvCountry, TextView tvFilmQuality, TextView tvGenre,
      TextView tvIntroduction, TextView tvReleaseIn, TextView tvScore, TextView tvTitle,
      View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvGb = cvGb;
    this.guideline2 = guideline2;
    this.ivAlbumBlur = ivAlbumBlur;
    this.ivPoster = ivPoster;
    this.tvActor = tvActor;
    this.tvCountry = tvCountry;
    this.tvFilmQuality = tvFilmQuality;
    this.tvGenre = tvGenre;
    this.tvIntroduction = tvIntroduction;
    this.tvReleaseIn = tvReleaseIn;
    this.tvScore = tvScore;
    this.tvTitle = tvTitle;
    this.view2 = view2;
  }

  /**
   * Abstract: the concrete subclass decides when and how the item reaches the views, while
   * getNewsInfo below only reads the stored field.
   */
  public abstract void setNewsInfo(@Nullable NewsInfo newsInfo);

  @Nullable
  public NewsInfo getNewsInfo() {
    return mNewsInfo;
  }

  /**
   * Inflates under the given parent so the root gets that parent's layout parameters; with
   * attachToRoot false the caller adds the root view itself, as a list adapter does.
   */
  @NonNull
  public static ItemFilm112Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends at this call or at the one below, keyed by the same layout id; the
   * non-deprecated overloads pass DataBindingUtil.getDefaultComponent() here.
   */
  @Deprecated
  @NonNull
  public static ItemFilm112Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFilm112Binding>inflateInternal(inflater, R.layout.item_film_112, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent-derived layout parameters are
   * resolved for the root.
   */
  @NonNull
  public static ItemFilm112Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilm112Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFilm112Binding>inflateInternal(inflater, R.layout.item_film_112, null, false, component);
  }

  /**
   * Wraps a view inflated elsewhere; the view must have come from R.layout.item_film_112 for the
   * cast in the overload below to match.
   */
  @NonNull
  public static ItemFilm112Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilm112Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFilm112Binding)bind(component, view, R.layout.item_film_112);
  }
}
