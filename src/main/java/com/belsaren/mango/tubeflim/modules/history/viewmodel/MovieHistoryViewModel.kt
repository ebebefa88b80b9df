/*
 * Loads watch-history entries of one type from HistoryRepo in pages of nine, drops entries whose
 * id was already seen, and posts the growing list through an UnPeekLiveData. A call with isMore
 * false resets all paging state first, while calls with isMore true continue from mOffset.
 * getHistoryNews fills the shared map and listCache recursively, and the caller compares the map's
 * size before and after the load to decide whether more history exists.
 */
package com.belsaren.mango.tubeflim.modules.history.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.belsaren.mango.tubeflim.bean.ListDataUiState
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.modules.history.repo.HistoryRepo
import kotlinx.coroutines.launch

class MovieHistoryViewModel : ViewModel() {
    /**
     * Number of repository rows consumed so far, duplicates included, so it can run ahead of the
     * number of unique entries.
     */
    private var mOffset = 0

    /**
     * Keyed by news id; its size is the count of unique entries loaded so far and drives both the
     * page-full check and the hasMore decision.
     */
    private val movieHistoryListCache = hashMapOf<String, NewsInfo>()
    private val _movieHistoryList: UnPeekLiveData<ListDataUiState<NewsInfo>> =
        UnPeekLiveData<ListDataUiState<NewsInfo>>()
    val mMovieHistoryList: ProtectedUnPeekLiveData<ListDataUiState<NewsInfo>> =
        _movieHistoryList
    private val _posCache = MutableLiveData(0)
    private val listCache = arrayListOf<NewsInfo>()

    private var page = 1

    fun getMovieHistoryList(isMore: Boolean, type: String) {
        if (!isMore) {
            _posCache.value = 0
            page = 1
            mOffset = 0
            listCache.clear()
            movieHistoryListCache.clear()
        }
        viewModelScope.launch {
            val prePosition = movieHistoryListCache.size
            val list =
                getHistoryNews(mOffset, 9, type, movieHistoryListCache)
            // The returned map is movieHistoryListCache itself, so an unchanged size means this
            // load added nothing, which is treated as the end of the history.
            if (list.size == prePosition) {
                // 无新增数据
                val listPageBean = ListDataUiState<NewsInfo>(
                    true,
                    isRefresh = !isMore,
                    hasMore = false,
                    isEmpty = false,
                    isFirstEmpty = !isMore,
                    listData = listCache
                )

                _movieHistoryList.postValue(listPageBean)
            } else {
                val listPageBean = ListDataUiState<NewsInfo>(
                    true,
                    isRefresh = !isMore,
                    hasMore = true,
                    isEmpty = false,
                    isFirstEmpty = false,
                    listData = listCache
                )

                // Raises the target for the next load, for example from 9 to 18 unique entries.
                page++
                _movieHistoryList.postValue(listPageBean)
            }
        }

    }

    private suspend fun getHistoryNews(
        offset: Int,
        limit: Int,
        type: String,
        mNewsMap: HashMap<String, NewsInfo>,
    ): HashMap<String, NewsInfo> {

        val newsList = HistoryRepo.getAllHistoryNews(
            offset,
            limit, type
        )
        // Stops once the map holds page*9 entries or the repository returns nothing. For example,
        // on page 1 a first fetch of 9 distinct items fills the map to 9, and the one-row
        // follow-up fetch then returns here without using that row, because mOffset is not
        // advanced.
        if (mNewsMap.size == (page * 9) || newsList.isEmpty()) {
            //有1屏的数据就返回
            return mNewsMap
        }

        for (news in newsList) {
            if (!mNewsMap.keys.contains(news.id)) {
                mNewsMap[news.id] = news
                listCache.add(news)
            }

        }

        mOffset += newsList.size

        // Refills one row at a time to make up for entries dropped as duplicates.
        return getHistoryNews(
            mOffset,
            1,
            type, mNewsMap
        )
    }

}
