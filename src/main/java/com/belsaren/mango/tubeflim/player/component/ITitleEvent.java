/*
 * One callback per title-bar button, called by ExoTitleView's click handler when the matching
 * button is tapped.
 */
package com.belsaren.mango.tubeflim.player.component;

/**
 * The buttons of the player's title bar, handled by the screen that plays the video.
 */
public interface ITitleEvent {

    void onDownloadClick();

    void onCastClick();

    void onFavoriteClick();

    void onShareClick();

    void onChromecastClick();
}
