/*
 * Declares the typed binding for the feedback screen: five non-null view references for the two
 * input fields, the back button, the submit text and the title. A subclass sets them once in the
 * constructor. Every static inflate and bind overload resolves to the fragment_feedback layout.
 * The shorter forms supply DataBindingUtil's default component and delegate to the forms that take
 * an explicit component.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;

public abstract class FragmentFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etFeedback;

  @NonNull
  public final AppCompatEditText etFeedbackContact;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  protected FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etFeedback, AppCompatEditText etFeedbackContact,
      AppCompatImageView ivBack, TextView tvSubmit, TextView tvTitle) {
    // The superclass stores the component and root and is told how many local fields it observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.etFeedback = etFeedback;
    this.etFeedbackContact = etFeedbackContact;
    this.ivBack = ivBack;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_feedback under root, attaching it only when attachToRoot
    // is true, and returns the binding created for that layout.
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach set to false, the returned root is not attached, and the caller
    // must add it to a container itself.
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, null, false, component);
  }

  public static FragmentFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a fragment_feedback layout, because the layout id
    // passed here selects which binding is created for it.
    return (FragmentFeedbackBinding)bind(component, view, R.layout.fragment_feedback);
  }
}
