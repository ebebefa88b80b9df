/*
 * Exposes the six id-bearing views of the fragment_remind_me layout as final typed fields: two
 * image views, a TabLayout, two TextViews and a ViewPager. Instances are built through static
 * inflate and bind factories. Every factory passes the layout id to
 * ViewDataBinding.inflateInternal or bind, and the concrete binding passes the views to the
 * protected constructor.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belsaren.mango.tubeflim.R;

public abstract class FragmentRemindMeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivDeleteSwitch;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateCancel;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The arguments are positional, so passing two views of the same type in the wrong order swaps
   * ivBack and ivDeleteSwitch, or tvTitle and tvUpdateCancel, without any compile error.
   */
  protected FragmentRemindMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack, AppCompatImageView ivDeleteSwitch, TabLayout tabLayout,
      TextView tvTitle, TextView tvUpdateCancel, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivDeleteSwitch = ivDeleteSwitch;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.tvUpdateCancel = tvUpdateCancel;
    this.viewPager = viewPager;
  }

  /**
   * Inflates with root's layout params and, if attachToRoot is true, adds the view to root.
   */
  @NonNull
  public static FragmentRemindMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRemindMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRemindMeBinding>inflateInternal(inflater, R.layout.fragment_remind_me, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRemindMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the view is returned detached.
   */
  @Deprecated
  @NonNull
  public static FragmentRemindMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRemindMeBinding>inflateInternal(inflater, R.layout.fragment_remind_me, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_remind_me and casts the result to this type.
   */
  @NonNull
  public static FragmentRemindMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRemindMeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRemindMeBinding)bind(component, view, R.layout.fragment_remind_me);
  }
}
