// Stand-in for ironSource SDK 7.x (com.ironsource.mediationsdk): only the members this app calls; written from the app's callers.
// A plain stand-in for an ad service: it loads nothing, so every load and show fails with "no ad available".
package com.ironsource.mediationsdk;

import android.content.Context;
import android.widget.FrameLayout;

/** The view of a banner ad. No banner is ever loaded, so none is made outside this package. */
public class IronSourceBannerLayout extends FrameLayout {
    IronSourceBannerLayout(Context context) {
        super(context);
    }
}
