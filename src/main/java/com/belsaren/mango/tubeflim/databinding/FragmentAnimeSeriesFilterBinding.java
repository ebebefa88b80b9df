/*
 * Gives typed access to the views of the fragment_anime_series_filter layout: a title container,
 * an image button, two image views, and a RecyclerView inside a SmartRefreshLayout. Every inflate
 * and bind overload ends in ViewDataBinding with this layout's resource id. The shorter overloads
 * fill in DataBindingUtil's default component, and the deprecated ones take a component
 * explicitly. FragmentAnimeSeriesFilterBindingImpl supplies the views to the protected
 * constructor, and the fields are final, so they never change after construction.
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

public abstract class FragmentAnimeSeriesFilterBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibAllChannel;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvAnimeSeriesFilter;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final SmartRefreshLayout swipeToLoadLayout;

  /**
   * Views arrive by position, so the parameter order must match the subclass call. ivMine and
   * searchIcon are both ImageView, so swapping them would still compile and would bind each field
   * to the other view.
   */
  protected FragmentAnimeSeriesFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton ibAllChannel, ImageView ivMine, RelativeLayout rlTitle,
      RecyclerView rvAnimeSeriesFilter, ImageView searchIcon,
      SmartRefreshLayout swipeToLoadLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibAllChannel = ibAllChannel;
    this.ivMine = ivMine;
    this.rlTitle = rlTitle;
    this.rvAnimeSeriesFilter = rvAnimeSeriesFilter;
    this.searchIcon = searchIcon;
    this.swipeToLoadLayout = swipeToLoadLayout;
  }

  @NonNull
  public static FragmentAnimeSeriesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given, LayoutInflater uses it to build layout parameters for the inflated root
    // even if attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnimeSeriesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAnimeSeriesFilterBinding>inflateInternal(inflater, R.layout.fragment_anime_series_filter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAnimeSeriesFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnimeSeriesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to a null root with attachToRoot false, so the layout's root attributes are not
    // resolved against any parent.
    return ViewDataBinding.<FragmentAnimeSeriesFilterBinding>inflateInternal(inflater, R.layout.fragment_anime_series_filter, null, false, component);
  }

  public static FragmentAnimeSeriesFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAnimeSeriesFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base binding type.
    return (FragmentAnimeSeriesFilterBinding)bind(component, view, R.layout.fragment_anime_series_filter);
  }
}
