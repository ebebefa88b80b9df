/*
 * Contract a host screen implements for the video player. getVideoKey, getProgress and
 * onErrorHandler return answers the player reads; every other method is a notification about
 * playback, progress or a user action, with nothing returned.
 */
package com.belsaren.mango.tubeflim.view.video;

import com.belsaren.mango.tubeflim.bean.NewsInfo;

/**
 * VideoPlayerView's events and questions for the screen that hosts it. VideoPlayerView holds it
 * weakly.
 */
public interface IPlayCallback {
    /** The media key for the current video; an empty key keeps the one already set. */
    String getVideoKey();

    void saveProgress(long position);

    /** Where to resume, in milliseconds. */
    long getProgress();

    void onProgress(int progress, long position, long duration);

    /** True when the host handled the error; false shows the player's own error state. */
    boolean onErrorHandler();

    void onStartLoadingVideo();

    void onVideoLoadingSuccess();

    void onSeekComplete();

    void onComplete();

    void doShare();

    void doFavorite();

    void doCast();

    void doDownloadVideo();

    void onShowSubtitleList();

    void onShowActorImg();

    void onActorFilmClick(NewsInfo newsInfo);

    void onBannerAdClose();

    void onPlayNext();

    void onEpisodesClick(NewsInfo.EpisodesInfo episodesInfo, int position);
}
