/*
 * Relays UpdateEvent values to observers. setUpdateEvent posts each event into _updateEvent, and
 * mUpdateEvent exposes that same instance under a read-only type.
 */
package com.belsaren.mango.tubeflim.modules.mine.viewmodel

import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.belsaren.mango.tubeflim.modules.download.viewmodel.UpdateEvent

class RemindMeViewModel : ViewModel() {

    private val _updateEvent: UnPeekLiveData<UpdateEvent> = UnPeekLiveData()
    var mUpdateEvent: ProtectedUnPeekLiveData<UpdateEvent> = _updateEvent

    fun setUpdateEvent(event: UpdateEvent) {
        _updateEvent.postValue(event)
    }
}
