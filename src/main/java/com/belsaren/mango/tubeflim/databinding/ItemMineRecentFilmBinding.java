/*
 * Declares the item_mine_recent_film binding: a CardView, a poster image, title and publish-time
 * TextViews, and a bindable NewsInfo. Callers supply the NewsInfo through the abstract
 * setNewsInfo; the implementing subclass turns it into view updates, and getNewsInfo returns what
 * was last stored. Static inflate and bind overloads fill in the layout id and the default
 * component before calling into ViewDataBinding, and each result is cast to this type.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;

public abstract class ItemMineRecentFilmBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvMineRecent;

  @NonNull
  public final AppCompatImageView ivFilmPoster;

  @NonNull
  public final TextView tvFilmTitle;

  @NonNull
  public final TextView tvPublishTime;

  /**
   * Written by the subclass setter and read during its binding pass; null until set.
   */
  @Bindable
  protected NewsInfo mNewsInfo;

  /**
   * Each view parameter is stored in the like-named field; the subclass decides which array slot
   * feeds which parameter.
   */
  protected ItemMineRecentFilmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvMineRecent, AppCompatImageView ivFilmPoster, TextView tvFilmTitle,
      TextView tvPublishTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvMineRecent = cvMineRecent;
    this.ivFilmPoster = ivFilmPoster;
    this.tvFilmTitle = tvFilmTitle;
    this.tvPublishTime = tvPublishTime;
  }

  /**
   * Accepts null; implementations must store the bean and schedule a rebind so the views pick it
   * up.
   */
  public abstract void setNewsInfo(@Nullable NewsInfo newsInfo);

  @Nullable
  public NewsInfo getNewsInfo() {
    return mNewsInfo;
  }

  @NonNull
  public static ItemMineRecentFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated row is added to root or only takes layout
    // parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMineRecentFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMineRecentFilmBinding>inflateInternal(inflater, R.layout.item_mine_recent_film, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMineRecentFilmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMineRecentFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, passing the component through, which may be
    // null.
    return ViewDataBinding.<ItemMineRecentFilmBinding>inflateInternal(inflater, R.layout.item_mine_recent_film, null, false, component);
  }

  public static ItemMineRecentFilmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineRecentFilmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_mine_recent_film inflation.
    return (ItemMineRecentFilmBinding)bind(component, view, R.layout.item_mine_recent_film);
  }
}
