// Stand-in for BlurLockView (com.nightonke.blurlockview): only the members this app calls; written from the app's callers.
package com.nightonke.blurlockview;

import android.animation.TimeInterpolator;

/** Holder of the easing curves a {@link BlurLockView} animation can use. */
public final class Eases {

    private Eases() {
    }

    public enum EaseType {
        /** Circular ease-out: fast at first, slowing down towards the end. */
        EaseOutCirc(t -> (float) Math.sqrt(1 - (t - 1) * (t - 1)));

        private final TimeInterpolator mInterpolator;

        EaseType(TimeInterpolator interpolator) {
            mInterpolator = interpolator;
        }

        TimeInterpolator interpolator() {
            return mInterpolator;
        }
    }
}
