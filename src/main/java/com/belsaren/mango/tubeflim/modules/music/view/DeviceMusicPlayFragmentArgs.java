/*
 * Holds the single int argument "pos" that the play screen receives. fromBundle reads it from a
 * Bundle and fails if it is absent, and toBundle writes it back under the same key. Builder
 * creates an instance from a position or copies an existing one, lets setPos change it, and build
 * produces a new instance. Every path stores the value in a raw HashMap that the getters unbox.
 */
package com.belsaren.mango.tubeflim.modules.music.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DeviceMusicPlayFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle, which fills the map itself after construction.
   */
  private DeviceMusicPlayFragmentArgs() {
  }

  /**
   * putAll copies the builder's entries into this instance's own map, so calling setPos on the
   * builder after build leaves the built args unchanged.
   */
  private DeviceMusicPlayFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DeviceMusicPlayFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DeviceMusicPlayFragmentArgs __result = new DeviceMusicPlayFragmentArgs();
    // The class loader is set before any value is read, as Bundle needs for unparcelling
    // app-defined classes.
    bundle.setClassLoader(DeviceMusicPlayFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("pos")) {
      int pos;
      pos = bundle.getInt("pos");
      __result.arguments.put("pos", pos);
    } else {
      // Bundle.getInt would quietly return 0 for a missing key. The containsKey check turns a
      // missing position into an error instead of a silent jump to position 0.
      throw new IllegalArgumentException("Required argument \"pos\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getPos() {
    return (int) arguments.get("pos");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("pos")) {
      int pos = (int) arguments.get("pos");
      __result.putInt("pos", pos);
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
    DeviceMusicPlayFragmentArgs that = (DeviceMusicPlayFragmentArgs) object;
    if (arguments.containsKey("pos") != that.arguments.containsKey("pos")) {
      return false;
    }
    if (getPos() != that.getPos()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, pos 5 gives 31*1+5 = 36.
    result = 31 * result + getPos();
    return result;
  }

  @Override
  public String toString() {
    return "DeviceMusicPlayFragmentArgs{"
        + "pos=" + getPos()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * The copy constructor starts from another instance's arguments, so a caller can derive
     * modified args without touching the original.
     */
    public Builder(@NonNull DeviceMusicPlayFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(int pos) {
      this.arguments.put("pos", pos);
    }

    @NonNull
    public DeviceMusicPlayFragmentArgs build() {
      DeviceMusicPlayFragmentArgs result = new DeviceMusicPlayFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPos(int pos) {
      this.arguments.put("pos", pos);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getPos() {
      return (int) arguments.get("pos");
    }
  }
}
