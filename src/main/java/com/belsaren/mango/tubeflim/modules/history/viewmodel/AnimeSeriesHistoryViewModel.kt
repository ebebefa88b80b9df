/*
 * Builds pages of "ANIMESTV" history in which no id appears twice. getHistoryNews first asks the
 * repository for nine items, then for one item at a time, until nine distinct ids are held or a
 * fetch comes back empty. The finished page is published through mHistoryVideoList. mOffset is
 * shared by every step and by later load-more calls, so each page starts after the last item
 * fetched.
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

class AnimeSeriesHistoryViewModel : ViewModel() {

    private val _historyVideoList = MutableLiveData<List<NewsInfo>>()
    val mHistoryVideoList: LiveData<List<NewsInfo>> = _historyVideoList
    private var mOffset = 0

    fun getFavoriteVideoList(isMore: Boolean) {
        if (!isMore) {
            mOffset = 0
        }
        Timber.i("get history video list: %s", mOffset)
        viewModelScope.launch {
            // A fresh map is used for each page, so duplicates are dropped only within that page.
            val newMap = getHistoryNews(
                mOffset,
                9,
                "ANIMESTV",
                LinkedHashMap<String, NewsInfo>()
            )
            // Order follows the repository's order of first appearance.
            val historyNews = ArrayList(newMap.values)
            if (historyNews.isNotEmpty()) {
                _historyVideoList.value = historyNews
            } else {
                _historyVideoList.value = ArrayList()
            }
        }
    }

    // Collects history items distinct by id until 9 are gathered or the
    // repository returns nothing more, fetching one item per further step.
    private suspend fun getHistoryNews(
        offset: Int,
        limit: Int,
        type: String,
        mNewsMap: HashMap<String, NewsInfo>
    ): HashMap<String, NewsInfo> {
        // newMap and mNewsMap are the same map, so entries added through either name carry into
        // the recursive call.
        val newMap = mNewsMap
        val historyNews = HistoryRepo.getAllHistoryNews(
            offset, limit, type
        )
        // The check runs after the fetch. When nine are already held, the extra item just fetched
        // is dropped and mOffset is not advanced for it, so the next page fetches it again.
        if (newMap.size == 9 || historyNews.isEmpty()) {
            return newMap
        }
        for (newsInfo in historyNews) {
            if (!newMap.keys.contains(newsInfo.id)) {
                mNewsMap[newsInfo.id] = newsInfo
            }
        }
        // mOffset counts skipped duplicates too. For example, if the first 9 items hold 2 repeated
        // ids, the map has 7 and mOffset becomes 9. Single-item steps then continue from offset 9.
        mOffset += historyNews.size
        // The recursion reads the field mOffset, not the offset parameter, and keeps the type
        // fixed to "ANIMESTV".
        return getHistoryNews(
            mOffset,
            1, "ANIMESTV", newMap
        )
    }

    fun clean() {
        mOffset = 0
    }
}
