// Stand-in for Vungle SDK 6.x (com.vungle.warren): only the members this app calls; written from the app's callers.
// A plain stand-in for an ad service: it loads nothing, so every load and play fails with "no ad available".
package com.vungle.warren;

/** How a full-screen ad is played. */
public class AdConfig {
    public enum AdSize {
        BANNER,
        VUNGLE_MREC
    }

    private int adOrientation;
    private boolean muted;

    public void setAdOrientation(int adOrientation) {
        this.adOrientation = adOrientation;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
