/*
 * Builds the navigation actions that leave the film detail screen, each pairing a destination
 * action id with the argument Bundle that destination expects. Global actions are handed to
 * MobileNavigationDirections, and argument-free actions become ActionOnlyNavDirections that carry
 * only an id. The three actions that carry data get their own classes, which keep values in a map
 * until the Navigation library calls getArguments. Those classes reject a null required value when
 * it is set and fill optional ones when the Bundle is built. They also fold the action id into
 * equals and hashCode.
 */
package com.belsaren.mango.tubeflim.modules.movie.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belsaren.mango.tubeflim.MobileNavigationDirections;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;

import java.io.Serializable;
import java.util.HashMap;

import xyz.doikki.videoplayer.exo.SubtitleInfo;

@SuppressWarnings("unused")
public class FilmDetailFragmentDirections {
  /**
   * The private constructor leaves the static factory methods as the only way in.
   */
  private FilmDetailFragmentDirections() {
  }

  @NonNull
  public static MobileNavigationDirections.ActionGlobalNavFilmDetail actionGlobalNavFilmDetail(
      @NonNull NewsInfo newsInfo) {
    // Returns whatever MobileNavigationDirections builds for the same NewsInfo; no argument check
    // happens in this method.
    return MobileNavigationDirections.actionGlobalNavFilmDetail(newsInfo);
  }

  @NonNull
  public static ActionNavFilmDetailSelf actionNavFilmDetailSelf(@NonNull NewsInfo newsInfo) {
    // Navigates from the film detail screen to another instance of itself. The constructor rejects
    // a null newsInfo.
    return new ActionNavFilmDetailSelf(newsInfo);
  }

  @NonNull
  public static NavDirections actionNavFilmDetailToNavMovieCollectionsList() {
    // Carries no arguments, so the destination receives only the action id.
    return new ActionOnlyNavDirections(R.id.action_nav_film_detail_to_nav_movie_collections_list);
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
  public static ActionNavFilmDetailToNavSubscription actionNavFilmDetailToNavSubscription(
      boolean showBack) {
    // showBack is a primitive, so it is always stored and the Bundle always contains it.
    return new ActionNavFilmDetailToNavSubscription(showBack);
  }

  @NonNull
  public static NavDirections actionGlobalEarnMoneyWebViewFragment() {
    return MobileNavigationDirections.actionGlobalEarnMoneyWebViewFragment();
  }

  @NonNull
  public static ActionNavFilmDetailToNavMovieConnectCast actionNavFilmDetailToNavMovieConnectCast(
      @NonNull NewsInfo newsInfo, @Nullable SubtitleInfo subtitleInfo) {
    // subtitleInfo may be null. Its key is still stored, so the Bundle will contain a null entry
    // for it.
    return new ActionNavFilmDetailToNavMovieConnectCast(newsInfo, subtitleInfo);
  }

  @NonNull
  public static NavDirections actionNavFilmDetailToBillingGraph() {
    return new ActionOnlyNavDirections(R.id.action_nav_film_detail_to_billing_graph);
  }

  public static class ActionNavFilmDetailSelf implements NavDirections {
    /**
     * Uses the same keys as FilmDetailFragmentArgs ("newsInfo", "showAd"), so the destination can
     * read this action's Bundle with its fromBundle.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNavFilmDetailSelf(@NonNull NewsInfo newsInfo) {
      if (newsInfo == null) {
        throw new IllegalArgumentException("Argument \"newsInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsInfo", newsInfo);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNavFilmDetailSelf setNewsInfo(@NonNull NewsInfo newsInfo) {
      if (newsInfo == null) {
        throw new IllegalArgumentException("Argument \"newsInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsInfo", newsInfo);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNavFilmDetailSelf setShowAd(@Nullable String showAd) {
      // Null is kept as a present key and written to the Bundle as a null string; only leaving
      // showAd unset produces "true".
      this.arguments.put("showAd", showAd);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Built fresh from the current map on every call, so setter calls made after an earlier
      // getArguments show up in the next Bundle.
      Bundle __result = new Bundle();
      if (arguments.containsKey("newsInfo")) {
        NewsInfo newsInfo = (NewsInfo) arguments.get("newsInfo");
        // Dispatch is decided on the NewsInfo class at run time. Parcelable wins when both
        // interfaces apply, and the null test routes a null value through putParcelable.
        if (Parcelable.class.isAssignableFrom(NewsInfo.class) || newsInfo == null) {
          __result.putParcelable("newsInfo", (Parcelable) Parcelable.class.cast(newsInfo));
        } else if (Serializable.class.isAssignableFrom(NewsInfo.class)) {
          __result.putSerializable("newsInfo", (Serializable) Serializable.class.cast(newsInfo));
        } else {
          throw new UnsupportedOperationException(NewsInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("showAd")) {
        __result.putString("showAd", (String) arguments.get("showAd"));
      } else {
        // With showAd unset, "true" is written, matching the fallback that
        // FilmDetailFragmentArgs.fromBundle applies when the key is absent.
        __result.putString("showAd", "true");
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_nav_film_detail_self;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public NewsInfo getNewsInfo() {
      return (NewsInfo) arguments.get("newsInfo");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getShowAd() {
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
      ActionNavFilmDetailSelf that = (ActionNavFilmDetailSelf) object;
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
      // The action id takes part in equality and in hashCode below. Within one class it is a
      // single constant, so after the class check the argument values decide the result.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getNewsInfo() != null ? getNewsInfo().hashCode() : 0);
      result = 31 * result + (getShowAd() != null ? getShowAd().hashCode() : 0);
      // Example: with NewsInfo hash h and showAd unset, the result is 31 * (31 * (31 + h) + 0) +
      // actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavFilmDetailSelf(actionId=" + getActionId() + "){"
          + "newsInfo=" + getNewsInfo()
          + ", showAd=" + getShowAd()
          + "}";
    }
  }

  public static class ActionNavFilmDetailToNavSubscription implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNavFilmDetailToNavSubscription(boolean showBack) {
      // Autoboxed to Boolean in the map; getShowBack unboxes it again.
      this.arguments.put("showBack", showBack);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNavFilmDetailToNavSubscription setShowBack(boolean showBack) {
      this.arguments.put("showBack", showBack);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("showBack")) {
        // The key is written only when present, which every path through this class guarantees,
        // since the constructor always stores it.
        __result.putBoolean("showBack", (boolean) arguments.get("showBack"));
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_nav_film_detail_to_nav_subscription;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowBack() {
      // Unboxes the stored Boolean. The constructor and setShowBack are the only writers, and both
      // store a primitive value.
      return (boolean) arguments.get("showBack");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionNavFilmDetailToNavSubscription that = (ActionNavFilmDetailToNavSubscription) object;
      if (arguments.containsKey("showBack") != that.arguments.containsKey("showBack")) {
        return false;
      }
      // Both sides always hold the key, so this primitive comparison is what tells two instances
      // of this class apart.
      if (getShowBack() != that.getShowBack()) {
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
      // Example: showBack true gives 31 * (31 * 1 + 1) + actionId = 992 + actionId, and false
      // gives 961 + actionId.
      result = 31 * result + (getShowBack() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavFilmDetailToNavSubscription(actionId=" + getActionId() + "){"
          + "showBack=" + getShowBack()
          + "}";
    }
  }

  /**
   * Action carrying a required NewsInfo and an optional SubtitleInfo to the destination named by
   * its action id.
   */
  public static class ActionNavFilmDetailToNavMovieConnectCast implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNavFilmDetailToNavMovieConnectCast(@NonNull NewsInfo newsInfo,
        @Nullable SubtitleInfo subtitleInfo) {
      if (newsInfo == null) {
        throw new IllegalArgumentException("Argument \"newsInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsInfo", newsInfo);
      // Stored even when null, so getArguments always writes a subtitleInfo entry and equals sees
      // the key on both sides.
      this.arguments.put("subtitleInfo", subtitleInfo);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNavFilmDetailToNavMovieConnectCast setNewsInfo(@NonNull NewsInfo newsInfo) {
      if (newsInfo == null) {
        throw new IllegalArgumentException("Argument \"newsInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsInfo", newsInfo);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNavFilmDetailToNavMovieConnectCast setSubtitleInfo(
        @Nullable SubtitleInfo subtitleInfo) {
      this.arguments.put("subtitleInfo", subtitleInfo);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("newsInfo")) {
        NewsInfo newsInfo = (NewsInfo) arguments.get("newsInfo");
        if (Parcelable.class.isAssignableFrom(NewsInfo.class) || newsInfo == null) {
          __result.putParcelable("newsInfo", (Parcelable) Parcelable.class.cast(newsInfo));
        } else if (Serializable.class.isAssignableFrom(NewsInfo.class)) {
          __result.putSerializable("newsInfo", (Serializable) Serializable.class.cast(newsInfo));
        } else {
          throw new UnsupportedOperationException(NewsInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("subtitleInfo")) {
        SubtitleInfo subtitleInfo = (SubtitleInfo) arguments.get("subtitleInfo");
        // Uses the same type dispatch as newsInfo, but here the null branch is reachable: a null
        // subtitleInfo is written with putParcelable as a null value.
        if (Parcelable.class.isAssignableFrom(SubtitleInfo.class) || subtitleInfo == null) {
          __result.putParcelable("subtitleInfo", (Parcelable) Parcelable.class.cast(subtitleInfo));
        } else if (Serializable.class.isAssignableFrom(SubtitleInfo.class)) {
          __result.putSerializable("subtitleInfo", (Serializable) Serializable.class.cast(subtitleInfo));
        } else {
          throw new UnsupportedOperationException(SubtitleInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_nav_film_detail_to_nav_movie_connect_cast;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public NewsInfo getNewsInfo() {
      return (NewsInfo) arguments.get("newsInfo");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public SubtitleInfo getSubtitleInfo() {
      return (SubtitleInfo) arguments.get("subtitleInfo");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionNavFilmDetailToNavMovieConnectCast that = (ActionNavFilmDetailToNavMovieConnectCast) object;
      if (arguments.containsKey("newsInfo") != that.arguments.containsKey("newsInfo")) {
        return false;
      }
      if (getNewsInfo() != null ? !getNewsInfo().equals(that.getNewsInfo()) : that.getNewsInfo() != null) {
        return false;
      }
      if (arguments.containsKey("subtitleInfo") != that.arguments.containsKey("subtitleInfo")) {
        return false;
      }
      // Null-safe comparison: two null subtitles are equal, while a null and a non-null one are
      // not.
      if (getSubtitleInfo() != null ? !getSubtitleInfo().equals(that.getSubtitleInfo()) : that.getSubtitleInfo() != null) {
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
      result = 31 * result + (getNewsInfo() != null ? getNewsInfo().hashCode() : 0);
      // Example: with subtitleInfo null the middle term adds 0, so the result is 31 * (31 * (31 +
      // h)) + actionId, where h is the NewsInfo hash.
      result = 31 * result + (getSubtitleInfo() != null ? getSubtitleInfo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavFilmDetailToNavMovieConnectCast(actionId=" + getActionId() + "){"
          + "newsInfo=" + getNewsInfo()
          + ", subtitleInfo=" + getSubtitleInfo()
          + "}";
    }
  }
}
