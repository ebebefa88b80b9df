/*
 * Wraps DataSource's callback-based requests as suspend functions, each handing the coroutine's
 * continuation to a callback that resumes it with the parsed result.
 */
package com.belsaren.mango.tubeflim.modules.video.repository

import com.belsaren.mango.tubeflim.bean.NewsDetailBean
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.datasource.DataSource
import kotlin.coroutines.suspendCoroutine

object VideoRepo {
    //suspendCoroutine 阻塞协程 等待异步操作完成后/异步回调中执行恢复协程相关调用
    suspend fun getSearchResult(isFirst: Boolean, word: String): List<NewsInfo> {
        // Anything thrown while suspending is caught and returned as an empty list, the same value
        // the callback gives on failure.
        return try {
            suspendCoroutine {
                DataSource.getSearchResult(isFirst, word, SearchResultCallback(it))
            }
        } catch (e: Throwable) {
            emptyList()
        }
    }

    suspend fun getNewsList(tag: Int, limit: Int, channelType: Int, mediaType: String): NewsDetailBean {
        return try {
            suspendCoroutine {
                DataSource.getNewsList(NewsListCallback(it), tag, limit, channelType, mediaType)
            }
        } catch (e: Throwable) {
            NewsDetailBean()
        }
    }

}
