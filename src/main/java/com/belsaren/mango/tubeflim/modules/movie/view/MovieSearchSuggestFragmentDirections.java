/*
 * Static factories for NavDirections that leave the search-suggest screen: one local action to the
 * search-result destination, plus global actions that delegate to MobileNavigationDirections.
 */
package com.belsaren.mango.tubeflim.modules.movie.view;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belsaren.mango.tubeflim.MobileNavigationDirections;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;

public class MovieSearchSuggestFragmentDirections {
  /**
   * Holds only static factories, so it is never instantiated.
   */
  private MovieSearchSuggestFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNavigationMovieSearchSuggestToNavigationMovieSearchResult() {
    // ActionOnlyNavDirections carries no arguments. MovieSearchSuggestFragment instead navigates
    // with this action id and its own bundle holding the word and type.
    return new ActionOnlyNavDirections(R.id.action_navigation_movie_search_suggest_to_navigation_movie_search_result);
  }

  @NonNull
  public static NavDirections actionGlobalEarnMoneyWebViewFragment() {
    return MobileNavigationDirections.actionGlobalEarnMoneyWebViewFragment();
  }

  @NonNull
  public static NavDirections actionGlobalNavMovie() {
    return MobileNavigationDirections.actionGlobalNavMovie();
  }

  @NonNull
  public static NavDirections actionGlobalNavShareGuide() {
    return MobileNavigationDirections.actionGlobalNavShareGuide();
  }

  @NonNull
  public static MobileNavigationDirections.ActionGlobalNavFilmDetail actionGlobalNavFilmDetail(
      @NonNull NewsInfo model) {
    return MobileNavigationDirections.actionGlobalNavFilmDetail(model);
  }
}
