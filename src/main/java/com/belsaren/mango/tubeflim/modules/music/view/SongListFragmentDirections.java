/*
 * Supplies the navigation targets reachable from the song list screen as NavDirections objects
 * that a NavController can follow. An action with parameters gets its own nested class, which
 * stores the arguments in a map, offers chained setters, and turns them into a Bundle in
 * getArguments next to the action id from getActionId. Actions without parameters use
 * ActionOnlyNavDirections. The global actions forward to MobileNavigationDirections, so this
 * screen builds the same objects as any other. The class cannot be instantiated; every entry point
 * is static.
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

public class SongListFragmentDirections {
    /**
     * Private constructor, so callers use only the static factory methods.
     */
    private SongListFragmentDirections() {
    }

    @NonNull
    public static ActionNavSongListToNavSongPlay actionNavSongListToNavSongPlay(@Nullable String musicList,
                                                                                int index) {
        // musicList may be null, and index is not range-checked here, so any int reaches the play
        // screen's arguments.
        return new ActionNavSongListToNavSongPlay(musicList, index);
    }

    @NonNull
    public static ActionNavSongListToNavSearch actionNavSongListToNavSearch(@NonNull String type,
                                                                            @Nullable String searchKey) {
        // A null type fails inside the constructor with IllegalArgumentException; searchKey may be
        // null.
        return new ActionNavSongListToNavSearch(type, searchKey);
    }

    @NonNull
    public static ActionNavSongListToNavSubscription actionNavSongListToNavSubscription(
            boolean showBack) {
        return new ActionNavSongListToNavSubscription(showBack);
    }

    @NonNull
    public static NavDirections actionNavSongListToBillingGraph() {
        // Carries only an action id, so the destination receives no argument values.
        return new ActionOnlyNavDirections(R.id.action_nav_song_list_to_billing_graph);
    }

    @NonNull
    public static NavDirections actionGlobalEarnMoneyWebViewFragment() {
        // Forwards to the shared global action, so the result equals one built from any other
        // screen.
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

    public static class ActionNavSongListToNavSongPlay implements NavDirections {
        /**
         * Both keys are put by the constructor, so every later getter call and getArguments finds
         * them.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionNavSongListToNavSongPlay(@Nullable String musicList, int index) {
            arguments.put("musicList", musicList);
            // The int is boxed to Integer in the raw map and unboxed again by the (int) casts in
            // getIndex and getArguments.
            arguments.put("index", index);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionNavSongListToNavSongPlay setMusicList(@Nullable String musicList) {
            // Setters overwrite in place and return this, so calls chain before navigating, for
            // example actionNavSongListToNavSongPlay(list, 0).setIndex(2).
            this.arguments.put("musicList", musicList);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionNavSongListToNavSongPlay setIndex(int index) {
            this.arguments.put("index", index);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        public int getActionId() {
            // Resource id that the navigation graph maps to the destination; it also takes part in
            // equals and hashCode.
            return R.id.action_nav_song_list_to_nav_song_play;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            // A new Bundle is built on every call, so changing the returned Bundle does not affect
            // this object.
            Bundle __result = new Bundle();
            if (arguments.containsKey("musicList")) {
                // putString accepts a null musicList, so the receiving side sees the key present
                // with a null value.
                __result.putString("musicList", (String) arguments.get("musicList"));
            }
            if (arguments.containsKey("index")) {
                __result.putInt("index", (int) arguments.get("index"));
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getMusicList() {
            return (String) arguments.get("musicList");
        }

        @SuppressWarnings("unchecked")
        public int getIndex() {
            // Unboxing is safe because the constructor always stores index; with the key missing
            // the cast would throw NullPointerException.
            return (int) arguments.get("index");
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
            ActionNavSongListToNavSongPlay that = (ActionNavSongListToNavSongPlay) object;
            // Key presence is checked before the values because get returns null both for an
            // absent key and for a stored null.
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
            // The id is fixed for each class, so once the getClass check has passed this
            // comparison always matches.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @SuppressWarnings("unchecked")
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getMusicList() != null ? getMusicList().hashCode() : 0);
            // Example: musicList null, index 2 and action id A give ((31 * 1 + 0) * 31 + 2) * 31 +
            // A = 963 * 31 + A = 29853 + A.
            result = 31 * result + getIndex();
            result = 31 * result + getActionId();
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        public String toString() {
            return "ActionNavSongListToNavSongPlay(actionId=" + getActionId() + "){"
                    + "musicList=" + getMusicList()
                    + ", index=" + getIndex()
                    + "}";
        }
    }

    public static class ActionNavSongListToNavSearch implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionNavSongListToNavSearch(@NonNull String type, @Nullable String searchKey) {
            // type is required; it is checked explicitly because the NonNull annotation is not
            // enforced at run time.
            if (type == null) {
                throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
            }
            arguments.put("type", type);
            arguments.put("searchKey", searchKey);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionNavSongListToNavSearch setType(@NonNull String type) {
            // Same rule as the constructor, so no path leaves type null and getType keeps its
            // non-null contract.
            if (type == null) {
                throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("type", type);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionNavSongListToNavSearch setSearchKey(@Nullable String searchKey) {
            // searchKey can be reset to null; the key stays in the map with a null value.
            this.arguments.put("searchKey", searchKey);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        public int getActionId() {
            return R.id.action_nav_song_list_to_nav_search;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Both keys always exist after construction, so both are written, and searchKey may be
            // written as null.
            if (arguments.containsKey("type")) {
                __result.putString("type", (String) arguments.get("type"));
            }
            if (arguments.containsKey("searchKey")) {
                __result.putString("searchKey", (String) arguments.get("searchKey"));
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getType() {
            return (String) arguments.get("type");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getSearchKey() {
            return (String) arguments.get("searchKey");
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
            ActionNavSongListToNavSearch that = (ActionNavSongListToNavSearch) object;
            if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
                return false;
            }
            if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
                return false;
            }
            // Presence is compared before the value so that a stored null and a missing key are
            // not treated as the same.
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

        @SuppressWarnings("unchecked")
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getType() != null ? getType().hashCode() : 0);
            // Example: type "a" (String hashCode 97), searchKey null and action id A give ((31 +
            // 97) * 31 + 0) * 31 + A = 3968 * 31 + A = 123008 + A.
            result = 31 * result + (getSearchKey() != null ? getSearchKey().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        public String toString() {
            return "ActionNavSongListToNavSearch(actionId=" + getActionId() + "){"
                    + "type=" + getType()
                    + ", searchKey=" + getSearchKey()
                    + "}";
        }
    }

    public static class ActionNavSongListToNavSubscription implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionNavSongListToNavSubscription(boolean showBack) {
            // The boolean is boxed to Boolean in the map; the (boolean) casts below unbox it.
            arguments.put("showBack", showBack);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionNavSongListToNavSubscription setShowBack(boolean showBack) {
            this.arguments.put("showBack", showBack);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        public int getActionId() {
            return R.id.action_nav_song_list_to_nav_subscription;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("showBack")) {
                // Always written, because the constructor stores showBack.
                __result.putBoolean("showBack", (boolean) arguments.get("showBack"));
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        public boolean getShowBack() {
            return (boolean) arguments.get("showBack");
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
            ActionNavSongListToNavSubscription that = (ActionNavSongListToNavSubscription) object;
            if (arguments.containsKey("showBack") != that.arguments.containsKey("showBack")) {
                return false;
            }
            if (getShowBack() != that.getShowBack()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @SuppressWarnings("unchecked")
        @Override
        public int hashCode() {
            int result = 1;
            // true adds 1 and false adds 0, so showBack true gives (31 + 1) * 31 + A = 992 + A for
            // action id A.
            result = 31 * result + (getShowBack() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        public String toString() {
            return "ActionNavSongListToNavSubscription(actionId=" + getActionId() + "){"
                    + "showBack=" + getShowBack()
                    + "}";
        }
    }
}
