/*
 * Loads and shows a Facebook Audience Network interstitial for BaseAdImpl and forwards the
 * display, dismiss, error, load and click callbacks to the base notify methods. The InterstitialAd
 * is built on the first load after the SDK is initialized, with this object as listener, and later
 * loads reuse it. If the SDK is not ready, the load is reported as failed and initialization is
 * started, so only a later call can load. destroy releases the ad and clears the field.
 */
package com.belsaren.mango.tubeflim.ad;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

final class InterstitialOfFB extends BaseAdImpl<InterstitialAd> implements InterstitialAdListener {
    private InterstitialAd ad = null;

    public InterstitialOfFB(String platform, String type, String idKey) {
        super(platform, type, idKey);
    }

    @Override
    protected void onLoadAd(Context context) {
        if (AudienceNetworkAds.isInitialized(context)) {
            if (ad == null) {
                ad = new InterstitialAd(context, getAdId());
                ad.loadAd(ad.buildLoadAdConfig().withAdListener(this).build());
            } else {
                ad.loadAd();
            }
        } else {
            notifyAdLoaded(false, false, "Fb initialization not completed");
            AudienceNetworkAds
                    .buildInitSettings(context)
                    .withInitListener(r -> {
                        Log.i("APP", "fb ad initialize result: " + r.isSuccess());
                    })
                    .initialize();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }

    @Override
    public InterstitialAd getAd() {
        return ad;
    }

    @Override
    public boolean isReady() {
        // Needs an ad object that has finished loading and has not been invalidated by the SDK.
        return ad != null && ad.isAdLoaded() && !ad.isAdInvalidated();
    }

    @Override
    protected void onShowAd(Context context) {
        if (ad != null) {
            ad.show();
        } else {
            // Showing with no ad object reports a failed show instead of calling the SDK.
            notifyAdShow(false, false, "ad is null, not load!!!");
        }
    }

    @Override
    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
        notifyAdShow(false, true, null);
    }

    @Override
    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
        notifyAdClose(false, true, null);
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, AdError adError) {
        // Every error from this listener is reported as a load failure, including errors that come
        // after a load.
        notifyAdLoaded(false, false, adError.getErrorMessage() + "< " + adError.getErrorCode() + " >");
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        notifyAdLoaded(false, true, null);
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {
        notifyAdClicked(false);
    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {
    }
}
