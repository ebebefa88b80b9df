/*
 * Declares the two text handles and the ConnectDeviceInfo variable of item_connect_device, plus
 * static factories that inflate that layout or bind an existing view of it. Overloads without a
 * component use DataBindingUtil's default component. All paths pass R.layout.item_connect_device
 * to the base class. The subclass implements setConnectDeviceInfo so that storing the device also
 * schedules a rebind.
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
import com.belsaren.mango.tubeflim.bean.ConnectDeviceInfo;

public abstract class ItemConnectDeviceBinding extends ViewDataBinding {
  @NonNull
  public final TextView listviewItemLineOne;

  @NonNull
  public final TextView listviewItemLineTwo;

  /**
   * The device last stored by setConnectDeviceInfo; the getter returns it unchanged, and it may be
   * null.
   */
  @Bindable
  protected ConnectDeviceInfo mConnectDeviceInfo;

  /**
   * Keeps the two text views that come from the mapped view array; _localFieldCount goes to the
   * base class.
   */
  protected ItemConnectDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView listviewItemLineOne, TextView listviewItemLineTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listviewItemLineOne = listviewItemLineOne;
    this.listviewItemLineTwo = listviewItemLineTwo;
  }

  public abstract void setConnectDeviceInfo(@Nullable ConnectDeviceInfo connectDeviceInfo);

  @Nullable
  public ConnectDeviceInfo getConnectDeviceInfo() {
    return mConnectDeviceInfo;
  }

  @NonNull
  public static ItemConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When not attaching, root only supplies layout params. The cast relies on the layout id
    // belonging to this binding.
    return ViewDataBinding.<ItemConnectDeviceBinding>inflateInternal(inflater, R.layout.item_connect_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemConnectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Has no parent, so the row is inflated detached.
    return ViewDataBinding.<ItemConnectDeviceBinding>inflateInternal(inflater, R.layout.item_connect_device, null, false, component);
  }

  public static ItemConnectDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemConnectDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_connect_device; the library's binding for it is cast to this
    // type.
    return (ItemConnectDeviceBinding)bind(component, view, R.layout.item_connect_device);
  }
}
