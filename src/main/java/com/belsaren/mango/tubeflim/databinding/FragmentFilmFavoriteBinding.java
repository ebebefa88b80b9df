/*
 * Declares the typed binding for the favorite films screen. It holds six non-null references: a
 * guideline, the select-and-delete bar with its delete and select-all texts, the movie list, and a
 * SmartRefreshLayout from the smartrefresh library. The fields are final and set once by a
 * subclass constructor, and no data variables are declared. The static inflate and bind overloads
 * select fragment_film_favorite and fill in the default component when none is given.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belsaren.mango.tubeflim.R;

public abstract class FragmentFilmFavoriteBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final ConstraintLayout rlSelectDelete;

  @NonNull
  public final RecyclerView rvMovieList;

  /**
   * swipeToLoadLayout is typed as SmartRefreshLayout, so its refresh settings go through that
   * library's API rather than a framework class.
   */
  @NonNull
  public final SmartRefreshLayout swipeToLoadLayout;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSelectAll;

  /**
   * Arguments are positional and end with two TextViews, tvDelete then tvSelectAll. A subclass
   * that swaps them still compiles but crosses the two references.
   */
  protected FragmentFilmFavoriteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline9, ConstraintLayout rlSelectDelete,
      RecyclerView rvMovieList, SmartRefreshLayout swipeToLoadLayout, TextView tvDelete,
      TextView tvSelectAll) {
    // The local field count tells the superclass how many observables this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline9 = guideline9;
    this.rlSelectDelete = rlSelectDelete;
    this.rvMovieList = rvMovieList;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tvDelete = tvDelete;
    this.tvSelectAll = tvSelectAll;
  }

  @NonNull
  public static FragmentFilmFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilmFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_film_favorite under root and attaches it only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentFilmFavoriteBinding>inflateInternal(inflater, R.layout.fragment_film_favorite, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFilmFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilmFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag return an unattached root that the caller must place
    // in a container.
    return ViewDataBinding.<FragmentFilmFavoriteBinding>inflateInternal(inflater, R.layout.fragment_film_favorite, null, false, component);
  }

  public static FragmentFilmFavoriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilmFavoriteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_film_favorite layout.
    return (FragmentFilmFavoriteBinding)bind(component, view, R.layout.fragment_film_favorite);
  }
}
