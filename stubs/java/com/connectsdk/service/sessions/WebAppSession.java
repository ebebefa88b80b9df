// Stand-in for Connect SDK (com.connectsdk): only the members this app calls; written from the app's callers.
// A plain stand-in for a TV device: there is no TV here, so it loads nothing and discovery finds no device.
package com.connectsdk.service.sessions;

/** A web app running on a device; the app only keeps a reference to one. */
public class WebAppSession {
}
