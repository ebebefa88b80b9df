/*
 * Lists the navigation targets reachable from the song play screen as NavDirections for a
 * NavController. The subscription action carries a showBack flag in its own map-backed class, and
 * the billing action carries only an action id. The global actions forward to
 * MobileNavigationDirections, so they build the same objects as other screens. Only static methods
 * are exposed; the class itself cannot be created.
 */
package com.belsaren.mango.tubeflim.modules.music.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belsaren.mango.tubeflim.MobileNavigationDirections;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;

import java.util.HashMap;

public class SongPlayFragmentDirections {
    private SongPlayFragmentDirections() {
    }

    @NonNull
    public static ActionNavSongPlayToNavSubscription actionNavSongPlayToNavSubscription(
            boolean showBack) {
        // showBack is stored boxed and written out as a boolean by getArguments.
        return new ActionNavSongPlayToNavSubscription(showBack);
    }

    @NonNull
    public static NavDirections actionNavSongPlayToBillingGraph() {
        // No arguments travel with this action; only its id is used.
        return new ActionOnlyNavDirections(R.id.action_nav_song_play_to_billing_graph);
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
        // newsInfo is passed through without any check here.
        return MobileNavigationDirections.actionGlobalNavFilmDetail(newsInfo);
    }

    public static class ActionNavSongPlayToNavSubscription implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionNavSongPlayToNavSubscription(boolean showBack) {
            // The constructor always stores showBack, so the unboxing in getShowBack never meets a
            // missing key.
            arguments.put("showBack", showBack);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionNavSongPlayToNavSubscription setShowBack(boolean showBack) {
            // Returns this, so calls can chain before navigating.
            this.arguments.put("showBack", showBack);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        public int getActionId() {
            // Id of this action in the navigation graph; also part of equals and hashCode.
            return R.id.action_nav_song_play_to_nav_subscription;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            // A fresh Bundle is made on every call, so edits to it do not change this object.
            Bundle __result = new Bundle();
            if (arguments.containsKey("showBack")) {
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
            ActionNavSongPlayToNavSubscription that = (ActionNavSongPlayToNavSubscription) object;
            // Presence is checked first so that an absent key stays distinct from a stored value,
            // even though the constructor always stores one.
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
            result = 31 * result + (getShowBack() ? 1 : 0);
            // Example: showBack false gives (31 * 1 + 0) * 31 + A = 961 + A, where A is the action
            // id.
            result = 31 * result + getActionId();
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        public String toString() {
            return "ActionNavSongPlayToNavSubscription(actionId=" + getActionId() + "){"
                    + "showBack=" + getShowBack()
                    + "}";
        }
    }
}
