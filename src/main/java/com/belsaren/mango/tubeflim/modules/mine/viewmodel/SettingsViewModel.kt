/*
 * Holds two hide-content switches and a bottom tag list for a settings screen. The switches are
 * stored in MMKVUtils and handed to observers through UnPeekLiveData. initData reads the stored
 * switch values and posts them, and each setter saves to storage before posting. Observers should
 * subscribe to the protected read-only fields.
 */
package com.belsaren.mango.tubeflim.modules.mine.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.belsaren.mango.tubeflim.bean.BottomTagInfo
import com.belsaren.mango.tubeflim.utils.AppConfig
import com.belsaren.mango.tubeflim.utils.MMKVUtils
import kotlinx.coroutines.launch

class SettingsViewModel : ViewModel() {

    /**
     * Each number here becomes a storage key of the form HOT_18_HIDE_<number>, and all of them are
     * read and written together.
     */
    private val hot18List = mutableListOf(8211, 8608)

    private val _is18Hide = UnPeekLiveData<Boolean>()
    val m18IsHide: ProtectedUnPeekLiveData<Boolean> = _is18Hide

    private val _comicsIsHide = UnPeekLiveData<Boolean>()
    val mComicsIsHide: ProtectedUnPeekLiveData<Boolean> = _comicsIsHide

    private val _bottomTagInfoList = UnPeekLiveData<List<BottomTagInfo>>()
    val mBottomTagInfoList: ProtectedUnPeekLiveData<List<BottomTagInfo>> = _bottomTagInfoList


    fun initData() {
        viewModelScope.launch {
            _is18Hide.postValue(isHide18())
            // When nothing is stored yet, the default is true, so comics start hidden.
            _comicsIsHide.postValue(MMKVUtils.getBoolean("COMICS_IS_HIDE", true))
        }
    }

    /**
     * Returns true as soon as any one key is stored as true. An empty list returns false.
     */
    private fun isHide18(): Boolean {
        hot18List.forEach { number ->
            if (MMKVUtils.getBoolean("HOT_18_HIDE_${number}", false)) {
                return true
            }
        }
        return false
    }

    /**
     * Writes the same value to every key, so isHide18 later reads back the state chosen here.
     */
    fun setHide18(isChecked: Boolean) {
        hot18List.forEach { number ->
            MMKVUtils.save("HOT_18_HIDE_${number}", isChecked)
        }
        _is18Hide.postValue(isChecked)
    }

    fun setComicsHide(isChecked: Boolean) {
        MMKVUtils.save("COMICS_IS_HIDE", isChecked)
        _comicsIsHide.postValue(isChecked)
    }


    fun getBottomTagInfoList(){
        viewModelScope.launch {
            // The list is fetched inside a coroutine and posted, so observers receive it later,
            // not during this call.
            _bottomTagInfoList.postValue(AppConfig.getBottomTagInfo())
        }
    }
}
