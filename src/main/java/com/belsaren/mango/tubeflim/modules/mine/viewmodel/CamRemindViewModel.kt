/*
 * Loads the cam-remind news list from MineRepo in pages and publishes it through a one-shot
 * LiveData. getCamRemindMovie(false) clears the cache and fetches from offset zero.
 * getCamRemindMovie(true) uses the cached item count as the offset, appends the new page and posts
 * the whole accumulated list.
 */
package com.belsaren.mango.tubeflim.modules.mine.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.belsaren.mango.tubeflim.bean.ListDataUiState
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.modules.mine.repo.MineRepo

import kotlinx.coroutines.launch

class CamRemindViewModel : ViewModel() {
    private val _camRemindList = UnPeekLiveData<ListDataUiState<NewsInfo>>()
    val mCamRemindList: ProtectedUnPeekLiveData<ListDataUiState<NewsInfo>> = _camRemindList

    private val listCache = arrayListOf<NewsInfo>()
    private var page = 1
    private val PAGE_SIZE = 9
    private var mOffset = 0

    /**
     * The offset is listCache.size, so with PAGE_SIZE 9 and 18 cached items, the next call asks
     * for items from 18 onward.
     */
    fun getCamRemindMovie(isMore: Boolean) {
        if (!isMore) {
            page = 1
            mOffset = 0

            listCache.clear()
        }

        viewModelScope.launch {
            val data = MineRepo.getAllCamRemind(listCache.size, PAGE_SIZE)
            if (data.isNotEmpty()) {
                listCache.addAll(data)
            }

            // A short page, such as 4 of 9, is treated as the last one and sets hasMore to false.
            // A full page of 9 keeps hasMore true.
            if (data.size < PAGE_SIZE) {
                _camRemindList.postValue(
                    ListDataUiState(
                        isSuccess = true,
                        isRefresh = !isMore,
                        isEmpty = data.isEmpty(),
                        hasMore = false,
                        listData = listCache
                    )
                )
            } else {
                _camRemindList.postValue(
                    ListDataUiState(
                        isSuccess = true,
                        isRefresh = !isMore,
                        isEmpty = false,
                        hasMore = true,
                        listData = listCache
                    )
                )
                page++
            }
        }
    }
}
