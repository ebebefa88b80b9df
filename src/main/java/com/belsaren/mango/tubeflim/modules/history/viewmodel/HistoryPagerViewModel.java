/*
 * Relays UpdateEvent values from any thread: setUpdateEvent posts to the private mutable holder,
 * and observers receive them through the read-only mUpdateEvent.
 */
package com.belsaren.mango.tubeflim.modules.history.viewmodel;

import androidx.lifecycle.ViewModel;

import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;
import com.belsaren.mango.tubeflim.modules.download.viewmodel.UpdateEvent;

public class HistoryPagerViewModel extends ViewModel {

    private UnPeekLiveData<UpdateEvent> _updateEvent = new UnPeekLiveData<>();
    public ProtectedUnPeekLiveData<UpdateEvent> mUpdateEvent = _updateEvent;

    public void setUpdateEvent(UpdateEvent event){
        _updateEvent.postValue(event);
    }
}
