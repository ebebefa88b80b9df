/*
 * Builds the navigation actions that the favorite pager screen can fire. Two local actions carry
 * typed arguments, and four global actions are forwarded to MobileNavigationDirections. Each local
 * action keeps its arguments in a map keyed by argument name. When the navigation controller asks
 * for them, getArguments copies them into a Bundle and getActionId picks the action resource. Two
 * actions are equal only when the same argument keys are present, the values match and the action
 * id matches.
 */
package com.belsaren.mango.tubeflim.modules.favorite.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.belsaren.mango.tubeflim.MobileNavigationDirections;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;

import java.io.Serializable;
import java.util.HashMap;

public class FavoritePagerFragmentDirections {
  /**
   * Private so that instances come only from the static factory methods.
   */
  private FavoritePagerFragmentDirections() {
  }

  @NonNull
  public static ActionNavFavoritePagerToNavFilmDetail actionNavFavoritePagerToNavFilmDetail(
      @NonNull NewsInfo newsInfo) {
    return new ActionNavFavoritePagerToNavFilmDetail(newsInfo);
  }

  @NonNull
  public static ActionNavFavoritePagerToNavSongPlay actionNavFavoritePagerToNavSongPlay(
      String musicList, int index) {
    return new ActionNavFavoritePagerToNavSongPlay(musicList, index);
  }

  /**
   * The global actions are forwarded unchanged so that these destinations can also be reached from
   * the favorite pager.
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

  public static class ActionNavFavoritePagerToNavSongPlay implements NavDirections {
    /**
     * Keys must match the destination's argument names, because getArguments writes these same
     * keys into the Bundle.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Both arguments are stored at construction, so getMusicList and getIndex always find their
     * keys.
     */
    private ActionNavFavoritePagerToNavSongPlay(String musicList, int index) {
      this.arguments.put("musicList", musicList);
      this.arguments.put("index", index);
    }

    @NonNull
    public ActionNavFavoritePagerToNavSongPlay setMusicList(String musicList) {
      this.arguments.put("musicList", musicList);
      return this;
    }

    @NonNull
    public ActionNavFavoritePagerToNavSongPlay setIndex(int index) {
      this.arguments.put("index", index);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("musicList")) {
        String musicList = (String) arguments.get("musicList");
        __result.putString("musicList", musicList);
      }
      if (arguments.containsKey("index")) {
        // This unboxing cast is safe only because index is always stored as an Integer, either
        // here or by setIndex.
        int index = (int) arguments.get("index");
        __result.putInt("index", index);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public String getMusicList() {
      return (String) arguments.get("musicList");
    }

    @SuppressWarnings("unchecked")
    public int getIndex() {
      return (int) arguments.get("index");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavFavoritePagerToNavSongPlay that = (ActionNavFavoritePagerToNavSongPlay) object;
      // Presence is checked before value. musicList is always present, so in practice only the
      // values decide equality here.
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
      int result = 1;
      // Uses the usual 31-multiplier hash. For example, a null musicList, index 2 and action id A
      // give 31 + 0 = 31, then 31 * 31 + 2 = 963, then 31 * 963 + A = 29853 + A.
      result = 31 * result + (getMusicList() != null ? getMusicList().hashCode() : 0);
      result = 31 * result + getIndex();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavFavoritePagerToNavSongPlay(actionId=" + getActionId() + "){"
          + "musicList=" + getMusicList()
          + ", index=" + getIndex()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_favorite_pager_to_nav_song_play;
    }
  }

  public static class ActionNavFavoritePagerToNavFilmDetail implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavFavoritePagerToNavFilmDetail(@NonNull NewsInfo newsInfo) {
      // The annotation alone does not stop a null, so the null is rejected here when the action is
      // built, not later at the destination.
      if (newsInfo == null) {
        throw new IllegalArgumentException("Argument \"newsInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsInfo", newsInfo);
    }

    @NonNull
    public ActionNavFavoritePagerToNavFilmDetail setNewsInfo(@NonNull NewsInfo newsInfo) {
      if (newsInfo == null) {
        throw new IllegalArgumentException("Argument \"newsInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsInfo", newsInfo);
      return this;
    }

    /**
     * Storing null here differs from never calling this method. getArguments then writes null
     * rather than the "true" default, and equals treats the two as unequal.
     */
    @NonNull
    public ActionNavFavoritePagerToNavFilmDetail setShowAd(@Nullable String showAd) {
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
        // NewsInfo.class is fixed, so the branch depends only on which interface NewsInfo
        // implements. A null newsInfo takes the Parcelable path because casting null always
        // succeeds. If NewsInfo implements neither interface, navigating fails with
        // UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(NewsInfo.class) || newsInfo == null) {
          __result.putParcelable("newsInfo", (Parcelable) Parcelable.class.cast(newsInfo));
        } else if (Serializable.class.isAssignableFrom(NewsInfo.class)) {
          __result.putSerializable("newsInfo", (Serializable) Serializable.class.cast(newsInfo));
        } else {
          throw new UnsupportedOperationException(NewsInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("showAd")) {
        String showAd = (String) arguments.get("showAd");
        __result.putString("showAd", showAd);
      } else {
        __result.putString("showAd", "true");
      }
      return __result;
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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavFavoritePagerToNavFilmDetail that = (ActionNavFavoritePagerToNavFilmDetail) object;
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
      // An absent showAd and an explicit null both hash to 0. This stays consistent with equals,
      // which can only make such actions unequal.
      result = 31 * result + (getNewsInfo() != null ? getNewsInfo().hashCode() : 0);
      result = 31 * result + (getShowAd() != null ? getShowAd().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavFavoritePagerToNavFilmDetail(actionId=" + getActionId() + "){"
          + "newsInfo=" + getNewsInfo()
          + ", showAd=" + getShowAd()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_favorite_pager_to_nav_film_detail;
    }
  }
}
