/*
 * Builds a growing list of favorites of the type passed in and publishes it as a ListDataUiState
 * through UnPeekLiveData. getMovieFavorite clears the paging state when isMore is false and then
 * calls the recursive getFavoriteNews. That method collects items by id into a map and appends new
 * ones to listCache. It stops when the map holds page*9 entries or the repo returns nothing.
 * Whether any entry was added decides hasMore and isEmpty, and each state carries the whole
 * listCache.
 */
package com.belsaren.mango.tubeflim.modules.favorite.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.belsaren.mango.tubeflim.bean.ListDataUiState
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.modules.favorite.repo.FavoriteRepo

import kotlinx.coroutines.launch

class FilmFavoriteViewModel : ViewModel() {

    /**
     * 分页偏移量
     */
    private var mOffset = 0

    /**
     * 收藏视频缓存
     */
    private val movieFavoriteListCache = HashMap<String, NewsInfo>()

    private val _movieFavoriteList = UnPeekLiveData<ListDataUiState<NewsInfo>>()
    val mMovieFavoriteList: ProtectedUnPeekLiveData<ListDataUiState<NewsInfo>> =
        _movieFavoriteList

    private val _posCache = MutableLiveData(0)

    /**
     * Keeps items in the order they arrived across pages, while the map only prevents duplicates.
     */
    private val listCache = arrayListOf<NewsInfo>()
    /**
     * Sets the fill target: one load stops once page*9 unique items are held.
     */
    private var page = 1

    fun getMovieFavorite(isMore: Boolean,type:String) {
        if (!isMore) {
            _posCache.value = 0
            page = 1
            mOffset = 0
            listCache.clear()
            movieFavoriteListCache.clear()
        }
        viewModelScope.launch {
            // The size is taken before the fetch, so an equal size afterwards means nothing new
            // arrived.
            val cacheSize = movieFavoriteListCache.size
            val movies =
                getFavoriteNews(mOffset, 9,type, movieFavoriteListCache)
            if (movies.size == cacheSize) {
                _movieFavoriteList.postValue(
                    ListDataUiState(
                        isSuccess = true,
                        isRefresh = !isMore,
                        isEmpty = true,
                        hasMore = false,
                        isFirstEmpty = !isMore,
                        listData = listCache
                    )
                )
            } else {
                // Raising page lets the next load fill up to the following multiple of 9, for
                // example 18.
                page++
                _movieFavoriteList.postValue(
                    ListDataUiState(
                        isSuccess = true,
                        isRefresh = !isMore,
                        isEmpty = false,
                        hasMore = true,
                        isFirstEmpty = false,
                        listData = listCache
                    )
                )
            }
        }
    }

    private suspend fun getFavoriteNews(
        offset: Int,
        limit: Int,
        type: String,
        mNewsMap: HashMap<String, NewsInfo>
    ): HashMap<String, NewsInfo> {
        val list = FavoriteRepo.getAllFavorite(offset, limit, type)
        // Trace for page 1: a fetch of 9 new items brings the map to 9. The follow-up call then
        // sees 9 == 1*9 and returns without adding anything.
        if (mNewsMap.size == page * 9 || list.isEmpty()) {
            return mNewsMap
        }
        list.forEach {
            // Duplicates are skipped, but they still count toward mOffset below.
            if (!mNewsMap.keys.contains(it.id)) {
                mNewsMap[it.id] = it
                listCache.add(it)
            }
        }
        mOffset += list.size
        // Later fetches take one item at a time, so skipped duplicates are replaced without going
        // past page*9.
        return getFavoriteNews(mOffset, 1,type, mNewsMap)
    }
}
