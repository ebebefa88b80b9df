// Stand-in for Connect SDK (com.connectsdk): only the members this app calls; written from the app's callers.
// A plain stand-in for a TV device: there is no TV here, so it loads nothing and discovery finds no device.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

/** Play, pause, seek and state of media playing on a device. */
public interface MediaControl {
    String Seek = "MediaControl.Seek";
    String PlayState_Subscribe = "MediaControl.PlayState.Subscribe";

    /**
     * Connect SDK's PlayStateStatus also has Unknown, Idle, Paused and Buffering; this stub keeps
     * only these two.
     */
    enum PlayStateStatus {
        Playing,
        Finished
    }

    /** Position in milliseconds. */
    interface PositionListener extends ResponseListener<Long> {
    }

    /** Duration in milliseconds. */
    interface DurationListener extends ResponseListener<Long> {
    }

    interface PlayStateListener extends ResponseListener<PlayStateStatus> {
    }

    void play(ResponseListener<Object> listener);

    void pause(ResponseListener<Object> listener);

    void seek(long position, ResponseListener<Object> listener);

    void getPosition(PositionListener listener);

    void getDuration(DurationListener listener);

    void subscribePlayState(PlayStateListener listener);
}
