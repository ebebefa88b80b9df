/*
 * Wraps the R.layout.item_film_empty layout, which exposes no view fields and no variables. The
 * binding therefore adds nothing beyond the root view that ViewDataBinding already holds. Its
 * static factories inflate the layout under a parent, inflate it detached, or attach to an
 * existing view. Every factory ends in inflateInternal or bind with the same layout id.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;

public abstract class ItemFilmEmptyBinding extends ViewDataBinding {
  /**
   * Subclasses pass zero observed fields, and there are no views to store.
   */
  protected ItemFilmEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Keep attachToRoot false when a list adapter adds the row itself; the parent still supplies
   * layout parameters.
   */
  @NonNull
  public static ItemFilmEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilmEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFilmEmptyBinding>inflateInternal(inflater, R.layout.item_film_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFilmEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilmEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFilmEmptyBinding>inflateInternal(inflater, R.layout.item_film_empty, null, false, component);
  }

  @NonNull
  public static ItemFilmEmptyBinding bind(@NonNull View view) {
    // Expects a view inflated from R.layout.item_film_empty.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilmEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFilmEmptyBinding)bind(component, view, R.layout.item_film_empty);
  }
}
