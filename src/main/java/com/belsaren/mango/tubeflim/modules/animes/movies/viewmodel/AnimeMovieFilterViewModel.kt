/*
 * Holds the state of a filtered anime-movie list: the selected position, the channel info and the
 * fetched NewsInfo items. getFilmList drops calls while a request is running, replays cached items
 * on a plain first load, and otherwise fetches from AnimeRepo in viewModelScope, reporting each
 * stage through DataReportUtils. A fetched first page is kept in firstNewsInfoList and reaches
 * newsList only when postFirstNewsInfoList is called, while load-more pages are posted at once.
 * Every successful page is appended to newsListCache.
 */
package com.belsaren.mango.tubeflim.modules.animes.movies.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.belsaren.mango.tubeflim.bean.ChannelInfo
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.modules.animes.repo.AnimeRepo
import com.belsaren.mango.tubeflim.utils.DataReportUtils
import kotlinx.coroutines.launch
import timber.log.Timber

class AnimeMovieFilterViewModel : ViewModel() {
    private val _posCache = MutableLiveData(0)
    /**
     * Reads fall back to 0 while the LiveData is empty. The setter uses setValue, so it must run
     * on the main thread.
     */
    var pos: Int
        get() = _posCache.value ?: 0
        set(value) {
            _posCache.value = value
        }

    private val channelInfo = MutableLiveData<ChannelInfo>()
    private val newsListCache = MutableLiveData<ArrayList<NewsInfo>>()
    /**
     * Holds the first page of the latest non-load-more fetch until postFirstNewsInfoList posts it.
     * It is cleared when the cache is replayed, so a later post cannot overwrite the cached list.
     */
    private var firstNewsInfoList: ArrayList<NewsInfo>? = null
    fun getMChannelInfo(): LiveData<ChannelInfo> {
        return channelInfo
    }

    /**
     * Set on entry and reset after a cache hit or when the coroutine finishes. Calls made
     * meanwhile are dropped, not queued.
     */
    private var requestIsProgress = false
    private val newsList = UnPeekLiveData<List<NewsInfo>>()

    val mNewsList: ProtectedUnPeekLiveData<List<NewsInfo>>
        get() = newsList

    fun getFilmList(
        tagId: Int, pageType: String, loadMore: Boolean,
        params: HashMap<String, String>, isClickCondition: Boolean
    ) {
        Timber.i("$tagId 根据筛选条件: ${GsonUtils.toJson(params)} 更新数据")
        if (requestIsProgress) return
        requestIsProgress = true
        DataReportUtils.postReport(
            if (loadMore) "FEED" else "FIRST_LOAD",
            "ANIME_MOVIE",
            null,
            tagId,
            0L,
            null
        )
        // The cache is replayed only for a first load that is not triggered by a filter change.
        if (!loadMore) {
            if (!isClickCondition) {
                if (newsListCache.value != null && newsListCache.value!!.isNotEmpty()) {
                    //缓存中存在数据，直接使用缓存的数据
                    if (firstNewsInfoList != null) {
                        firstNewsInfoList!!.clear()
                    }
                    newsList.setValue(newsListCache.value)
                    requestIsProgress = false
                    return
                }
            }
        }
        // A filter change resets the position and empties the cache so the new results are not
        // appended to the old ones. It also sends more=false even if loadMore is true.
        if (isClickCondition) {
            pos = 0
            if (newsListCache.value != null && newsListCache.value!!
                    .isNotEmpty()
            ) {
                newsListCache.value!!.clear()
            }
            params["more"] = "false"
        } else {
            params["more"] = loadMore.toString()
        }

        val startTime = System.currentTimeMillis()
        viewModelScope.launch {
            val data = AnimeRepo.getFilmList(pageType, tagId, 12, 1, params)
            val endTime = System.currentTimeMillis()
            // A response with no model, no channel or zero entities counts as a failure, and an
            // empty list is posted.
            if (data.model != null && data.model.channel != null && data
                    .model.entities.size>0) {
                DataReportUtils.postReport(
                    "API_REQUEST_SUCCESS",
                    "ANIME_MOVIE",
                    "",
                    tagId,
                    endTime - startTime, "",
                    "v1/feed4/{locale}/{tagId}",
                    ""
                )
                // The first page is only stored here; the caller must call postFirstNewsInfoList
                // for observers of mNewsList to see it.
                if (!loadMore) {
                    firstNewsInfoList = ArrayList(data.model.entities)
                    channelInfo.postValue(data.model.channel)
                } else {
                    newsList.postValue(ArrayList(data.model.entities))
                }
                if (newsListCache.value == null) {
                    newsListCache.value = ArrayList()
                }
                // Pages accumulate, so after three successful pages the cache holds all their
                // entries. This full list is what the cache branch replays.
                newsListCache.value?.addAll(data.model.entities)
                DataReportUtils.postReport(
                    if (loadMore) "FEED_SUCCESS" else "FIRST_LOAD_SUCCESS",
                    "ANIME_MOVIE",
                    null,
                    tagId,
                    0L,
                    null
                )
            } else {
                DataReportUtils.postReport(
                    "API_REQUEST_FAIL",
                    "ANIME_MOVIE",
                    "",
                    tagId,
                    endTime - startTime, "",
                    "v1/feed4/{locale}/{tagId}",
                    ""
                )
                newsList.postValue(ArrayList())
                DataReportUtils.postReport(
                    if (loadMore) "FEED_FAIL" else "FIRST_LOAD_FAIL",
                    "ANIME_MOVIE",
                    null,
                    tagId,
                    0L,
                    null
                )
            }
            requestIsProgress = false
        }
    }

    /**
     * An empty or missing first page posts nothing, so observers keep their current list.
     */
    fun postFirstNewsInfoList() {
        if (firstNewsInfoList != null && firstNewsInfoList!!.isNotEmpty()) {
            newsList.postValue(firstNewsInfoList)
        }
    }
}
