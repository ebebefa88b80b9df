package com.belsaren.mango.tubeflim.utils;

import android.content.Context;

/**
 * Screen size conversions.
 */
public class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * dp to whole pixels, rounded (the same conversion as Utils.dip2px).
     */
    public static int dip2px(Context context, float dp) {
        return Utils.dip2px(context, dp);
    }
}
