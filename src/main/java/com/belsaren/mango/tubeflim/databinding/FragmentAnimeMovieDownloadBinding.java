/*
 * Holds typed references to the list, the pull-to-refresh container and the full-screen video
 * player of the anime movie download layout, and offers ways to get such a binding. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_anime_movie_download,
 * and both bind overloads hand an existing view to ViewDataBinding.bind with the same layout id.
 * The subclass created there fills the three final fields through the constructor. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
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
import com.belsaren.mango.tubeflim.view.video.FullScreenVideoPlayerView;

public abstract class FragmentAnimeMovieDownloadBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAnimeMovieDownload;

  @NonNull
  public final SmartRefreshLayout swipeToLoadLayout;

  @NonNull
  public final FullScreenVideoPlayerView videoPlayer;

  /**
   * The views arrive already found in the inflated tree and are stored once; _localFieldCount
   * tells the superclass how many observable fields the subclass will watch.
   */
  protected FragmentAnimeMovieDownloadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvAnimeMovieDownload, SmartRefreshLayout swipeToLoadLayout,
      FullScreenVideoPlayerView videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAnimeMovieDownload = rvAnimeMovieDownload;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.videoPlayer = videoPlayer;
  }

  @NonNull
  public static FragmentAnimeMovieDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnimeMovieDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAnimeMovieDownloadBinding>inflateInternal(inflater, R.layout.fragment_anime_movie_download, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAnimeMovieDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnimeMovieDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, null and false are passed, so the layout is inflated detached and its root
    // gets no layout params from a container.
    return ViewDataBinding.<FragmentAnimeMovieDownloadBinding>inflateInternal(inflater, R.layout.fragment_anime_movie_download, null, false, component);
  }

  public static FragmentAnimeMovieDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAnimeMovieDownloadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must be the root of a
    // fragment_anime_movie_download layout.
    return (FragmentAnimeMovieDownloadBinding)bind(component, view, R.layout.fragment_anime_movie_download);
  }
}
