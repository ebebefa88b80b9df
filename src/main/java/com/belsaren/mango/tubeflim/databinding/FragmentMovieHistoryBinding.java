/*
 * Holds the movie history layout's views: a SmartRefreshLayout, a RecyclerView, a
 * ConstraintLayout, two TextViews and a Guideline. Each view is a final field set once by the
 * protected constructor. The static inflate and bind methods create instances for
 * R.layout.fragment_movie_history, and they forward DataBindingUtil's default component when the
 * caller gives none.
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

public abstract class FragmentMovieHistoryBinding extends ViewDataBinding {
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
   * The view parameters are in alphabetical order of field name. FragmentMovieHistoryBindingImpl
   * passes bindings[4], [3], [2], [1], [6] and [5] in that order, so its slot list and this
   * parameter list must change together.
   */
  protected FragmentMovieHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline9, ConstraintLayout rlSelectDelete, RecyclerView rvMovieList,
      SmartRefreshLayout swipeToLoadLayout, TextView tvDelete, TextView tvSelectAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline9 = guideline9;
    this.rlSelectDelete = rlSelectDelete;
    this.rvMovieList = rvMovieList;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tvDelete = tvDelete;
    this.tvSelectAll = tvSelectAll;
  }

  /**
   * With attachToRoot true, the inflated views are added to root; with it false, root only
   * supplies layout parameters, and a null root supplies none.
   */
  @NonNull
  public static FragmentMovieHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMovieHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMovieHistoryBinding)ViewDataBinding.<FragmentMovieHistoryBinding>inflateInternal(inflater, R.layout.fragment_movie_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMovieHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the inflated tree is returned unattached and without layout parameters from a
   * container.
   */
  @NonNull
  @Deprecated
  public static FragmentMovieHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentMovieHistoryBinding)ViewDataBinding.<FragmentMovieHistoryBinding>inflateInternal(inflater, R.layout.fragment_movie_history, null, false, component);
  }

  public static FragmentMovieHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from fragment_movie_history; the layout id tells the runtime
   * which binding to create.
   */
  @Deprecated
  public static FragmentMovieHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMovieHistoryBinding)bind(component, view, R.layout.fragment_movie_history);
  }
}
