/*
 * Holds typed, non-null references to the search screen's views and offers the static inflate and
 * bind entry points that produce them. Each overload without a component fills in
 * DataBindingUtil's default component. It then ends in inflateInternal or the inherited bind,
 * keyed by R.layout.fragment_search, which returns the concrete subclass built for that layout.
 * The subclass supplies every view once through the constructor, so the fields never change after
 * creation.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.ad.NativeAdBox;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.fragment_search: the search bar, the history chips with their
 * clear button, a native ad, the channel tabs with their pager, and the suggestion list
 * laid over the content. It has no variables.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final NativeAdBox adBox;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EditText etSearchWord;

  @NonNull
  public final ImageView ivSearchClean;

  @NonNull
  public final RecyclerView rvSuggestList;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final RecyclerView searchHistoryRv;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Views arrive in alphabetical field order, so a subclass must match this parameter order
   * exactly. The local field count is forwarded to the base class.
   */
  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NativeAdBox adBox, ImageView btnBack, EditText etSearchWord, ImageView ivSearchClean,
      RecyclerView rvSuggestList, ImageView searchClear, RecyclerView searchHistoryRv,
      TabLayout tabs, TextView tvSearch, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBox = adBox;
    this.btnBack = btnBack;
    this.etSearchWord = etSearchWord;
    this.ivSearchClean = ivSearchClean;
    this.rvSuggestList = rvSuggestList;
    this.searchClear = searchClear;
    this.searchHistoryRv = searchHistoryRv;
    this.tabs = tabs;
    this.tvSearch = tvSearch;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null it supplies the layout params, and attachToRoot true also adds the
    // inflated view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through the data-binding inflater, so the result is
    // already a FragmentSearchBinding.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like passing a null parent and false, so the root view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout params are not resolved against a container.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View view) {
    // Delegates to the overload below using the default component; that overload states the
    // requirement on the view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_search layout.
    return (FragmentSearchBinding)bind(component, view, R.layout.fragment_search);
  }
}
