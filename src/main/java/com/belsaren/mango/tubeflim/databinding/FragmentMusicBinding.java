/*
 * Gives typed access to the two views of the fragment_music layout, a RecyclerView and a
 * SmartRefreshLayout, which the protected constructor stores in final fields. The static methods
 * either inflate R.layout.fragment_music or bind a view already inflated from it. The methods
 * without a component argument pass DataBindingUtil's default component on to the deprecated
 * overloads.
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

public abstract class FragmentMusicBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvMusicPlaylist;

  @NonNull
  public final SmartRefreshLayout swipeToLoadLayout;

  /**
   * Subclasses pass the RecyclerView first and the SmartRefreshLayout second; both are views of
   * the same inflated tree as _root.
   */
  protected FragmentMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvMusicPlaylist, SmartRefreshLayout swipeToLoadLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMusicPlaylist = rvMusicPlaylist;
    this.swipeToLoadLayout = swipeToLoadLayout;
  }

  /**
   * With attachToRoot true, the inflated views are added to root; with it false, root only
   * supplies layout parameters, and a null root supplies none.
   */
  @NonNull
  public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMusicBinding)ViewDataBinding.<FragmentMusicBinding>inflateInternal(inflater, R.layout.fragment_music, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the tree stays unattached and gets no layout parameters from a
   * container.
   */
  @NonNull
  @Deprecated
  public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentMusicBinding)ViewDataBinding.<FragmentMusicBinding>inflateInternal(inflater, R.layout.fragment_music, null, false, component);
  }

  public static FragmentMusicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMusicBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMusicBinding)bind(component, view, R.layout.fragment_music);
  }
}
