package com.belsaren.mango.tubeflim.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Display cutout helpers for the player views, on the player library's own.
 */
public final class CutoutUtil {

    private CutoutUtil() {
    }

    /**
     * The activity a view's context belongs to, or null.
     */
    public static Activity scanForActivity(Context context) {
        return xyz.doikki.videoplayer.util.PlayerUtils.scanForActivity(context);
    }

    /**
     * Whether the activity's window may draw into the display cutout.
     */
    public static boolean allowDisplayToCutout(Activity activity) {
        return xyz.doikki.videoplayer.util.CutoutUtil.allowDisplayToCutout(activity);
    }
}
