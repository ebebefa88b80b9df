/*
 * Loads and shows an AppLovin MAX interstitial for BaseAdImpl, with a back-off between load
 * requests after certain load errors. The MaxInterstitialAd is created on the first load, with
 * this object as both event and revenue listener, and its callbacks go to the base notify methods.
 * nextInterval and nextReqTimer are shared by onLoadAd and the load callbacks. onLoadAd refuses to
 * request before nextReqTimer. A successful load resets both fields, and a listed error doubles
 * the interval.
 */
package com.belsaren.mango.tubeflim.ad;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import timber.log.Timber;

final class InterstitialOfApplovin extends BaseAdImpl<MaxInterstitialAd> implements MaxAdListener, MaxAdRevenueListener {
    private MaxInterstitialAd ad = null;

    /**
     * Milliseconds. It starts at 1000 and doubles on each listed error, so the first such failure
     * waits 2000 ms and the second 4000 ms.
     */
    private long nextInterval = 1000;
    /**
     * Wall-clock milliseconds before which onLoadAd will not request; 0 means no wait.
     */
    private long nextReqTimer = 0;

    public InterstitialOfApplovin(String platform, String type, String idKey) {
        super(platform, type, idKey);
    }

    @Override
    protected void onLoadAd(Context context) {
        if (ad == null) {
            // The context is cast to Activity, so the first load must be given an Activity.
            ad = new MaxInterstitialAd(getAdId(), (Activity) context);
            ad.setListener(this);
            ad.setRevenueListener(this);
        }
        // Zero or negative once the wait is over, or whenever nextReqTimer is 0.
        long delay = nextReqTimer - System.currentTimeMillis();
        // A back-off of a day or more is reset
        if (delay >= 86400000L) {
            // The interval doubles without limit. After 17 listed errors in a row the wait is
            // 131,072,000 ms, over a day, so the next call lands here and starts again from 1000.
            nextReqTimer = 0;
            nextInterval = 1000;
            delay = 0;
        }
        if (delay <= 0) {
            ad.loadAd();
        } else {
            // A call made during the wait fails at once instead of waiting, so the caller has to
            // load again later.
            notifyAdLoaded(false, false, "ad delay :" + delay + "s loading!!!");
        }
    }

    @Override
    public MaxInterstitialAd getAd() {
        return ad;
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
    public boolean isReady() {
        if (ad != null) {
            return ad.isReady();
        }
        return false;
    }

    @Override
    protected void onShowAd(Context context) {
        if (ad != null) {
            ad.showAd();
        } else {
            notifyAdShow(false, false, "ad is null, not load!!!");
        }
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        Timber.i("applovin inter onAdLoaded");
        // A success clears the back-off, so the next listed error waits 2000 ms again.
        nextReqTimer = 0;
        nextInterval = 1000;
        notifyAdLoaded(false, true, null);
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        Timber.i("applovin inter onAdDisplayed");
        notifyAdShow(false, true, null);
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        Timber.i("applovin inter onAdHidden");
        notifyAdClose(false, true, null);
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        Timber.i("applovin inter onAdClicked");
        notifyAdClicked(false);
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError errorCode) {
        Timber.i("applovin inter onAdLoadFailed");
        int code = errorCode.getCode();
        // Double the retry delay on these errors
        if (-5001 == code
                || -1 == code
                || -1000 == code
                || -1001 == code) {
            // Other error codes leave the timer as it is, so the next load is requested straight
            // away.
            nextInterval *= 2;
            nextReqTimer = System.currentTimeMillis() + nextInterval;
        }
        notifyAdLoaded(false, false, "error < " + errorCode.getMessage() + " >");
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError errorCode) {
        Timber.i("applovin inter onAdDisplayFailed");
        notifyAdShow(false, false, "error < " + errorCode.getMessage() + " >");
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        Timber.i("applovin inter onAdRevenuePaid");
    }
}
