/*
 * Keeps a search history per type as a JSON string array in MMKV, under key "history" of the
 * instance named after the type plus "_cache". For example, type "movie" uses the instance
 * "movie_cache".
 */
package com.belsaren.mango.tubeflim.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

 object CacheUtil {
    fun getSearchHistoryData(type: String): ArrayList<String> {
        val searchHistoryStr = MMKV.mmkvWithID("${type}_cache").decodeString("history")
        // A missing or empty stored value yields a new empty list instead of calling Gson.
        return if (!TextUtils.isEmpty(searchHistoryStr)) {
            Gson().fromJson(
                searchHistoryStr,
                object : TypeToken<ArrayList<String>>() {}.type
            )
        } else {
            arrayListOf()
        }
    }
    fun setSearchHistoryData(type: String, searchResponseStr: String) {
        // The string is stored exactly as given, so it must be a JSON string array for
        // getSearchHistoryData to parse it.
        MMKV.mmkvWithID("${type}_cache").encode("history", searchResponseStr)
    }

}
