/*
 * Offers the about screen's back icon, version text and privacy-policy text as public final
 * fields, plus static factories to inflate R.layout.fragment_about or attach to a root that is
 * already inflated. Every overload ends in inflateInternal or the base bind with this layout id.
 * The overloads without a component pass DataBindingUtil's default. The constructor stores the
 * views that FragmentAboutBindingImpl resolves by id.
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

import com.belsaren.mango.tubeflim.R;

/**
 * View handles for the about screen: back button, version text and privacy-policy link.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * Parameters are in alphabetical field order, which here matches slots 1, 2, 3 in
   * FragmentAboutBindingImpl.
   */
  protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack, TextView tvAppVersion, TextView tvPrivacyPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvAppVersion = tvAppVersion;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not use the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated root to root; false uses root only for layout params.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Default-component delegation for inflation without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout params are not resolved against a container.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, null, false, component);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View view) {
    // Wraps an existing fragment_about root with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_about layout, or the cast has nothing of
    // this type to return.
    return (FragmentAboutBinding)bind(component, view, R.layout.fragment_about);
  }
}
