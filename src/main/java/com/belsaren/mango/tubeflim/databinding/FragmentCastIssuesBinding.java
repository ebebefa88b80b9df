/*
 * Declares the views of the fragment_cast_issues layout: two radio groups with yes and no buttons,
 * a feedback edit text, a back image and two text views. A subclass passes these views to the
 * protected constructor, which stores each in a public final field. The static inflate and bind
 * methods route through ViewDataBinding with R.layout.fragment_cast_issues, and when no component
 * is given they use the default from DataBindingUtil.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;

public abstract class FragmentCastIssuesBinding extends ViewDataBinding {
  /**
   * The four RadioButton fields share one type, so only the constructor's argument order decides
   * which physical button each field holds.
   */
  @NonNull
  public final RadioButton castDeviceRestartNo;

  @NonNull
  public final RadioButton castDeviceRestartYes;

  @NonNull
  public final AppCompatEditText etFeedback;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RadioButton restartNo;

  @NonNull
  public final RadioButton restartYes;

  @NonNull
  public final RadioGroup rgAppRestart;

  @NonNull
  public final RadioGroup rgCastDeviceRestart;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters run alphabetically by field name, so castDeviceRestartNo comes before
   * castDeviceRestartYes and restartNo before restartYes. A subclass that passed yes and no in
   * layout order would compile but give each field the other button.
   */
  protected FragmentCastIssuesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton castDeviceRestartNo, RadioButton castDeviceRestartYes,
      AppCompatEditText etFeedback, AppCompatImageView ivBack, RadioButton restartNo,
      RadioButton restartYes, RadioGroup rgAppRestart, RadioGroup rgCastDeviceRestart,
      TextView tvSubmit, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.castDeviceRestartNo = castDeviceRestartNo;
    this.castDeviceRestartYes = castDeviceRestartYes;
    this.etFeedback = etFeedback;
    this.ivBack = ivBack;
    this.restartNo = restartNo;
    this.restartYes = restartYes;
    this.rgAppRestart = rgAppRestart;
    this.rgCastDeviceRestart = rgCastDeviceRestart;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentCastIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCastIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_cast_issues through ViewDataBinding, which returns the binding created for
    // that layout.
    return ViewDataBinding.<FragmentCastIssuesBinding>inflateInternal(inflater, R.layout.fragment_cast_issues, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCastIssuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCastIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the caller places the returned root itself.
    return ViewDataBinding.<FragmentCastIssuesBinding>inflateInternal(inflater, R.layout.fragment_cast_issues, null, false, component);
  }

  @NonNull
  public static FragmentCastIssuesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCastIssuesBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an existing view using the fragment_cast_issues id, then
    // casts it to this type.
    return (FragmentCastIssuesBinding)bind(component, view, R.layout.fragment_cast_issues);
  }
}
