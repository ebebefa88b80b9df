// Stand-in for Connect SDK (com.connectsdk): only the members this app calls; written from the app's callers.
// A plain stand-in for a TV device: there is no TV here, so it loads nothing and discovery finds no device.
package com.connectsdk.service.sessions;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

/** Something launched on a device. No device can launch anything here, so closing fails. */
public class LaunchSession {
    /**
     * Always fails; Connect SDK closes the launched app through its service.
     */
    public void close(ResponseListener<Object> listener) {
        if (listener != null) {
            listener.onError(new ServiceCommandError("No session is running on a device"));
        }
    }
}
