/*
 * Builds the navigation actions that leave the music center screen. Actions without arguments are
 * wrapped in ActionOnlyNavDirections with a fixed action id. Global actions are passed straight
 * through to MobileNavigationDirections. The two actions that carry arguments have their own
 * nested classes: each keeps its values in a map keyed by argument name, copies the present keys
 * into a fresh Bundle in getArguments, and bases equality and hashing on the argument values plus
 * the action id.
 */
package com.belsaren.mango.tubeflim.modules.music.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belsaren.mango.tubeflim.MobileNavigationDirections;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;

import java.util.HashMap;

public class MusicCenterFragmentDirections {
  /**
   * Private, so the class is only used through its static factories.
   */
  private MusicCenterFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNavMusicCenterToNavHistoryPager() {
    return new ActionOnlyNavDirections(R.id.action_nav_music_center_to_nav_history_pager);
  }

  @NonNull
  public static NavDirections actionNavMusicCenterToNavDownloadPager() {
    return new ActionOnlyNavDirections(R.id.action_nav_music_center_to_nav_download_pager);
  }

  @NonNull
  public static NavDirections actionNavMusicCenterToNavPlaylist() {
    return new ActionOnlyNavDirections(R.id.action_nav_music_center_to_nav_playlist);
  }

  /**
   * Unlike the search action, musicList is not checked for null here.
   */
  @NonNull
  public static ActionNavMusicCenterToNavSongPlay actionNavMusicCenterToNavSongPlay(String musicList,
      int index) {
    return new ActionNavMusicCenterToNavSongPlay(musicList, index);
  }

  @NonNull
  public static ActionNavMusicCenterToNavSearch actionNavMusicCenterToNavSearch(String type,
      @Nullable String searchKey) {
    return new ActionNavMusicCenterToNavSearch(type, searchKey);
  }

  @NonNull
  public static NavDirections actionNavMusicCenterToNavDeviceMusic() {
    return new ActionOnlyNavDirections(R.id.action_nav_music_center_to_nav_device_music);
  }

  /**
   * Returns the shared global direction unchanged, so it is equal to the one created from any
   * other screen.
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
  public static MobileNavigationDirections.ActionGlobalNavFilmDetail actionGlobalNavFilmDetail(@NonNull NewsInfo bean) {
    return MobileNavigationDirections.actionGlobalNavFilmDetail(bean);
  }

  /**
   * Carries a music list string and a start index to the song play destination. The values can be
   * changed after creation through the chained setters.
   */
  public static class ActionNavMusicCenterToNavSongPlay implements NavDirections {
    /**
     * An argument is written to the Bundle only if its key is present in this map, so presence is
     * tracked separately from value.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Both keys are stored at construction, so getArguments always emits both, and getIndex always
     * finds a value to unbox.
     */
    private ActionNavMusicCenterToNavSongPlay(String musicList, int index) {
      this.arguments.put("musicList", musicList);
      this.arguments.put("index", index);
    }

    @NonNull
    public ActionNavMusicCenterToNavSongPlay setMusicList(String musicList) {
      this.arguments.put("musicList", musicList);
      return this;
    }

    @NonNull
    public ActionNavMusicCenterToNavSongPlay setIndex(int index) {
      this.arguments.put("index", index);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changing a setter afterwards does not affect a
      // Bundle already returned. The index is unboxed from the stored Integer before putInt.
      Bundle __result = new Bundle();
      if (arguments.containsKey("musicList")) {
        String musicList = (String) arguments.get("musicList");
        __result.putString("musicList", musicList);
      }
      if (arguments.containsKey("index")) {
        int index = (int) arguments.get("index");
        __result.putInt("index", index);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_music_center_to_nav_song_play;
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
      ActionNavMusicCenterToNavSongPlay that = (ActionNavMusicCenterToNavSongPlay) object;
      // Two actions are equal only if each argument is present on both sides with equal values and
      // the action ids match. musicList is compared null-safely.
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
      // Uses the usual 31-multiplier fold. For example, a null musicList and index 2 give 31 after
      // the first step, then 963, and then 963 × 31 plus the action id.
      int result = 1;
      result = 31 * result + (getMusicList() != null ? getMusicList().hashCode() : 0);
      result = 31 * result + getIndex();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavMusicCenterToNavSongPlay(actionId=" + getActionId() + "){"
          + "musicList=" + getMusicList()
          + ", index=" + getIndex()
          + "}";
    }
  }

  /**
   * Carries a required search type and an optional search key to the search destination.
   */
  public static class ActionNavMusicCenterToNavSearch implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavMusicCenterToNavSearch(String type, @Nullable String searchKey) {
      // A null type is rejected here and again in setType, so getType never returns null on a
      // built action.
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      // The key is stored even when searchKey is null, so the Bundle still receives a "searchKey"
      // entry whose value is null.
      this.arguments.put("searchKey", searchKey);
    }

    @NonNull
    public ActionNavMusicCenterToNavSearch setType(String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @NonNull
    public ActionNavMusicCenterToNavSearch setSearchKey(@Nullable String searchKey) {
      this.arguments.put("searchKey", searchKey);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("type")) {
        String type = (String) arguments.get("type");
        __result.putString("type", type);
      }
      // Always true after construction, because the constructor puts both keys.
      if (arguments.containsKey("searchKey")) {
        String searchKey = (String) arguments.get("searchKey");
        __result.putString("searchKey", searchKey);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_music_center_to_nav_search;
    }

    @SuppressWarnings("unchecked")
    public String getType() {
      return (String) arguments.get("type");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getSearchKey() {
      return (String) arguments.get("searchKey");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavMusicCenterToNavSearch that = (ActionNavMusicCenterToNavSearch) object;
      if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
        return false;
      }
      // Strings are compared null-safely, so two actions that both have a null searchKey are
      // equal.
      if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
        return false;
      }
      if (arguments.containsKey("searchKey") != that.arguments.containsKey("searchKey")) {
        return false;
      }
      if (getSearchKey() != null ? !getSearchKey().equals(that.getSearchKey()) : that.getSearchKey() != null) {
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
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      // A null search key adds 0, so it hashes the same way as a missing key would.
      result = 31 * result + (getSearchKey() != null ? getSearchKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavMusicCenterToNavSearch(actionId=" + getActionId() + "){"
          + "type=" + getType()
          + ", searchKey=" + getSearchKey()
          + "}";
    }
  }
}
