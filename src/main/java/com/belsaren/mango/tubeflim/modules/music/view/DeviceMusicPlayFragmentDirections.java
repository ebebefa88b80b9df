/*
 * Gives the play screen its outgoing navigation. It has no local actions, only four global ones,
 * each forwarded unchanged to MobileNavigationDirections so the targets match those offered from
 * other screens.
 */
package com.belsaren.mango.tubeflim.modules.music.view;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.belsaren.mango.tubeflim.MobileNavigationDirections;
import com.belsaren.mango.tubeflim.bean.NewsInfo;

public class DeviceMusicPlayFragmentDirections {
  /**
   * A static holder only; the private constructor keeps callers from creating instances.
   */
  private DeviceMusicPlayFragmentDirections() {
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
