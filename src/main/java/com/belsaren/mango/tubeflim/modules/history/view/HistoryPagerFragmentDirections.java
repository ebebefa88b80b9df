/*
 * Builds the navigation actions that leave the history pager. There are two local actions, one to
 * a film detail screen and one to a song player, plus four global actions forwarded from the
 * app-wide directions class. Each local action keeps its arguments in a map keyed by argument
 * name, and its setters overwrite entries and return the same object for chaining. getArguments
 * copies the map into the Bundle that the navigation controller hands to the destination. equals,
 * hashCode and toString are all derived from the same map contents plus the action id.
 */
package com.belsaren.mango.tubeflim.modules.history.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.belsaren.mango.tubeflim.MobileNavigationDirections;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;

import java.io.Serializable;
import java.util.HashMap;

public class HistoryPagerFragmentDirections {
  /**
   * The constructor is private, so the class is used only through its static methods.
   */
  private HistoryPagerFragmentDirections() {
  }

  @NonNull
  public static ActionNavHistoryPagerToNavFilmDetail actionNavHistoryPagerToNavFilmDetail(
      @NonNull NewsInfo newsInfo) {
    return new ActionNavHistoryPagerToNavFilmDetail(newsInfo);
  }

  @NonNull
  public static ActionNavHistoryPagerToNavSongPlay actionNavHistoryPagerToNavSongPlay(
      @NonNull String musicList, int index) {
    return new ActionNavHistoryPagerToNavSongPlay(musicList, index);
  }

  /**
   * The global actions forward to the app-wide directions, so code on this screen can reach every
   * action through one class.
   */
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

  public static class ActionNavHistoryPagerToNavFilmDetail implements NavDirections {
    /**
     * The map holds only arguments that were set. Whether a key is present matters, because
     * getArguments and equals treat a missing key differently from a present one.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavHistoryPagerToNavFilmDetail(@NonNull NewsInfo newsInfo) {
      // Null is rejected at runtime despite the annotation, so navigation fails fast with
      // IllegalArgumentException.
      if (newsInfo == null) {
        throw new IllegalArgumentException("Argument \"newsInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsInfo", newsInfo);
    }

    @NonNull
    public ActionNavHistoryPagerToNavFilmDetail setNewsInfo(@NonNull NewsInfo newsInfo) {
      if (newsInfo == null) {
        throw new IllegalArgumentException("Argument \"newsInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsInfo", newsInfo);
      return this;
    }

    @NonNull
    public ActionNavHistoryPagerToNavFilmDetail setShowAd(@NonNull String showAd) {
      // showAd has no null check, so a null value is stored and later written to the Bundle as
      // null.
      this.arguments.put("showAd", showAd);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("newsInfo")) {
        NewsInfo newsInfo = (NewsInfo) arguments.get("newsInfo");
        // The test is on the class, so the branch is the same for every call: a Parcelable
        // NewsInfo is stored as a Parcelable, otherwise as a Serializable. A type that is neither
        // throws UnsupportedOperationException, and a null value also takes the Parcelable branch.
        if (Parcelable.class.isAssignableFrom(NewsInfo.class) || newsInfo == null) {
          __result.putParcelable("newsInfo", Parcelable.class.cast(newsInfo));
        } else if (Serializable.class.isAssignableFrom(NewsInfo.class)) {
          __result.putSerializable("newsInfo", Serializable.class.cast(newsInfo));
        } else {
          throw new UnsupportedOperationException(NewsInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("showAd")) {
        __result.putString("showAd", (String) arguments.get("showAd"));
      } else {
          __result.putString("showAd", "true");
      }
      return __result;
    }

    @NonNull
    public NewsInfo getNewsInfo() {
      return (NewsInfo) arguments.get("newsInfo");
    }

    @NonNull
    public String getShowAd() {
      return (String) arguments.get("showAd");
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_history_pager_to_nav_film_detail;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavHistoryPagerToNavFilmDetail that = (ActionNavHistoryPagerToNavFilmDetail) object;
      // Equality needs the same keys present on both sides and then matching values, so an unset
      // showAd and a set one never compare equal.
      if (arguments.containsKey("newsInfo") != that.arguments.containsKey("newsInfo")) {
        return false;
      }
      // This comparison is null-aware: two nulls count as equal, but one null against a non-null
      // value does not.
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
      // The hash uses the same fields that equals compares, so equal actions hash alike; a null
      // field adds 0.
      int result = 1;
      result = 31 * result + (getNewsInfo() != null ? getNewsInfo().hashCode() : 0);
      result = 31 * result + (getShowAd() != null ? getShowAd().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavHistoryPagerToNavFilmDetail(actionId=" + getActionId() + "){"
          + "newsInfo=" + getNewsInfo()
          + ", showAd=" + getShowAd()
          + "}";
    }
  }

  public static class ActionNavHistoryPagerToNavSongPlay implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Both values are stored without null checks, and index is boxed into an Integer in the map.
     */
    private ActionNavHistoryPagerToNavSongPlay(@NonNull String musicList, int index) {
      this.arguments.put("musicList", musicList);
      this.arguments.put("index", index);
    }

    @NonNull
    public ActionNavHistoryPagerToNavSongPlay setMusicList(@NonNull String musicList) {
      this.arguments.put("musicList", musicList);
      return this;
    }

    @NonNull
    public ActionNavHistoryPagerToNavSongPlay setIndex(int index) {
      this.arguments.put("index", index);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("musicList")) {
        __result.putString("musicList", (String) arguments.get("musicList"));
      }
      if (arguments.containsKey("index")) {
        // Unboxes the stored Integer. The constructor always puts index, so the key is present.
        __result.putInt("index", (int) arguments.get("index"));
      }
      return __result;
    }

    @NonNull
    public String getMusicList() {
      return (String) arguments.get("musicList");
    }

    public int getIndex() {
      // The value cannot be null, because index can only be stored from an int.
      return (int) arguments.get("index");
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_history_pager_to_nav_song_play;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavHistoryPagerToNavSongPlay that = (ActionNavHistoryPagerToNavSongPlay) object;
      if (arguments.containsKey("musicList") != that.arguments.containsKey("musicList")) {
        return false;
      }
      if (getMusicList() != null ? !getMusicList().equals(that.getMusicList()) : that.getMusicList() != null) {
        return false;
      }
      if (arguments.containsKey("index") != that.arguments.containsKey("index")) {
        return false;
      }
      if (getIndex() != that.getIndex()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // For example, musicList null and index 2 give 31*1+0 = 31, then 31*31+2 = 963, then 31*963
      // plus the action id.
      int result = 1;
      result = 31 * result + (getMusicList() != null ? getMusicList().hashCode() : 0);
      result = 31 * result + getIndex();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavHistoryPagerToNavSongPlay(actionId=" + getActionId() + "){"
          + "musicList=" + getMusicList()
          + ", index=" + getIndex()
          + "}";
    }
  }
}
