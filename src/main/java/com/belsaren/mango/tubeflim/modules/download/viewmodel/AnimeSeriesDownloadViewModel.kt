/*
 * Pages downloaded anime series out of DownloadRepo nine at a time for observers of
 * mDownloadNewsList. getDownloadList(false) restarts at offset 0, while true continues after the
 * rows already returned, and each emission holds only that page. For example, 9 rows move offset
 * to 9, a next page of 4 moves it to 13, and an empty page leaves it unchanged.
 */
package com.belsaren.mango.tubeflim.modules.download.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.modules.download.repository.DownloadRepo
import kotlinx.coroutines.launch

class AnimeSeriesDownloadViewModel : ViewModel() {
    private val _downloadNewsList = MutableLiveData<List<NewsInfo>>()
    val mDownloadNewsList: LiveData<List<NewsInfo>>
        get() = _downloadNewsList

    private var offset = 0

    fun getDownloadList(isMore: Boolean) {
        if (!isMore) offset = 0
        viewModelScope.launch {
            val result = DownloadRepo.getAllDownload(offset, 9, type = "ANIMESTV")
            if (result.isNotEmpty()) {
                offset += result.size
                _downloadNewsList.value = result
            } else {
                _downloadNewsList.value = arrayListOf()
            }
        }
    }

    /**
     * Resets paging without emitting, so the next call loads from the first row.
     */
    fun clean() {
        offset = 0
    }
}
