/*
 * Loads a channel's music news list from VideoRepo and keeps every fetched item in an accumulating
 * cache. A call that is not asking for more can then replay the cache without a request. Each
 * fetch also stores the response's channel in mChannelInfo when it has items.
 */
package com.belsaren.mango.tubeflim.modules.music.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.belsaren.mango.tubeflim.bean.ChannelInfo
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.modules.video.repository.VideoRepo
import kotlinx.coroutines.launch

class SongListViewModel: ViewModel() {
    private var requestIsProgress = false
    private val _posCache = MutableLiveData<Int>(0)
    private val newsListCache = MutableLiveData<ArrayList<NewsInfo>>(arrayListOf())
    private val _newsList = UnPeekLiveData<List<NewsInfo>>()
    val mNewsList: ProtectedUnPeekLiveData<List<NewsInfo>> = _newsList

    var mChannelInfo: ChannelInfo? = null

    fun getMusicList(more: Boolean, tagId: Int){
        // With more = false and a non-empty cache, the whole cache is re-emitted at once and the
        // method returns. Any other case launches a fetch.
        if(!more && !newsListCache.value.isNullOrEmpty()) {
            _newsList.value = newsListCache.value
            return
        }

        viewModelScope.launch {
            // Every call asks for page 1 with size 12, including calls where more is true.
            val newsBean = VideoRepo.getNewsList(tagId, 12, 1, "MUSIC")
            if (newsBean.entities != null && newsBean.entities!!.size > 0) {
                this@SongListViewModel.mChannelInfo = newsBean.channel
                if(newsListCache.value == null){
                    newsListCache.value = arrayListOf()
                }
                // The cache grows with each response, but mNewsList receives only this response's
                // items, in a fresh list.
                newsListCache.value?.addAll(newsBean.entities)
                _newsList.value = arrayListOf<NewsInfo>().apply {
                    addAll(newsBean.entities!!)
                }
            }else{
                _newsList.value = arrayListOf()
            }
        }
    }
}
