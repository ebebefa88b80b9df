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

/**
 * Binding for the fragment_tv_actor layout: a list inside a refresh layout, each field tied to an
 * id in that layout.
 */
public abstract class FragmentTvActorBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvActorList;

  @NonNull
  public final SmartRefreshLayout swipeToLoadLayout;

  protected FragmentTvActorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvActorList, SmartRefreshLayout swipeToLoadLayout) {
    // The field count passed in decides how many observable objects can be watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvActorList = rvActorList;
    this.swipeToLoadLayout = swipeToLoadLayout;
  }

  @NonNull
  public static FragmentTvActorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_tv_actor, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTvActorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_tv_actor; the result is only of this type when the layout uses data
    // binding markup.
    return ViewDataBinding.<FragmentTvActorBinding>inflateInternal(inflater, R.layout.fragment_tv_actor, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTvActorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_tv_actor, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTvActorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTvActorBinding>inflateInternal(inflater, R.layout.fragment_tv_actor, null, false, component);
  }

  public static FragmentTvActorBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_tv_actor.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentTvActorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout.
    return (FragmentTvActorBinding)bind(component, view, R.layout.fragment_tv_actor);
  }
}
