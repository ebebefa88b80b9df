// Stand-in for Unity Ads 4.x (com.unity3d.ads): only the members this app calls; written from the app's callers.
// A plain stand-in for an ad service: it loads nothing, so every load and show fails with "no ad available".
package com.unity3d.ads;

/** Result of UnityAds.load for a placement. */
public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message);
}
