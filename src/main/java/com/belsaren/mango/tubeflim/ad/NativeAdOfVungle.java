/*
 * Loads a Vungle MREC banner and exposes it through getAd as this wrapper's native ad. onLoadAd
 * starts the SDK on first use and chains the banner load into the init success callback, or loads
 * at once if the SDK is already running. This object is both the load and the play callback:
 * onAdLoad fetches the banner and reports success, onError reports failure, and the remaining play
 * events are only logged.
 */
package com.belsaren.mango.tubeflim.ad;

import android.content.Context;

import com.vungle.warren.AdConfig;
import com.vungle.warren.BannerAdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.VungleSettings;
import com.vungle.warren.error.VungleException;

import timber.log.Timber;

final class NativeAdOfVungle extends BaseAdImpl<VungleBanner> implements LoadAdCallback, PlayAdCallback {
    /**
     * Built once on the first load with the MREC size and reused for both loadBanner and
     * getBanner.
     */
    private BannerAdConfig bannerAdConfig;
    /**
     * Set in onAdLoad and cleared when a new load starts.
     */
    private boolean isLoaded = false;
    /**
     * Banner view handed out by getAd; it is replaced on each successful load and destroyed on
     * destroy.
     */
    private VungleBanner adView;

    protected NativeAdOfVungle(BaseAdImpl copy) {
        super(copy);
    }

    public NativeAdOfVungle(String platform, String preStr, String adId) {
        super(platform, preStr, adId);
    }

    @Override
    public BaseAd<VungleBanner> newAd() {
        return new NativeAdOfVungle(this);
    }

    @Override
    protected void onLoadAd(Context context) {
        if (bannerAdConfig == null) {
            bannerAdConfig = new BannerAdConfig();
            bannerAdConfig.setAdSize(AdConfig.AdSize.VUNGLE_MREC);
        }
        isLoaded = false;
        if (!Vungle.isInitialized()) {
            // The SDK is given minimum free storage of 20 MiB for ads and 21 MiB for init, that is
            // 20,971,520 and 22,020,096 bytes.
            VungleSettings settings = new VungleSettings.Builder()
                    .setMinimumSpaceForAd(20 * 1024 * 1024L)
                    .setMinimumSpaceForInit(21 * 1024 * 1024L)
                    .setAndroidIdOptOut(false)
                    .build();
            Vungle.init("", context, new InitCallback() {
                @Override
                public void onSuccess() {
                    Timber.tag("Vungle").i("init vungle onSuccess");
                    // The first load is deferred until init succeeds. If init fails the failure
                    // is reported from onError instead.
                    Banners.loadBanner(getAdId(), bannerAdConfig, NativeAdOfVungle.this);
                }

                @Override
                public void onError(VungleException exception) {
                    Timber.tag("Vungle").i("init vungle onError: %s", exception.getLocalizedMessage());
                    // An init failure is reported as a load failure, and no banner load is
                    // attempted.
                    notifyAdLoaded(false, false, exception.getLocalizedMessage());
                }

                @Override
                public void onAutoCacheAdAvailable(String placementId) {
                    // Only logged; an auto-cached placement does not change isLoaded.
                    Timber.tag("Vungle").i("init vungle onAutoCacheAdAvailable placementId: %s", placementId);
                }
            }, settings);
        } else {
            Banners.loadBanner(getAdId(), bannerAdConfig, this);
        }
    }

    @Override
    public boolean isReady() {
        // True when the SDK reports a playable ad for this id or when onAdLoad has run since the
        // last load started, so the flag alone does not decide readiness.
        return Vungle.canPlayAd(getAdId()) || isLoaded;
    }

    @Override
    protected void onShowAd(Context context) {
    }

    @Override
    public void unbindView() {
        super.unbindView();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (adView != null) {
            // The banner is released and dropped, so getAd returns null after destroy.
            adView.destroyAd();
            adView = null;
        }
    }

    @Override
    public VungleBanner getAd() {
        return adView;
    }

    @Override
    public void onAdLoad(String id) {
        Timber.i("Vungle native onAdLoad: %s", id);
        isLoaded = true;
        // adView is assigned before the listener is notified, so getAd() returns the banner
        // inside that notification.
        if (adView != null) {
            // The previous banner is released before a new one is fetched for the same id.
            adView.destroyAd();
        }
        adView = Banners.getBanner(getAdId(), bannerAdConfig, this);
        notifyAdLoaded(false, true, "ad loaded: " + id);
    }

    @Override
    public void creativeId(String id) {
        Timber.i("Vungle native creativeId: %s", id);
    }

    /**
     * From here on the play lifecycle events only log; load success and errors are the only
     * results that reach the listener.
     */
    @Override
    public void onAdStart(String id) {
        Timber.i("Vungle native onAdStart: %s", id);
    }

    @Override
    public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
        Timber.i("Vungle native onAdEnd: %s", id);
    }

    @Override
    public void onAdEnd(String id) {
        Timber.i("Vungle native onAdEnd: %s", id);
    }

    @Override
    public void onAdClick(String id) {
        Timber.i("Vungle native onAdClick: %s", id);
    }

    @Override
    public void onAdRewarded(String id) {
        Timber.i("Vungle native onAdRewarded: %s", id);
    }

    @Override
    public void onAdLeftApplication(String id) {
        Timber.i("Vungle native onAdLeftApplication: %s", id);
    }

    @Override
    public void onError(String id, VungleException e) {
        Timber.i("Vungle native onError: %s %s", id, e.getLocalizedMessage());
        // The failure message carries the exception code in the same "< code >" form the other ad
        // wrappers use.
        notifyAdLoaded(false, false, e.getLocalizedMessage()
                + "< " + e.getExceptionCode() + " >");
    }

    @Override
    public void onAdViewed(String id) {
        Timber.i("Vungle native onAdViewed: %s", id);
    }
}
