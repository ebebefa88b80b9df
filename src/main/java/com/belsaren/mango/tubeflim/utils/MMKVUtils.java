package com.belsaren.mango.tubeflim.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;

import timber.log.Timber;

/**
 * Key-value settings on the default MMKV instance (APP initialises MMKV). Values written by
 * save(String, int) are plain MMKV ints, so MMKV.defaultMMKV().getInt(key, def) reads them too.
 * Objects are stored as JSON strings (callers pass GsonUtils.toJson(...)) and read back with a
 * Type or Class. Like YoungCacheUtils, any MMKV failure (not initialised, native library missing)
 * is logged and reads give their default, so a broken store never crashes a screen.
 */
public class MMKVUtils {

    private static final Gson GSON = new Gson();

    private MMKVUtils() {
    }

    private static MMKV mmkv() {
        return MMKV.defaultMMKV();
    }

    public static void save(String key, boolean value) {
        try {
            mmkv().encode(key, value);
        } catch (Throwable t) {
            Timber.e(t, "MMKV save %s", key);
        }
    }

    public static void save(String key, int value) {
        try {
            mmkv().encode(key, value);
        } catch (Throwable t) {
            Timber.e(t, "MMKV save %s", key);
        }
    }

    public static void save(String key, long value) {
        try {
            mmkv().encode(key, value);
        } catch (Throwable t) {
            Timber.e(t, "MMKV save %s", key);
        }
    }

    /**
     * A null value removes the key, so a later getString gives "".
     */
    public static void save(String key, String value) {
        try {
            if (value == null) {
                mmkv().removeValueForKey(key);
            } else {
                mmkv().encode(key, value);
            }
        } catch (Throwable t) {
            Timber.e(t, "MMKV save %s", key);
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        try {
            return mmkv().decodeBool(key, defaultValue);
        } catch (Throwable t) {
            Timber.e(t, "MMKV read %s", key);
            return defaultValue;
        }
    }

    public static int getInt(String key, int defaultValue) {
        try {
            return mmkv().decodeInt(key, defaultValue);
        } catch (Throwable t) {
            Timber.e(t, "MMKV read %s", key);
            return defaultValue;
        }
    }

    public static long getLong(String key, long defaultValue) {
        try {
            return mmkv().decodeLong(key, defaultValue);
        } catch (Throwable t) {
            Timber.e(t, "MMKV read %s", key);
            return defaultValue;
        }
    }

    /**
     * The int stored under key, 0 when none is stored.
     */
    public static int get(String key) {
        return getInt(key, 0);
    }

    /**
     * The string stored under key, "" when none is stored.
     */
    public static String getString(String key) {
        try {
            String value = mmkv().decodeString(key, "");
            return value == null ? "" : value;
        } catch (Throwable t) {
            Timber.e(t, "MMKV read %s", key);
            return "";
        }
    }

    /**
     * The JSON stored under key parsed as type (e.g. a TypeToken's type for a List), or null when
     * nothing (or an empty string) is stored or the text does not parse.
     */
    public static <T> T get(String key, Type type) {
        String json = getString(key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (Throwable t) {
            Timber.e(t, "MMKV parse %s", key);
            return null;
        }
    }

    /**
     * As get(String, Type), for a plain class.
     */
    public static <T> T get(String key, Class<T> clazz) {
        return get(key, (Type) clazz);
    }
}
