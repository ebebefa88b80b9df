/*
 * Carries one-off download update events between screens; setUpdateEvent posts the event, so it
 * can be sent from any thread, and observers watch mUpdateEvent.
 */
package com.belsaren.mango.tubeflim.modules.download.viewmodel;

import androidx.lifecycle.ViewModel;

import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;

public class DownloadPagerViewModel extends ViewModel {

    private UnPeekLiveData<UpdateEvent> _updateEvent = new UnPeekLiveData<>();
    public ProtectedUnPeekLiveData<UpdateEvent> mUpdateEvent = _updateEvent;

    public void setUpdateEvent(UpdateEvent event) {
        _updateEvent.postValue(event);
    }
}
