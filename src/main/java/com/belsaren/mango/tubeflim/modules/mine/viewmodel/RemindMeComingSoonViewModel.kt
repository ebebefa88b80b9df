/*
 * Pages through coming-soon titles nine at a time. Each page is added to listCache, and the whole
 * accumulated list is published with paging flags through mComingSoonList. A refresh (isMore =
 * false) empties the cache first so the load starts at offset 0. Later calls with isMore = true
 * continue from the current cache size.
 */
package com.belsaren.mango.tubeflim.modules.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.belsaren.mango.tubeflim.bean.ListDataUiState
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.modules.mine.repo.MineRepo
import kotlinx.coroutines.launch

class RemindMeComingSoonViewModel : ViewModel() {
    private val _comingSoonList: UnPeekLiveData<ListDataUiState<NewsInfo>?> = UnPeekLiveData()
    val mComingSoonList: ProtectedUnPeekLiveData<ListDataUiState<NewsInfo>?>
        get() = _comingSoonList
    private val _posCache = MutableLiveData(0)
    private val listCache = arrayListOf<NewsInfo>()
    private val PAGE_SIZE = 9

    fun getComingSoonMovie(isMore: Boolean) {
        // The reset runs synchronously before the coroutine starts, so the offset read inside it
        // already sees the emptied cache.
        if (!isMore) {
            _posCache.value = 0
            listCache.clear()
        }
        viewModelScope.launch {
            // The next page starts after the items already cached
            val pos = listCache.size
            // For example, a refresh that returns 9 items posts hasMore = true. The next call then
            // asks for offset 9, and if 4 items come back, the cache holds 13 and hasMore becomes
            // false.
            val allBeComingNews = MineRepo.getAllComingSoon(pos, PAGE_SIZE)
            if (allBeComingNews.isNotEmpty()) {
                listCache.addAll(allBeComingNews)
            }
            // A short page, including an empty one, means the end was reached, so hasMore is
            // false; isEmpty is true only when the cache holds no items.
            if (allBeComingNews.size < PAGE_SIZE) {
                _comingSoonList.postValue(
                    ListDataUiState(
                        isSuccess = true,
                        isRefresh = !isMore,
                        hasMore = false,
                        isEmpty = listCache.isEmpty(),
                        listData = listCache
                    )
                )
                return@launch
            }
            _comingSoonList.postValue(
                ListDataUiState(
                    isSuccess = true,
                    isRefresh = !isMore,
                    hasMore = true,
                    isEmpty = false,
                    listData = listCache
                )
            )
        }
    }
}
