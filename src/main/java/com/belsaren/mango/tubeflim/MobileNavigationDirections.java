/*
 * Builds NavDirections objects for the graph's global actions. Three carry only an action id; the
 * film-detail action carries a required news item and an optional showAd string. The argument
 * values sit in a map until getArguments copies them into a Bundle and fills in defaults at that
 * point. equals and hashCode compare the argument values and the action id, so two film-detail
 * directions with the same item and flag are equal.
 */
package com.belsaren.mango.tubeflim;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belsaren.mango.tubeflim.bean.NewsInfo;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The global actions of the mobile_navigation graph. Every destination's Directions class forwards
 * its actionGlobal* methods here, so these ids and the argument handling live in one place.
 */
public class MobileNavigationDirections {
  private MobileNavigationDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalEarnMoneyWebViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_earnMoneyWebViewFragment);
  }

  @NonNull
  public static NavDirections actionGlobalNavMovie() {
    return new ActionOnlyNavDirections(R.id.action_global_nav_movie);
  }

  @NonNull
  public static NavDirections actionGlobalNavShareGuide() {
    return new ActionOnlyNavDirections(R.id.action_global_nav_share_guide);
  }

  /**
   * The news item is required and checked for null at once; showAd is left unset, so the bundle
   * carries "true" for it.
   */
  @NonNull
  public static ActionGlobalNavFilmDetail actionGlobalNavFilmDetail(@NonNull NewsInfo newsInfo) {
    return new ActionGlobalNavFilmDetail(newsInfo);
  }

  /**
   * Global action to the film detail screen, with the destination's newsInfo and showAd
   * arguments.
   */
  public static class ActionGlobalNavFilmDetail implements NavDirections {
    /**
     * Holds only the arguments that were actually set. An absent key and a key mapped to null mean
     * different things, and both getArguments and equals depend on that difference.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalNavFilmDetail(@NonNull NewsInfo newsInfo) {
      // @NonNull is not enforced at run time, so the constructor and the setter check for null
      // themselves.
      if (newsInfo == null) {
        throw new IllegalArgumentException("Argument \"newsInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsInfo", newsInfo);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalNavFilmDetail setNewsInfo(@NonNull NewsInfo newsInfo) {
      if (newsInfo == null) {
        throw new IllegalArgumentException("Argument \"newsInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsInfo", newsInfo);
      return this;
    }

    /**
     * showAd is a nullable string flag; a null set here reaches the bundle as null, not as the
     * "true" default.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalNavFilmDetail setShowAd(@Nullable String showAd) {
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
        // The choice depends on NewsInfo's class, not on the instance. A null item always takes
        // the Parcelable branch, since putParcelable accepts null. A class that is neither
        // Parcelable nor Serializable makes every call throw.
        if (Parcelable.class.isAssignableFrom(NewsInfo.class) || newsInfo == null) {
          __result.putParcelable("newsInfo", (Parcelable) Parcelable.class.cast(newsInfo));
        } else if (Serializable.class.isAssignableFrom(NewsInfo.class)) {
          __result.putSerializable("newsInfo", (Serializable) Serializable.class.cast(newsInfo));
        } else {
          throw new UnsupportedOperationException(NewsInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // This tests whether the key is present, not whether the value is null. For example, after
      // setShowAd(null) the bundle holds null, while without the call it holds "true".
      if (arguments.containsKey("showAd")) {
        __result.putString("showAd", (String) arguments.get("showAd"));
      } else {
        __result.putString("showAd", "true");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_nav_film_detail;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NewsInfo getNewsInfo() {
      // Never null: the constructor and the setter both reject null before storing the item.
      return (NewsInfo) arguments.get("newsInfo");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getShowAd() {
      // Returns null both when showAd was never set and when it was set to null, unlike
      // getArguments, which gives "true" when it was never set.
      return (String) arguments.get("showAd");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalNavFilmDetail that = (ActionGlobalNavFilmDetail) object;
      // Key presence is compared as well as the value. So an unset showAd and one set to null are
      // not equal, even though both getters return null.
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
      // Built only from the getter values, so two objects that equals tells apart by key presence
      // can share a hash, which the hashCode contract permits.
      int result = 1;
      result = 31 * result + (getNewsInfo() != null ? getNewsInfo().hashCode() : 0);
      result = 31 * result + (getShowAd() != null ? getShowAd().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalNavFilmDetail(actionId=" + getActionId() + "){"
          + "newsInfo=" + getNewsInfo()
          + ", showAd=" + getShowAd()
          + "}";
    }
  }
}
