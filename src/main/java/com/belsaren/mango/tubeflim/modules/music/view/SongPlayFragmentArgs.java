/*
 * Holds the two required arguments of the song play screen, musicList and index, and moves them
 * between an Android Bundle and typed getters. fromBundle requires both keys and fails on the
 * first one that is missing, toBundle writes back whichever keys are present, and the Builder
 * creates or copies an instance before build() freezes a copy. The keys are the same ones the song
 * list screen's play action puts into its Bundle, so that Bundle is what fromBundle reads.
 */
package com.belsaren.mango.tubeflim.modules.music.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SongPlayFragmentArgs implements NavArgs {
    /**
     * Raw name-to-value map; nothing writes to it after construction.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private SongPlayFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private SongPlayFragmentArgs(HashMap argumentsMap) {
        arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static SongPlayFragmentArgs fromBundle(@NonNull Bundle bundle) {
        SongPlayFragmentArgs __result = new SongPlayFragmentArgs();
        // Makes the Bundle read its stored values with this class's own loader.
        bundle.setClassLoader(SongPlayFragmentArgs.class.getClassLoader());
        // Only the key's presence is tested; a stored null string passes and is kept as it is.
        if (bundle.containsKey("musicList")) {
            String musicList;
            musicList = bundle.getString("musicList");
            __result.arguments.put("musicList", musicList);
        } else {
            throw new IllegalArgumentException("Required argument \"musicList\" is missing and does not have an android:defaultValue");
        }
        // Checked after musicList, so a Bundle that lacks both keys reports musicList.
        if (bundle.containsKey("index")) {
            int index;
            // The containsKey check above is needed because getInt alone returns 0 for a missing
            // key instead of failing.
            index = bundle.getInt("index");
            __result.arguments.put("index", index);
        } else {
            throw new IllegalArgumentException("Required argument \"index\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getMusicList() {
        return (String) arguments.get("musicList");
    }

    @SuppressWarnings("unchecked")
    public int getIndex() {
        // Unboxing relies on every construction path storing index.
        return (int) arguments.get("index");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("musicList")) {
            __result.putString("musicList", (String) arguments.get("musicList"));
        }
        if (arguments.containsKey("index")) {
            __result.putInt("index", (int) arguments.get("index"));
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
        SongPlayFragmentArgs that = (SongPlayFragmentArgs) object;
        // Presence is compared before the value because HashMap.get returns null for both an
        // absent and a null entry.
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
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getMusicList() != null ? getMusicList().hashCode() : 0);
        // Example: musicList null and index 4 give (31 * 1 + 0) * 31 + 4 = 965.
        result = 31 * result + getIndex();
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        return "SongPlayFragmentArgs{"
                + "musicList=" + getMusicList()
                + ", index=" + getIndex()
                + "}";
    }

    @SuppressWarnings("unchecked")
    public static class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(@NonNull SongPlayFragmentArgs original) {
            // Copies the map, so this Builder's setters do not alter the original instance.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull String musicList, int index) {
            // Both values are stored as given; there is no null check on musicList and no range
            // check on index.
            this.arguments.put("musicList", musicList);
            this.arguments.put("index", index);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public SongPlayFragmentArgs build() {
            // Each build copies the current map, so the Builder can be reused after building.
            SongPlayFragmentArgs result = new SongPlayFragmentArgs(arguments);
            return result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setMusicList(@NonNull String musicList) {
            this.arguments.put("musicList", musicList);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setIndex(int index) {
            this.arguments.put("index", index);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getMusicList() {
            return (String) arguments.get("musicList");
        }

        @SuppressWarnings("unchecked")
        public int getIndex() {
            return (int) arguments.get("index");
        }
    }
}
