/*
 * Declares the typed binding for a playback-speed row. It exposes the speed TextView and holds the
 * speedInfo variable, leaving setSpeedInfo to the concrete subclass. The inflate overloads end in
 * inflateInternal with R.layout.item_speed, and the bind overloads wrap a view already inflated
 * from that layout. Either way the default binding component is used unless one is passed.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.player.bean.SpeedInfo;

/**
 * Binding for R.layout.item_speed, one playback-speed row; tvSpeed shows the speedInfo
 * variable's speedName.
 */
public abstract class ItemSpeedBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the mapped view and never reassigned; callers may read it or
   * style it directly.
   */
  @NonNull
  public final TextView tvSpeed;

  /**
   * Should be written only through setSpeedInfo. A direct assignment sets no dirty bit, so tvSpeed
   * would not be refreshed.
   */
  @Bindable
  protected SpeedInfo mSpeedInfo;

  protected ItemSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSpeed = tvSpeed;
  }

  public abstract void setSpeedInfo(@Nullable SpeedInfo speedInfo);

  @Nullable
  public SpeedInfo getSpeedInfo() {
    return mSpeedInfo;
  }

  @NonNull
  public static ItemSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The row is added to root only when attachToRoot is true; otherwise root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSpeedBinding>inflateInternal(inflater, R.layout.item_speed, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout params are not resolved against a container.
    return ViewDataBinding.<ItemSpeedBinding>inflateInternal(inflater, R.layout.item_speed, null, false, component);
  }

  @NonNull
  public static ItemSpeedBinding bind(@NonNull View view) {
    // Passes the component set with DataBindingUtil.setDefaultComponent, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_speed layout.
    return (ItemSpeedBinding)bind(component, view, R.layout.item_speed);
  }
}
