/*
 * Gives typed access to the views of the fragment_anime_series_featured layout: a RecyclerView
 * held inside a SmartRefreshLayout pull-to-refresh container. Each static factory resolves through
 * ViewDataBinding with this layout's resource id, either inflating the layout or attaching to a
 * view already inflated from it. A concrete subclass fills the final fields through the protected
 * constructor.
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

public abstract class FragmentAnimeSeriesFeaturedBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAnimeSeriesFeaturedChannel;

  @NonNull
  public final SmartRefreshLayout swipeToLoadLayout;

  /**
   * Both view fields are final, so the references stay fixed for the binding's lifetime.
   * _localFieldCount is passed to ViewDataBinding, which sizes its table of observed fields from
   * it.
   */
  protected FragmentAnimeSeriesFeaturedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvAnimeSeriesFeaturedChannel,
      SmartRefreshLayout swipeToLoadLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAnimeSeriesFeaturedChannel = rvAnimeSeriesFeaturedChannel;
    this.swipeToLoadLayout = swipeToLoadLayout;
  }

  @NonNull
  public static FragmentAnimeSeriesFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers that never registered one need not
    // pass anything.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnimeSeriesFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAnimeSeriesFeaturedBinding>inflateInternal(inflater, R.layout.fragment_anime_series_featured, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAnimeSeriesFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnimeSeriesFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAnimeSeriesFeaturedBinding>inflateInternal(inflater, R.layout.fragment_anime_series_featured, null, false, component);
  }

  public static FragmentAnimeSeriesFeaturedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAnimeSeriesFeaturedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base binding type, hence the cast; the view is expected to
    // be the root of this same layout.
    return (FragmentAnimeSeriesFeaturedBinding)bind(component, view, R.layout.fragment_anime_series_featured);
  }
}
