/*
 * Drives the ironSource interstitial through the SDK's static IronSource API, so this wrapper
 * holds no ad object and getAd returns null. onLoadAd registers this object as the global
 * interstitial listener, initializes the SDK with the ad id when needed, and requests an
 * interstitial. The listener callbacks then update isLoaded and go to the base notify methods.
 * isInit records that the init step has been passed.
 */
package com.belsaren.mango.tubeflim.ad;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import timber.log.Timber;

final class InterstitialOfIronSource extends BaseAdImpl<String> implements InterstitialListener {
    /**
     * Set by onInterstitialAdReady and cleared when a show starts; a load failure does not clear
     * it.
     */
    private boolean isLoaded = false;
    private boolean isInit = false;

    protected InterstitialOfIronSource(BaseAdImpl base) {
        super(base);
    }

    public InterstitialOfIronSource(String platform, String type, String idKey) {
        super(platform, type, idKey);
    }

    @Override
    protected void onLoadAd(Context context) {
        // The listener is set again on every load, so the last wrapper to load gets all
        // interstitial callbacks.
        IronSource.setInterstitialListener(this);
        // Init is only called on the first load, then an interstitial load is requested.
        if (!IronSource.isRewardedVideoAvailable() && !IronSource.isInterstitialReady() && !isInit) {
            // The context is cast to Activity, and the ad id is passed as the init key.
            IronSource.init((Activity) context, getAdId());
            isInit = true;
        } else {
            // Init is also skipped when the SDK already has a rewarded video or an interstitial
            // available; both branches set isInit, so the check is not repeated.
            isInit = true;
        }
        IronSource.loadInterstitial();
    }

    @Override
    public boolean isReady() {
        // Ready if the SDK reports an interstitial, or if a ready callback has come with no show
        // since.
        return IronSource.isInterstitialReady() || isLoaded;
    }

    @Override
    protected void onShowAd(Context context) {
        // Cleared before showing, so from now on isReady depends only on the SDK.
        isLoaded = false;
        IronSource.showInterstitial();
    }

    @Override
    public void destroy() {
        // Only the base cleanup runs; the static listener stays registered.
        super.destroy();
    }

    @Override
    public String getAd() {
        return null;
    }

    @Override
    public void onInterstitialAdReady() {
        Timber.i("ironSource inter onInterstitialAdReady");
        // Load success is recorded locally and a loaded notification is sent.
        isLoaded = true;
        notifyAdLoaded(false, true, null);
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError errorCode) {
        Timber.i("ironSource inter onInterstitialAdLoadFailed");
        notifyAdLoaded(false, false, "error < " + errorCode.getErrorMessage() + " >");
    }

    @Override
    public void onInterstitialAdOpened() {
        Timber.i("ironSource inter onInterstitialAdOpened");
        notifyAdShow(false, true, null);
    }

    @Override
    public void onInterstitialAdClosed() {
        Timber.i("ironSource inter onInterstitialAdClosed");
        notifyAdClose(false, true, null);
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        Timber.i("ironSource inter onInterstitialAdShowSucceeded");
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError errorCode) {
        Timber.i("ironSource inter onInterstitialAdShowFailed");
        notifyAdShow(false, false, "error < " + errorCode.getErrorMessage() + " >");
    }

    @Override
    public void onInterstitialAdClicked() {
        Timber.i("ironSource inter onInterstitialAdClicked");
        notifyAdClicked(false);
    }
}
