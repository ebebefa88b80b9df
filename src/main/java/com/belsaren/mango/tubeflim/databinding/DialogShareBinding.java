/*
 * Exposes the share dialog's four views as public final fields and offers static factories that
 * either inflate R.layout.dialog_share or attach to a root that already exists. Each inflate and
 * bind overload ends in inflateInternal or the base bind, with the default component filled in
 * when none is given. The constructor only stores the view references handed to it by
 * DialogShareBindingImpl, which finds them by id.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;

/**
 * Binding for R.layout.dialog_share, the share prompt: close button, tip text, share
 * card and the get-premium link. It has no variables; the callers fill the tip text.
 */
public abstract class DialogShareBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvShareBtn;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvGetPremium;

  @NonNull
  public final TextView tvShareTip;

  /**
   * Parameters are in alphabetical field order, not slot order; DialogShareBindingImpl therefore
   * passes its slots 3, 1, 4, 2 in that sequence.
   */
  protected DialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvShareBtn, ImageView ivClose, TextView tvGetPremium, TextView tvShareTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvShareBtn = cvShareBtn;
    this.ivClose = ivClose;
    this.tvGetPremium = tvGetPremium;
    this.tvShareTip = tvShareTip;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so the caller can avoid the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies the layout params for the dialog's root view.
    return ViewDataBinding.<DialogShareBinding>inflateInternal(inflater, R.layout.dialog_share, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component delegation, for inflation without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout params are not resolved against a container.
    return ViewDataBinding.<DialogShareBinding>inflateInternal(inflater, R.layout.dialog_share, null, false, component);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View view) {
    // Wraps an inflated dialog_share root using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated dialog_share layout.
    return (DialogShareBinding)bind(component, view, R.layout.dialog_share);
  }
}
