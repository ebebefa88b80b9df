/*
 * Holds the anime movie history list and its pull-to-refresh container as typed fields, and
 * provides inflate and bind factories for the fragment_anime_movie_history layout. Every factory
 * reaches either ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. That
 * call returns a concrete subclass, which fills both fields through the constructor. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentAnimeMovieHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAnimeMovieList;

  @NonNull
  public final SmartRefreshLayout swipeToLoadLayout;

  /**
   * The fields are set once here and never change, so they stay tied to the tree passed as _root.
   */
  protected FragmentAnimeMovieHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvAnimeMovieList, SmartRefreshLayout swipeToLoadLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAnimeMovieList = rvAnimeMovieList;
    this.swipeToLoadLayout = swipeToLoadLayout;
  }

  @NonNull
  public static FragmentAnimeMovieHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnimeMovieHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAnimeMovieHistoryBinding>inflateInternal(inflater, R.layout.fragment_anime_movie_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAnimeMovieHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnimeMovieHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the layout unattached, leaving the caller to
    // add the root view to a container.
    return ViewDataBinding.<FragmentAnimeMovieHistoryBinding>inflateInternal(inflater, R.layout.fragment_anime_movie_history, null, false, component);
  }

  public static FragmentAnimeMovieHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAnimeMovieHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the superclass result, so the view has to be the root of this layout's tree.
    return (FragmentAnimeMovieHistoryBinding)bind(component, view, R.layout.fragment_anime_movie_history);
  }
}
