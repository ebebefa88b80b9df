/*
 * Builds navigation directions for the collections list screen. The screen's own action leads to
 * film detail and carries a required NewsInfo and an optional showAd string. The other methods
 * delegate to MobileNavigationDirections for global actions. The action class keeps its arguments
 * in a map keyed by name and turns them into a Bundle when navigation calls getArguments.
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

public class MovieCollectionsListFragmentDirections {
    /**
     * The constructor is private so the class only offers its static factories.
     */
    private MovieCollectionsListFragmentDirections() {
    }

    @NonNull
    public static ActionNavMovieCollectionsListToNavFilmDetail actionNavMovieCollectionsListToNavFilmDetail(
            @NonNull NewsInfo newsInfo) {
        return new ActionNavMovieCollectionsListToNavFilmDetail(newsInfo);
    }

    @NonNull
    public static NavDirections actionGlobalEarnMoneyWebViewFragment() {
        // Each global action returns exactly what the matching MobileNavigationDirections factory
        // returns.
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
    public static MobileNavigationDirections.ActionGlobalNavFilmDetail actionGlobalNavFilmDetail(@NonNull NewsInfo newsInfo) {
        return MobileNavigationDirections.actionGlobalNavFilmDetail(newsInfo);
    }

    public static class ActionNavMovieCollectionsListToNavFilmDetail implements NavDirections {
        /**
         * Holds "newsInfo" and, if set, "showAd". Whether a key is present matters, not just its
         * value, both for the bundle default and for equals.
         */
        private final HashMap arguments = new HashMap();

        private ActionNavMovieCollectionsListToNavFilmDetail(@NonNull NewsInfo newsInfo) {
            // The @NonNull annotation is not enforced at runtime, so a null argument is rejected
            // here explicitly.
            if (newsInfo == null) {
                throw new IllegalArgumentException("Argument \"newsInfo\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("newsInfo", newsInfo);
        }

        @NonNull
        public ActionNavMovieCollectionsListToNavFilmDetail setNewsInfo(@NonNull NewsInfo newsInfo) {
            if (newsInfo == null) {
                throw new IllegalArgumentException("Argument \"newsInfo\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("newsInfo", newsInfo);
            return this;
        }

        @NonNull
        public ActionNavMovieCollectionsListToNavFilmDetail setShowAd(@NonNull String showAd) {
            // Unlike newsInfo, a null showAd is stored without a check, and the key then counts as
            // present.
            this.arguments.put("showAd", showAd);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // NewsInfo is written as a Parcelable if its class implements Parcelable, otherwise as
            // a Serializable, otherwise an exception is thrown. The choice depends on the class,
            // not the instance, because the constructor and setter keep the value non-null.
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
            if (arguments.containsKey("showAd")) {
                String showAd = (String) arguments.get("showAd");
                __result.putString("showAd", showAd);
            } else {
                // When showAd was never set, the bundle still carries "true" as its default.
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
        @NonNull
        public String getShowAd() {
            // Returns null when showAd was never set, even though getArguments would write "true"
            // for it.
            return (String) arguments.get("showAd");
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_movie_collections_list_to_nav_film_detail;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionNavMovieCollectionsListToNavFilmDetail that = (ActionNavMovieCollectionsListToNavFilmDetail) object;
            // Key presence is compared before values. An action with showAd set explicitly to
            // "true" is therefore not equal to one with showAd unset, although both produce the
            // same bundle.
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
            // Values are combined with the usual factor of 31. An unset or null value adds 0, so
            // unset and null showAd hash alike.
            result = 31 * result + (getNewsInfo() != null ? getNewsInfo().hashCode() : 0);
            result = 31 * result + (getShowAd() != null ? getShowAd().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavMovieCollectionsListToNavFilmDetail(actionId=" + getActionId() + "){"
                    + "newsInfo=" + getNewsInfo()
                    + ", showAd=" + getShowAd()
                    + "}";
        }
    }
}
