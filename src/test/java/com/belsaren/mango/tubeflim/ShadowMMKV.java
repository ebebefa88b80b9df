/*
 * Replaces MMKV's native storage with per-instance hash maps under Robolectric. mmkvWithID hands
 * out one MMKV per id and drops them all when the running application changes, so each test's
 * application starts with empty stores. Each encode puts its value into its instance's map, and
 * each decode reads it back, falling back to the given default.
 */
package com.belsaren.mango.tubeflim;

import android.app.Application;
import android.content.Context;

import com.tencent.mmkv.MMKV;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's part of MMKV: its store is a native library built for devices, which the JVM host
 * can't load. Registered for every run in robolectric.properties; each store is kept in memory
 * for the life of one application (one test).
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    private static final Map<String, MMKV> stores = new HashMap<>();
    private static Application owner;
    private final Map<String, Object> values = new HashMap<>();

    @Implementation
    protected static String initialize(Context context) {
        // Returns the MMKV root path without loading any native library.
        return context.getFilesDir() + "/mmkv";
    }

    @Implementation
    protected static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    @Implementation
    protected static MMKV mmkvWithID(String id) {
        // A different application means a new test, so the earlier stores are discarded.
        if (owner != RuntimeEnvironment.getApplication()) {
            owner = RuntimeEnvironment.getApplication();
            stores.clear();
        }
        // A new id gets an MMKV made through its constructor taking a long, numbered from 1.
        // stores.size() + 1 is read before insertion, so the first id after a clear gets 1 and the
        // second gets 2.
        return stores.computeIfAbsent(id, key -> ReflectionHelpers.callConstructor(MMKV.class,
                ReflectionHelpers.ClassParameter.from(long.class, (long) stores.size() + 1)));
    }

    private <T> T get(String key, T defaultValue) {
        @SuppressWarnings("unchecked")
        T value = (T) values.get(key);
        // A missing key or a stored null gives the default, so encoding a null String reads back
        // as the default. A value stored under another type, such as a long read by decodeInt,
        // fails with ClassCastException when it is unboxed.
        return value != null ? value : defaultValue;
    }

    @Implementation
    protected boolean encode(String key, boolean value) {
        values.put(key, value);
        return true;
    }

    @Implementation
    protected boolean encode(String key, int value) {
        values.put(key, value);
        return true;
    }

    @Implementation
    protected boolean encode(String key, long value) {
        values.put(key, value);
        return true;
    }

    @Implementation
    protected boolean encode(String key, String value) {
        values.put(key, value);
        return true;
    }

    @Implementation
    protected boolean decodeBool(String key, boolean defaultValue) {
        return get(key, defaultValue);
    }

    @Implementation
    protected int decodeInt(String key, int defaultValue) {
        return get(key, defaultValue);
    }

    @Implementation
    protected int getInt(String key, int defaultValue) {
        // Reads the same map as decodeInt, so both see values from encode(key, int).
        return get(key, defaultValue);
    }

    @Implementation
    protected long decodeLong(String key, long defaultValue) {
        return get(key, defaultValue);
    }

    @Implementation
    protected String decodeString(String key) {
        return get(key, null);
    }

    @Implementation
    protected String decodeString(String key, String defaultValue) {
        return get(key, defaultValue);
    }

    @Implementation
    protected void removeValueForKey(String key) {
        values.remove(key);
    }
}
