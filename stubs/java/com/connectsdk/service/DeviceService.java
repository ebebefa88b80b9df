// Stand-in for Connect SDK (com.connectsdk): only the members this app calls; written from the app's callers.
// A plain stand-in for a TV device: there is no TV here, so it loads nothing and discovery finds no device.
package com.connectsdk.service;

/** One way of talking to a device (webOS, Cast, ...). No device here offers any service. */
public class DeviceService {
    /** How a service asks the user to pair. */
    public enum PairingType {
        /**
         * Connect SDK's PairingType also has NONE.
         */
        FIRST_SCREEN,
        PIN_CODE,
        MIXED
    }
}
