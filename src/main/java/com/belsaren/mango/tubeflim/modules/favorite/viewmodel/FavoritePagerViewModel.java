/*
 * Relays UpdateEvent values to the favorite pages. Writers call setUpdateEvent, which posts so it
 * may run on any thread, while readers only get the read-only view mUpdateEvent.
 */
package com.belsaren.mango.tubeflim.modules.favorite.viewmodel;

import androidx.lifecycle.ViewModel;

import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;
import com.belsaren.mango.tubeflim.modules.download.viewmodel.UpdateEvent;

public class FavoritePagerViewModel extends ViewModel {
    private UnPeekLiveData<UpdateEvent> _updateEvent = new UnPeekLiveData<>();
    public ProtectedUnPeekLiveData<UpdateEvent> mUpdateEvent = _updateEvent;

    public void setUpdateEvent(UpdateEvent updateEvent) {
        _updateEvent.postValue(updateEvent);
    }
}
