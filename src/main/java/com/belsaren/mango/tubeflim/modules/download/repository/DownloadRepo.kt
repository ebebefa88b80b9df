/*
 * Reads one page of downloaded NewsInfo of one type from DbUtils for the download view models. The
 * read runs inside suspendCoroutine on the caller's thread, and both an empty result and any
 * Throwable from the read come back as an empty list.
 */
package com.belsaren.mango.tubeflim.modules.download.repository

import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.utils.DbUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object DownloadRepo {
    suspend fun getAllDownload(offset: Int, limit: Int, type: String): List<NewsInfo> {
        return try {
            suspendCoroutine { continuation ->
                val newsList = DbUtils.findAllDownloadNews(offset, limit , type)
                if (newsList.isNotEmpty()) {
                    continuation.resume(newsList)
                } else {
                    continuation.resume(arrayListOf())
                }
            }
        } catch (e: Throwable) {
            // Any failure while reading downloads yields an empty list
            arrayListOf()
        }
    }
}
