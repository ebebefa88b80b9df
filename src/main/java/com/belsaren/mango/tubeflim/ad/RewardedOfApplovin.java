/*
 * Loads and shows an AppLovin MAX rewarded ad, created on the first load from an Activity context
 * and reused afterwards. Loads are throttled: certain load errors double a wait interval and set
 * the earliest time for the next request, and onLoadAd sends no request before then. A successful
 * load resets the throttle. MAX callbacks drive the load, show, close and click notifications,
 * while the reward callbacks are only logged.
 */
package com.belsaren.mango.tubeflim.ad;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import timber.log.Timber;

final class RewardedOfApplovin extends BaseAdImpl<MaxRewardedAd> implements MaxRewardedAdListener {
    private MaxRewardedAd ad;
    /**
     * Back-off interval in milliseconds. It doubles on each throttling error and resets to 1000 on
     * success or when the timer is stale.
     */
    private long nextInterval = 1000;
    /**
     * Earliest wall-clock time in milliseconds for the next request; 0 means no wait.
     */
    private long nextReqTimer = 0;

    public RewardedOfApplovin(String platform, String preStr, String adId) {
        super(platform, preStr, adId);
    }

    @Override
    public MaxRewardedAd getAd() {
        return ad;
    }

    @Override
    protected void onLoadAd(Context context) {
        if (ad == null) {
            if (context instanceof Activity) {
                // getInstance needs an Activity, so any other context leaves ad null and reports a
                // failure.
                ad = MaxRewardedAd.getInstance(getAdId(), (Activity) context);
                ad.setListener(this);
            } else {
                notifyAdLoaded(false, false, "context is Activity");
            }
        }
        // Milliseconds left until the next request is allowed; this is zero or negative once the
        // wait has passed.
        long diff = nextReqTimer - System.currentTimeMillis();
        // a delay of a day or more is treated as stale and reset
        if (diff >= 24 * 3600 * 1000L) {
            nextReqTimer = 0;
            nextInterval = 1000;
            diff = 0;
        }
        // Example: after one throttling failure nextInterval is 2000 and nextReqTimer is now plus
        // 2000; a call 500 ms later sees diff 1500, skips loadAd and reports failure with that
        // value.
        if (ad != null && diff <= 0) {
            ad.loadAd();
        } else {
            notifyAdLoaded(false, false, "ad delay :" + diff + "s loading!!!");
        }
    }

    @Override
    public boolean isReady() {
        // Without an ad object nothing is loaded, so this returns false.
        return ad == null ? false : ad.isReady();
    }

    @Override
    protected void onShowAd(Context context) {
        if (ad != null) {
            ad.showAd();
        } else {
            notifyAdShow(false, false, "ad is null!!!");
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
    public void onRewardedVideoStarted(MaxAd ad) {
        Timber.i("applovin rewarded onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        Timber.i("applovin rewarded onRewardedVideoCompleted");
    }

    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward reward) {
        // The reward grant is only logged; no notification is sent for it.
        Timber.i("applovin rewarded onUserRewarded");
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Success clears the back-off, so the next load can go out at once.
        nextReqTimer = 0;
        nextInterval = 1000;
        notifyAdLoaded(false, true, null);
        Timber.i("applovin rewarded onAdLoaded");
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        notifyAdShow(false, true, null);
        Timber.i("applovin rewarded onAdDisplayed");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Hiding the ad is reported as a successful close.
        notifyAdClose(false, true, null);
        Timber.i("applovin rewarded onAdHidden");
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        notifyAdClicked(false);
        Timber.i("applovin rewarded onAdClicked");
    }

    @Override
    public void onAdLoadFailed(String s, MaxError error) {
        int errorCode = error.getCode();
        // back off exponentially on these error codes
        if (-5001 == errorCode || -1 == errorCode
                || -1000 == errorCode || -1001 == errorCode) {
            // Repeated failures give waits of 2000, 4000, then 8000 ms; other error codes leave
            // the current wait unchanged.
            nextInterval = (nextInterval * 2);
            nextReqTimer = System.currentTimeMillis() + nextInterval;
        }
        Timber.i("applovin rewarded onAdLoadFailed");
        notifyAdLoaded(false, false, "errorCode< " + error.getMessage() + " >");
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Timber.i("applovin rewarded onAdDisplayFailed");
        notifyAdShow(false, false, "errorCode< " + error.getMessage() + " >");
    }
}
