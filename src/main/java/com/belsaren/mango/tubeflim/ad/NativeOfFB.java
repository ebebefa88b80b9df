/*
 * Wraps an Audience Network NativeAd that is created lazily, reused while still valid, and handed
 * out through getAd. Loading needs the SDK to be initialized first. Until then each load reports
 * failure and starts initialization. The SDK listener callbacks report load results and clicks
 * through the notify methods, and isReady queries the ad object itself.
 */
package com.belsaren.mango.tubeflim.ad;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import timber.log.Timber;

final class NativeOfFB extends BaseAdImpl<NativeAd> implements NativeAdListener {
    /**
     * Null until the first load after init; it is destroyed and nulled on invalidation or on
     * destroy.
     */
    private NativeAd ad;

    public NativeOfFB(String platform,String preStr,String adId){
        super(platform, preStr, adId);
    }

    protected NativeOfFB(BaseAdImpl copy) {
        super(copy);
        Timber.i("facebook native NativeOfFB");
    }

    @Override
    public BaseAd<NativeAd> newAd() {
        Timber.i("facebook native newAd");
        return new NativeOfFB(this);
    }

    @Override
    protected void onLoadAd(Context context) {
        // fb SDK not initialized yet: report failure and start initialization
        if (!AudienceNetworkAds.isInitialized(context)) {
            notifyAdLoaded(false, false, "Fb initialization not completed");
            // The init outcome is only logged and nothing reloads afterwards, so onLoadAd has to
            // be called again once init finishes.
            AudienceNetworkAds.buildInitSettings(context).withInitListener(result -> {
                Log.i("APP", "fb ad initialize result: " + result.isSuccess() + "");
            }).initialize();
            return;
        }

        Timber.i("facebook native onLoadAd");
        // An invalidated ad is not reused: it is destroyed here and falls through to the creation
        // branch below.
        if (ad != null && ad.isAdInvalidated()) {
            ad.destroy();
            ad = null;
        }
        if (ad == null) {
            ad = new NativeAd(context, getAdId());
            // The listener is attached through the load config only when the ad is created.
            ad.loadAd(ad.buildLoadAdConfig()
                    .withAdListener(this)
                    .build());
        } else if (!ad.isAdLoaded()) {
            // Reached when the ad exists but has not loaded yet; if it is already loaded, neither
            // branch runs and this call sends no result.
            ad.loadAd();
        }
    }

    @Override
    public boolean isReady() {
        Timber.i("facebook native isReady");
        // All three must hold: an ad object, a finished load, and no invalidation since that load.
        return ad != null && ad.isAdLoaded() && !ad.isAdInvalidated();
    }

    @Override
    protected void onShowAd(Context context) {
        Timber.i("facebook native onShowAd");
    }

    @Override
    public void unbindView() {
        Timber.i("facebook native unbindView");
        super.unbindView();
        if (ad != null) {
            // Detaches the ad from the view it was registered with, keeping the ad object for
            // reuse.
            ad.unregisterView();
        }
    }

    @Override
    public void destroy() {
        Timber.i("facebook native destroy");

        super.destroy();
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }

    @Override
    public NativeAd getAd() {
        return ad;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Timber.i("facebook native onMediaDownloaded");

    }

    @Override
    public void onError(Ad ad, AdError error) {
        Timber.i("facebook native onError： " + error.getErrorMessage() + "< " +
                error.getErrorCode() + " >");
        notifyAdLoaded(false, false, error.getErrorMessage()
                + "< " + error.getErrorCode() + " >");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // No message is passed on success.
        notifyAdLoaded(false, true, null);
        Timber.i("facebook native onAdLoaded");
    }

    @Override
    public void onAdClicked(Ad ad) {
        notifyAdClicked(false);
        Timber.i("facebook native onAdClicked");

    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Timber.i("facebook native onLoggingImpression");
    }
}
