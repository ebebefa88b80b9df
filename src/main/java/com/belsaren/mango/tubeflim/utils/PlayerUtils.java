package com.belsaren.mango.tubeflim.utils;

import android.content.Context;

/**
 * Screen measures for the player views, on the player library's own.
 */
public final class PlayerUtils {

    private PlayerUtils() {
    }

    /**
     * The status bar height in portrait, in pixels.
     */
    public static double getStatusBarHeightPortrait(Context context) {
        return xyz.doikki.videoplayer.util.PlayerUtils.getStatusBarHeightPortrait(context);
    }
}
