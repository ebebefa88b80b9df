// Stand-in for Vungle SDK 6.x (com.vungle.warren): only the members this app calls; written from the app's callers.
// A plain stand-in for an ad service: it loads nothing, so every load and play fails with "no ad available".
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

/** Events of an ad being played for a placement. */
public interface PlayAdCallback {
    void creativeId(String creativeId);

    void onAdStart(String placementId);

    void onAdEnd(String placementId, boolean completed, boolean isCTAClicked);

    void onAdEnd(String placementId);

    void onAdClick(String placementId);

    void onAdRewarded(String placementId);

    void onAdLeftApplication(String placementId);

    void onError(String placementId, VungleException exception);

    void onAdViewed(String placementId);
}
