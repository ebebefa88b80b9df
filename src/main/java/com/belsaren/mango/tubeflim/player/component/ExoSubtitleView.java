/*
 * Lays a full-size ExoPlayer SubtitleView over the video. setVideoView makes the video view send
 * its text cues straight to it, and play-state callbacks clear it when playback idles, fails or
 * completes. Control visibility, lock and progress callbacks are ignored, so the text stays on
 * screen whichever controls are shown.
 */
package com.belsaren.mango.tubeflim.player.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.SubtitleView;
import com.belsaren.mango.tubeflim.player.widget.ExoVideoView;

import java.util.Collections;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Draws the subtitle cues of the video view it is given over the picture, in every state of the
 * controller.
 */
public class ExoSubtitleView extends FrameLayout implements IControlComponent {

    private final SubtitleView mSubtitleView;

    public ExoSubtitleView(@NonNull Context context) {
        this(context, null);
    }

    public ExoSubtitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExoSubtitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSubtitleView = new SubtitleView(context);
        // Style and text size follow the user's system caption settings rather than fixed values.
        mSubtitleView.setUserDefaultStyle();
        mSubtitleView.setUserDefaultTextSize();
        addView(mSubtitleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The view whose subtitles are shown here; it sends its cues to this view from now on. */
    public void setVideoView(ExoVideoView videoView) {
        if (videoView != null) {
            // A null video view is ignored, so whichever view was set earlier keeps sending its
            // cues here.
            videoView.setTextOutput(mSubtitleView::setCues);
        }
    }

    /**
     * Nothing from the controller is needed, so the wrapper is not kept.
     */
    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_ERROR
                || playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            // Without this, the last line shown would stay on screen after the video stops sending
            // cues.
            mSubtitleView.setCues(Collections.emptyList());
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
