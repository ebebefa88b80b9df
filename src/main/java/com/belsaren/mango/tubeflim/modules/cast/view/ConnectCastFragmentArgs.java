/*
 * Holds the two arguments of the cast-connect screen, a NewsInfo and a SubtitleInfo, in a raw
 * HashMap keyed by argument name. fromBundle fills that map from an incoming Bundle, and toBundle
 * writes the map back out. The nested Builder keeps its own map, and build copies the entries into
 * a new instance, so later builder calls do not change args that were already built. equals and
 * hashCode work from the same map through the getters, so whether a key is present counts as well
 * as its value.
 */
package com.belsaren.mango.tubeflim.modules.cast.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.belsaren.mango.tubeflim.bean.NewsInfo;

import java.io.Serializable;
import java.util.HashMap;

import xyz.doikki.videoplayer.exo.SubtitleInfo;

public class ConnectCastFragmentArgs implements NavArgs {
  /**
   * Keys are "newsInfo" and "subtitleInfo". containsKey tells a never-set argument apart from one
   * set to null, and toBundle and equals both depend on that difference.
   */
  @SuppressWarnings("CharsetObjectCanBeUsed")
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle, which fills the empty map itself.
   */
  private ConnectCastFragmentArgs() {
  }

  @SuppressWarnings("CharsetObjectCanBeUsed")
  private ConnectCastFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("CharsetObjectCanBeUsed")
  public static ConnectCastFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ConnectCastFragmentArgs __result = new ConnectCastFragmentArgs();
    // The bundle needs this class loader to resolve the app's own NewsInfo and SubtitleInfo
    // classes when it reads them back from a parcel.
    bundle.setClassLoader(ConnectCastFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("newsInfo")) {
      // This is a runtime check that the type can travel in a Bundle at all; if it cannot,
      // fromBundle throws UnsupportedOperationException before reading anything.
      if (Parcelable.class.isAssignableFrom(NewsInfo.class) || Serializable.class.isAssignableFrom(NewsInfo.class)) {
        NewsInfo newsInfo = (NewsInfo) bundle.get("newsInfo");
        // A key that is present but holds null is rejected the same way as a missing key.
        if (newsInfo == null) {
          throw new IllegalArgumentException("Argument \"newsInfo\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("newsInfo", newsInfo);
      } else {
        throw new UnsupportedOperationException(NewsInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"newsInfo\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("subtitleInfo")) {
      if (Parcelable.class.isAssignableFrom(SubtitleInfo.class) || Serializable.class.isAssignableFrom(SubtitleInfo.class)) {
        // Unlike newsInfo, a null here is accepted and stored. However, the key itself must still
        // exist in the bundle, or the branch below throws.
        SubtitleInfo subtitleInfo = (SubtitleInfo) bundle.get("subtitleInfo");
        __result.arguments.put("subtitleInfo", subtitleInfo);
      } else {
        throw new UnsupportedOperationException(SubtitleInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"subtitleInfo\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public NewsInfo getNewsInfo() {
    // fromBundle and the Builder both reject a null newsInfo, so this getter returns non-null for
    // instances they create.
    return (NewsInfo) arguments.get("newsInfo");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public SubtitleInfo getSubtitleInfo() {
    return (SubtitleInfo) arguments.get("subtitleInfo");
  }

  @SuppressWarnings("CharsetObjectCanBeUsed")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("newsInfo")) {
      NewsInfo newsInfo = (NewsInfo) arguments.get("newsInfo");
      // A null value takes this branch whatever its type, because Class.cast(null) returns null
      // and putParcelable stores the key with a null value.
      if (Parcelable.class.isAssignableFrom(NewsInfo.class) || newsInfo == null) {
        __result.putParcelable("newsInfo", Parcelable.class.cast(newsInfo));
      } else if (Serializable.class.isAssignableFrom(NewsInfo.class)) {
        // This path is reached only for non-null values of a type that is Serializable but not
        // Parcelable.
        __result.putSerializable("newsInfo", Serializable.class.cast(newsInfo));
      } else {
        throw new UnsupportedOperationException(NewsInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("subtitleInfo")) {
      SubtitleInfo subtitleInfo = (SubtitleInfo) arguments.get("subtitleInfo");
      if (Parcelable.class.isAssignableFrom(SubtitleInfo.class) || subtitleInfo == null) {
        __result.putParcelable("subtitleInfo", Parcelable.class.cast(subtitleInfo));
      } else if (Serializable.class.isAssignableFrom(SubtitleInfo.class)) {
        __result.putSerializable("subtitleInfo", Serializable.class.cast(subtitleInfo));
      } else {
        throw new UnsupportedOperationException(SubtitleInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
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
    ConnectCastFragmentArgs that = (ConnectCastFragmentArgs) object;
    if (arguments.containsKey("newsInfo") != that.arguments.containsKey("newsInfo")) {
      return false;
    }
    // Null-safe comparison. If both values are null they are equal. If only one side is null,
    // equals returns false.
    if (getNewsInfo() != null ? !getNewsInfo().equals(that.getNewsInfo()) : that.getNewsInfo() != null) {
      return false;
    }
    if (arguments.containsKey("subtitleInfo") != that.arguments.containsKey("subtitleInfo")) {
      return false;
    }
    if (getSubtitleInfo() != null ? !getSubtitleInfo().equals(that.getSubtitleInfo()) : that.getSubtitleInfo() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Both values null gives 31 * (31 * 1 + 0) + 0 = 961. Key presence is not mixed in here,
    // although equals does check it.
    result = 31 * result + (getNewsInfo() != null ? getNewsInfo().hashCode() : 0);
    result = 31 * result + (getSubtitleInfo() != null ? getSubtitleInfo().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ConnectCastFragmentArgs{"
        + "newsInfo=" + getNewsInfo()
        + ", subtitleInfo=" + getSubtitleInfo()
        + "}";
  }

  public static class Builder {
    @SuppressWarnings("CharsetObjectCanBeUsed")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("CharsetObjectCanBeUsed")
    public Builder(@NonNull NewsInfo newsInfo, @Nullable SubtitleInfo subtitleInfo) {
      // This matches the null check in fromBundle, so a built instance has the same guarantee.
      if (newsInfo == null) {
        throw new IllegalArgumentException("Argument \"newsInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsInfo", newsInfo);
      // The key is stored even when the value is null, so toBundle emits "subtitleInfo" and
      // fromBundle can read it back without failing on a missing key.
      this.arguments.put("subtitleInfo", subtitleInfo);
    }

    @SuppressWarnings("CharsetObjectCanBeUsed")
    public Builder(@NonNull ConnectCastFragmentArgs original) {
      // Copies the entries of the original's map, so setters on this builder leave the original
      // untouched.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public ConnectCastFragmentArgs build() {
      // The private constructor copies this map with putAll, so reusing the builder afterwards
      // does not change the returned args.
      ConnectCastFragmentArgs result = new ConnectCastFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setNewsInfo(@NonNull NewsInfo newsInfo) {
      if (newsInfo == null) {
        throw new IllegalArgumentException("Argument \"newsInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newsInfo", newsInfo);
      return this;
    }

    @NonNull
    public Builder setSubtitleInfo(@Nullable SubtitleInfo subtitleInfo) {
      this.arguments.put("subtitleInfo", subtitleInfo);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NewsInfo getNewsInfo() {
      return (NewsInfo) arguments.get("newsInfo");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public SubtitleInfo getSubtitleInfo() {
      return (SubtitleInfo) arguments.get("subtitleInfo");
    }
  }
}
