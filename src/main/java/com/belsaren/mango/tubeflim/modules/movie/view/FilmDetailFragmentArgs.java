/*
 * Holds the arguments that the film detail screen receives through the Navigation library, stored
 * in a map under the keys "newsInfo" and "showAd". fromBundle reads and checks a Bundle, toBundle
 * writes the map back out, and the Builder assembles an instance in code. All three use the same
 * keys and the same "true" fallback for showAd. equals and hashCode compare both keys and values,
 * so two instances with the same entries are interchangeable.
 */
package com.belsaren.mango.tubeflim.modules.movie.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.belsaren.mango.tubeflim.bean.NewsInfo;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unused")
public class FilmDetailFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name; a key can be present with a null value, and equals checks
     * presence separately from value.
     */
    private final HashMap arguments = new HashMap();

    private FilmDetailFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private FilmDetailFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static FilmDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
        FilmDetailFragmentArgs __result = new FilmDetailFragmentArgs();
        // Set before any read so the Bundle unparcels NewsInfo with this app's class loader.
        bundle.setClassLoader(FilmDetailFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("newsInfo")) {
            // Checked on the NewsInfo class rather than on the value: NewsInfo must be Parcelable
            // or Serializable for any Bundle carrying it to be read here.
            if (!Parcelable.class.isAssignableFrom(NewsInfo.class)
                    && !Serializable.class.isAssignableFrom(NewsInfo.class)) {
                throw new UnsupportedOperationException(NewsInfo.class.getName()
                        + " must implement Parcelable or Serializable or must be an Enum.");
            }
            NewsInfo newsInfo = (NewsInfo)bundle.get("newsInfo");
            // newsInfo is required. A missing key and a null value both end in
            // IllegalArgumentException, so a successful fromBundle always holds a NewsInfo.
            if (newsInfo == null) {
                throw new IllegalArgumentException("Argument \"newsInfo\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("newsInfo", newsInfo);
        } else {
            throw new IllegalArgumentException("Required argument \"newsInfo\" is missing and does not have an android:defaultValue");
        }
        // showAd is optional. A key that is present with a null value is stored as null, while an
        // absent key becomes the string "true".
        if (bundle.containsKey("showAd")) {
            String showAd;
            showAd = bundle.getString("showAd");
            __result.arguments.put("showAd", showAd);
        } else {
            __result.arguments.put("showAd", "true");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public NewsInfo getNewsInfo() {
        return (NewsInfo) arguments.get("newsInfo");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getShowAd() {
        // Returns null for an instance whose Builder never set showAd, even though toBundle would
        // write "true" for it.
        return (String) arguments.get("showAd");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("newsInfo")) {
            NewsInfo newsInfo = (NewsInfo) arguments.get("newsInfo");
            // Parcelable is tried first, and a null value also goes through putParcelable, since
            // casting null succeeds for either interface.
            if (Parcelable.class.isAssignableFrom(NewsInfo.class) || newsInfo == null) {
                __result.putParcelable("newsInfo", (Parcelable) Parcelable.class.cast(newsInfo));
            } else if (Serializable.class.isAssignableFrom(NewsInfo.class)) {
                __result.putSerializable("newsInfo", (Serializable) Serializable.class.cast(newsInfo));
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

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        FilmDetailFragmentArgs that = (FilmDetailFragmentArgs) object;
        if (arguments.containsKey("newsInfo") != that.arguments.containsKey("newsInfo")) {
            return false;
        }
        if (getNewsInfo() != null ? !getNewsInfo().equals(that.getNewsInfo()) : that.getNewsInfo() != null) {
            return false;
        }
        // Presence matters. A Builder-made instance without showAd is not equal to a fromBundle
        // instance holding the fallback "true", even though both print showAd differently only by
        // null versus "true".
        if (arguments.containsKey("showAd") != that.arguments.containsKey("showAd")) {
            return false;
        }
        return getShowAd() != null ? getShowAd().equals(that.getShowAd()) : that.getShowAd() == null;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: with both values null, the result is 31 * (31 * 1 + 0) + 0 = 961. Each non-null
        // value adds its own hashCode at its position.
        result = 31 * result + (getNewsInfo() != null ? getNewsInfo().hashCode() : 0);
        result = 31 * result + (getShowAd() != null ? getShowAd().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FilmDetailFragmentArgs{"
                + "newsInfo=" + getNewsInfo()
                + ", showAd=" + getShowAd()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(@NonNull NewsInfo newsInfo) {
            if (newsInfo == null) {
                throw new IllegalArgumentException("Argument \"newsInfo\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("newsInfo", newsInfo);
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull FilmDetailFragmentArgs original) {
            // Copies the entries into this builder's own map, so setters here leave original
            // unchanged; the NewsInfo object itself is shared, not cloned.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public FilmDetailFragmentArgs build() {
            // The private constructor copies the map again, so later setter calls on this builder
            // do not alter instances already built.
            FilmDetailFragmentArgs result = new FilmDetailFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setNewsInfo(@NonNull NewsInfo newsInfo) {
            if (newsInfo == null) {
                throw new IllegalArgumentException("Argument \"newsInfo\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("newsInfo", newsInfo);
            return this;
        }

        /**
         * Accepts null and stores it as a present key. toBundle then writes a null string rather
         * than the "true" fallback.
         */
        @NonNull
        public Builder setShowAd(@Nullable String showAd) {
            this.arguments.put("showAd", showAd);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public NewsInfo getNewsInfo() {
            return (NewsInfo) arguments.get("newsInfo");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getShowAd() {
            return (String) arguments.get("showAd");
        }
    }
}
