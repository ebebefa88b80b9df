/*
 * Exposes the two views of the fragment_moive_featured layout, a RecyclerView and a
 * SmartRefreshLayout, as final non-null fields set once by the protected constructor. A binding
 * comes either from inflating R.layout.fragment_moive_featured or from binding a view already
 * inflated from it. Each overload without a component argument forwards DataBindingUtil's default
 * component to its deprecated counterpart.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belsaren.mango.tubeflim.R;

public abstract class FragmentMoiveFeaturedBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvMovieFeaturedChannel;

  @NonNull
  public final SmartRefreshLayout swipeToLoadLayout;

  /**
   * Subclasses supply the concrete views in this order, the RecyclerView first and the
   * SmartRefreshLayout second, while _localFieldCount tells the runtime how many observable fields
   * the binding tracks.
   */
  protected FragmentMoiveFeaturedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvMovieFeaturedChannel,
      SmartRefreshLayout swipeToLoadLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMovieFeaturedChannel = rvMovieFeaturedChannel;
    this.swipeToLoadLayout = swipeToLoadLayout;
  }

  /**
   * With attachToRoot true, the inflated views are added to root; with it false, root only lends
   * layout parameters, and a null root lends none.
   */
  @NonNull
  public static FragmentMoiveFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoiveFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMoiveFeaturedBinding)ViewDataBinding.<FragmentMoiveFeaturedBinding>inflateInternal(inflater, R.layout.fragment_moive_featured, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMoiveFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the tree is neither attached to a container nor given layout
   * parameters from one.
   */
  @NonNull
  @Deprecated
  public static FragmentMoiveFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentMoiveFeaturedBinding)ViewDataBinding.<FragmentMoiveFeaturedBinding>inflateInternal(inflater, R.layout.fragment_moive_featured, null, false, component);
  }

  public static FragmentMoiveFeaturedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must have been inflated from fragment_moive_featured, because that layout id decides
   * which binding the runtime builds.
   */
  @Deprecated
  public static FragmentMoiveFeaturedBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMoiveFeaturedBinding)bind(component, view, R.layout.fragment_moive_featured);
  }
}
