/*
 * Loads and plays a Vungle rewarded placement keyed by getAdId(), with this object as both the
 * load and the play callback. onLoadAd either loads straight away or first initializes the SDK
 * with storage settings. Readiness is read from Vungle.canPlayAd instead of being stored here.
 * Load success and errors go to notifyAdLoaded, while view, end and click callbacks go to
 * notifyAdShow, notifyAdClose and notifyAdClicked. No per-instance state is kept, so repeated
 * loads and shows depend entirely on what the SDK reports for the placement.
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

final class RewardedOfVungle extends BaseAdImpl<String> implements
        LoadAdCallback, PlayAdCallback{

    public RewardedOfVungle(String platform, String type, String id) {
        super(platform, type, id);
    }

    protected RewardedOfVungle(BaseAdImpl policy) {
        super(policy);
    }

    @Override
    protected void onLoadAd(Context context) {
        // When the SDK is not initialized, this call initializes it and requests the placement
        // once init succeeds. An init error is reported as a failed load.
        if (Vungle.isInitialized()) {
            Vungle.loadAd(getAdId(), this);
        } else {
            // Settings are built only on the init path and set the minimum free storage the SDK
            // requires for init and for ads.
            VungleSettings settings = new VungleSettings.Builder()
                    .setMinimumSpaceForAd(20971520L)
                    .setMinimumSpaceForInit(22020096L)
                    .setAndroidIdOptOut(false)
                    .build();
            Vungle.init("", context, new InitCallback() {
                @Override
                public void onSuccess() {
                    Timber.tag("Vungle").i("init vungle onSuccess");
                    // RewardedOfVungle.this is needed because inside the anonymous InitCallback a
                    // bare this refers to the callback, not to the LoadAdCallback.
                    Vungle.loadAd(getAdId(), RewardedOfVungle.this);
                }

                @Override
                public void onError(VungleException throwable) {
                    Timber.i("init vungle onError: %s", throwable.getLocalizedMessage());
                    notifyAdLoaded(false, false, "errorCode< " + throwable.getLocalizedMessage() + " >");
                }

                @Override
                public void onAutoCacheAdAvailable(String placementId) {
                    // Auto-cached ads are only logged and are not reported as loaded.
                    Timber.i("init vungle onAutoCacheAdAvailable placementId: %s", placementId);
                }
            }, settings);
        }

    }

    @Override
    public boolean isReady() {
        // Readiness is asked of the SDK on every call for this placement id; this class keeps no
        // loaded flag.
        return Vungle.canPlayAd(getAdId());
    }

    @Override
    protected void onShowAd(Context context) {
        // Each play gets a new AdConfig, and the ad plays muted.
        AdConfig config = new AdConfig();
        config.setAdOrientation(3);
        config.setMuted(true);
        Vungle.playAd(getAdId(), config, this);
    }

    @Override
    public String getAd() {
        return null;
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
    public void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
        // The three-argument onAdEnd only logs; the close is reported from the single-argument
        // form below.
        Timber.i("vungle rewarded onAdEnd: %s %s", placementId, wasSuccessfulView);
    }

    @Override
    public void onAdEnd(String placementId) {
        Timber.i("vungle rewarded onAdEnd: %s", placementId);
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
        notifyAdLoaded(false, false, "errorCode< " + exception.getLocalizedMessage() + " >");
    }

    @Override
    public void onAdViewed(String placementId) {
        Timber.i("vungle rewarded onAdViewed: %s", placementId);
        // A successful show is reported from onAdViewed.
        notifyAdShow(false, true, null);
    }
}
