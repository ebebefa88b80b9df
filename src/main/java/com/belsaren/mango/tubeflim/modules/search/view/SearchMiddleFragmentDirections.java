/*
 * Builds the NavDirections the search-middle screen uses to leave it: a self action carrying a new
 * word and type, an action to film detail with a NewsInfo and an optional showAd string, and an
 * argument-free action to movie search results. Actions with arguments keep them in a map keyed by
 * name, reject null required values, and build a fresh Bundle on every getArguments call.
 */
package com.belsaren.mango.tubeflim.modules.search.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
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
 * Navigation actions out of nav_search_middle; the global actions delegate to MobileNavigationDirections.
 */
public class SearchMiddleFragmentDirections {
  /**
   * Holds only static factories.
   */
  private SearchMiddleFragmentDirections() {
  }

  @NonNull
  public static ActionNavSearchMiddleSelf actionNavSearchMiddleSelf(@NonNull String keyWords, @NonNull String type) {
    return new ActionNavSearchMiddleSelf(keyWords, type);
  }

  @NonNull
  public static ActionNavSearchMiddleToNavFilmDetail actionNavSearchMiddleToNavFilmDetail(@NonNull NewsInfo newsInfo) {
    return new ActionNavSearchMiddleToNavFilmDetail(newsInfo);
  }

  @NonNull
  public static NavDirections actionNavSearchMiddleToNavMovieSearchResult() {
    // No arguments; the bundle sent is empty.
    return new ActionOnlyNavDirections(R.id.action_nav_search_middle_to_nav_movie_search_result);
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
    // Returns the global action unchanged, with whatever defaults MobileNavigationDirections gives
    // it.
    return MobileNavigationDirections.actionGlobalNavFilmDetail(newsInfo);
  }

  /**
   * Same word-and-type arguments as ActionNavSearchToNavSearchMiddle, with
   * action_nav_search_middle_self as its id.
   */
  public static class ActionNavSearchMiddleSelf implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNavSearchMiddleSelf(@NonNull String keyWords, @NonNull String type) {
      // keyWords is checked and stored first; a null type then throws before the action is
      // returned.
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
    public ActionNavSearchMiddleSelf setKeyWords(@NonNull String keyWords) {
      if (keyWords == null) {
        throw new IllegalArgumentException("Argument \"keyWords\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("keyWords", keyWords);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionNavSearchMiddleSelf setType(@NonNull String type) {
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
      // Both keys are always present after construction, so the bundle always has keyWords and
      // type.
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
      return R.id.action_nav_search_middle_self;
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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // Equal only when keyWords, type and action id all match, with presence compared before
      // value.
      ActionNavSearchMiddleSelf that = (ActionNavSearchMiddleSelf) object;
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
      int result = 1;
      // Example: keyWords "a", type "b" and id S give 126046 + S.
      result = 31 * result + (getKeyWords() != null ? getKeyWords().hashCode() : 0);
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavSearchMiddleSelf(actionId=" + getActionId() + "){"
          + "keyWords=" + getKeyWords()
          + ", type=" + getType()
          + "}";
    }
  }

  public static class ActionNavSearchMiddleToNavFilmDetail implements NavDirections {
    /**
     * Always holds newsInfo; holds showAd only once setShowAd has been called, even with null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNavSearchMiddleToNavFilmDetail(@NonNull NewsInfo newsInfo) {
      if (newsInfo == null) {
        throw new IllegalArgumentException("Argument \"newsInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsInfo", newsInfo);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionNavSearchMiddleToNavFilmDetail setNewsInfo(@NonNull NewsInfo newsInfo) {
      if (newsInfo == null) {
        throw new IllegalArgumentException("Argument \"newsInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsInfo", newsInfo);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionNavSearchMiddleToNavFilmDetail setShowAd(@Nullable String showAd) {
      this.arguments.put("showAd", showAd);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Rebuilt on every call; NewsInfo is written as Parcelable or Serializable depending on
      // which interface its class implements, checked at run time, and a class with neither throws
      // UnsupportedOperationException here rather than at construction.
      Bundle __result = new Bundle();
      if (arguments.containsKey("newsInfo")) {
        NewsInfo newsInfo = (NewsInfo) arguments.get("newsInfo");
        if (Parcelable.class.isAssignableFrom(NewsInfo.class) || newsInfo == null) {
          __result.putParcelable("newsInfo", Parcelable.class.cast(newsInfo));
        } else if (Serializable.class.isAssignableFrom(NewsInfo.class)) {
          __result.putSerializable("newsInfo", Serializable.class.cast(newsInfo));
        } else {
          throw new UnsupportedOperationException(NewsInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Example: with setShowAd never called the bundle holds "true" while getShowAd returns null;
      // setShowAd(null) puts a null string under the key.
      if (arguments.containsKey("showAd")) {
        String showAd = (String) arguments.get("showAd");
        __result.putString("showAd", showAd);
      } else {
        __result.putString("showAd", "true");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id in the navigation graph; also part of equals and hashCode.
      return R.id.action_nav_search_middle_to_nav_film_detail;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NewsInfo getNewsInfo() {
      // Non-null, since the constructor and setNewsInfo reject null.
      return (NewsInfo) arguments.get("newsInfo");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getShowAd() {
      // Null both when unset and when set to null; only the bundle tells those cases apart.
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
      ActionNavSearchMiddleToNavFilmDetail that = (ActionNavSearchMiddleToNavFilmDetail) object;
      if (arguments.containsKey("newsInfo") != that.arguments.containsKey("newsInfo")) {
        return false;
      }
      if (getNewsInfo() != null ? !getNewsInfo().equals(that.getNewsInfo()) : that.getNewsInfo() != null) {
        return false;
      }
      // Compares whether showAd was set, so an unset action and one set to "true" are unequal even
      // though their bundles match.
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
      // Uses NewsInfo's own hashCode; a null showAd adds 0 before the action id is mixed in.
      result = 31 * result + (getNewsInfo() != null ? getNewsInfo().hashCode() : 0);
      result = 31 * result + (getShowAd() != null ? getShowAd().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavSearchMiddleToNavFilmDetail(actionId=" + getActionId() + "){"
          + "newsInfo=" + getNewsInfo()
          + ", showAd=" + getShowAd()
          + "}";
    }
  }
}
