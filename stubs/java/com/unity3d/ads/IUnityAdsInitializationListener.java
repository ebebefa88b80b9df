// Stand-in for Unity Ads 4.x (com.unity3d.ads): only the members this app calls; written from the app's callers.
// A plain stand-in for an ad service: it loads nothing, so every load and show fails with "no ad available".
package com.unity3d.ads;

/** Result of UnityAds.initialize. */
public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
