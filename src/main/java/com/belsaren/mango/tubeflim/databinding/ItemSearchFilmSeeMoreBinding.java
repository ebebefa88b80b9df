/*
 * Declares the typed binding for the see-more row and the static ways to obtain one. The inflate
 * overloads all end in inflateInternal with R.layout.item_search_film_see_more, and the bind
 * overloads wrap a view that is already inflated. Both fall back to the default binding component
 * when none is given. The concrete subclass supplies setNewsInfo, and the getter here reads the
 * shared mNewsInfo field.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;

/**
 * Binding for R.layout.item_search_film_see_more, the see-more row after a result group.
 * It has no view fields; newsInfo is only held so a click can hand it back.
 */
public abstract class ItemSearchFilmSeeMoreBinding extends ViewDataBinding {
  @Bindable
  protected NewsInfo mNewsInfo;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * 0.
   */
  protected ItemSearchFilmSeeMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setNewsInfo(@Nullable NewsInfo newsInfo);

  @Nullable
  public NewsInfo getNewsInfo() {
    return mNewsInfo;
  }

  @NonNull
  public static ItemSearchFilmSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The row is added to root only when attachToRoot is true; otherwise root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchFilmSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchFilmSeeMoreBinding>inflateInternal(inflater, R.layout.item_search_film_see_more, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchFilmSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchFilmSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout params are not resolved against a container.
    return ViewDataBinding.<ItemSearchFilmSeeMoreBinding>inflateInternal(inflater, R.layout.item_search_film_see_more, null, false, component);
  }

  @NonNull
  public static ItemSearchFilmSeeMoreBinding bind(@NonNull View view) {
    // Passes the component set with DataBindingUtil.setDefaultComponent, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchFilmSeeMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_search_film_see_more layout.
    return (ItemSearchFilmSeeMoreBinding)bind(component, view, R.layout.item_search_film_see_more);
  }
}
