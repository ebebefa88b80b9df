/*
 * Exposes the remove-ad share dialog's five views as public final fields, with static factories to
 * inflate R.layout.dialog_share_remove_ad or attach to a root that already exists. Overloads
 * without a component pass DataBindingUtil's default, and every path ends in inflateInternal or
 * the base bind with this layout id. The constructor only stores the references that
 * DialogShareRemoveAdBindingImpl resolves by id, so there is no state to update after
 * construction.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;

/**
 * Binding for R.layout.dialog_share_remove_ad: close button, tip text and the share,
 * learn-more and cancel buttons. It has no variables; the callers set the texts.
 */
public abstract class DialogShareRemoveAdBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShareTip;

  /**
   * Parameters are in alphabetical order: close icon, cancel, learn more, share, tip.
   * DialogShareRemoveAdBindingImpl passes its slots 1, 5, 4, 3, 2 in that sequence.
   */
  protected DialogShareRemoveAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, TextView tvCancel, TextView tvLearnMore, TextView tvShare,
      TextView tvShareTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvLearnMore = tvLearnMore;
    this.tvShare = tvShare;
    this.tvShareTip = tvShareTip;
  }

  @NonNull
  public static DialogShareRemoveAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers avoid the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareRemoveAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root; root alone still supplies
    // layout params.
    return ViewDataBinding.<DialogShareRemoveAdBinding>inflateInternal(inflater, R.layout.dialog_share_remove_ad, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShareRemoveAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component delegation, for inflation with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareRemoveAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout params are not resolved against a container.
    return ViewDataBinding.<DialogShareRemoveAdBinding>inflateInternal(inflater, R.layout.dialog_share_remove_ad, null, false, component);
  }

  @NonNull
  public static DialogShareRemoveAdBinding bind(@NonNull View view) {
    // Wraps an already inflated dialog_share_remove_ad root with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareRemoveAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated dialog_share_remove_ad layout.
    return (DialogShareRemoveAdBinding)bind(component, view, R.layout.dialog_share_remove_ad);
  }
}
