/*
 * Builds the navigation actions available from the search results screen. Each of the two nested
 * action types keeps its arguments in a map and rejects null required arguments in its constructor
 * and setters. getArguments copies the map into a Bundle when navigation runs. equals and hashCode
 * compare those arguments together with the action id. The global actions are forwarded unchanged
 * from MobileNavigationDirections. Instances come only from the static factory methods, because
 * both the class constructor and the action constructors are private.
 */
package com.belsaren.mango.tubeflim.modules.movie.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.belsaren.mango.tubeflim.MobileNavigationDirections;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;

import java.io.Serializable;
import java.util.HashMap;

public class MovieSearchResultFragmentDirections {
    /**
     * Private so the class is used only through its static methods.
     */
    private MovieSearchResultFragmentDirections() {
    }

    /**
     * Both arguments are required; the results fragment passes lastWords and a type it has already
     * defaulted to "FILM" when empty.
     */
    @NonNull
    public static ActionNavMovieSearchResultToNavSearchMiddle actionNavMovieSearchResultToNavSearchMiddle(@NonNull String keyWords, @NonNull String type) {
        return new ActionNavMovieSearchResultToNavSearchMiddle(keyWords, type);
    }

    /**
     * The action starts with showAd unset, so getArguments supplies "true" unless setShowAd is
     * called.
     */
    @NonNull
    public static ActionNavMovieSearchResultToNavFilmDetail actionNavMovieSearchResultToNavFilmDetail(@NonNull NewsInfo newsInfo) {
        return new ActionNavMovieSearchResultToNavFilmDetail(newsInfo);
    }

    /**
     * The global actions belong to the whole graph, not to this screen, and are returned exactly
     * as MobileNavigationDirections builds them.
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

    /**
     * Carries the search word and type under the keys "keyWords" and "type"; the constructor
     * always sets both.
     */
    public static class ActionNavMovieSearchResultToNavSearchMiddle implements NavDirections {
        /**
         * A raw map, so every read casts back to the stored type; the unchecked-warning
         * suppressions below come from this.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionNavMovieSearchResultToNavSearchMiddle(@NonNull String keyWords,
                @NonNull String type) {
            // A null argument throws IllegalArgumentException. Because the exception escapes the
            // constructor, no action is ever returned without both values.
            if (keyWords == null) {
                throw new IllegalArgumentException(
                        "Argument \"keyWords\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("keyWords", keyWords);
            if (type == null) {
                throw new IllegalArgumentException(
                        "Argument \"type\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("type", type);
        }

        /**
         * Each setter overwrites the earlier value and returns this, so calls can be chained.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public ActionNavMovieSearchResultToNavSearchMiddle setKeyWords(@NonNull String keyWords) {
            if (keyWords == null) {
                throw new IllegalArgumentException(
                        "Argument \"keyWords\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("keyWords", keyWords);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionNavMovieSearchResultToNavSearchMiddle setType(@NonNull String type) {
            if (type == null) {
                throw new IllegalArgumentException(
                        "Argument \"type\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("type", type);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // Builds a fresh Bundle on every call, copying only the keys present, under the names
            // the destination reads.
            Bundle __outArguments = new Bundle();
            if (arguments.containsKey("keyWords")) {
                @NonNull String keyWords = (String) arguments.get("keyWords");
                __outArguments.putString("keyWords", keyWords);
            }
            if (arguments.containsKey("type")) {
                @NonNull String type = (String) arguments.get("type");
                __outArguments.putString("type", type);
            }
            return __outArguments;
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
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionNavMovieSearchResultToNavSearchMiddle that = (ActionNavMovieSearchResultToNavSearchMiddle) object;
            // Key presence is compared before the values because a getter returns null both for an
            // absent key and for a stored null. Two actions are equal only when presence, values
            // and action id all match.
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
            // Starts at 1 and folds in each field with multiplier 31, using the same fields as
            // equals, so equal actions hash equally.
            result = 31 * result + (getKeyWords() != null ? getKeyWords().hashCode() : 0);
            result = 31 * result + (getType() != null ? getType().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavMovieSearchResultToNavSearchMiddle(actionId=" + getActionId() + "){"
                    + "keyWords=" + getKeyWords()
                    + ", type=" + getType()
                    + "}";
        }

        @Override
        public int getActionId() {
            // The id of this action in the navigation graph; navigation uses it to pick the
            // destination.
            return R.id.action_nav_movie_search_result_to_nav_search_middle;
        }
    }

    /**
     * Carries a required NewsInfo and an optional showAd string that defaults to "true" in the
     * Bundle.
     */
    public static class ActionNavMovieSearchResultToNavFilmDetail implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionNavMovieSearchResultToNavFilmDetail(@NonNull NewsInfo newsInfo) {
            if (newsInfo == null) {
                throw new IllegalArgumentException(
                        "Argument \"newsInfo\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("newsInfo", newsInfo);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionNavMovieSearchResultToNavFilmDetail setNewsInfo(@NonNull NewsInfo newsInfo) {
            if (newsInfo == null) {
                throw new IllegalArgumentException(
                        "Argument \"newsInfo\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("newsInfo", newsInfo);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionNavMovieSearchResultToNavFilmDetail setShowAd(@NonNull String showAd) {
            // Unlike setNewsInfo, this stores the value as given. After any call, getArguments
            // passes that value instead of the default.
            this.arguments.put("showAd", showAd);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __outArguments = new Bundle();
            if (arguments.containsKey("newsInfo")) {
                NewsInfo newsInfo = (NewsInfo) arguments.get("newsInfo");
                // The choice is made on the NewsInfo class, not the instance, with Parcelable
                // checked first; a null value also goes through putParcelable. If the class is
                // neither Parcelable nor Serializable, getArguments throws
                // UnsupportedOperationException when navigation runs.
                if (Parcelable.class.isAssignableFrom(NewsInfo.class) || newsInfo == null) {
                    __outArguments.putParcelable("newsInfo", (Parcelable) Parcelable.class.cast(newsInfo));
                } else if (Serializable.class.isAssignableFrom(NewsInfo.class)) {
                    __outArguments.putSerializable("newsInfo", (Serializable) Serializable.class.cast(newsInfo));
                } else {
                    throw new UnsupportedOperationException(NewsInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("showAd")) {
                @NonNull String showAd = (String) arguments.get("showAd");
                __outArguments.putString("showAd", showAd);
            } else {
                // Default used when setShowAd was never called; the map itself keeps no entry for
                // it.
                __outArguments.putString("showAd", "true");
            }
            return __outArguments;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public NewsInfo getNewsInfo() {
            return (NewsInfo) arguments.get("newsInfo");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getShowAd() {
            // Returns null until setShowAd is called, even though the Bundle then carries "true".
            return (String) arguments.get("showAd");
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionNavMovieSearchResultToNavFilmDetail that = (ActionNavMovieSearchResultToNavFilmDetail) object;
            if (arguments.containsKey("newsInfo") != that.arguments.containsKey("newsInfo")) {
                return false;
            }
            if (getNewsInfo() != null ? !getNewsInfo().equals(that.getNewsInfo()) : that.getNewsInfo() != null) {
                return false;
            }
            // Presence of showAd is compared too. An action whose showAd was set to "true" is
            // therefore not equal to one left at the default, even though both produce a Bundle
            // holding "true".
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
            // Combines newsInfo, showAd and the action id with multiplier 31, matching the fields
            // equals compares.
            result = 31 * result + (getNewsInfo() != null ? getNewsInfo().hashCode() : 0);
            result = 31 * result + (getShowAd() != null ? getShowAd().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavMovieSearchResultToNavFilmDetail(actionId=" + getActionId() + "){"
                    + "newsInfo=" + getNewsInfo()
                    + ", showAd=" + getShowAd()
                    + "}";
        }

        @Override
        public int getActionId() {
            // The id of this action in the navigation graph; navigation uses it to open the film
            // detail destination.
            return R.id.action_nav_movie_search_result_to_nav_film_detail;
        }
    }
}
