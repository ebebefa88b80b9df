/*
 * Reads self-built and favorite albums from the database through DbUtils and publishes each list
 * to its own LiveData. initData runs both queries one after the other in a single coroutine, SELF
 * first. The self list is therefore posted before the favorite query starts. Observers receive
 * nothing until initData has been called.
 */
package com.belsaren.mango.tubeflim.modules.music.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.belsaren.mango.tubeflim.bean.AlbumBean
import com.belsaren.mango.tubeflim.utils.DbUtils
import kotlinx.coroutines.launch

class PlaylistViewModel: ViewModel() {
    private val _selfPlaylistList = UnPeekLiveData<List<AlbumBean>>()
    val mSelfPlaylistList: ProtectedUnPeekLiveData<List<AlbumBean>> = _selfPlaylistList

    private val _favoritePlaylistList = UnPeekLiveData<List<AlbumBean>>()
    val mFavoritePlaylistList: ProtectedUnPeekLiveData<List<AlbumBean>> = _favoritePlaylistList

    /**
     * 加载数据
     */
    fun initData(){
        viewModelScope.launch {
            // 自建列表
            val selfListData = getAlbumList("SELF")
            _selfPlaylistList.postValue(selfListData)
            // 收藏列表
            val favoriteListData = getAlbumList("FAVORITE")
            _favoritePlaylistList.postValue(favoriteListData)
        }
    }

    /**
     *  list type :
     *  - SELF
     *  - FAVORITE
     */
    private suspend fun getAlbumList(type: String): List<AlbumBean>{
        // The type string is passed straight to DbUtils, so only the values listed above are
        // expected.
        val albumBeanList =  DbUtils.findAllAlbum(type)
        // An empty result is swapped for a new empty ArrayList. Either way, a non-null list is
        // returned.
        val list = if(albumBeanList.isNotEmpty()) albumBeanList else {
            arrayListOf()
        }
        return list
    }
}
