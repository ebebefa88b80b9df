// Stand-in for Vungle SDK 6.x (com.vungle.warren): only the members this app calls; written from the app's callers.
// A plain stand-in for an ad service: it loads nothing, so every load and play fails with "no ad available".
package com.vungle.warren;

/** Size of a banner ad. */
public class BannerAdConfig {
    private AdConfig.AdSize adSize = AdConfig.AdSize.BANNER;

    public void setAdSize(AdConfig.AdSize adSize) {
        this.adSize = adSize;
    }
}
