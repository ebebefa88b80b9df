/*
 * Loads anime movie channel items for a tag through AnimeRepo and publishes each batch through an
 * UnPeekLiveData exposed read-only as mChannelList. Successful batches are also appended to
 * channelListCache, so a later first-page call replays the accumulated items without a request.
 * The requestIsProgress flag drops calls made while a load is running, and each accepted call
 * posts analytics events for its load kind and outcome.
 */
package com.belsaren.mango.tubeflim.modules.animes.movies.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.belsaren.mango.tubeflim.bean.ChannelInfo
import com.belsaren.mango.tubeflim.modules.animes.repo.AnimeRepo
import com.belsaren.mango.tubeflim.utils.DataReportUtils
import kotlinx.coroutines.launch

class AnimeMovieSeriesViewModel: ViewModel(){


    /**
     * Backs pos, which reads 0 when the value is null.
     */
    private val _posCache = MutableLiveData<Int>(0)
    internal val channelListCache = MutableLiveData<ArrayList<ChannelInfo>>()

    /**
     * A call that finds this true returns before reporting or loading anything.
     */
    internal var requestIsProgress = false

    internal val _channelList = UnPeekLiveData<ArrayList<ChannelInfo>>()
    val mChannelList: ProtectedUnPeekLiveData<ArrayList<ChannelInfo>> = _channelList

    var pos: Int
        get() = _posCache.value ?: 0
        set(value) {
            _posCache.value = value
        }

    fun getFilmList(tagId: Int, more: Boolean = false){
        if (requestIsProgress){
            return
        }
        requestIsProgress = true

        if (more){
            DataReportUtils.postReport("FEED", "ANIME_MOVIE", tagId = tagId)
        }else{
            DataReportUtils.postReport("FIRST_LOAD", "ANIME_MOVIE", tagId = tagId)
        }

        // A first-page load is served from the cache when it already holds items
        if (!more && !channelListCache.value.isNullOrEmpty()){
            _channelList.value = channelListCache.value
            requestIsProgress = false
            return
        }

        val moreParams = hashMapOf<String,String>(
            "more" to "${more}"
        )
        val startTime = System.currentTimeMillis()
        viewModelScope.launch {
            val req = AnimeRepo.getFilmList("ANIMESMOVIE", tagId, 12, 1, moreParams)
            DataReportUtils.postReport("API_REQUEST_SUCCESS", "ANIME_MOVIE", "", tagId, System.currentTimeMillis() - startTime, "", "v1/feed4/{locale}/{tagId}", "")
            // Any missing level or an empty children list posts an empty list to observers.
            if (req.model == null || req.model?.channel == null || req.model?.channel?.children == null || (req.model?.channel?.children?.size ?: 0) <= 0){
                _channelList.postValue(arrayListOf())
                if (more) {
                    DataReportUtils.postReport("FEED_FAIL", "ANIME_MOVIE", tagId = tagId)
                } else {
                    DataReportUtils.postReport("FIRST_LOAD_FAIL", "ANIME_MOVIE", tagId = tagId)
                }
            }else{
                if (channelListCache.value == null){
                    channelListCache.value = arrayListOf()
                }
                // The cache accumulates every successful batch, so two batches of 12 leave 24
                // items.
                channelListCache.value?.addAll(req.model?.channel?.children ?: arrayListOf())
                // Observers receive a new list holding only this batch, not the accumulated cache.
                _channelList.postValue(arrayListOf<ChannelInfo>().apply {
                    addAll(req.model?.channel?.children ?: arrayListOf())
                })
                if (more) {
                    DataReportUtils.postReport("FEED_SUCCESS", "ANIME_MOVIE", tagId = tagId)
                } else {
                    DataReportUtils.postReport("FIRST_LOAD_SUCCESS", "ANIME_MOVIE", tagId = tagId)
                }
            }

            // Cleared only after results are posted, so the next call can proceed.
            requestIsProgress = false
        }
    }
}
