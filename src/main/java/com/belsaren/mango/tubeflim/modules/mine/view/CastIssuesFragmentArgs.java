/*
 * Carries the two arguments of the cast-issues screen between a Bundle and typed getters. Values
 * live in a raw HashMap keyed by argument name: fromBundle fills it and demands both keys,
 * toBundle writes back the keys present, and Builder fills its own copy to build a new instance,
 * so an instance never changes after it is made. Both values may be null, and a key holding null
 * still counts as present.
 */
package com.belsaren.mango.tubeflim.modules.mine.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;

/**
 * Arguments of nav_cast_issues: the cast device's model name and service id, either may be null.
 */
public class CastIssuesFragmentArgs implements NavArgs {
  /**
   * Every instance holds both keys, since fromBundle demands them and both Builder constructors
   * set them, so a null read from here means the value itself was null.
   */
  private final HashMap arguments = new HashMap();

  private CastIssuesFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private CastIssuesFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CastIssuesFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CastIssuesFragmentArgs __result = new CastIssuesFragmentArgs();
    // Lets the bundle resolve classes through this app's class loader in case it still has to
    // unparcel its contents.
    bundle.setClassLoader(CastIssuesFragmentArgs.class.getClassLoader());
    // The key must exist but its value may be null: a bundle holding modelName as null passes, one
    // without the key throws.
    if (bundle.containsKey("modelName")) {
      String modelName;
      modelName = bundle.getString("modelName");
      __result.arguments.put("modelName", modelName);
    } else {
      throw new IllegalArgumentException("Required argument \"modelName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("serviceId")) {
      String serviceId;
      serviceId = bundle.getString("serviceId");
      __result.arguments.put("serviceId", serviceId);
    } else {
      throw new IllegalArgumentException("Required argument \"serviceId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getModelName() {
    return (String) arguments.get("modelName");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getServiceId() {
    return (String) arguments.get("serviceId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // putString keeps a null value under its key, so fromBundle accepts this bundle again and the
    // two methods round-trip.
    if (arguments.containsKey("modelName")) {
      String modelName = (String) arguments.get("modelName");
      __result.putString("modelName", modelName);
    }
    if (arguments.containsKey("serviceId")) {
      String serviceId = (String) arguments.get("serviceId");
      __result.putString("serviceId", serviceId);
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
    CastIssuesFragmentArgs that = (CastIssuesFragmentArgs) object;
    // Key presence is checked before the values, so a missing key and a key holding null are never
    // taken as equal.
    if (arguments.containsKey("modelName") != that.arguments.containsKey("modelName")) {
      return false;
    }
    if (getModelName() != null ? !getModelName().equals(that.getModelName()) : that.getModelName() != null) {
      return false;
    }
    if (arguments.containsKey("serviceId") != that.arguments.containsKey("serviceId")) {
      return false;
    }
    if (getServiceId() != null ? !getServiceId().equals(that.getServiceId()) : that.getServiceId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the two values into a 31-based hash with null counted as 0; with both null it gives 31
    // * (31 * 1 + 0) + 0 = 961.
    result = 31 * result + (getModelName() != null ? getModelName().hashCode() : 0);
    result = 31 * result + (getServiceId() != null ? getServiceId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CastIssuesFragmentArgs{"
        + "modelName=" + getModelName()
        + ", serviceId=" + getServiceId()
        + "}";
  }

  /**
   * The Builder copies the map it starts from and build copies it again, so later setter calls
   * never alter an instance already built.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(CastIssuesFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@Nullable String modelName, @Nullable String serviceId) {
      this.arguments.put("modelName", modelName);
      this.arguments.put("serviceId", serviceId);
    }

    @NonNull
    public CastIssuesFragmentArgs build() {
      CastIssuesFragmentArgs result = new CastIssuesFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setModelName(@Nullable String modelName) {
      this.arguments.put("modelName", modelName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setServiceId(@Nullable String serviceId) {
      this.arguments.put("serviceId", serviceId);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @Nullable
    public String getModelName() {
      return (String) arguments.get("modelName");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @Nullable
    public String getServiceId() {
      return (String) arguments.get("serviceId");
    }
  }
}
