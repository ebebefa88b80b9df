// Stand-in for Connect SDK (com.connectsdk): only the members this app calls; written from the app's callers.
// A plain stand-in for a TV device: there is no TV here, so it loads nothing and discovery finds no device.
package com.connectsdk.service.capability;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.sessions.LaunchSession;

/** Starts media on a device. */
public interface MediaPlayer {
    String Subtitle_WebVTT = "MediaPlayer.Subtitle.WebVTT";

    /** What a successful launch hands back: the session and the controls for the media. */
    class MediaLaunchObject {
        public final LaunchSession launchSession;
        public final MediaControl mediaControl;
        public final PlaylistControl playlistControl;

        public MediaLaunchObject(LaunchSession launchSession, MediaControl mediaControl,
                                 PlaylistControl playlistControl) {
            this.launchSession = launchSession;
            this.mediaControl = mediaControl;
            this.playlistControl = playlistControl;
        }
    }

    interface LaunchListener extends ResponseListener<MediaLaunchObject> {
    }

    void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener);
}
