// Stand-in for Vungle SDK 6.x (com.vungle.warren): only the members this app calls; written from the app's callers.
// A plain stand-in for an ad service: it loads nothing, so every load and play fails with "no ad available".
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

/** Result of Vungle.init. */
public interface InitCallback {
    void onSuccess();

    void onError(VungleException exception);

    void onAutoCacheAdAvailable(String placementId);
}
