/*
 * Loads and shows a Unity Ads rewarded placement identified by getAdId(). onLoadAd initializes the
 * SDK if needed and requests the placement unless one is already loaded. onUnityAdsAdLoaded then
 * sets isLoaded, which is all that isReady checks. Showing clears the flag and passes this object
 * as the show listener, whose start, click and complete callbacks map to notifyAdShow,
 * notifyAdClicked and notifyAdClose.
 */
package com.belsaren.mango.tubeflim.ad;

import android.app.Activity;
import android.content.Context;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import timber.log.Timber;

final class RewardedOfUnity extends BaseAdImpl<String> implements
        IUnityAdsInitializationListener,
        IUnityAdsLoadListener,
        IUnityAdsShowListener {

    /**
     * Set only by onUnityAdsAdLoaded for this placement and cleared only when show starts with an
     * Activity.
     */
    private boolean isLoaded = false;

    protected RewardedOfUnity(BaseAdImpl policy) {
        super(policy);
    }

    public RewardedOfUnity(String platform, String type, String id) {
        super(platform, type, id);
    }

    @Override
    protected void onLoadAd(Context context) {
        if (!UnityAds.isInitialized()) {
            // The init callbacks only log, so the load below is issued without waiting for
            // initialization to finish.
            UnityAds.initialize(context, "", false, this);
        }

        // Skips a new request while an ad is loaded and not yet shown, so repeated load calls do
        // not fetch again.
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
            // Cleared before show so the same ad is not treated as ready again; the next load
            // fetches a new one.
            isLoaded = false;
            UnityAds.show((Activity)context, getAdId(), this);
        } else {
            // Without an Activity the show cannot start, and it is reported as a failed close with
            // the message context error.
            notifyAdClose(false, false, "context error");
        }
    }

    @Override
    public String getAd() {
        return null;
    }

    @Override
    public void onInitializationComplete() {
        Timber.i("Unity rewarded onInitializationComplete");
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        Timber.i("Unity rewarded onInitializationFailed: %s", message);
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        Timber.i("Unity rewarded onUnityAdsAdLoaded: %s", placementId);
        // Load callbacks for other placement ids are ignored, so only this instance's placement
        // marks it loaded.
        if (getAdId().equals(placementId)) {
            isLoaded = true;
            notifyAdLoaded(false, true, null);
        }
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        Timber.i("Unity rewarded onUnityAdsFailedToLoad: %s", placementId);
        // Failures are reported whatever the placement id, with the SDK message wrapped as error<
        // message >.
        notifyAdLoaded(false, false, "error< " + message + " >");
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        Timber.i("Unity rewarded onUnityAdsShowFailure: %s", placementId);
        notifyAdShow(false, false, "error< " + message + " >");
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
        Timber.i("Unity rewarded onUnityAdsShowStart: %s", placementId);
        notifyAdShow(false, true, null);
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
        Timber.i("Unity rewarded onUnityAdsShowClick: %s", placementId);
        notifyAdClicked(false);
    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        Timber.i("Unity rewarded onUnityAdsShowComplete: %s", placementId);
        // Completion is reported as a successful close whatever the completion state.
        notifyAdClose(false, true, null);
    }
}
