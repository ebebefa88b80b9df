/*
 * Builds the NavDirections that a NavController follows out of the remind-me screen. Only the
 * film-detail action has its own class; the four global actions pass straight through to
 * MobileNavigationDirections. That class keeps its arguments in a HashMap, demands a non-null
 * newsInfo at creation and on every set, and turns them into a Bundle only when getArguments is
 * called, writing the text "true" for showAd when it was never set.
 */
package com.belsaren.mango.tubeflim.modules.mine.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.belsaren.mango.tubeflim.MobileNavigationDirections;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;

import java.io.Serializable;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.lang.UnsupportedOperationException;
import java.util.HashMap;

/**
 * Navigation actions out of nav_remind_me; the global actions delegate to MobileNavigationDirections.
 */
public class RemindMeFragmentDirections {
  /**
   * Never instantiated; all of its members are static.
   */
  private RemindMeFragmentDirections() {
  }

  @NonNull
  public static ActionNavRemindMeToNavFilmDetail actionNavRemindMeToNavFilmDetail(@NonNull NewsInfo newsInfo) {
    return new ActionNavRemindMeToNavFilmDetail(newsInfo);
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

  public static class ActionNavRemindMeToNavFilmDetail implements NavDirections {
    /**
     * Keyed by argument name; newsInfo is always present, while showAd is present only after
     * setShowAd, even when that call passed null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNavRemindMeToNavFilmDetail(@NonNull NewsInfo newsInfo) {
      // @NonNull is not enforced at run time, so a null from Java code is refused here rather than
      // failing later in getArguments.
      if (newsInfo == null) {
        throw new IllegalArgumentException("Argument \"newsInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsInfo", newsInfo);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionNavRemindMeToNavFilmDetail setNewsInfo(@NonNull NewsInfo newsInfo) {
      if (newsInfo == null) {
        throw new IllegalArgumentException("Argument \"newsInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsInfo", newsInfo);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionNavRemindMeToNavFilmDetail setShowAd(@Nullable String showAd) {
      // Unlike newsInfo, null is stored as given, and a stored null reaches the bundle as null
      // rather than as the default "true".
      this.arguments.put("showAd", showAd);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("newsInfo")) {
        NewsInfo newsInfo = (NewsInfo) arguments.get("newsInfo");
        // The bean goes into the bundle by its class: as Parcelable first, else as Serializable,
        // otherwise the call throws. A null newsInfo would take the Parcelable branch, but the
        // constructor and the setter keep it from being null.
        if (Parcelable.class.isAssignableFrom(NewsInfo.class) || newsInfo == null) {
          __result.putParcelable("newsInfo", Parcelable.class.cast(newsInfo));
        } else if (Serializable.class.isAssignableFrom(NewsInfo.class)) {
          __result.putSerializable("newsInfo", Serializable.class.cast(newsInfo));
        } else {
          throw new UnsupportedOperationException(NewsInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("showAd")) {
        String showAd = (String) arguments.get("showAd");
        __result.putString("showAd", showAd);
      } else {
        // With showAd never set, the detail screen still receives "true", although getShowAd on
        // this object returns null.
        __result.putString("showAd", "true");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // NavController resolves this id against the current destination's actions, so the action
      // must be followed from the remind-me screen.
      return R.id.action_nav_remind_me_to_nav_film_detail;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NewsInfo getNewsInfo() {
      return (NewsInfo) arguments.get("newsInfo");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getShowAd() {
      return (String) arguments.get("showAd");
    }

    /**
     * An unset showAd and one set to null make the objects unequal, and their bundles differ too:
     * "true" against null.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavRemindMeToNavFilmDetail that = (ActionNavRemindMeToNavFilmDetail) object;
      if (arguments.containsKey("newsInfo") != that.arguments.containsKey("newsInfo")) {
        return false;
      }
      if (getNewsInfo() != null ? !getNewsInfo().equals(that.getNewsInfo()) : that.getNewsInfo() != null) {
        return false;
      }
      if (arguments.containsKey("showAd") != that.arguments.containsKey("showAd")) {
        return false;
      }
      if (getShowAd() != null ? !getShowAd().equals(that.getShowAd()) : that.getShowAd() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Unlike equals, the hash ignores whether showAd was set, so unset and set-to-null hash
      // alike; equal objects still always share a hash.
      result = 31 * result + (getNewsInfo() != null ? getNewsInfo().hashCode() : 0);
      result = 31 * result + (getShowAd() != null ? getShowAd().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavRemindMeToNavFilmDetail(actionId=" + getActionId() + "){"
          + "newsInfo=" + getNewsInfo()
          + ", showAd=" + getShowAd()
          + "}";
    }
  }
}
