/*
 * Builds the navigation actions that leave the music channel grid. None of them carry arguments:
 * the two local actions wrap fixed action ids in ActionOnlyNavDirections, and the global ones pass
 * straight through to MobileNavigationDirections.
 */
package com.belsaren.mango.tubeflim.modules.music.view;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belsaren.mango.tubeflim.MobileNavigationDirections;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;

public class MusicChannelFragmentDirections {
  private MusicChannelFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNavMusicAudioChannelToNavMusicAudioAlbumList() {
    return new ActionOnlyNavDirections(R.id.action_nav_music_audio_channel_to_nav_music_audio_album_list);
  }

  @NonNull
  public static NavDirections actionNavMusicAudioChannelToNavMainPage() {
    return new ActionOnlyNavDirections(R.id.action_nav_music_audio_channel_to_nav_main_page);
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
  public static MobileNavigationDirections.ActionGlobalNavFilmDetail actionGlobalNavFilmDetail(@NonNull NewsInfo bean) {
    return MobileNavigationDirections.actionGlobalNavFilmDetail(bean);
  }
}
