/*
 * Two-event callback; neither event carries any detail, so listeners keep their own state.
 */
package com.belsaren.mango.tubeflim.callback;

/**
 * Told by the list and movie players when playback starts and when it fails.
 */
public interface VideoPlayListener {
    void onPlaying();

    void onPlayError();
}
