/*
 * Gives player code a local name for the app-wide helper that detaches a view from its parent, and
 * hands the whole call to it.
 */
package com.belsaren.mango.tubeflim.player.util;

import android.view.View;

/**
 * View helpers of the player screens.
 */
public class Utils {

    private Utils() {
    }

    /** Takes the view out of the parent it is in, so it can be added to another. */
    public static void removeViewFormParent(View view) {
        com.belsaren.mango.tubeflim.utils.Utils.removeViewFormParent(view);
    }
}
