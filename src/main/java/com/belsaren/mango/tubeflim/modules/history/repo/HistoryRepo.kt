/*
 * Suspending reads of the watch and listen history, each run on the IO dispatcher. Both methods
 * share the typed query, DbUtils.findAllHistoryNews, and differ only in which whole group they
 * read when no type is given: all video entries or all music entries.
 */
package com.belsaren.mango.tubeflim.modules.history.repo

import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.utils.DbUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Watch and listen history, read from the local database off the main thread, newest first.
 * offset is a row offset and limit the number of rows, as DbUtils takes them.
 */
object HistoryRepo {

    /**
     * History entries of the type, or with a null or empty type every film and video entry (all
     * types but MUSIC and MV), the counterpart of getMusicHistoryNews.
     */
    suspend fun getAllHistoryNews(offset: Int, limit: Int, type: String?): List<NewsInfo> =
        withContext(Dispatchers.IO) {
            // An empty type counts as no type, so "" reads the whole group rather than the entries
            // stored with an empty type.
            if (type.isNullOrEmpty()) {
                DbUtils.findAllVideoHistoryNews(offset, limit)
            } else {
                DbUtils.findAllHistoryNews(offset, limit, type)
            }
        }

    /**
     * Music history: MUSIC and MV entries together, or only the type given.
     */
    suspend fun getMusicHistoryNews(offset: Int, limit: Int, type: String?): List<NewsInfo> =
        withContext(Dispatchers.IO) {
            if (type.isNullOrEmpty()) {
                DbUtils.findAllMusicHistoryNews(offset, limit)
            } else {
                DbUtils.findAllHistoryNews(offset, limit, type)
            }
        }
}
