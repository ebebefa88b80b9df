/*
 * Holds typed references to the main page layout's views: the root container, a frame layout, a
 * bottom navigation bar and eleven IconTextView fields. The protected constructor receives each
 * view from a subclass and stores it in a final field, so the references stay fixed for the life
 * of the binding. The static inflate and bind methods build a binding for
 * R.layout.fragment_main_page or attach one to a view already inflated from it. The overloads
 * without a component fill in DataBindingUtil's default component.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.view.IconTextView;

public abstract class FragmentMainPageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final LinearLayout llBottomNav;

  @NonNull
  public final FrameLayout llFrameLayout;

  @NonNull
  public final IconTextView mineFragment;

  @NonNull
  public final IconTextView navAdult;

  @NonNull
  public final IconTextView navAdultLock;

  @NonNull
  public final IconTextView navAnimeMovie;

  @NonNull
  public final IconTextView navAnimeTv;

  @NonNull
  public final IconTextView navComics;

  @NonNull
  public final IconTextView navH5;

  @NonNull
  public final IconTextView navMovie;

  @NonNull
  public final IconTextView navMusic;

  @NonNull
  public final IconTextView navPremium;

  @NonNull
  public final IconTextView navTv;

  /**
   * The parameters are in alphabetical order of field name, and a subclass must pass its views in
   * that same order. Swapping two IconTextView arguments would still compile but would bind the
   * wrong view to a field.
   */
  protected FragmentMainPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat container, LinearLayout llBottomNav, FrameLayout llFrameLayout,
      IconTextView mineFragment, IconTextView navAdult, IconTextView navAdultLock,
      IconTextView navAnimeMovie, IconTextView navAnimeTv, IconTextView navComics,
      IconTextView navH5, IconTextView navMovie, IconTextView navMusic, IconTextView navPremium,
      IconTextView navTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.llBottomNav = llBottomNav;
    this.llFrameLayout = llFrameLayout;
    this.mineFragment = mineFragment;
    this.navAdult = navAdult;
    this.navAdultLock = navAdultLock;
    this.navAnimeMovie = navAnimeMovie;
    this.navAnimeTv = navAnimeTv;
    this.navComics = navComics;
    this.navH5 = navH5;
    this.navMovie = navMovie;
    this.navMusic = navMusic;
    this.navPremium = navPremium;
    this.navTv = navTv;
  }

  /**
   * With attachToRoot true, the inflated views are added to root; with it false, root only
   * supplies layout parameters, and a null root supplies none.
   */
  @NonNull
  public static FragmentMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMainPageBinding)ViewDataBinding.<FragmentMainPageBinding>inflateInternal(inflater, R.layout.fragment_main_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentMainPageBinding)ViewDataBinding.<FragmentMainPageBinding>inflateInternal(inflater, R.layout.fragment_main_page, null, false, component);
  }

  public static FragmentMainPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from fragment_main_page, because the layout id passed here selects which
   * binding is built for it.
   */
  @Deprecated
  public static FragmentMainPageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMainPageBinding)bind(component, view, R.layout.fragment_main_page);
  }
}
