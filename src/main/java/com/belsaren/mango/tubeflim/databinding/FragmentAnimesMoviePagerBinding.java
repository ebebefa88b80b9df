/*
 * Gives typed access to the views of the fragment_animes_movie_pager layout. It matches
 * FragmentAnimeSeriesPagerBinding field for field: a TabLayout, title and tool-bar containers, a
 * search icon and text, a LinearLayout with four tool icons, and a ViewPager. Every inflate and
 * bind overload passes this layout's resource id to ViewDataBinding, with DataBindingUtil's
 * default component or one supplied by the caller. A concrete subclass provides the views through
 * the protected constructor, and each field is final.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belsaren.mango.tubeflim.R;

public abstract class FragmentAnimesMoviePagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ibAllChannel;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final LinearLayout llTool;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlToolBar;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvSearchWord;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Arguments bind by position. Five ImageView parameters sit next to each other, so an ordering
   * mistake still compiles and attaches the wrong icon to a field. Keep this order aligned with
   * the subclass call.
   */
  protected FragmentAnimesMoviePagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ibAllChannel, ImageView ivDownload, ImageView ivFavorite,
      ImageView ivHistory, ImageView ivSub, LinearLayout llTool, RelativeLayout rlTitle,
      RelativeLayout rlToolBar, ImageView searchIcon, TabLayout tabLayout, TextView tvSearchWord,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibAllChannel = ibAllChannel;
    this.ivDownload = ivDownload;
    this.ivFavorite = ivFavorite;
    this.ivHistory = ivHistory;
    this.ivSub = ivSub;
    this.llTool = llTool;
    this.rlTitle = rlTitle;
    this.rlToolBar = rlToolBar;
    this.searchIcon = searchIcon;
    this.tabLayout = tabLayout;
    this.tvSearchWord = tvSearchWord;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentAnimesMoviePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is non-null, LayoutInflater builds the inflated root's layout parameters from it,
    // even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnimesMoviePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAnimesMoviePagerBinding>inflateInternal(inflater, R.layout.fragment_animes_movie_pager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAnimesMoviePagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root must still be added to a container by the
    // caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnimesMoviePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Lets the caller pick a component instead of the default one held by DataBindingUtil.
    return ViewDataBinding.<FragmentAnimesMoviePagerBinding>inflateInternal(inflater, R.layout.fragment_animes_movie_pager, null, false, component);
  }

  public static FragmentAnimesMoviePagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAnimesMoviePagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base binding type that ViewDataBinding.bind returns; the view is
    // expected to be this layout's root.
    return (FragmentAnimesMoviePagerBinding)bind(component, view, R.layout.fragment_animes_movie_pager);
  }
}
