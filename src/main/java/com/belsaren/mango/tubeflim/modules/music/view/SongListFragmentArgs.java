/*
 * Holds the single required ChannelInfo argument of the song list screen and converts it to and
 * from an Android Bundle. fromBundle reads and checks an incoming Bundle, toBundle writes the same
 * value back under the same key, and the Builder lets callers create or copy an instance and
 * change the value before build(). Every path uses the key "channelInfo", so readers and writers
 * must keep that key in step. A built instance is never changed afterwards; only the Builder's own
 * map is mutable.
 */
package com.belsaren.mango.tubeflim.modules.music.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.belsaren.mango.tubeflim.bean.ChannelInfo;

import java.io.Serializable;
import java.util.HashMap;

public class SongListFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to value, filled only by the constructors and fromBundle, so an
     * instance does not change once it has been returned.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private SongListFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private SongListFragmentArgs(HashMap argumentsMap) {
        // Copies the entries, so later Builder setter calls do not reach an instance that was
        // already built.
        arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static SongListFragmentArgs fromBundle(@NonNull Bundle bundle) {
        SongListFragmentArgs __result = new SongListFragmentArgs();
        // Gives the Bundle this class's own loader so it can find ChannelInfo when it unmarshals
        // the stored value; without it, reading an app class out of the Bundle can fail.
        bundle.setClassLoader(SongListFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("channelInfo")) {
            // Runtime guard on the class type: a Bundle can carry the value only if ChannelInfo is
            // Parcelable or Serializable.
            if (!Parcelable.class.isAssignableFrom(ChannelInfo.class) &&
                    !Serializable.class.isAssignableFrom(ChannelInfo.class)) {
                throw new UnsupportedOperationException(ChannelInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            ChannelInfo channelInfo;
            // bundle.get returns the value in whichever form it was stored, parcelable or
            // serializable, so one cast covers both branches of toBundle.
            channelInfo = (ChannelInfo) bundle.get("channelInfo");
            // A key that is present but holds null is refused here, apart from the missing-key
            // case below, so an instance from this path never returns null from getChannelInfo.
            if (channelInfo == null) {
                throw new IllegalArgumentException("Argument \"channelInfo\" is marked as non-null but was passed a null value.");
            }

            __result.arguments.put("channelInfo", channelInfo);
        } else {
            throw new IllegalArgumentException("Required argument \"channelInfo\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ChannelInfo getChannelInfo() {
        // Returns null only if the map lacks the key; fromBundle and both Builder constructors
        // always put it.
        return (ChannelInfo) arguments.get("channelInfo");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("channelInfo")) {
            ChannelInfo channelInfo = (ChannelInfo) arguments.get("channelInfo");
            // Parcelable is tried first; a null value also takes this branch, because casting null
            // succeeds for any type.
            if (Parcelable.class.isAssignableFrom(ChannelInfo.class) || channelInfo == null) {
                __result.putParcelable("channelInfo", (Parcelable) Parcelable.class.cast(channelInfo));
            } else if (Serializable.class.isAssignableFrom(ChannelInfo.class)) {
                __result.putSerializable("channelInfo", (Serializable) Serializable.class.cast(channelInfo));
            } else {
                throw new UnsupportedOperationException(ChannelInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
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
        SongListFragmentArgs that = (SongListFragmentArgs) object;
        // Key presence is compared first because HashMap.get returns null both for an absent key
        // and for a stored null, and this keeps the two cases unequal.
        if (arguments.containsKey("channelInfo") != that.arguments.containsKey("channelInfo")) {
            return false;
        }
        if (getChannelInfo() != null ? !getChannelInfo().equals(that.getChannelInfo()) : that.getChannelInfo() != null) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        int result = 1;
        // Example: a ChannelInfo whose hashCode is 5 gives 31 * 1 + 5 = 36; a null value gives 31.
        result = 31 * result + (getChannelInfo() != null ? getChannelInfo().hashCode() : 0);
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        return "SongListFragmentArgs{"
                + "channelInfo=" + getChannelInfo()
                + "}";
    }

    @SuppressWarnings("unchecked")
    public static class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(@NonNull SongListFragmentArgs original) {
            // Copies the original's map, so setters on this Builder leave the original instance
            // unchanged.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull ChannelInfo channelInfo) {
            // Same non-null rule as fromBundle, enforced at run time because the NonNull
            // annotation alone is not checked.
            if (channelInfo == null) {
                throw new IllegalArgumentException("Argument \"channelInfo\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("channelInfo", channelInfo);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public SongListFragmentArgs build() {
            // build() may be called more than once; each call copies the current map into a new,
            // independent instance.
            SongListFragmentArgs result = new SongListFragmentArgs(arguments);
            return result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setChannelInfo(@NonNull ChannelInfo channelInfo) {
            if (channelInfo == null) {
                throw new IllegalArgumentException("Argument \"channelInfo\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("channelInfo", channelInfo);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ChannelInfo getChannelInfo() {
            return (ChannelInfo) arguments.get("channelInfo");
        }
    }
}
