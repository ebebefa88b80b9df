/*
 * Loads favorites of type "ANIMESTV" from FavoriteRepo in pages of up to 9 and publishes each page
 * through a LiveData. Passing isMore false restarts at offset 0; otherwise the offset moves
 * forward by the size of each non-empty page.
 */
package com.belsaren.mango.tubeflim.modules.favorite.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.modules.favorite.repo.FavoriteRepo

import kotlinx.coroutines.launch

import timber.log.Timber

class AnimeSeriesFavoriteViewModel:ViewModel() {
    private val _favoriteVideoList = MutableLiveData<List<NewsInfo>>()
    var mFavoriteVideoList: LiveData<List<NewsInfo>> = _favoriteVideoList
    private var offset = 0

    fun getFavoriteVideoList(isMore: Boolean){
        if (!isMore)offset=0
        Timber.i("get history video list: %s",offset)
        viewModelScope.launch {
            val list = FavoriteRepo.getAllFavorite(offset, 9, "ANIMESTV")
            // An empty result publishes an empty list and keeps the offset, so a later call asks
            // for the same position again.
            if (list.isNotEmpty()) {
                // Example: pages of 9 and then 4 leave the offset at 13.
                offset +=list.size
                _favoriteVideoList .value = list
            }else{
                _favoriteVideoList .value = arrayListOf()
            }
        }
    }

    /**
     * Only the offset is reset; the list already published stays as it is.
     */
    fun clean(){
        offset=0
    }
}
