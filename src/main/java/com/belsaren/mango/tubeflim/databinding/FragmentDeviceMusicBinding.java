/*
 * Declares the three views of the fragment_device_music layout, a back image, a recycler view and
 * a title text, as public final fields set by the protected constructor. The static inflate and
 * bind methods pass R.layout.fragment_device_music to ViewDataBinding, and when no component is
 * given they use the default from DataBindingUtil. The binding that ViewDataBinding returns
 * supplies the views found in the inflated tree.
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

public abstract class FragmentDeviceMusicBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rvDeviceSong;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive in field-name order (ivBack, rvDeviceSong, tvTitle), and each is kept for the
   * life of the binding.
   */
  protected FragmentDeviceMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack, RecyclerView rvDeviceSong, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rvDeviceSong = rvDeviceSong;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentDeviceMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and passes the parent and attach flag through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_device_music through ViewDataBinding, with the type argument fixing the
    // return type.
    return ViewDataBinding.<FragmentDeviceMusicBinding>inflateInternal(inflater, R.layout.fragment_device_music, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<FragmentDeviceMusicBinding>inflateInternal(inflater, R.layout.fragment_device_music, null, false, component);
  }

  @NonNull
  public static FragmentDeviceMusicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceMusicBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view for the fragment_device_music layout id and casts the result.
    return (FragmentDeviceMusicBinding)bind(component, view, R.layout.fragment_device_music);
  }
}
