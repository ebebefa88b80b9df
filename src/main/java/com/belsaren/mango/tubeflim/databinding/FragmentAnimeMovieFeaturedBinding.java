/*
 * Gives typed access to the channel list and its pull-to-refresh container in the anime movie
 * featured layout. Inflating goes through ViewDataBinding.inflateInternal with
 * R.layout.fragment_anime_movie_featured, and binding an existing view goes through
 * ViewDataBinding.bind with that same id. The instance created there receives both views through
 * the protected constructor. The shorter overloads only add DataBindingUtil.getDefaultComponent()
 * as the component.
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

public abstract class FragmentAnimeMovieFeaturedBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAnimeMovieFeaturedChannel;

  @NonNull
  public final SmartRefreshLayout swipeToLoadLayout;

  /**
   * Both references are final, so a binding always points at the views of the one tree it was
   * built from.
   */
  protected FragmentAnimeMovieFeaturedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvAnimeMovieFeaturedChannel,
      SmartRefreshLayout swipeToLoadLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAnimeMovieFeaturedChannel = rvAnimeMovieFeaturedChannel;
    this.swipeToLoadLayout = swipeToLoadLayout;
  }

  @NonNull
  public static FragmentAnimeMovieFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root right away; with false, root, if
    // given, is used only to work out the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnimeMovieFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAnimeMovieFeaturedBinding>inflateInternal(inflater, R.layout.fragment_anime_movie_featured, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAnimeMovieFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnimeMovieFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAnimeMovieFeaturedBinding>inflateInternal(inflater, R.layout.fragment_anime_movie_featured, null, false, component);
  }

  public static FragmentAnimeMovieFeaturedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAnimeMovieFeaturedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // component is passed through unchanged; the cast relies on the view being the root of a
    // fragment_anime_movie_featured layout.
    return (FragmentAnimeMovieFeaturedBinding)bind(component, view, R.layout.fragment_anime_movie_featured);
  }
}
