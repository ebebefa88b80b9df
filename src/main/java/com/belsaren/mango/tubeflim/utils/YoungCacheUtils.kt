/*
 * Wraps the default MMKV instance as a key-value cache. Getters read synchronously and fall back
 * to a default when the instance is null or any Throwable is thrown. Setters write on a new
 * IO-dispatcher coroutine and swallow failures, so a read right after a save may still see the old
 * value. The object getters decode a stored JSON string with GsonUtils.
 */
package com.belsaren.mango.tubeflim.utils

import com.blankj.utilcode.util.GsonUtils
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 缓存工具
 */
object YoungCacheUtils {

    const val YOUNG_INIT_JS = "YOUNG_INIT_JS"

    const val LAST_PAGE_NUMBER = "LAST_PAGE_NUMBER"

    const val FIRST_INSTALL_TIME = "FIRST_INSTALL_TIME"

    const val IDFA = "IDFA"

    const val YOUNG_AD_STRATEGY = "YOUNG_AD_STRATEGY"

    const val YOUNG_TAKE_PART_INFO = "YOUNG_TAKE_PART_INFO"

    fun getLong(key: String): Long {
        return try {
            // Same as the two-argument overload with a default of 0, so a missing key and a stored
            // 0 look alike.
            MMKV.defaultMMKV()?.decodeLong(key, 0L) ?: 0L
        } catch (e: Throwable) {
            0L
        }
    }

    fun getLong(key: String, def: Long): Long {
        return try {
            MMKV.defaultMMKV()?.decodeLong(key, def) ?: def
        } catch (e: Throwable) {
            def
        }
    }

    fun saveLong(key: String, value: Long) {
        // The caller returns before the write runs, and each call starts its own scope, so nothing
        // here orders two saves to the same key.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                MMKV.defaultMMKV()?.encode(key, value)
            } catch (e: Throwable) {
            }
        }
    }

    fun getInt(key: String, def: Int): Int {
        return try {
            MMKV.defaultMMKV()?.decodeInt(key, def) ?: def
        } catch (e: Throwable) {
            def
        }
    }

    fun saveInt(key: String, value: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                MMKV.defaultMMKV()?.encode(key, value)
            } catch (e: Throwable) {
            }
        }
    }

    fun getBoolean(key: String, def: Boolean): Boolean {
        return try {
            MMKV.defaultMMKV()?.decodeBool(key, def) ?: def
        } catch (e: Throwable) {
            def
        }
    }

    fun saveBoolean(key: String, value: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                MMKV.defaultMMKV()?.encode(key, value)
            } catch (e: Throwable) {
            }
        }
    }

    fun getString(key: String): String {
        return try {
            // A null instance or a null decode makes !! throw, which the catch turns into "".
            MMKV.defaultMMKV()?.decodeString(key, "")!!
        } catch (e: Throwable) {
            ""
        }
    }

    fun saveString(key: String, value: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                MMKV.defaultMMKV()?.encode(key, value)
            } catch (e: Throwable) {
            }
        }
    }

    fun <T> get(key: String, type: Class<T>): T? {
        return try {
            // Yields null when the key is absent or the JSON fails to parse into the class.
            MMKV.defaultMMKV()?.decodeString(key)?.let {
                GsonUtils.fromJson(it, type)
            }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Takes a reflect Type so generic targets such as lists keep their type arguments, which a
     * plain Class cannot carry.
     */
    fun <T> get(key: String, type: Type): T? {
        return try {
            MMKV.defaultMMKV()?.decodeString(key)?.let {
                GsonUtils.fromJson<T>(it, type)
            }
        } catch (e: Throwable) {
            null
        }
    }
}
