/*
 * Builds the navigation from the album list to the song list, carrying the tapped ChannelInfo,
 * plus four global actions forwarded to MobileNavigationDirections. The nested action stores
 * channelInfo in a raw map and rejects null both in the constructor and in the setter. Its
 * getArguments puts the value into the Bundle as a Parcelable or as a Serializable, depending on
 * which interface ChannelInfo implements. equals and hashCode combine the channel, compared with
 * ChannelInfo.equals, with the action id.
 */
package com.belsaren.mango.tubeflim.modules.music.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.belsaren.mango.tubeflim.MobileNavigationDirections;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.NewsInfo;

import java.io.Serializable;
import java.util.HashMap;

public class MusicAlbumListFragmentDirections {
  /**
   * A static holder only; the private constructor keeps callers from creating instances.
   */
  private MusicAlbumListFragmentDirections() {
  }

  @NonNull
  public static ActionNavMusicAudioAlbumListToNavSongList actionNavMusicAudioAlbumListToNavSongList(
      @NonNull ChannelInfo channelInfo) {
    return new ActionNavMusicAudioAlbumListToNavSongList(channelInfo);
  }

  /**
   * Global actions are delegated so this screen reaches the same targets, with the same action
   * ids, as MobileNavigationDirections defines.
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

  public static class ActionNavMusicAudioAlbumListToNavSongList implements NavDirections {
    /**
     * Raw map keyed by argument name. The constructor always stores a non-null "channelInfo".
     */
    private final HashMap arguments = new HashMap();

    private ActionNavMusicAudioAlbumListToNavSongList(@NonNull ChannelInfo channelInfo) {
      // @NonNull is only an annotation and does not stop a null at run time, so the check is
      // repeated here explicitly.
      if (channelInfo == null) {
        throw new IllegalArgumentException("Argument \"channelInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("channelInfo", channelInfo);
    }

    @NonNull
    public ActionNavMusicAudioAlbumListToNavSongList setChannelInfo(
        @NonNull ChannelInfo channelInfo) {
      if (channelInfo == null) {
        throw new IllegalArgumentException("Argument \"channelInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("channelInfo", channelInfo);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("channelInfo")) {
        ChannelInfo channelInfo = (ChannelInfo) arguments.get("channelInfo");
        // The class checks happen at run time. Parcelable is tried first, and the null clause
        // sends a null value to putParcelable.
        if (Parcelable.class.isAssignableFrom(ChannelInfo.class) || channelInfo == null) {
          __result.putParcelable("channelInfo", (Parcelable) Parcelable.class.cast(channelInfo));
        } else if (Serializable.class.isAssignableFrom(ChannelInfo.class)) {
          __result.putSerializable("channelInfo", (Serializable) Serializable.class.cast(channelInfo));
        } else {
          // Thrown when getArguments runs, which is when navigation happens, if ChannelInfo
          // implements neither interface.
          throw new UnsupportedOperationException(ChannelInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ChannelInfo getChannelInfo() {
      return (ChannelInfo) arguments.get("channelInfo");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavMusicAudioAlbumListToNavSongList that = (ActionNavMusicAudioAlbumListToNavSongList) object;
      if (arguments.containsKey("channelInfo") != that.arguments.containsKey("channelInfo")) {
        return false;
      }
      // Null-safe comparison that delegates to ChannelInfo.equals, which means object identity
      // unless ChannelInfo overrides it.
      if (getChannelInfo() != null ? !getChannelInfo().equals(that.getChannelInfo()) : that.getChannelInfo() != null) {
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
      // A null channel contributes 0. Otherwise the result is 31*(31+h)+actionId, where h is the
      // channel's hashCode.
      result = 31 * result + (getChannelInfo() != null ? getChannelInfo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavMusicAudioAlbumListToNavSongList(actionId=" + getActionId() + "){"
          + "channelInfo=" + getChannelInfo()
          + "}";
    }

    @Override
    @IdRes
    public int getActionId() {
      // The resource id selects which action in the navigation graph the controller runs.
      return R.id.action_nav_music_audio_album_list_to_nav_song_list;
    }
  }
}
