/*
 * Static factories of NavDirections used when leaving the music search suggestion screen, with a
 * private constructor so only these methods are used. The suggest-to-result action is a bare
 * ActionOnlyNavDirections, and the global actions simply delegate to MobileNavigationDirections.
 */
package com.belsaren.mango.tubeflim.modules.music.view;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belsaren.mango.tubeflim.MobileNavigationDirections;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;

public class MusicSearchSuggestFragmentDirections {
  private MusicSearchSuggestFragmentDirections() {
  }

  public static NavDirections actionNavMusicAudioSearchSuggestToNavMusicAudioSearchResult() {
    // Carries only the action id, so a caller that needs to pass the search word must supply its
    // own Bundle, as the suggest fragment does.
    return new ActionOnlyNavDirections(R.id.action_nav_music_audio_search_suggest_to_nav_music_audio_search_result);
  }

  public static NavDirections actionGlobalEarnMoneyWebViewFragment() {
    return MobileNavigationDirections.actionGlobalEarnMoneyWebViewFragment();
  }

  public static NavDirections actionGlobalNavMovie() {
    return MobileNavigationDirections.actionGlobalNavMovie();
  }

  public static NavDirections actionGlobalNavShareGuide() {
    return MobileNavigationDirections.actionGlobalNavShareGuide();
  }

  public static MobileNavigationDirections.ActionGlobalNavFilmDetail actionGlobalNavFilmDetail(NewsInfo news) {
    return MobileNavigationDirections.actionGlobalNavFilmDetail(news);
  }
}
