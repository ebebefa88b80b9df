/*
 * Gives typed access to the views of the fragment_anime_series_history layout: a RecyclerView
 * inside a SmartRefreshLayout pull-to-refresh container. All inflate and bind overloads resolve
 * through ViewDataBinding with this layout's resource id and either the default or a
 * caller-supplied binding component. A concrete subclass sets the final fields once, through the
 * protected constructor.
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

public abstract class FragmentAnimeSeriesHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAnimeSeriesList;

  @NonNull
  public final SmartRefreshLayout swipeToLoadLayout;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its observed-field table from it. The
   * two view references are final and cannot be replaced later.
   */
  protected FragmentAnimeSeriesHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvAnimeSeriesList,
      SmartRefreshLayout swipeToLoadLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAnimeSeriesList = rvAnimeSeriesList;
    this.swipeToLoadLayout = swipeToLoadLayout;
  }

  @NonNull
  public static FragmentAnimeSeriesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component so callers need not provide one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnimeSeriesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAnimeSeriesHistoryBinding>inflateInternal(inflater, R.layout.fragment_anime_series_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAnimeSeriesHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnimeSeriesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAnimeSeriesHistoryBinding>inflateInternal(inflater, R.layout.fragment_anime_series_history, null, false, component);
  }

  public static FragmentAnimeSeriesHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAnimeSeriesHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base type returned by ViewDataBinding.bind; the view should be the root
    // of this layout.
    return (FragmentAnimeSeriesHistoryBinding)bind(component, view, R.layout.fragment_anime_series_history);
  }
}
