/*
 * Holds final references to six views of the fragment_remind_me_coming_soon layout: a Guideline, a
 * ConstraintLayout container, a RecyclerView, a SmartRefreshLayout and two TextViews. Static
 * factories either inflate the layout or bind an existing view. They route through ViewDataBinding
 * with R.layout.fragment_remind_me_coming_soon, and the resulting binding assigns the views once
 * in the protected constructor.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belsaren.mango.tubeflim.R;

public abstract class FragmentRemindMeComingSoonBinding extends ViewDataBinding {
  /**
   * A Guideline only positions constrained siblings inside a ConstraintLayout and draws nothing
   * itself.
   */
  @NonNull
  public final Guideline guideline9;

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

  /**
   * tvDelete and tvSelectAll share a type, so swapping those two arguments in a caller still
   * compiles but binds the wrong views.
   */
  protected FragmentRemindMeComingSoonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline9, ConstraintLayout rlSelectDelete,
      RecyclerView rvMovieList, SmartRefreshLayout swipeToLoadLayout, TextView tvDelete,
      TextView tvSelectAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline9 = guideline9;
    this.rlSelectDelete = rlSelectDelete;
    this.rvMovieList = rvMovieList;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tvDelete = tvDelete;
    this.tvSelectAll = tvSelectAll;
  }

  /**
   * Uses the default binding component, and attachToRoot true also adds the view to root.
   */
  @NonNull
  public static FragmentRemindMeComingSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRemindMeComingSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRemindMeComingSoonBinding>inflateInternal(inflater, R.layout.fragment_remind_me_coming_soon, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRemindMeComingSoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is passed, so the view is returned detached and its root layout params are not
   * resolved against a container.
   */
  @Deprecated
  @NonNull
  public static FragmentRemindMeComingSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRemindMeComingSoonBinding>inflateInternal(inflater, R.layout.fragment_remind_me_coming_soon, null, false, component);
  }

  @NonNull
  public static FragmentRemindMeComingSoonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding found or created for the view to this type.
   */
  @Deprecated
  @NonNull
  public static FragmentRemindMeComingSoonBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRemindMeComingSoonBinding)bind(component, view, R.layout.fragment_remind_me_coming_soon);
  }
}
