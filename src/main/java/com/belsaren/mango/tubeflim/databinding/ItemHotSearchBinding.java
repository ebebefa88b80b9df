/*
 * Declares the item_hot_search binding: two TextViews, a bindable SearchNews held in mSearchNews,
 * and inflate and bind factories. The setter is abstract, so the implementing subclass decides how
 * a new SearchNews reaches the views, while getSearchNews returns whatever was last stored. Each
 * factory resolves the layout id and, when none is given, the default component, then hands off to
 * ViewDataBinding and casts the result to this type.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.SearchNews;

public abstract class ItemHotSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvRanking;

  @NonNull
  public final TextView tvVideoName;

  @Bindable
  protected SearchNews mSearchNews;

  protected ItemHotSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvRanking, TextView tvVideoName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRanking = tvRanking;
    this.tvVideoName = tvVideoName;
  }

  /**
   * Accepts null; an implementation must record the value and schedule a rebind.
   */
  public abstract void setSearchNews(@Nullable SearchNews searchNews);

  @Nullable
  public SearchNews getSearchNews() {
    // Returns null until a SearchNews has been set.
    return mSearchNews;
  }

  @NonNull
  public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same as the three-argument overload but with an explicit component, which may be null.
    return ViewDataBinding.<ItemHotSearchBinding>inflateInternal(inflater, R.layout.item_hot_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHotSearchBinding>inflateInternal(inflater, R.layout.item_hot_search, null, false, component);
  }

  public static ItemHotSearchBinding bind(@NonNull View view) {
    // For a view already inflated from item_hot_search.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHotSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHotSearchBinding)bind(component, view, R.layout.item_hot_search);
  }
}
