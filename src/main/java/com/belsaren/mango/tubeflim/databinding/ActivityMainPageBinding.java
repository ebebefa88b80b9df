/*
 * Gives access to the main page's binding, either by inflating activity_main_page or by wrapping a
 * root that is already inflated. Every overload ends in ViewDataBinding.inflateInternal or the
 * base bind, with the layout id fixed. Overloads that take no component fill in DataBindingUtil's
 * default component. No view fields are declared, so the instance is useful only for its root and
 * the binding lifecycle.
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

/**
 * Abstract binding for the main activity layout. It only hosts the navigation fragment, which the
 * activity finds through the navigation API rather than through a field, so no view fields and no
 * variables are declared.
 */
public abstract class ActivityMainPageBinding extends ViewDataBinding {
  /**
   * The local field count is the number of observable slots the base class tracks;
   * ActivityMainPageBindingImpl passes 0.
   */
  protected ActivityMainPageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers never need the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root is added to the container; with false the container only
    // supplies layout params.
    return ViewDataBinding.<ActivityMainPageBinding>inflateInternal(inflater, R.layout.activity_main_page, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component delegation as above, for inflation without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so no container layout params are applied to the root.
    return ViewDataBinding.<ActivityMainPageBinding>inflateInternal(inflater, R.layout.activity_main_page, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating a new one, using the default component.
   */
  public static ActivityMainPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_main_page layout.
    return (ActivityMainPageBinding)bind(component, view, R.layout.activity_main_page);
  }
}
