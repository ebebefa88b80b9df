/*
 * Builds navigation actions that lead away from the download pager. The static factories return
 * either a local action or a global action taken from MobileNavigationDirections. The two local
 * action classes keep their arguments in a name-keyed map. getArguments turns that map into a
 * Bundle for the navigator. equals and hashCode let actions be compared by arguments and action
 * id.
 */
package com.belsaren.mango.tubeflim.modules.download.view;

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

/**
 * The private constructor leaves the static factories as the only entry points.
 */
public class DownloadPagerFragmentDirections {
  private DownloadPagerFragmentDirections() {
  }

  /**
   * newsInfo is required up front; showAd can be set afterwards through the returned object's
   * setter.
   */
  public static ActionNavDownloadPagerToNvaMoviePlayDetail actionNavDownloadPagerToNvaMoviePlayDetail(
      @NonNull NewsInfo newsInfo) {
    return new ActionNavDownloadPagerToNvaMoviePlayDetail(newsInfo);
  }

  public static ActionNavDownloadPagerToNavSongPlay actionNavDownloadPagerToNavSongPlay(
      @Nullable String musicList, int index) {
    return new ActionNavDownloadPagerToNavSongPlay(musicList, index);
  }

  /**
   * Global actions are passed through unchanged, so they behave the same as when taken from
   * MobileNavigationDirections directly.
   */
  public static NavDirections actionGlobalEarnMoneyWebViewFragment() {
    return MobileNavigationDirections.actionGlobalEarnMoneyWebViewFragment();
  }

  public static NavDirections actionGlobalNavMovie() {
    return MobileNavigationDirections.actionGlobalNavMovie();
  }

  public static NavDirections actionGlobalNavShareGuide() {
    return MobileNavigationDirections.actionGlobalNavShareGuide();
  }

  public static MobileNavigationDirections.ActionGlobalNavFilmDetail actionGlobalNavFilmDetail(
      @NonNull NewsInfo newsInfo) {
    return MobileNavigationDirections.actionGlobalNavFilmDetail(newsInfo);
  }

  public static class ActionNavDownloadPagerToNvaMoviePlayDetail implements NavDirections {
    /**
     * A key that is present with a null value is distinct from a missing key, and getArguments and
     * equals both rely on that difference.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavDownloadPagerToNvaMoviePlayDetail(@NonNull NewsInfo newsInfo) {
      if (newsInfo == null) {
        throw new IllegalArgumentException("Argument \"newsInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsInfo", newsInfo);
    }

    @NonNull
    public ActionNavDownloadPagerToNvaMoviePlayDetail setNewsInfo(@NonNull NewsInfo newsInfo) {
      if (newsInfo == null) {
        throw new IllegalArgumentException("Argument \"newsInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsInfo", newsInfo);
      return this;
    }

    @NonNull
    public ActionNavDownloadPagerToNvaMoviePlayDetail setShowAd(@Nullable String showAd) {
      // Passing null stores the key with a null value, so the bundle then carries null instead of
      // the default "true".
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
        // The class checks pick the bundle encoding for NewsInfo; a null value takes the
        // Parcelable branch because casting null always succeeds, and a type that is neither
        // Parcelable nor Serializable throws.
        if (Parcelable.class.isAssignableFrom(NewsInfo.class) || newsInfo == null) {
          __result.putParcelable("newsInfo", (Parcelable) Parcelable.class.cast(newsInfo));
        } else if (Serializable.class.isAssignableFrom(NewsInfo.class)) {
          __result.putSerializable("newsInfo", (Serializable) Serializable.class.cast(newsInfo));
        } else {
          throw new UnsupportedOperationException(NewsInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // For a new action, getShowAd() returns null while the bundle still carries showAd = "true",
      // because the default is applied only here.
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

    @Nullable
    public String getShowAd() {
      return (String) arguments.get("showAd");
    }

    /**
     * Key presence is compared as well as values. An action whose showAd was never set is
     * therefore not equal to one given setShowAd(null), although getShowAd() returns null for
     * both.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavDownloadPagerToNvaMoviePlayDetail that = (ActionNavDownloadPagerToNvaMoviePlayDetail) object;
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
      // Only values feed the hash. The unset-versus-null pair above hashes alike, which equals
      // permits because unequal objects may share a hash.
      result = 31 * result + (getNewsInfo() != null ? getNewsInfo().hashCode() : 0);
      result = 31 * result + (getShowAd() != null ? getShowAd().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavDownloadPagerToNvaMoviePlayDetail(actionId=" + getActionId() + "){"
          + "newsInfo=" + getNewsInfo()
          + ", showAd=" + getShowAd()
          + "}";
    }

    @Override
    public int getActionId() {
      // The resource id names the graph action that moves from the download pager to the movie
      // play detail destination.
      return R.id.action_nav_download_pager_to_nva_movie_play_detail;
    }
  }

  public static class ActionNavDownloadPagerToNavSongPlay implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Both keys are always stored, so both appear in the bundle and getIndex never unboxes a
     * missing value; index is boxed to Integer in the map.
     */
    private ActionNavDownloadPagerToNavSongPlay(@Nullable String musicList, int index) {
      this.arguments.put("musicList", musicList);
      this.arguments.put("index", index);
    }

    @NonNull
    public ActionNavDownloadPagerToNavSongPlay setMusicList(@Nullable String musicList) {
      this.arguments.put("musicList", musicList);
      return this;
    }

    @NonNull
    public ActionNavDownloadPagerToNavSongPlay setIndex(int index) {
      this.arguments.put("index", index);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("musicList")) {
        __result.putString("musicList", (String) arguments.get("musicList"));
      }
      if (arguments.containsKey("index")) {
        // The cast unboxes the stored Integer back to int for the bundle.
        __result.putInt("index", (int) arguments.get("index"));
      }
      return __result;
    }

    @Nullable
    public String getMusicList() {
      return (String) arguments.get("musicList");
    }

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
      ActionNavDownloadPagerToNavSongPlay that = (ActionNavDownloadPagerToNavSongPlay) object;
      if (arguments.containsKey("musicList") != that.arguments.containsKey("musicList")) {
        return false;
      }
      if (getMusicList() != null ? !getMusicList().equals(that.getMusicList()) : that.getMusicList() != null) {
        return false;
      }
      if (arguments.containsKey("index") != that.arguments.containsKey("index")) {
        return false;
      }
      // index is compared as a plain int, since the constructor guarantees it is present on both
      // sides.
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
      result = 31 * result + (getMusicList() != null ? getMusicList().hashCode() : 0);
      // The raw int index feeds the hash directly, with the same 31-multiplier mixing as the other
      // fields.
      result = 31 * result + getIndex();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavDownloadPagerToNavSongPlay(actionId=" + getActionId() + "){"
          + "musicList=" + getMusicList()
          + ", index=" + getIndex()
          + "}";
    }

    @Override
    public int getActionId() {
      // The resource id names the graph action from the download pager to the song play
      // destination.
      return R.id.action_nav_download_pager_to_nav_song_play;
    }
  }
}
