/*
 * Loads the featured film channel list for a tag and publishes it to observers, keeping fetched
 * results in an in-memory cache. getFilmList is the only entry point. It drops calls that overlap
 * a running request, posts analytics events for the start, the API round trip and the outcome,
 * then either replays the cache or launches a repository request in viewModelScope. Each
 * successful response is appended to channelListCache, but only that response's children are
 * pushed to _channelList. pos is a position value backed by LiveData and held by the ViewModel.
 */
package com.belsaren.mango.tubeflim.modules.movie.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.belsaren.mango.tubeflim.bean.ChannelInfo
import com.belsaren.mango.tubeflim.bean.NewsDetailBigBean
import com.belsaren.mango.tubeflim.modules.animes.repo.AnimeRepo
import com.belsaren.mango.tubeflim.utils.DataReportUtils

import kotlinx.coroutines.launch

class FeaturedViewModel : ViewModel() {

    /**
     * Reads as 0 when the backing LiveData holds null.
     */
    var pos: Int
        get() = _posCache.value ?: 0
        set(value) {
            // LiveData.setValue must run on the main thread, so pos may only be assigned from
            // there.
            _posCache.value = value
        }
    private val _posCache by lazy { MutableLiveData(0) }

    /**
     * Accumulates every page fetched so far; a first-load call that finds it non-empty replays it
     * instead of requesting.
     */
    internal val channelListCache by lazy { MutableLiveData(ArrayList<ChannelInfo>()) }
    internal val _channelList by lazy { UnPeekLiveData<List<ChannelInfo>>() }
    val mChannelList: ProtectedUnPeekLiveData<List<ChannelInfo>> = _channelList
    /**
     * Replaced by the response channel on each successful fetch; until then it is a default
     * ChannelInfo with showType set.
     */
    var mChannelInfo = ChannelInfo().apply {
        showType = 103
    }
    /**
     * Set at the start of getFilmList and cleared on the cache-hit return and at the end of the
     * coroutine; a call made while it is true, including a load-more, is dropped with no report.
     */
    internal var requestIsProgress = false

    fun getFilmList(tagId: Int, more: Boolean, type: String) {
        if (requestIsProgress) return
        requestIsProgress = true
        if (more) {
            DataReportUtils.postReport(
                "FEED", type, tagId = tagId
            )
        } else {
            DataReportUtils.postReport(
                "FIRST_LOAD", type, tagId = tagId
            )
        }
        // Example: the first call with more=false and an empty cache goes to the network; a later
        // more=false call with 12 cached items replays those 12 with no request; more=true skips
        // this check and requests.
        if (!more && !channelListCache.value.isNullOrEmpty()) {
            _channelList.value = channelListCache.value
            requestIsProgress = false
            return
        }
        val map = HashMap<String, String>().apply {
            put("more", "$more")
        }
        // Taken before launch so the reported duration covers the suspending repository call.
        val requestStart = System.currentTimeMillis()
        viewModelScope.launch {
            val resp =
                AnimeRepo.getFilmList(type, tagId, 12, 1, map)
            DataReportUtils.postReport(
                "API_REQUEST_SUCCESS",
                type,
                vdTagName = "",
                tagId = tagId,
                duration = System.currentTimeMillis() - requestStart,
                isVideoSite = "",
                referer = "v1/feed5/{locale}/{tagId}",
                ""
            )
            val channel = resp?.model?.channel
            val items = channel?.children
            // Success needs both a channel and at least one child; a null response or empty
            // children takes the failure branch.
            if (channel != null && !items.isNullOrEmpty()) {
                mChannelInfo = channel
                // The cache can hold null because MutableLiveData accepts null values.
                if (channelListCache.value == null) channelListCache.value = arrayListOf()
                channelListCache.value?.addAll(items)
                // Observers get a copy holding only this page, not the accumulated cache.
                _channelList.value = ArrayList<ChannelInfo>(items)
                if (more) {
                    DataReportUtils.postReport("FEED_SUCCESS", type, tagId = tagId)
                } else {
                    DataReportUtils.postReport("FIRST_LOAD_SUCCESS", type, tagId = tagId)
                }
            } else {
                // An empty list is still emitted on failure, so observers get an update either
                // way.
                _channelList.value = arrayListOf()
                if (more) {
                    DataReportUtils.postReport("FEED_FAIL", type, tagId = tagId)
                } else {
                    DataReportUtils.postReport("FIRST_LOAD_FAIL", type, tagId = tagId)
                }
            }
            // Cleared inside the coroutine so the guard spans the whole request, not just the
            // launch.
            requestIsProgress = false
        }
    }
}
