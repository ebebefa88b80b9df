/*
 * Holds typed references to the series list, the pull-to-refresh container and the full-screen
 * video player of the anime series download layout, with factories that build the binding. Each
 * inflate overload funnels into ViewDataBinding.inflateInternal with
 * R.layout.fragment_anime_series_download, and each bind overload into ViewDataBinding.bind with
 * that id. The resulting subclass passes the three views to the protected constructor. Overloads
 * that take no component add DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentAnimeSeriesDownloadBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAnimeSeriesDownload;

  @NonNull
  public final SmartRefreshLayout swipeToLoadLayout;

  @NonNull
  public final FullScreenVideoPlayerView videoPlayer;

  protected FragmentAnimeSeriesDownloadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvAnimeSeriesDownload,
      SmartRefreshLayout swipeToLoadLayout, FullScreenVideoPlayerView videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAnimeSeriesDownload = rvAnimeSeriesDownload;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.videoPlayer = videoPlayer;
  }

  @NonNull
  public static FragmentAnimeSeriesDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnimeSeriesDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAnimeSeriesDownloadBinding>inflateInternal(inflater, R.layout.fragment_anime_series_download, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAnimeSeriesDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent; the call reaches the two-argument overload, which inflates the layout
    // detached with null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnimeSeriesDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAnimeSeriesDownloadBinding>inflateInternal(inflater, R.layout.fragment_anime_series_download, null, false, component);
  }

  public static FragmentAnimeSeriesDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAnimeSeriesDownloadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires the view to be the root of a fragment_anime_series_download layout.
    return (FragmentAnimeSeriesDownloadBinding)bind(component, view, R.layout.fragment_anime_series_download);
  }
}
