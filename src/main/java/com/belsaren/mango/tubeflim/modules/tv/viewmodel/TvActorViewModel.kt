/*
 * Fetches ChannelInfo lists for a tag id from TvRepo, posts each batch through an UnPeekLiveData
 * and appends it to a cache list. A first-page call replays a filled cache instead of fetching,
 * and a progress flag drops calls made while a request runs.
 */
package com.belsaren.mango.tubeflim.modules.tv.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.belsaren.mango.tubeflim.bean.ChannelInfo
import com.belsaren.mango.tubeflim.modules.tv.repo.TvRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TvActorViewModel : ViewModel() {

    /**
     * Used as the tag id only when tvActorTagIdCache has no value yet.
     */
    private var tvActorTagId = 15000
    private val _tvActorTagId = UnPeekLiveData<Int>()
    val mTvActorTagId: ProtectedUnPeekLiveData<Int> = _tvActorTagId
    internal val tvActorTagIdCache = MutableLiveData<Int>()


    internal var tvActorListRequestIsProgress = false
    internal val tvActorListDataCache = MutableLiveData<ArrayList<ChannelInfo>>(ArrayList())
    internal val _tvActorList = UnPeekLiveData<ArrayList<ChannelInfo>>()
    val mTvActorList: ProtectedUnPeekLiveData<ArrayList<ChannelInfo>> = _tvActorList

    //当前点第几个
    private val _posCache = MutableLiveData(0)


    fun getTvActorList(isMore: Boolean) {
        if (tvActorListRequestIsProgress)
            return
        tvActorListRequestIsProgress = true
        if (!isMore) {
            // With cached items, a first-page call reposts them and makes no request; e.g. after
            // 12 items have loaded, it posts those same 12 again.
            if (!tvActorListDataCache.value.isNullOrEmpty()) {
                _tvActorList.postValue(tvActorListDataCache.value)
                tvActorListRequestIsProgress = false
                return
            }
            tvActorListDataCache.value?.clear()
            _posCache.value = 0
        }
        if (tvActorTagIdCache.value == null) {
            tvActorTagIdCache.value = tvActorTagId
        }
        CoroutineScope(Dispatchers.IO).launch {
            val data = TvRepo.getTvActorList(isMore, tvActorTagIdCache.value!!, 12, 1)
            // A non-empty batch is posted as a copy and appended to the cache, which thus holds
            // all batches while observers get only the latest.
            if (data.isNotEmpty()) {
                _tvActorList.postValue(ArrayList(data))
                // 设置缓存数据
                tvActorListDataCache.value?.addAll(data)
            } else {
                _tvActorList.postValue(ArrayList())
            }
            // Cleared only once the fetch returns, so later calls are dropped until then.
            tvActorListRequestIsProgress = false
        }
    }

    fun getPos(): Int {
        return _posCache.value ?: 0
    }
    fun setPos(pos:Int){
        _posCache.value = pos
    }

}
