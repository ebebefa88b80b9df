/*
 * Holds the search-middle screen's arguments, a word and a content type, in a map keyed by name
 * and converts them to and from a Bundle. The bundle keys match those written by
 * ActionNavSearchToNavSearchMiddle and ActionNavSearchMiddleSelf, so a bundle from either action
 * parses here. Builder creates or edits a set, and build copies it into a new instance.
 */
package com.belsaren.mango.tubeflim.modules.search.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;

/**
 * Arguments of nav_search_middle: the searched word and its content type.
 */
public class SearchMiddleFragmentArgs implements NavArgs {
  /**
   * Both keys are set whenever an instance comes from fromBundle or Builder, so the getters return
   * non-null.
   */
  private final HashMap arguments = new HashMap();

  private SearchMiddleFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SearchMiddleFragmentArgs(HashMap argumentsMap) {
    // Copies the map, so the Builder can keep changing its own without touching this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SearchMiddleFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SearchMiddleFragmentArgs __result = new SearchMiddleFragmentArgs();
    // Must come before the reads so values unparcel with this app's class loader.
    bundle.setClassLoader(SearchMiddleFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("keyWords")) {
      String keyWords;
      keyWords = bundle.getString("keyWords");
      if (keyWords == null) {
        throw new IllegalArgumentException("Argument \"keyWords\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("keyWords", keyWords);
    } else {
      throw new IllegalArgumentException("Required argument \"keyWords\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("type")) {
      String type;
      type = bundle.getString("type");
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("type", type);
    } else {
      throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getKeyWords() {
    return (String) arguments.get("keyWords");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getType() {
    return (String) arguments.get("type");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes each present key back under the same name, so fromBundle(toBundle()) yields an equal
    // instance.
    Bundle __result = new Bundle();
    if (arguments.containsKey("keyWords")) {
      String keyWords = (String) arguments.get("keyWords");
      __result.putString("keyWords", keyWords);
    }
    if (arguments.containsKey("type")) {
      String type = (String) arguments.get("type");
      __result.putString("type", type);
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
    SearchMiddleFragmentArgs that = (SearchMiddleFragmentArgs) object;
    // Presence is compared before value, so a missing key and a key mapped to null differ.
    if (arguments.containsKey("keyWords") != that.arguments.containsKey("keyWords")) {
      return false;
    }
    if (getKeyWords() != null ? !getKeyWords().equals(that.getKeyWords()) : that.getKeyWords() != null) {
      return false;
    }
    if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
      return false;
    }
    if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: keyWords "a" and type "b" give 31 * (31 + 97) + 98 = 4066.
    result = 31 * result + (getKeyWords() != null ? getKeyWords().hashCode() : 0);
    result = 31 * result + (getType() != null ? getType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SearchMiddleFragmentArgs{"
        + "keyWords=" + getKeyWords()
        + ", type=" + getType()
        + "}";
  }

  /**
   * Collects values before build; unlike the instance it builds, it can be changed after creation.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(SearchMiddleFragmentArgs original) {
      // Starts from a copy of an existing set, so edits leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String keyWords, @NonNull String type) {
      if (keyWords == null) {
        throw new IllegalArgumentException("Argument \"keyWords\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("keyWords", keyWords);
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
    }

    @NonNull
    public SearchMiddleFragmentArgs build() {
      SearchMiddleFragmentArgs result = new SearchMiddleFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setKeyWords(@NonNull String keyWords) {
      // Rejects null, keeping the rule fromBundle enforces.
      if (keyWords == null) {
        throw new IllegalArgumentException("Argument \"keyWords\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("keyWords", keyWords);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setType(@NonNull String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getKeyWords() {
      // Reads the Builder's current value; non-null, since every path that sets it rejects null.
      return (String) arguments.get("keyWords");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getType() {
      return (String) arguments.get("type");
    }
  }
}
