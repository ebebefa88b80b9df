// Stand-in for Vungle SDK 6.x (com.vungle.warren): only the members this app calls; written from the app's callers.
// A plain stand-in for an ad service: it loads nothing, so every load and play fails with "no ad available".
package com.vungle.warren;

import android.os.Handler;
import android.os.Looper;

/** Banner ads. No banner is ever served: loads fail and there is no banner to get. */
public final class Banners {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Banners() {
    }

    /**
     * config is ignored in this stub; the Vungle SDK loads a banner of the size it names.
     */
    public static void loadBanner(String placementId, BannerAdConfig config, LoadAdCallback callback) {
        MAIN.post(() -> {
            if (callback != null) {
                callback.onError(placementId, Vungle.noAd(placementId));
            }
        });
    }

    /** The loaded banner view for the placement, or null when none was loaded (always here). */
    public static VungleBanner getBanner(String placementId, BannerAdConfig config, PlayAdCallback callback) {
        return null;
    }
}
