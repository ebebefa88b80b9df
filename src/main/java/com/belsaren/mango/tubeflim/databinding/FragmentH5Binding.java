/*
 * Declares the typed holder for the fragment_h5 layout: an exit ImageView and a WebView, each
 * stored once by the constructor in a final field. Callers get an instance either by inflating
 * R.layout.fragment_h5 through an inflate overload or by binding a view already inflated from that
 * layout. The overloads that take no component pass DataBindingUtil's default component to the
 * deprecated overloads, which do the work.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;

public abstract class FragmentH5Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final WebView webView;

  protected FragmentH5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivExit, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExit = ivExit;
    this.webView = webView;
  }

  /**
   * When attachToRoot is true, the inflated views are added to root; when it is false, root only
   * supplies layout parameters, and a null root supplies none.
   */
  @NonNull
  public static FragmentH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentH5Binding)ViewDataBinding.<FragmentH5Binding>inflateInternal(inflater, R.layout.fragment_h5, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the returned tree gets no layout parameters
   * from a container until the caller adds it.
   */
  @NonNull
  @Deprecated
  public static FragmentH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentH5Binding)ViewDataBinding.<FragmentH5Binding>inflateInternal(inflater, R.layout.fragment_h5, null, false, component);
  }

  public static FragmentH5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentH5Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentH5Binding)bind(component, view, R.layout.fragment_h5);
  }
}
