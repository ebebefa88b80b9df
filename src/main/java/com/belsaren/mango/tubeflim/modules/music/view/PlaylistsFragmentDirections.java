/*
 * Static factories of NavDirections used when leaving the playlist screen; most of them delegate
 * global actions to MobileNavigationDirections. ActionNavPlaylistToNavSongPlay is the one action
 * with arguments: a musicList string and an int index, held in a name-keyed map. The map is turned
 * into a Bundle only when navigation calls getArguments. equals, hashCode and toString all work
 * from that map and the action id, so two actions with the same arguments compare equal.
 */
package com.belsaren.mango.tubeflim.modules.music.view;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.belsaren.mango.tubeflim.MobileNavigationDirections;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;

import java.util.HashMap;

public class PlaylistsFragmentDirections {
  private PlaylistsFragmentDirections() {
  }

  /**
   * Both arguments are required here, so a freshly built action always carries musicList and
   * index.
   */
  public static ActionNavPlaylistToNavSongPlay actionNavPlaylistToNavSongPlay(String musicList,
      int index) {
    return new ActionNavPlaylistToNavSongPlay(musicList, index);
  }

  public static NavDirections actionGlobalEarnMoneyWebViewFragment() {
    return MobileNavigationDirections.actionGlobalEarnMoneyWebViewFragment();
  }

  public static NavDirections actionGlobalNavMovie() {
    return MobileNavigationDirections.actionGlobalNavMovie();
  }

  public static NavDirections actionGlobalNavShareGuide() {
    return MobileNavigationDirections.actionGlobalNavShareGuide();
  }

  public static MobileNavigationDirections.ActionGlobalNavFilmDetail actionGlobalNavFilmDetail(NewsInfo news) {
    return MobileNavigationDirections.actionGlobalNavFilmDetail(news);
  }

  public static class ActionNavPlaylistToNavSongPlay implements NavDirections {
    /**
     * Holds the arguments by name as boxed values; getArguments, the getters, equals and hashCode
     * all read from it.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavPlaylistToNavSongPlay(String musicList, int index) {
      this.arguments.put("musicList", musicList);
      this.arguments.put("index", index);
    }

    /**
     * The setters overwrite a stored value and return this, so calls can be chained before
     * navigating.
     */
    public ActionNavPlaylistToNavSongPlay setMusicList(String musicList) {
      arguments.put("musicList", musicList);
      return this;
    }

    public ActionNavPlaylistToNavSongPlay setIndex(int index) {
      this.arguments.put("index", index);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Only the keys present in the map are written, as a String and an int; the constructor
      // stores both, so both normally appear in the Bundle.
      Bundle __result = new Bundle();
      if (arguments.containsKey("musicList")) {
        String musicList = (String) arguments.get("musicList");
        __result.putString("musicList", musicList);
      }
      if (arguments.containsKey("index")) {
        // The cast unboxes the stored Integer that setIndex or the constructor put in.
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
      ActionNavPlaylistToNavSongPlay that = (ActionNavPlaylistToNavSongPlay) object;
      // Two actions are equal when they agree on which keys are present, on musicList (a null on
      // both sides counts as equal) and on index, and when their action ids match.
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
      // Hashes the same fields that equals compares, combined with the usual multiply-by-31
      // scheme, so equal actions hash alike; a null musicList contributes 0.
      result = 31 * result + (getMusicList() != null ? getMusicList().hashCode() : 0);
      result = 31 * result + getIndex();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavPlaylistToNavSongPlay(actionId=" + getActionId() + "){"
          + "musicList=" + getMusicList()
          + ", index=" + getIndex()
          + "}";
    }

    @Override
    public int getActionId() {
      // Fixed action id; the destination receives musicList and index through the Bundle built by
      // getArguments.
      return R.id.action_nav_playlist_to_nav_song_play;
    }
  }
}
