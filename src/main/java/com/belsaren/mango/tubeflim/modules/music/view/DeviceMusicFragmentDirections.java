/*
 * Builds the navigation actions that leave the device-music screen. There is one local action to
 * the play screen, which carries an int "pos", plus four global actions that are forwarded
 * unchanged to MobileNavigationDirections. The nested action class keeps its argument in a raw
 * HashMap. Its getArguments copies that argument into a Bundle under the key "pos", the same key
 * DeviceMusicPlayFragmentArgs.fromBundle requires. equals and hashCode combine pos with the action
 * id, so two actions for the same position compare equal.
 */
package com.belsaren.mango.tubeflim.modules.music.view;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.belsaren.mango.tubeflim.MobileNavigationDirections;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;

import java.util.HashMap;

public class DeviceMusicFragmentDirections {
  /**
   * A static holder only; the private constructor keeps callers from creating instances.
   */
  private DeviceMusicFragmentDirections() {
  }

  @NonNull
  public static ActionNavDeviceMusicToNavDeviceMusicPlay actionNavDeviceMusicToNavDeviceMusicPlay(
      int pos) {
    return new ActionNavDeviceMusicToNavDeviceMusicPlay(pos);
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

  public static class ActionNavDeviceMusicToNavDeviceMusicPlay implements NavDirections {
    /**
     * Raw map keyed by argument name. The constructor always stores "pos", so the containsKey
     * checks below are true for every instance made through this class.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavDeviceMusicToNavDeviceMusicPlay(int pos) {
      this.arguments.put("pos", pos);
    }

    @NonNull
    public ActionNavDeviceMusicToNavDeviceMusicPlay setPos(int pos) {
      this.arguments.put("pos", pos);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("pos")) {
        // Unboxes the Integer stored by the constructor or setPos before writing it as a primitive
        // int.
        int pos = (int) arguments.get("pos");
        __result.putInt("pos", pos);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public int getPos() {
      return (int) arguments.get("pos");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavDeviceMusicToNavDeviceMusicPlay that = (ActionNavDeviceMusicToNavDeviceMusicPlay) object;
      if (arguments.containsKey("pos") != that.arguments.containsKey("pos")) {
        return false;
      }
      // Both sides are known to hold "pos" at this point, because the key check above passed and
      // the constructor always sets it. That makes the unboxing in getPos well-defined here.
      if (getPos() != that.getPos()) {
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
      // Same 31-multiplier scheme as equals uses fields. For example, pos 3 gives 31*1+3 = 34
      // here, and then 34*31 plus the action id on the next line.
      result = 31 * result + getPos();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavDeviceMusicToNavDeviceMusicPlay(actionId=" + getActionId() + "){"
          + "pos=" + getPos()
          + "}";
    }

    @Override
    @IdRes
    public int getActionId() {
      // The resource id selects which action in the navigation graph the controller runs.
      return R.id.action_nav_device_music_to_nav_device_music_play;
    }
  }
}
