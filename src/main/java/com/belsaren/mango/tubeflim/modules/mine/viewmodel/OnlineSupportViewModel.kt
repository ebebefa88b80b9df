/*
 * Fetches the online support list from MineRepo inside viewModelScope and publishes it through
 * mSupportList, the read-only view of _supportList.
 */
package com.belsaren.mango.tubeflim.modules.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belsaren.mango.tubeflim.bean.WelfareBean
import com.belsaren.mango.tubeflim.modules.mine.repo.MineRepo
import kotlinx.coroutines.launch

class OnlineSupportViewModel : ViewModel() {

    private val _supportList: MutableLiveData<List<WelfareBean>?> = MutableLiveData()
    val mSupportList: LiveData<List<WelfareBean>?>
        get() = _supportList

    fun getOnlineSupport() {
        viewModelScope.launch {
            val supportList = MineRepo.getSupportList()
            // The result is posted unchanged, so a null or empty list reaches observers as it is.
            _supportList.postValue(supportList)
        }
    }
}
