/*
 * Builds navigation directions for moves away from the numeral input screen. The one action local
 * to this screen is wrapped directly in an ActionOnlyNavDirections, while the other factories
 * forward to MobileNavigationDirections global actions, the film detail one carrying a NewsInfo
 * argument.
 */
package com.belsaren.mango.tubeflim.modules.lock.view;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belsaren.mango.tubeflim.MobileNavigationDirections;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;

public class NumeralInputFragmentDirections {
  /**
   * Private so the class is used only through its static factories.
   */
  private NumeralInputFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNavLockNumeralInputToNavMainPage() {
    return new ActionOnlyNavDirections(R.id.action_nav_lock_numeral_input_to_nav_main_page);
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
      @NonNull NewsInfo info) {
    // The NewsInfo is passed straight through to the global action, which carries it as the
    // destination's argument.
    return MobileNavigationDirections.actionGlobalNavFilmDetail(info);
  }
}
