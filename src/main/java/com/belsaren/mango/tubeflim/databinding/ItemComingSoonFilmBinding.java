/*
 * Declares the typed view handles and the NewsInfo variable for the item_coming_soon_film layout,
 * plus static factories that inflate that layout or attach a binding to an existing view. Each
 * overload without a component falls through to DataBindingUtil's default component. Every path
 * ends in inflateInternal or bind with R.layout.item_coming_soon_film, and the result is returned
 * as this type. Subclasses implement setNewsInfo; getNewsInfo only returns the value stored last.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;

public abstract class ItemComingSoonFilmBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final AppCompatImageView imgPost;

  @NonNull
  public final AppCompatImageView ivChecked;

  @NonNull
  public final AppCompatImageView ivHaveReady;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final RelativeLayout rlChanger;

  @NonNull
  public final TextView tvComingSoon;

  @NonNull
  public final TextView tvFilmTitle;

  @Bindable
  protected NewsInfo mNewsInfo;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * arrive already cast from the mapped view array and are stored as they are.
   */
  protected ItemComingSoonFilmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline5, Guideline guideline6, Guideline guideline7, AppCompatImageView imgPost,
      AppCompatImageView ivChecked, AppCompatImageView ivHaveReady,
      LinearLayoutCompat llContent, RelativeLayout rlChanger, TextView tvComingSoon,
      TextView tvFilmTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.imgPost = imgPost;
    this.ivChecked = ivChecked;
    this.ivHaveReady = ivHaveReady;
    this.llContent = llContent;
    this.rlChanger = rlChanger;
    this.tvComingSoon = tvComingSoon;
    this.tvFilmTitle = tvFilmTitle;
  }

  /**
   * The implementation must store the value and request a rebind; null is accepted.
   */
  public abstract void setNewsInfo(@Nullable NewsInfo newsInfo);

  @Nullable
  public NewsInfo getNewsInfo() {
    return mNewsInfo;
  }

  @NonNull
  public static ItemComingSoonFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent, so any component set globally through
    // DataBindingUtil also applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemComingSoonFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params for the inflated row. The cast
    // to this type relies on the layout id belonging to this binding.
    return ViewDataBinding.<ItemComingSoonFilmBinding>inflateInternal(inflater, R.layout.item_coming_soon_film, root, attachToRoot, component);
  }

  @NonNull
  public static ItemComingSoonFilmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemComingSoonFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Has no parent, so the row is inflated detached and without parent layout params.
    return ViewDataBinding.<ItemComingSoonFilmBinding>inflateInternal(inflater, R.layout.item_coming_soon_film, null, false, component);
  }

  public static ItemComingSoonFilmBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemComingSoonFilmBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_coming_soon_film; the binding the library returns for it is
    // cast to this type.
    return (ItemComingSoonFilmBinding)bind(component, view, R.layout.item_coming_soon_film);
  }
}
