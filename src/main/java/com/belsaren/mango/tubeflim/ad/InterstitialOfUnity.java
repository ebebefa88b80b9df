/*
 * Loads and shows a Unity Ads interstitial through the static UnityAds API, with the ad id as the
 * placement id. No ad object is held, so getAd returns null. onLoadAd starts SDK initialization if
 * needed and requests a load unless one is already held. Readiness is the local isLoaded flag, set
 * by a load callback for this placement. Load, show start, click, failure and completion callbacks
 * go to the base notify methods, and a show end or failure clears isLoaded so the next load
 * requests again.
 */
package com.belsaren.mango.tubeflim.ad;

import android.app.Activity;
import android.content.Context;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import timber.log.Timber;

final class InterstitialOfUnity extends BaseAdImpl<String> implements IUnityAdsInitializationListener, IUnityAdsLoadListener, IUnityAdsShowListener {
    /**
     * True from a load callback for this placement until the show completes, a show or load fails,
     * or initialization fails.
     */
    private boolean isLoaded = false;

    protected InterstitialOfUnity(BaseAdImpl base) {
        super(base);
    }

    public InterstitialOfUnity(String platform, String type, String idKey) {
        super(platform, type, idKey);
    }

    @Override
    protected void onLoadAd(Context context) {
        if (!UnityAds.isInitialized()) {
            // The load below is requested right after initialization starts, without waiting for
            // onInitializationComplete.
            UnityAds.initialize(context, "", false, this);
        }
        // When an ad is already loaded, no request is made and no load notification is sent again.
        if (!isLoaded) {
            UnityAds.load(getAdId(), this);
        }
    }

    @Override
    public boolean isReady() {
        return isLoaded;
    }

    @Override
    protected void onShowAd(Context context) {
        if (context instanceof Activity) {
            UnityAds.show((Activity) context, getAdId(), this);
        } else {
            // A context that is not an Activity is reported as a failed close, not as a failed
            // show.
            notifyAdClose(false, false, "context error");
        }
    }

    @Override
    public String getAd() {
        return null;
    }

    @Override
    public void onInitializationComplete() {
        Timber.i("Unity inter onInitializationComplete");
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {

        Timber.i("Unity inter onInitializationFailed: %s", message);
        isLoaded = false;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        Timber.i("Unity inter onUnityAdsAdLoaded: %s", placementId);
        // Only a callback whose placement matches this ad id marks the ad loaded.
        if (getAdId().equals(placementId)) {
            isLoaded = true;
            notifyAdLoaded(false, true, null);
        }
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        Timber.i("Unity inter onUnityAdsFailedToLoad: %s", placementId);
        // Load failures are reported for any placement, unlike the placement check on success.
        notifyAdLoaded(false, false, "error< " + message + " >");
        isLoaded = false;
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        Timber.i("Unity inter onUnityAdsShowFailure: %s", placementId);
        notifyAdShow(false, false, "error< " + message + " >");
        isLoaded = false;
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
        Timber.i("Unity inter onUnityAdsShowStart: %s", placementId);
        notifyAdShow(false, true, null);
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
        Timber.i("Unity inter onUnityAdsShowClick: %s", placementId);
        notifyAdClicked(false);
    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        Timber.i("Unity inter onUnityAdsShowComplete: %s", placementId);
        // Every completion state counts as a successful close, and the flag is cleared so the next
        // onLoadAd requests a new ad.
        notifyAdClose(false, true, null);
        isLoaded = false;
    }
}
