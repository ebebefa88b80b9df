/*
 * Exposes the ranking list of one search channel page, along with the static factories that
 * inflate or bind the fragment_search_channel layout. Overloads without a component supply
 * DataBindingUtil's default and end in inflateInternal or the inherited bind, which return the
 * concrete subclass. The subclass passes the list into the constructor once.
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

import com.belsaren.mango.tubeflim.R;

/**
 * Binding for R.layout.fragment_search_channel, one channel page of the search screen
 * holding the ranking list. It has no variables.
 */
public abstract class FragmentSearchChannelBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSearchRank;

  protected FragmentSearchChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSearchRank) {
    // The subclass passes zero for the local field count, because the layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSearchRank = rvSearchRank;
  }

  @NonNull
  public static FragmentSearchChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, the root supplies the layout params, and attachToRoot true also adds
    // the inflated view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id determines which concrete binding inflateInternal creates.
    return ViewDataBinding.<FragmentSearchChannelBinding>inflateInternal(inflater, R.layout.fragment_search_channel, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent, so the root is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout params are not resolved against a container.
    return ViewDataBinding.<FragmentSearchChannelBinding>inflateInternal(inflater, R.layout.fragment_search_channel, null, false, component);
  }

  @NonNull
  public static FragmentSearchChannelBinding bind(@NonNull View view) {
    // Delegates to the overload below using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_search_channel layout.
    return (FragmentSearchChannelBinding)bind(component, view, R.layout.fragment_search_channel);
  }
}
