/*
 * Fetches recent music history entries from HistoryRepo and wraps them in a ListDataUiState for
 * observers of mMusicRecentList. Each call to getRecentMusicList launches one coroutine that posts
 * exactly one state, whether or not history was found.
 */
package com.belsaren.mango.tubeflim.modules.music.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.belsaren.mango.tubeflim.bean.ListDataUiState
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.modules.history.repo.HistoryRepo
import kotlinx.coroutines.launch

class MusicCenterViewModel: ViewModel() {
    private val _musicRecentList = UnPeekLiveData<ListDataUiState<NewsInfo>>()
    val mMusicRecentList: ProtectedUnPeekLiveData<ListDataUiState<NewsInfo>> = _musicRecentList

    /**
     * 获取最近听过的歌曲列表，最多 12 首
     */
    fun getRecentMusicList(){
        viewModelScope.launch {
            // Asks for at most 12 entries, matching the limit stated in the doc above.
            val list = HistoryRepo.getMusicHistoryNews(0, 12, null)
            if(list.isNotEmpty()){
                // The result is copied into a new ArrayList because ListDataUiState takes that
                // type here.
                val totalData = ListDataUiState(
                    isSuccess = true,
                    listData = ArrayList(list)
                )
                _musicRecentList.postValue(totalData)
            }else{
                // An empty history is still posted, as isSuccess = false with an empty list, so
                // observers always receive a state.
                val noData = ListDataUiState(
                    isSuccess = false,
                    listData = arrayListOf<NewsInfo>()
                )
                _musicRecentList.postValue(noData)
            }
        }
    }
}
