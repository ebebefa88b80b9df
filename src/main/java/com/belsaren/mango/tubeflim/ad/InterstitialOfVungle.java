/*
 * Adapts a Vungle placement, named by the ad id, to the BaseAdImpl lifecycle. onLoadAd starts the
 * SDK on first use and then requests the placement. isReady asks the SDK whether the placement can
 * play, and onShowAd plays it. The class is itself the SDK's load and play callback, so SDK events
 * come back here and become the base's notifyAdLoaded, notifyAdShow, notifyAdClicked and
 * notifyAdClose calls. No ad object is kept; every call reaches the placement by id through the
 * static Vungle API.
 */
package com.belsaren.mango.tubeflim.ad;

import android.content.Context;

import com.vungle.warren.AdConfig;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleSettings;
import com.vungle.warren.error.VungleException;

import timber.log.Timber;

final class InterstitialOfVungle extends BaseAdImpl<String>
        implements LoadAdCallback, PlayAdCallback {
    public InterstitialOfVungle(String platform, String type, String adId) {
        super(platform, type, adId);
    }

    protected InterstitialOfVungle(BaseAdImpl ad) {
        super(ad);
    }

    @Override
    protected void onLoadAd(Context context) {
        // When the SDK is not initialized, this call initializes it and requests the placement
        // once init succeeds. An init error is reported as a failed load.
        if (Vungle.isInitialized()) {
            Vungle.loadAd(getAdId(), this);
        } else {
            // Storage thresholds handed to the SDK: 21 MiB (22,020,096 bytes) for init and 20 MiB
            // (20,971,520 bytes) for ads. They are built only on the uninitialised path.
            VungleSettings INITTING = new VungleSettings
                    .Builder()
                    .setMinimumSpaceForAd(20 * 1024 * 1024)
                    .setMinimumSpaceForInit(21 * 1024 * 1024)
                    .setAndroidIdOptOut(false)
                    .build();
            final String appId = "";
            Vungle.init(appId, context, new InitCallback() {
                @Override
                public void onSuccess() {
                    Timber.tag("Vungle").i("init vungle onSuccess");
                    // Loading waits for init success, and its result then arrives through onAdLoad
                    // or onError below, as on the initialised path.
                    Vungle.loadAd(getAdId(), InterstitialOfVungle.this);
                }

                @Override
                public void onError(VungleException exception) {
                    Timber.i("init vungle onError: %s", exception.getLocalizedMessage());
                    // An init failure is reported the same way as a failed load, with the SDK's
                    // message as the cause.
                    notifyAdLoaded(false, false, exception.getLocalizedMessage());
                }

                @Override
                public void onAutoCacheAdAvailable(String placementId) {
                    Timber.i("init vungle onAutoCacheAdAvailable placementId: %s", placementId);
                }
            }, INITTING);
        }
    }

    @Override
    public boolean isReady() {
        return Vungle.canPlayAd(getAdId());
    }

    @Override
    protected void onShowAd(Context context) {
        // A fresh config is built for each play, asking for muted playback.
        AdConfig adConfig = new AdConfig();
        adConfig.setAdOrientation(3);
        adConfig.setMuted(true);
        // Show progress is reported later through callbacks: onAdViewed signals the show, the
        // one-argument onAdEnd the close and onAdClick the click.
        Vungle.playAd(getAdId(), adConfig, this);
    }

    @Override
    public void onAdLoad(String placementId) {
        Timber.i("vungle rewarded onAdLoad: %s", placementId);
        notifyAdLoaded(false, true, null);
    }

    @Override
    public void creativeId(String creativeId) {
        Timber.i("vungle rewarded creativeId: %s", creativeId);
    }

    @Override
    public void onAdStart(String placementId) {
        Timber.i("vungle rewarded onAdStart: %s", placementId);
        notifyAdLoaded(false, true, null);
    }

    @Override
    public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {
        Timber.i("vungle rewarded onAdEnd: %s %s", placementId, completed);
    }

    @Override
    public void onAdEnd(String placementId) {
        Timber.i("vungle rewarded onAdEnd: %s", placementId);
        // Only this one-argument end callback reports the close; the three-argument overload above
        // just logs.
        notifyAdClose(false, true, null);
    }

    @Override
    public void onAdClick(String placementId) {
        Timber.i("vungle rewarded onAdClick: %s", placementId);
        notifyAdClicked(false);
    }

    @Override
    public void onAdRewarded(String placementId) {
        Timber.i("vungle rewarded onAdRewarded: %s", placementId);
    }

    @Override
    public void onAdLeftApplication(String placementId) {
        Timber.i("vungle rewarded onAdLeftApplication: %s", placementId);
    }

    @Override
    public void onError(String placementId, VungleException exception) {
        Timber.i("vungle rewarded onError: %s %s", placementId, exception.getLocalizedMessage());
        // One method serves both the load and the play callback, so errors from loading and from
        // playing are all reported as a failed load. The message is wrapped, e.g. "timeout"
        // becomes "errorCode< timeout >".
        notifyAdLoaded(false, false, "errorCode< " + exception.getLocalizedMessage() + " >");
    }

    @Override
    public void onAdViewed(String placementId) {
        Timber.i("vungle rewarded onAdViewed: %s", placementId);
        notifyAdShow(false, true, null);
    }

    @Override
    public String getAd() {
        return null;
    }

}
