/*
 * Pages through history items of type "ANIMESMOVIE" nine at a time. Each page is published through
 * mHistoryVideoList. offset advances by the number of items received, so a load-more call
 * continues where the last page ended.
 */
package com.belsaren.mango.tubeflim.modules.history.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.modules.history.repo.HistoryRepo
import kotlinx.coroutines.launch
import timber.log.Timber

class AnimeMovieHistoryViewModel : ViewModel() {
    private val _historyVideoList = MutableLiveData<List<NewsInfo>>()
    var mHistoryVideoList: LiveData<List<NewsInfo>> = _historyVideoList
    private var offset = 0
    fun getHistoryVideoList(isMore: Boolean) {
        // A call that is not load-more restarts from the first item.
        if (!isMore) {
            offset = 0
        }
        Timber.i("get history video list: %s", offset)
        viewModelScope.launch {
            val historyNews = HistoryRepo.getAllHistoryNews(
                offset,
                9,
                "ANIMESMOVIE"
            )
            if (historyNews.isNotEmpty()) {
                // For example, a first page of 9 items sets offset to 9, and the next load-more
                // call reads from item 9 onward.
                offset += historyNews.size
                _historyVideoList.value = historyNews
            } else {
                // An empty list is still published, so observers learn that nothing more came
                // back.
                _historyVideoList.value = ArrayList()
            }
        }
    }

    /**
     * This only resets the position. It publishes nothing.
     */
    fun clean() {
        offset = 0
    }
}
