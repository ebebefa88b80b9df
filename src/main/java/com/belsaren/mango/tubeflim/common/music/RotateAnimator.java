/*
 * Drives two image views as a turntable: one looping ObjectAnimator spins the disc, and short
 * rotations swing the needle between its resting angle of 0 and its lifted angle. The constructor
 * builds the disc animator once and keeps it for the object's lifetime. set_Needle is meant to run
 * once before the first play, because it fixes the needle's pivot. After that, playAnimator and
 * pauseAnimator alternate, and both act on the same disc animator so it keeps its angle between
 * them.
 */
package com.belsaren.mango.tubeflim.common.music;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * The play page's record: the cover turns while music plays and the needle rests on it; on pause
 * the cover stops where it is and the needle lifts off.
 */
public class RotateAnimator {

    /**
     * One full 0 to 360 degree turn takes 20000 ms, which is 18 degrees per second under the
     * linear interpolator.
     */
    private static final long DISC_TURN_DURATION = 20000;
    private static final long NEEDLE_DURATION = 300;
    // needle angle when lifted off the record; 0 is resting on it
    private static final float NEEDLE_UP_ROTATION = -30f;

    private final ImageView mDiscView;
    private final ImageView mNeedleView;
    private final float mDensity;
    private final ObjectAnimator mDiscAnimator;

    public RotateAnimator(Context context, ImageView discView, ImageView needleView) {
        mDiscView = discView;
        mNeedleView = needleView;
        // Scale factor that turns the 15 dp pivot offsets in set_Needle into pixels; at density
        // 2.0 the pivot sits 30 px from the view's left and top edges.
        mDensity = context.getResources().getDisplayMetrics().density;
        mDiscAnimator = ObjectAnimator.ofFloat(mDiscView, View.ROTATION, 0f, 360f);
        mDiscAnimator.setDuration(DISC_TURN_DURATION);
        mDiscAnimator.setInterpolator(new LinearInterpolator());
        // RESTART jumps from 360 back to 0, which shows no visible jump because both angles face
        // the same way.
        mDiscAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mDiscAnimator.setRepeatMode(ValueAnimator.RESTART);
    }

    /**
     * Puts the needle's pivot at its top end and lifts it off the record.
     */
    public void set_Needle() {
        mNeedleView.setPivotX(15 * mDensity);
        mNeedleView.setPivotY(15 * mDensity);
        mNeedleView.setRotation(NEEDLE_UP_ROTATION);
    }

    public void playAnimator() {
        // No start angle is given, so the needle turns from wherever it currently is; a play
        // during a half-finished lift reverses from that point.
        mNeedleView.animate().rotation(0f).setDuration(NEEDLE_DURATION).start();
        // An animator that was never started begins at 0; a paused one resumes from its paused
        // angle; a running one is left alone, so repeated play calls never reset the spin.
        if (!mDiscAnimator.isStarted()) {
            mDiscAnimator.start();
        } else if (mDiscAnimator.isPaused()) {
            mDiscAnimator.resume();
        }
    }

    public void pauseAnimator() {
        mNeedleView.animate().rotation(NEEDLE_UP_ROTATION).setDuration(NEEDLE_DURATION).start();
        // The guard leaves an animator that was never started untouched, so the next playAnimator
        // still takes its start branch.
        if (mDiscAnimator.isRunning()) {
            mDiscAnimator.pause();
        }
    }
}
