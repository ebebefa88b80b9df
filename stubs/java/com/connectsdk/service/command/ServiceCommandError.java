// Stand-in for Connect SDK (com.connectsdk): only the members this app calls; written from the app's callers.
// A plain stand-in for a TV device: there is no TV here, so it loads nothing and discovery finds no device.
package com.connectsdk.service.command;

/** Why a request to a device, or a discovery, failed. */
public class ServiceCommandError extends Exception {
    public ServiceCommandError(String message) {
        super(message);
    }
}
