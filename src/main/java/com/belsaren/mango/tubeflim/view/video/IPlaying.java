package com.belsaren.mango.tubeflim.view.video;

/**
 * Marker for listeners of MvVideoView's playing state; MvVideoView.setIPlaying accepts one and
 * calls nothing on it.
 */
public interface IPlaying {
}
