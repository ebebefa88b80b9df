/*
 * Declares the typed binding for a search-suggestion row and the static ways to get one. The
 * inflate overloads end in inflateInternal with R.layout.item_suggestion_words, and the bind
 * overloads wrap an already inflated view. The default binding component is used unless one is
 * passed. The concrete subclass supplies setSuggestWords, and getSuggestWords reads back the
 * shared mSuggestWords field.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;

/**
 * Binding for R.layout.item_suggestion_words, one search suggestion. It has no view
 * fields; the row's text comes from the suggestWords variable.
 */
public abstract class ItemSuggestionWordsBinding extends ViewDataBinding {
  /**
   * Holds the suggestion string as given. null is allowed and shows as empty text after the next
   * binding pass.
   */
  @Bindable
  protected String mSuggestWords;

  /**
   * _localFieldCount is the number of observable fields watched; the subclass passes 0.
   */
  protected ItemSuggestionWordsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSuggestWords(@Nullable String suggestWords);

  @Nullable
  public String getSuggestWords() {
    return mSuggestWords;
  }

  @NonNull
  public static ItemSuggestionWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The row is added to root only when attachToRoot is true; otherwise root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSuggestionWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSuggestionWordsBinding>inflateInternal(inflater, R.layout.item_suggestion_words, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSuggestionWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSuggestionWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout params are not resolved against a container.
    return ViewDataBinding.<ItemSuggestionWordsBinding>inflateInternal(inflater, R.layout.item_suggestion_words, null, false, component);
  }

  @NonNull
  public static ItemSuggestionWordsBinding bind(@NonNull View view) {
    // Passes the component set with DataBindingUtil.setDefaultComponent, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSuggestionWordsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_suggestion_words layout.
    return (ItemSuggestionWordsBinding)bind(component, view, R.layout.item_suggestion_words);
  }
}
