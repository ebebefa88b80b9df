/*
 * Exposes the title bar with its mine icon, channel button and search icon, plus the filtered list
 * and its pull-to-refresh container, from the anime movie filter layout. A binding is created
 * through inflateInternal or ViewDataBinding.bind with R.layout.fragment_anime_movie_filter. The
 * concrete subclass then hands the six views to the protected constructor in its parameter order.
 * Overloads that take no component use DataBindingUtil.getDefaultComponent().
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belsaren.mango.tubeflim.R;

public abstract class FragmentAnimeMovieFilterBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibAllChannel;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvAnimeMovieFilter;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final SmartRefreshLayout swipeToLoadLayout;

  /**
   * Parameters come in a fixed order that callers must keep: ibAllChannel, ivMine, rlTitle,
   * rvAnimeMovieFilter, searchIcon, swipeToLoadLayout. ivMine and searchIcon share the ImageView
   * type, so swapping them would still compile yet wire the wrong views.
   */
  protected FragmentAnimeMovieFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton ibAllChannel, ImageView ivMine, RelativeLayout rlTitle,
      RecyclerView rvAnimeMovieFilter, ImageView searchIcon,
      SmartRefreshLayout swipeToLoadLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibAllChannel = ibAllChannel;
    this.ivMine = ivMine;
    this.rlTitle = rlTitle;
    this.rvAnimeMovieFilter = rvAnimeMovieFilter;
    this.searchIcon = searchIcon;
    this.swipeToLoadLayout = swipeToLoadLayout;
  }

  @NonNull
  public static FragmentAnimeMovieFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, so every inflate path with a parent shares one layout
    // id and one call into inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnimeMovieFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAnimeMovieFilterBinding>inflateInternal(inflater, R.layout.fragment_anime_movie_filter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAnimeMovieFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnimeMovieFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAnimeMovieFilterBinding>inflateInternal(inflater, R.layout.fragment_anime_movie_filter, null, false, component);
  }

  public static FragmentAnimeMovieFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAnimeMovieFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is looked up for the given view against fragment_anime_movie_filter and cast to
    // this type.
    return (FragmentAnimeMovieFilterBinding)bind(component, view, R.layout.fragment_anime_movie_filter);
  }
}
