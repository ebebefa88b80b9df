/*
 * Builds the NavDirections the search screen uses to leave it: each factory returns an object
 * carrying an action id and, where the action needs them, its arguments. Classes with arguments
 * keep them in a map keyed by name, reject null for required values in the constructor and in
 * setters, and turn the map into a fresh Bundle each time getArguments is called. Argument-free
 * actions use ActionOnlyNavDirections, whose bundle is empty.
 */
package com.belsaren.mango.tubeflim.modules.search.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belsaren.mango.tubeflim.MobileNavigationDirections;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;

import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;

/**
 * Navigation actions out of nav_search; the global actions delegate to MobileNavigationDirections.
 */
public class SearchFragmentDirections {
  /**
   * Only static factories; never instantiated.
   */
  private SearchFragmentDirections() {
  }

  @NonNull
  public static ActionNavSearchToNavSearchMiddle actionNavSearchToNavSearchMiddle(@NonNull String keyWords, @NonNull String type) {
    return new ActionNavSearchToNavSearchMiddle(keyWords, type);
  }

  @NonNull
  public static ActionNavSearchToNavAdultSearchResult actionNavSearchToNavAdultSearchResult(@NonNull String keyWords) {
    return new ActionNavSearchToNavAdultSearchResult(keyWords);
  }

  /**
   * Carries no arguments, so the destination receives only the action id.
   */
  @NonNull
  public static NavDirections actionNavSearchToNavMovieSearchResult() {
    return new ActionOnlyNavDirections(R.id.action_nav_search_to_nav_movie_search_result);
  }

  @NonNull
  public static NavDirections actionNavSearchToNavMusicAudioSearchResult() {
    return new ActionOnlyNavDirections(R.id.action_nav_search_to_nav_music_audio_search_result);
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

  /**
   * Returns the action type defined in MobileNavigationDirections unchanged.
   */
  @NonNull
  public static MobileNavigationDirections.ActionGlobalNavFilmDetail actionGlobalNavFilmDetail(
      @NonNull NewsInfo newsInfo) {
    return MobileNavigationDirections.actionGlobalNavFilmDetail(newsInfo);
  }

  public static class ActionNavSearchToNavSearchMiddle implements NavDirections {
    /**
     * Argument name to value; getArguments, the getters, equals and hashCode all read from it.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNavSearchToNavSearchMiddle(@NonNull String keyWords, @NonNull String type) {
      // keyWords is stored before type is checked, but a null type still throws before the object
      // is returned, so no half-filled action reaches a caller.
      if (keyWords == null) {
        throw new IllegalArgumentException("Argument \"keyWords\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("keyWords", keyWords);
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionNavSearchToNavSearchMiddle setKeyWords(@NonNull String keyWords) {
      if (keyWords == null) {
        throw new IllegalArgumentException("Argument \"keyWords\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("keyWords", keyWords);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionNavSearchToNavSearchMiddle setType(@NonNull String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("keyWords")) {
        String keyWords = (String) arguments.get("keyWords");
        __result.putString("keyWords", keyWords);
      }
      if (arguments.containsKey("type")) {
        String type = (String) arguments.get("type");
        __result.putString("type", type);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of the action in the navigation graph; also part of equals and hashCode.
      return R.id.action_nav_search_to_nav_search_middle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getKeyWords() {
      return (String) arguments.get("keyWords");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getType() {
      return (String) arguments.get("type");
    }

    /**
     * Equal only with equal keyWords, equal type and the same action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavSearchToNavSearchMiddle that = (ActionNavSearchToNavSearchMiddle) object;
      if (arguments.containsKey("keyWords") != that.arguments.containsKey("keyWords")) {
        return false;
      }
      if (getKeyWords() != null ? !getKeyWords().equals(that.getKeyWords()) : that.getKeyWords() != null) {
        return false;
      }
      if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
        return false;
      }
      if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Example: keyWords "a" (hash 97), type "b" (hash 98) and action id A give 31 * (31 * (31 +
      // 97) + 98) + A = 126046 + A.
      int result = 1;
      result = 31 * result + (getKeyWords() != null ? getKeyWords().hashCode() : 0);
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavSearchToNavSearchMiddle(actionId=" + getActionId() + "){"
          + "keyWords=" + getKeyWords()
          + ", type=" + getType()
          + "}";
    }
  }

  /**
   * Action with a single required keyWords argument, built and compared like
   * ActionNavSearchToNavSearchMiddle.
   */
  public static class ActionNavSearchToNavAdultSearchResult implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNavSearchToNavAdultSearchResult(@NonNull String keyWords) {
      if (keyWords == null) {
        throw new IllegalArgumentException("Argument \"keyWords\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("keyWords", keyWords);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionNavSearchToNavAdultSearchResult setKeyWords(@NonNull String keyWords) {
      if (keyWords == null) {
        throw new IllegalArgumentException("Argument \"keyWords\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("keyWords", keyWords);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // keyWords is always present after construction, so the Bundle always carries it.
      Bundle __result = new Bundle();
      if (arguments.containsKey("keyWords")) {
        String keyWords = (String) arguments.get("keyWords");
        __result.putString("keyWords", keyWords);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_search_to_nav_adult_search_result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getKeyWords() {
      return (String) arguments.get("keyWords");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavSearchToNavAdultSearchResult that = (ActionNavSearchToNavAdultSearchResult) object;
      if (arguments.containsKey("keyWords") != that.arguments.containsKey("keyWords")) {
        return false;
      }
      // Null-safe comparison of keyWords, done after both sides agree on its presence.
      if (getKeyWords() != null ? !getKeyWords().equals(that.getKeyWords()) : that.getKeyWords() != null) {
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
      // Example: keyWords "a" gives 31 * (31 * 1 + 97) + id = 3968 + id.
      result = 31 * result + (getKeyWords() != null ? getKeyWords().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavSearchToNavAdultSearchResult(actionId=" + getActionId() + "){"
          + "keyWords=" + getKeyWords()
          + "}";
    }
  }
}
