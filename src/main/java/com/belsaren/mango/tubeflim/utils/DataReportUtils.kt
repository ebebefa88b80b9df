package com.belsaren.mango.tubeflim.utils

import com.belsaren.mango.tubeflim.datasource.DataSource
import timber.log.Timber
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Event reports to the server ("FEED", "PLAY", "API_REQUEST_SUCCESS", "CLICK_SHARE", ...). Each
 * report is one POST v1/data/report/ANDROID/{type} through DataSource.postReport, whose query
 * carries the common parameters plus the non-empty values below. Reports are handed to a
 * background thread and the request is asynchronous, so a caller never waits and never sees an
 * error: failures are only logged.
 */
object DataReportUtils {

    /**
     * Which ad a share-to-remove-ads dialog stands in for.
     */
    enum class AdType {
        PLAY,
        FAST_FORWARD
    }

    private val executor: ExecutorService = Executors.newSingleThreadExecutor { r ->
        Thread(r, "DataReport").apply { isDaemon = true }
    }

    /**
     * An event about one item (newsId, tagId) or a screen (newsType only); duration in
     * milliseconds for timed events, extra the event's detail (e.g. "collect", a button name).
     */
    @JvmStatic
    @JvmOverloads
    fun postReport(
        type: String,
        newsType: String?,
        newsId: String? = null,
        tagId: Int? = null,
        duration: Long = 0L,
        extra: String? = null
    ) {
        val params = HashMap<String, String>()
        params.putIfNotEmpty("newsType", newsType)
        params.putIfNotEmpty("newsId", newsId)
        tagId?.let { params["tagId"] = it.toString() }
        params["duration"] = duration.toString()
        params.putIfNotEmpty("extra", extra)
        send(type, params)
    }

    /**
     * The timed form for API requests and playback: vdTagName carries the item id (callers pass
     * the newsId or ""), referer the API path requested, playUrlType the kind of play URL.
     */
    @JvmStatic
    fun postReport(
        type: String,
        newsType: String?,
        vdTagName: String?,
        tagId: Int?,
        duration: Long,
        isVideoSite: String?,
        referer: String?,
        playUrlType: String?
    ) {
        val params = HashMap<String, String>()
        params.putIfNotEmpty("newsType", newsType)
        params.putIfNotEmpty("newsId", vdTagName)
        tagId?.let { params["tagId"] = it.toString() }
        params["duration"] = duration.toString()
        params.putIfNotEmpty("isVideoSite", isVideoSite)
        params.putIfNotEmpty("referer", referer)
        params.putIfNotEmpty("playUrlType", playUrlType)
        send(type, params)
    }

    /**
     * An event with its own parameters (e.g. WATCH_HISTORY with newsId, epid and tagId).
     */
    @JvmStatic
    fun postReport(type: String, newsType: String?, params: Map<String, String?>?) {
        val all = HashMap<String, String>()
        params?.forEach { (key, value) -> all.putIfNotEmpty(key, value) }
        all.putIfNotEmpty("newsType", newsType)
        send(type, all)
    }

    private fun HashMap<String, String>.putIfNotEmpty(key: String?, value: String?) {
        if (!key.isNullOrEmpty() && !value.isNullOrEmpty()) {
            this[key] = value
        }
    }

    private fun send(type: String, params: HashMap<String, String>) {
        try {
            executor.execute {
                try {
                    DataSource.postReport(type, params)
                } catch (t: Throwable) {
                    Timber.e(t, "report %s failed", type)
                }
            }
        } catch (t: Throwable) {
            Timber.e(t, "report %s not sent", type)
        }
    }
}
