// Stand-in for Vungle SDK 6.x (com.vungle.warren): only the members this app calls; written from the app's callers.
// A plain stand-in for an ad service: it loads nothing, so every load and play fails with "no ad available".
package com.vungle.warren;

import android.content.Context;
import android.widget.FrameLayout;

/** The view of a loaded banner. No banner is ever loaded, so none is made outside this package. */
public class VungleBanner extends FrameLayout {
    VungleBanner(Context context) {
        super(context);
    }

    /** Releases the banner: removes whatever it shows. */
    public void destroyAd() {
        removeAllViews();
    }
}
