/*
 * Provides the navigation actions available from the music search result screen. One action
 * carries a JSON music list and an index to song playback, and the global actions are delegated to
 * MobileNavigationDirections. The action class keeps its arguments in a map and copies them into a
 * Bundle when the navigation component asks. It compares and hashes by its arguments and action
 * id.
 */
package com.belsaren.mango.tubeflim.modules.music.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.belsaren.mango.tubeflim.MobileNavigationDirections;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;

import java.util.HashMap;

public class MusicSearchResultFragmentDirections {
  /**
   * The private constructor leaves only the static factory methods for use.
   */
  private MusicSearchResultFragmentDirections() {
  }

  /**
   * Builds the action used by the result fragment's item click, with both arguments set at
   * construction.
   */
  @NonNull
  public static ActionNavMusicAudioSearchResultToNavSongPlay actionNavMusicAudioSearchResultToNavSongPlay(
      String musicList, int index) {
    return new ActionNavMusicAudioSearchResultToNavSongPlay(musicList, index);
  }

  /**
   * The global actions forward to MobileNavigationDirections so this screen's directions class
   * offers them too.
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
      NewsInfo filmDetailBean) {
    return MobileNavigationDirections.actionGlobalNavFilmDetail(filmDetailBean);
  }

  public static class ActionNavMusicAudioSearchResultToNavSongPlay implements NavDirections {
    /**
     * Maps argument names to values; only keys present here are written to the Bundle, and the
     * getters cast the stored values back to their types.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavMusicAudioSearchResultToNavSongPlay(String musicList, int index) {
      arguments.put("musicList", musicList);
      arguments.put("index", index);
    }

    /**
     * Setters return this, so arguments can be changed in a chain before navigating.
     */
    @NonNull
    public ActionNavMusicAudioSearchResultToNavSongPlay setMusicList(String musicList) {
      arguments.put("musicList", musicList);
      return this;
    }

    @NonNull
    public ActionNavMusicAudioSearchResultToNavSongPlay setIndex(int index) {
      arguments.put("index", index);
      return this;
    }

    /**
     * Copies only the keys that are present into a new Bundle, as a String and an int, under the
     * same names the destination reads.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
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

    public String getMusicList() {
      return (String) arguments.get("musicList");
    }

    /**
     * Unboxes the stored Integer; the constructor and setIndex always store an int, so a value is
     * present to unbox.
     */
    public int getIndex() {
      return (int) arguments.get("index");
    }

    /**
     * Resource id of the action in the navigation graph, which NavController resolves to the song
     * playback destination.
     */
    @Override
    public int getActionId() {
      return R.id.action_nav_music_audio_search_result_to_nav_song_play;
    }

    /**
     * Two actions are equal when they have the same class, the same presence and values of
     * musicList and index, and the same action id; musicList is compared null-safely.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavMusicAudioSearchResultToNavSongPlay that = (ActionNavMusicAudioSearchResultToNavSongPlay) object;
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

    /**
     * Combines musicList (0 when null), index and action id with the multiply-by-31 scheme,
     * matching equals; for example, a null musicList, index 2 and action id a give
     * 31*(31*(31+0)+2)+a = 29853+a.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getMusicList() != null ? getMusicList().hashCode() : 0);
      result = 31 * result + getIndex();
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Text form for logging, showing the action id and both arguments.
     */
    @Override
    public String toString() {
      return "ActionNavMusicAudioSearchResultToNavSongPlay(actionId=" + getActionId() + "){"
          + "musicList=" + getMusicList()
          + ", index=" + getIndex()
          + "}";
    }
  }
}
