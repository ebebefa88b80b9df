/*
 * Navigation directions for the featured channel screen: one argument-free action to the
 * collections list, plus global actions delegated unchanged to MobileNavigationDirections.
 */
package com.belsaren.mango.tubeflim.modules.movie.view;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belsaren.mango.tubeflim.MobileNavigationDirections;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;

public class MovieFeaturedChannelFragmentDirections {
    private MovieFeaturedChannelFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionNavMovieFeaturedChannelListToNavMovieCollectionsList(
            ) {
        // The returned directions carry only the action id, so the collections list's channel must
        // travel in a separately supplied bundle.
        return new ActionOnlyNavDirections(R.id.action_nav_movie_featured_channel_list_to_nav_movie_collections_list);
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
            @NonNull NewsInfo newsInfo) {
        return MobileNavigationDirections.actionGlobalNavFilmDetail(newsInfo);
    }
}
