/*
 * Callbacks the player's controls raise toward the playing screen: moving to the next episode,
 * picking an episode or an actor's film, entering picture in picture, and reports of preparing,
 * playing, player state and progress.
 */
package com.belsaren.mango.tubeflim.player.component;

import com.belsaren.mango.tubeflim.bean.NewsInfo;

/**
 * What the player's control and complete views hand back to the screen that plays the video.
 */
public interface IControlViewEvent {

    void onPlayNext();

    void onEpisodesClick(NewsInfo.EpisodesInfo episodesInfo, int position);

    void onActorFilmClick(NewsInfo newsInfo);

    void onPipClick();

    void onPlayPreparing();

    void onPlayPlaying();

    void onPlayerStateChanged(int playerState);

    void onProgress(int duration, int position);
}
