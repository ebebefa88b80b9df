/*
 * Gives typed access to the series list and its pull-to-refresh container in the anime movie
 * series layout. The inflate overloads differ only in whether a parent and a component are
 * supplied, and all pass R.layout.fragment_anime_movie_series to ViewDataBinding.inflateInternal.
 * bind applies the same id to a view that is already inflated. The concrete instance then receives
 * both views through the protected constructor.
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

public abstract class FragmentAnimeMovieSeriesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAnimeMovieSeries;

  @NonNull
  public final SmartRefreshLayout swipeToLoadLayout;

  /**
   * _localFieldCount is forwarded unchanged; it sizes the superclass's tracking of observable
   * fields for the subclass.
   */
  protected FragmentAnimeMovieSeriesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvAnimeMovieSeries,
      SmartRefreshLayout swipeToLoadLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAnimeMovieSeries = rvAnimeMovieSeries;
    this.swipeToLoadLayout = swipeToLoadLayout;
  }

  @NonNull
  public static FragmentAnimeMovieSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnimeMovieSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated views are added to root at once; the returned binding
    // still refers to the inflated layout's views.
    return ViewDataBinding.<FragmentAnimeMovieSeriesBinding>inflateInternal(inflater, R.layout.fragment_anime_movie_series, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAnimeMovieSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnimeMovieSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAnimeMovieSeriesBinding>inflateInternal(inflater, R.layout.fragment_anime_movie_series, null, false, component);
  }

  public static FragmentAnimeMovieSeriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAnimeMovieSeriesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // component may be null; the view must already be the root of this layout for the cast to
    // hold.
    return (FragmentAnimeMovieSeriesBinding)bind(component, view, R.layout.fragment_anime_movie_series);
  }
}
