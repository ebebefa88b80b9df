/*
 * Holds typed references to the views of R.layout.item_film_history: three guidelines, two image
 * views, a content container and three text views. It also holds one bindable NewsInfo item and
 * offers static factories that inflate the layout or attach to an existing view. A concrete
 * subclass stores the item through setNewInfo, and getNewInfo returns it unchanged, null included.
 * Every factory ends in inflateInternal or bind with the same layout id.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class ItemFilmHistoryBinding extends ViewDataBinding {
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
  public final LinearLayoutCompat llFilmContent;

  @NonNull
  public final TextView tvFilmTitle;

  @NonNull
  public final TextView tvReleaseSchedule;

  @NonNull
  public final TextView tvViewSchedule;

  /**
   * This field is named mNewInfo, unlike mNewsInfo in ItemFilm112Binding, so callers must use
   * setNewInfo and getNewInfo here.
   */
  @Bindable
  protected NewsInfo mNewInfo;

  /**
   * Views arrive already cast, and subclasses must keep this argument order; the three guidelines
   * share a type, so swapping them would not be caught by the compiler.
   */
  protected ItemFilmHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline5, Guideline guideline6, Guideline guideline7, AppCompatImageView imgPost,
      AppCompatImageView ivChecked, LinearLayoutCompat llFilmContent, TextView tvFilmTitle,
      TextView tvReleaseSchedule, TextView tvViewSchedule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.imgPost = imgPost;
    this.ivChecked = ivChecked;
    this.llFilmContent = llFilmContent;
    this.tvFilmTitle = tvFilmTitle;
    this.tvReleaseSchedule = tvReleaseSchedule;
    this.tvViewSchedule = tvViewSchedule;
  }

  /**
   * Abstract: the concrete subclass decides how the item reaches the views, while getNewInfo only
   * reads the stored field.
   */
  public abstract void setNewInfo(@Nullable NewsInfo newInfo);

  @Nullable
  public NewsInfo getNewInfo() {
    return mNewInfo;
  }

  /**
   * Pass attachToRoot false when an adapter adds the row; the parent still supplies layout
   * parameters.
   */
  @NonNull
  public static ItemFilmHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilmHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFilmHistoryBinding>inflateInternal(inflater, R.layout.item_film_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFilmHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout parameters are resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilmHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFilmHistoryBinding>inflateInternal(inflater, R.layout.item_film_history, null, false, component);
  }

  @NonNull
  public static ItemFilmHistoryBinding bind(@NonNull View view) {
    // Expects a view inflated from R.layout.item_film_history, the layout id used by the overload
    // below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilmHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFilmHistoryBinding)bind(component, view, R.layout.item_film_history);
  }
}
