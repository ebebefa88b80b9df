/*
 * Provides the navigation actions that lead away from the cast-connect screen. The one action
 * defined here goes to the cast issues screen and carries two nullable strings, modelName and
 * serviceId. The remaining four static methods pass straight through to the global actions in
 * MobileNavigationDirections. The action object keeps its arguments in a HashMap; setters change
 * that map and return the same object, and getArguments copies the map into a Bundle paired with a
 * fixed action id.
 */
package com.belsaren.mango.tubeflim.modules.cast.view;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.belsaren.mango.tubeflim.MobileNavigationDirections;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;

import java.util.HashMap;

public class ConnectCastFragmentDirections {
  /**
   * Nothing is instantiated here; callers use the static factory methods.
   */
  private ConnectCastFragmentDirections() {
  }

  @NonNull
  @SuppressWarnings("CharsetObjectCanBeUsed")
  public static ActionNavMovieConnectCastToNavCastIssues actionNavMovieConnectCastToNavCastIssues(
      @Nullable String modelName, @Nullable String serviceId) {
    // Both arguments may be null, and they can be changed later through the chained setters.
    return new ActionNavMovieConnectCastToNavCastIssues(modelName, serviceId);
  }

  @NonNull
  public static NavDirections actionGlobalEarnMoneyWebViewFragment() {
    // This and the next three methods delegate unchanged to MobileNavigationDirections.
    return com.belsaren.mango.tubeflim.MobileNavigationDirections.actionGlobalEarnMoneyWebViewFragment();
  }

  @NonNull
  public static NavDirections actionGlobalNavMovie() {
    return com.belsaren.mango.tubeflim.MobileNavigationDirections.actionGlobalNavMovie();
  }

  @NonNull
  public static NavDirections actionGlobalNavShareGuide() {
    return com.belsaren.mango.tubeflim.MobileNavigationDirections.actionGlobalNavShareGuide();
  }

  @NonNull
  public static MobileNavigationDirections.ActionGlobalNavFilmDetail actionGlobalNavFilmDetail(@NonNull NewsInfo newsInfo) {
    return com.belsaren.mango.tubeflim.MobileNavigationDirections.actionGlobalNavFilmDetail(newsInfo);
  }

  public static class ActionNavMovieConnectCastToNavCastIssues implements NavDirections {
    @SuppressWarnings("CharsetObjectCanBeUsed")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("CharsetObjectCanBeUsed")
    private ActionNavMovieConnectCastToNavCastIssues(@Nullable String modelName,
        @Nullable String serviceId) {
      // Both keys are always stored, even with null values, so getArguments always emits both of
      // them.
      this.arguments.put("modelName", modelName);
      this.arguments.put("serviceId", serviceId);
    }

    @NonNull
    public ActionNavMovieConnectCastToNavCastIssues setModelName(@Nullable String modelName) {
      this.arguments.put("modelName", modelName);
      return this;
    }

    @NonNull
    public ActionNavMovieConnectCastToNavCastIssues setServiceId(@Nullable String serviceId) {
      this.arguments.put("serviceId", serviceId);
      return this;
    }

    @SuppressWarnings("CharsetObjectCanBeUsed")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("modelName")) {
        String modelName = (String) arguments.get("modelName");
        // Bundle.putString accepts null, so a null modelName arrives at the destination as a
        // present key with a null value.
        __result.putString("modelName", modelName);
      }
      if (arguments.containsKey("serviceId")) {
        String serviceId = (String) arguments.get("serviceId");
        __result.putString("serviceId", serviceId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_nav_movie_connect_cast_to_nav_cast_issues;
    }

    @Nullable
    public String getModelName() {
      return (String) arguments.get("modelName");
    }

    @Nullable
    public String getServiceId() {
      return (String) arguments.get("serviceId");
    }

    @SuppressWarnings("CharsetObjectCanBeUsed")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavMovieConnectCastToNavCastIssues that = (ActionNavMovieConnectCastToNavCastIssues) object;
      // Key presence is compared before the values. Since the constructor always sets both keys,
      // this check only matters for objects whose maps differ in that way.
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
      // Two actions with equal arguments but different action ids are not equal.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getModelName() != null ? getModelName().hashCode() : 0);
      result = 31 * result + (getServiceId() != null ? getServiceId().hashCode() : 0);
      // With both strings null, result is 31 * (31 * (31 * 1 + 0) + 0) + actionId, which is 29791
      // plus the action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavMovieConnectCastToNavCastIssues(actionId=" + getActionId() + "){"
          + "modelName=" + getModelName()
          + ", serviceId=" + getServiceId()
          + "}";
    }
  }
}
