/*
 * Holds typed references to the fourteen views of the middle search layout and the static
 * factories that create them. Each overload without a component fills in DataBindingUtil's
 * default. It then ends in inflateInternal or the inherited bind, keyed by
 * R.layout.fragment_search_middle, which return the concrete subclass. That subclass resolves the
 * views and passes them once through the constructor, so every field is fixed for the binding's
 * lifetime.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.ad.NativeAdBox;

/**
 * Binding for R.layout.fragment_search_middle: the search bar, the keyword and its result
 * cards, the hot words, a banner and the suggestion list. It has no variables.
 */
public abstract class FragmentSearchMiddleBinding extends ViewDataBinding {
  /**
   * The fields are public and final and are assigned only in the constructor below.
   */
  @NonNull
  public final NativeAdBox adBox;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EditText etSearchWord;

  @NonNull
  public final ImageView ivSearchClean;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RecyclerView rvSearchMiddle;

  @NonNull
  public final RecyclerView rvSuggestList;

  @NonNull
  public final RecyclerView searchHotRv;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView tvHotSearch;

  @NonNull
  public final TextView tvKeyWords;

  @NonNull
  public final TextView tvSearch;

  /**
   * Parameters run in alphabetical field order, from adBox through tvSearch, and a subclass must
   * pass its views in exactly this order. The local field count goes to the base class unchanged.
   */
  protected FragmentSearchMiddleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NativeAdBox adBox, ImageView btnBack, EditText etSearchWord, ImageView ivSearchClean,
      LinearLayout llSearch, NestedScrollView nsv, RelativeLayout rlSearch,
      RecyclerView rvSearchMiddle, RecyclerView rvSuggestList, RecyclerView searchHotRv,
      ImageView searchIcon, TextView tvHotSearch, TextView tvKeyWords, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBox = adBox;
    this.btnBack = btnBack;
    this.etSearchWord = etSearchWord;
    this.ivSearchClean = ivSearchClean;
    this.llSearch = llSearch;
    this.nsv = nsv;
    this.rlSearch = rlSearch;
    this.rvSearchMiddle = rvSearchMiddle;
    this.rvSuggestList = rvSuggestList;
    this.searchHotRv = searchHotRv;
    this.searchIcon = searchIcon;
    this.tvHotSearch = tvHotSearch;
    this.tvKeyWords = tvKeyWords;
    this.tvSearch = tvSearch;
  }

  @NonNull
  public static FragmentSearchMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies the layout params, and attachToRoot true also adds the inflated
    // view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through data binding, so the object it returns is
    // already the binding for this layout.
    return ViewDataBinding.<FragmentSearchMiddleBinding>inflateInternal(inflater, R.layout.fragment_search_middle, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like a null parent with attachToRoot false, so the root is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout params are not resolved against a container.
    return ViewDataBinding.<FragmentSearchMiddleBinding>inflateInternal(inflater, R.layout.fragment_search_middle, null, false, component);
  }

  @NonNull
  public static FragmentSearchMiddleBinding bind(@NonNull View view) {
    // Delegates to the overload below using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchMiddleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_search_middle layout.
    return (FragmentSearchMiddleBinding)bind(component, view, R.layout.fragment_search_middle);
  }
}
