/*
 * Static factory of NavDirections for navigating away from the earn-money web page. One
 * fragment-specific self action is built from its own resource id. Every other method forwards
 * unchanged to the matching global action in MobileNavigationDirections.
 */
package com.belsaren.mango.tubeflim.modules.money.view;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belsaren.mango.tubeflim.MobileNavigationDirections;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;

public class EarnMoneyWebViewFragmentDirections {
  /**
   * Private constructor, because only the static methods are used.
   */
  private EarnMoneyWebViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNavEarnMoneySelf() {
    // Action-only directions carry no arguments, just the action id.
    return new ActionOnlyNavDirections(R.id.action_nav_earn_money_self);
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
  public static MobileNavigationDirections.ActionGlobalNavFilmDetail actionGlobalNavFilmDetail(@NonNull NewsInfo newsInfo) {
    return MobileNavigationDirections.actionGlobalNavFilmDetail(newsInfo);
  }
}
