/*
 * Carries the single boolean argument of the settings screen between a Bundle and a typed getter.
 * The value is kept boxed in a HashMap under "isShowChoose" and unboxed by the getters. A missing
 * key means false on both sides: fromBundle stores false and toBundle writes false, so a bundle
 * without the key and one holding false give equal arguments.
 */
package com.belsaren.mango.tubeflim.modules.mine.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.SuppressWarnings;
import java.util.HashMap;

/**
 * Arguments of nav_settings: whether the language choice is shown at once (false by default).
 */
public class SettingsFragmentArgs implements NavArgs {
  /**
   * An instance made by fromBundle always holds the key, because the default is stored explicitly
   * when the bundle lacks it.
   */
  private final HashMap arguments = new HashMap();

  private SettingsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SettingsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SettingsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SettingsFragmentArgs __result = new SettingsFragmentArgs();
    bundle.setClassLoader(SettingsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isShowChoose")) {
      boolean isShowChoose;
      // getBoolean returns false for a value of another type as well, so a non-boolean under the
      // key reads as false.
      isShowChoose = bundle.getBoolean("isShowChoose");
      __result.arguments.put("isShowChoose", isShowChoose);
    } else {
      // The default is stored rather than left absent, so the result's toBundle writes the key and
      // equals sees it as present.
      __result.arguments.put("isShowChoose", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsShowChoose() {
    return (boolean) arguments.get("isShowChoose");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("isShowChoose")) {
      boolean isShowChoose = (boolean) arguments.get("isShowChoose");
      __result.putBoolean("isShowChoose", isShowChoose);
    } else {
      __result.putBoolean("isShowChoose", false);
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
    SettingsFragmentArgs that = (SettingsFragmentArgs) object;
    if (arguments.containsKey("isShowChoose") != that.arguments.containsKey("isShowChoose")) {
      return false;
    }
    if (getIsShowChoose() != that.getIsShowChoose()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash is 31 for false and 32 for true: 31 * 1 plus 0 or 1.
    result = 31 * result + (getIsShowChoose() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SettingsFragmentArgs{"
        + "isShowChoose=" + getIsShowChoose()
        + "}";
  }

  /**
   * The empty constructor leaves the key unset, and toBundle of an instance built from it writes
   * false.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(SettingsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public SettingsFragmentArgs build() {
      SettingsFragmentArgs result = new SettingsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIsShowChoose(boolean isShowChoose) {
      this.arguments.put("isShowChoose", isShowChoose);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public boolean getIsShowChoose() {
      return (boolean) arguments.get("isShowChoose");
    }
  }
}
