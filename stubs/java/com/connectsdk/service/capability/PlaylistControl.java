// Stand-in for Connect SDK (com.connectsdk): only the members this app calls; written from the app's callers.
// A plain stand-in for a TV device: there is no TV here, so it loads nothing and discovery finds no device.
package com.connectsdk.service.capability;

/** Playlist control of media launched on a device; the app only keeps a reference to it. */
public interface PlaylistControl {
}
