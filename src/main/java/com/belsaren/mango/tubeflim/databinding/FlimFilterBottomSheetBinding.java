/*
 * Holds the film filter sheet's views as public final fields: the filter icon, four TagFlowLayout
 * condition groups, the movie and TV type texts, and the cancel and apply texts. Static factories
 * either inflate R.layout.flim_filter_bottom_sheet or attach to an existing root. Overloads
 * without a component substitute DataBindingUtil's default before reaching inflateInternal or the
 * base bind. The fields are set once in the constructor and never change, so callers attach
 * listeners and adapters to them directly.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Abstract binding for the film filter bottom sheet: the type chips, the four condition flows and
 * the cancel and apply actions. The layout has no variables.
 */
public abstract class FlimFilterBottomSheetBinding extends ViewDataBinding {
  /**
   * Final and set once, like every view field here; the same instance is returned for the life of
   * the binding.
   */
  @NonNull
  public final ImageView ivFilter;

  /**
   * The four TagFlowLayout fields are indistinguishable by type, so only the constructor's
   * argument order ties each one to its view.
   */
  @NonNull
  public final TagFlowLayout tfFilmComposite;

  @NonNull
  public final TagFlowLayout tfFilmCountries;

  @NonNull
  public final TagFlowLayout tfFilmGenres;

  @NonNull
  public final TagFlowLayout tfFilmReleaseIn;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFilterNow;

  @NonNull
  public final TextView tvTypeMovie;

  @NonNull
  public final TextView tvTypeTv;

  /**
   * The four TagFlowLayout arguments share a type, so the implementation must pass them in exactly
   * this (alphabetical) order.
   */
  protected FlimFilterBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivFilter, TagFlowLayout tfFilmComposite,
      TagFlowLayout tfFilmCountries, TagFlowLayout tfFilmGenres, TagFlowLayout tfFilmReleaseIn,
      TextView tvCancel, TextView tvFilterNow, TextView tvTypeMovie, TextView tvTypeTv) {
    // Fields are assigned in the same alphabetical order as the parameters.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFilter = ivFilter;
    this.tfFilmComposite = tfFilmComposite;
    this.tfFilmCountries = tfFilmCountries;
    this.tfFilmGenres = tfFilmGenres;
    this.tfFilmReleaseIn = tfFilmReleaseIn;
    this.tvCancel = tvCancel;
    this.tvFilterNow = tvFilterNow;
    this.tvTypeMovie = tvTypeMovie;
    this.tvTypeTv = tvTypeTv;
  }

  @NonNull
  public static FlimFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers avoid the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlimFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only to resolve the sheet root's layout params.
    return ViewDataBinding.<FlimFilterBottomSheetBinding>inflateInternal(inflater, R.layout.flim_filter_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FlimFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Default-component delegation for inflating without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlimFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given; the sheet is handed to the dialog with setContentView afterwards.
    return ViewDataBinding.<FlimFilterBottomSheetBinding>inflateInternal(inflater, R.layout.flim_filter_bottom_sheet, null, false, component);
  }

  public static FlimFilterBottomSheetBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlimFilterBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Only a view inflated from flim_filter_bottom_sheet gives a binding of this type.
    return (FlimFilterBottomSheetBinding)bind(component, view, R.layout.flim_filter_bottom_sheet);
  }
}
