/*
 * Carries the single required argument of the search result screen, the non-null string
 * "keyWords", to and from a Bundle. fromBundle validates and reads it, toBundle writes it back,
 * and Builder creates a value from a string or copies an existing one. All of these work on a map
 * keyed by argument name, and equality and hashing depend only on keyWords.
 */
package com.belsaren.mango.tubeflim.modules.video.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class VideoSearchResultFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to value. Every public path stores "keyWords" in it, so
     * getKeyWords never returns null for a value made through them.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private VideoSearchResultFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private VideoSearchResultFragmentArgs(HashMap argumentsMap) {
        // Copies the entries, so a Builder changed after build leaves this value alone.
        arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static VideoSearchResultFragmentArgs fromBundle(@NonNull Bundle bundle) {
        VideoSearchResultFragmentArgs __result = new VideoSearchResultFragmentArgs();
        // Setting the class loader before reading lets the bundle unparcel values of app classes;
        // a plain string does not need it.
        bundle.setClassLoader(VideoSearchResultFragmentArgs.class.getClassLoader());
        // A missing key and a null value both throw IllegalArgumentException. A bundle holding
        // "keyWords" set to "cats" yields args whose getKeyWords() is "cats", while an empty
        // bundle fails at the else branch.
        if (bundle.containsKey("keyWords")) {
            String keyWords;
            keyWords = bundle.getString("keyWords");
            if (keyWords == null) {
                throw new IllegalArgumentException("Argument \"keyWords\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("keyWords", keyWords);
        } else {
            throw new IllegalArgumentException("Required argument \"keyWords\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getKeyWords() {
        return (String) arguments.get("keyWords");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("keyWords")) {
            __result.putString("keyWords", (String) arguments.get("keyWords"));
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        VideoSearchResultFragmentArgs that = (VideoSearchResultFragmentArgs) object;
        if (arguments.containsKey("keyWords") != that.arguments.containsKey("keyWords")) {
            return false;
        }
        // Presence was compared above. Here the two values are equal when both keyWords are null
        // or the strings are equal.
        if (getKeyWords() != null ? !getKeyWords().equals(that.getKeyWords()) : that.getKeyWords() != null) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        int result = 1;
        // Starts at 1 and folds in the keyWords hash with 31, so equal args hash alike; a null
        // keyWords would give 31.
        result = 31 * result + (getKeyWords() != null ? getKeyWords().hashCode() : 0);
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        return "VideoSearchResultFragmentArgs{"
                + "keyWords=" + getKeyWords()
                + "}";
    }

    @SuppressWarnings("unchecked")
    public static class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(@NonNull VideoSearchResultFragmentArgs original) {
            // Starts from a copy of the original's map, so setKeyWords on this builder never
            // alters the original.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull String keyWords) {
            // The annotation is not checked at run time, so a null is rejected explicitly, just as
            // fromBundle does.
            if (keyWords == null) {
                throw new IllegalArgumentException("Argument \"keyWords\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("keyWords", keyWords);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public VideoSearchResultFragmentArgs build() {
            VideoSearchResultFragmentArgs result = new VideoSearchResultFragmentArgs(arguments);
            return result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setKeyWords(@NonNull String keyWords) {
            if (keyWords == null) {
                throw new IllegalArgumentException("Argument \"keyWords\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("keyWords", keyWords);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getKeyWords() {
            return (String) arguments.get("keyWords");
        }
    }
}
