/*
 * Gives typed access to three views of the fragment_online_support layout: a back image, a
 * RecyclerView and a title TextView. Static factories either inflate that layout or attach to an
 * already inflated view. Each factory ends in ViewDataBinding.inflateInternal or bind with the
 * layout id, which create the concrete binding and fill the final fields through the protected
 * constructor.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belsaren.mango.tubeflim.R;

public abstract class FragmentOnlineSupportBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rvSupportList;

  @NonNull
  public final TextView tvTitle;

  /**
   * The fields are final and set once here, and callers obtain instances only through inflate or
   * bind.
   */
  protected FragmentOnlineSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack, RecyclerView rvSupportList, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rvSupportList = rvSupportList;
    this.tvTitle = tvTitle;
  }

  /**
   * Inflates against root's layout params, and with attachToRoot true the new view is also added
   * to root.
   */
  @NonNull
  public static FragmentOnlineSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnlineSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOnlineSupportBinding>inflateInternal(inflater, R.layout.fragment_online_support, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the XML root's layout attributes are not resolved against a container
   * and the view is returned detached.
   */
  @NonNull
  public static FragmentOnlineSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnlineSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOnlineSupportBinding>inflateInternal(inflater, R.layout.fragment_online_support, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_online_support and casts the result to this type.
   */
  @NonNull
  public static FragmentOnlineSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnlineSupportBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOnlineSupportBinding)bind(component, view, R.layout.fragment_online_support);
  }
}
