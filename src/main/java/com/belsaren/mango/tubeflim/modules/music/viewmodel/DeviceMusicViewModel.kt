/*
 * Loads the songs stored on the device through MusicRepo in a coroutine tied to this view model
 * and posts the list to mDeviceSongList, which stays empty until getSongList is called.
 */
package com.belsaren.mango.tubeflim.modules.music.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.belsaren.mango.tubeflim.common.music.Song
import com.belsaren.mango.tubeflim.modules.music.repository.MusicRepo
import kotlinx.coroutines.launch

class DeviceMusicViewModel: ViewModel() {
    private val _deviceSongList = UnPeekLiveData<List<Song>>()
    val mDeviceSongList: ProtectedUnPeekLiveData<List<Song>> = _deviceSongList

    fun getSongList(){
        viewModelScope.launch {
            val list = MusicRepo.getDeviceSongs()
            _deviceSongList.postValue(list)
        }
    }
}
