/*
 * Declares the typed view fields for the HD reminder layout and the static factories that create
 * them. Every inflate and bind overload without a component argument fills in DataBindingUtil's
 * default component. Each then funnels into inflateInternal or the inherited bind, both keyed by
 * R.layout.fragment_remind_me_hd, which return the concrete binding for that layout. The subclass
 * assigns the fields once, through this constructor.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belsaren.mango.tubeflim.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * View handles for the HD reminder list: the list in its refresh layout and the select/delete bar.
 */
public abstract class FragmentRemindMeHdBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rlSelectDelete;

  @NonNull
  public final RecyclerView rvMovieList;

  @NonNull
  public final SmartRefreshLayout swipeToLoadLayout;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSelectAll;

  protected FragmentRemindMeHdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rlSelectDelete, RecyclerView rvMovieList,
      SmartRefreshLayout swipeToLoadLayout, TextView tvDelete, TextView tvSelectAll) {
    // The local field count goes to the base class, which sizes its observable tracking by it; the
    // subclass passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlSelectDelete = rlSelectDelete;
    this.rvMovieList = rvMovieList;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tvDelete = tvDelete;
    this.tvSelectAll = tvSelectAll;
  }

  @NonNull
  public static FragmentRemindMeHdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given, it supplies the layout params, and attachToRoot true also adds the
    // inflated view to it. The binding is returned either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRemindMeHdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRemindMeHdBinding>inflateInternal(inflater, R.layout.fragment_remind_me_hd, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRemindMeHdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRemindMeHdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the layout is inflated detached, so the caller must add the root view
    // itself.
    return ViewDataBinding.<FragmentRemindMeHdBinding>inflateInternal(inflater, R.layout.fragment_remind_me_hd, null, false, component);
  }

  @NonNull
  public static FragmentRemindMeHdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRemindMeHdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout. The base bind looks up the layout id to
    // pick the matching binding class.
    return (FragmentRemindMeHdBinding)bind(component, view, R.layout.fragment_remind_me_hd);
  }
}
