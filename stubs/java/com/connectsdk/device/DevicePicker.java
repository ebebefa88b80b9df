// Stand-in for Connect SDK (com.connectsdk): only the members this app calls; written from the app's callers.
// A plain stand-in for a TV device: there is no TV here, so it loads nothing and discovery finds no device.
package com.connectsdk.device;

import android.app.Activity;

/** Device chooser for an activity. No device can be listed, so no picker is ever open. */
public class DevicePicker {
    public DevicePicker(Activity activity) {
    }

    /** Closes the open picker; there never is one, so this does nothing. */
    public void cancelPicker() {
    }
}
