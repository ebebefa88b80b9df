/*
 * Callbacks through which the player view passes user actions and load results to its host; each
 * one carries the item it concerns.
 */
package com.belsaren.mango.tubeflim.callback;

import com.belsaren.mango.tubeflim.bean.NewsInfo;

/**
 * MovieVideoView's buttons and loading events, handed to the screen that shows the player.
 */
public interface IVideoPlay {
    void onOpenShareDialog(NewsInfo newsInfo);

    void onShareClick(NewsInfo newsInfo);

    void onCastClick(NewsInfo newsInfo);

    void onFavoriteClick(NewsInfo newsInfo);

    /** The full item, once its play address has been loaded. */
    void onNewsInfo(NewsInfo newsInfo);

    void onShowDownloadBtn(boolean show);
}
