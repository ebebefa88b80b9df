/*
 * Runs searches through VideoRepo in the view model scope and posts each result as a new list,
 * which is empty when nothing is found.
 */
package com.belsaren.mango.tubeflim.modules.video.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.modules.video.repository.VideoRepo
import kotlinx.coroutines.launch

class VideoSearchResultViewModel : ViewModel() {

    private val _newsList = UnPeekLiveData<ArrayList<NewsInfo>>()
    val mNewsList: ProtectedUnPeekLiveData<ArrayList<NewsInfo>> = _newsList

    fun getNewsList(isRefresh: Boolean, words: String) {
        viewModelScope.launch {
            val response = VideoRepo.getSearchResult(isRefresh, words)
            // A null or empty response still posts an empty list, so observers always receive a
            // result.
            if (!response.isNullOrEmpty()) {
                _newsList.postValue(ArrayList(response))
            } else {
                _newsList.postValue(ArrayList())
            }
        }
    }

}
