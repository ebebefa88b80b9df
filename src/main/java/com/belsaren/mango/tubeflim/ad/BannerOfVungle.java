/*
 * Wraps one Vungle banner placement, whose id is getAdId, as a BaseAdImpl. A load first starts the
 * SDK if it is not initialized, then asks Banners to load, with this object receiving both load
 * and play callbacks. On a successful load the banner view is fetched, kept in adView and
 * announced through notifyAdLoaded. Errors are announced as failed loads. isReady, getAd,
 * unbindView and destroy work on the state those callbacks leave: the isLoaded flag and the
 * current adView.
 */
package com.belsaren.mango.tubeflim.ad;

import android.content.Context;
import android.view.ViewGroup;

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

final class BannerOfVungle extends BaseAdImpl<VungleBanner> implements LoadAdCallback, PlayAdCallback {
    /**
     * The banner fetched on the last successful load; null before one arrives and after destroy.
     */
    private VungleBanner adView;

    protected BannerOfVungle(final BaseAdImpl baseAd) {
        super(baseAd);
    }

    public BannerOfVungle(final String adPlatform, final String adType, final String adId) {
        super(adPlatform, adType, adId);
    }

    @Override
    public BaseAd<VungleBanner> newAd() {
        // The copy shares platform, type and id but has its own listeners, no banner, no config
        // and isLoaded false, and its tag carries no counter suffix.
        return new BannerOfVungle(this);
    }
    @Override
    public void unbindView() {
        // Detaches the banner from whatever parent holds it before the base class reports the
        // close with play set to true.
        if (adView != null) {
            final ViewGroup viewGroup = (ViewGroup) adView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(adView);
            }
        }
        super.unbindView();
    }
    private BannerAdConfig bannerAdConfig;
    private boolean isLoaded=false;
    @Override
    protected void onLoadAd(final Context context) {
        // Built once with the standard banner size and reused, because the same config is passed
        // to both loadBanner and getBanner.
        if(bannerAdConfig==null)
        {
            bannerAdConfig = new BannerAdConfig();
            bannerAdConfig.setAdSize(AdConfig.AdSize.BANNER);
        }
        // Cleared on every load, so isReady relies only on the SDK until this new load succeeds.
        isLoaded=false;
        // When the SDK is not yet initialized, loading waits for init success; an init error is
        // reported as a failed load.
        if(!Vungle.isInitialized()) {
            // Minimum free space settings for ads and init: 20 * 1024 * 1024 = 20,971,520 bytes
            // and 21 * 1024 * 1024 = 22,020,096 bytes.
            final VungleSettings INIT_NOW = new VungleSettings.Builder()
                    .setMinimumSpaceForAd(20 * 1024 * 1024)
                    .setMinimumSpaceForInit(21 * 1024 * 1024)
                    .setAndroidIdOptOut(false).build();

            Vungle.init("", context, new InitCallback() {
                @Override
                public void onSuccess() {
                    Timber.tag("Vungle").i("init vungle onSuccess");
                    Banners.loadBanner(getAdId(), bannerAdConfig, BannerOfVungle.this);
                }

                @Override
                public void onError(VungleException e) {
                    Timber.tag("Vungle").i("init vungle onError: %s", e.getLocalizedMessage());
                    // With isHandler false, listeners run directly on the thread that delivered
                    // this SDK callback.
                    notifyAdLoaded(false, false, e.getLocalizedMessage());
                }

                @Override
                public void onAutoCacheAdAvailable(String placementId) {
                    Timber.tag("Vungle").i("init vungle onAutoCacheAdAvailable placementId: %s", placementId);
                }
            }, INIT_NOW);
        }
        else
        {
            Banners.loadBanner(getAdId(), bannerAdConfig, this);
        }
    }
    /**
     * Does nothing, so no show event comes from show() here; BaseAd.bindView is what notifies
     * listeners of a show.
     */
    @Override
    protected void onShowAd(final Context context) {
    }
    @Override
    public boolean isReady() {


        // True if the SDK reports the placement playable, or if a banner arrived since the last
        // load began.
        return Vungle.canPlayAd(getAdId())||isLoaded;
    }

    @Override
    public void destroy() {
        // Listeners are cleared before the banner is destroyed and dropped.
        super.destroy();
        if (adView != null) {
            adView.destroyAd();
            adView = null;
        }
    }
    @Override
    public VungleBanner getAd() {
        return adView;
    }
    @Override
    public void onAdLoad(final String s) {
        Timber.i("Vungle banner onAdLoad: %s", s);
        isLoaded=true;
        // The previous banner is destroyed and adView assigned before listeners hear of success,
        // so a listener calling getAd inside this callback sees the new banner.
        if (adView != null) {
            adView.destroyAd();
        }
        // getBanner gets the same config as the load, with this object as its play callback.
        adView = Banners.getBanner(getAdId(), bannerAdConfig, this);
        notifyAdLoaded(false,true,"ad loaded: "+s);
    }
    @Override
    public void creativeId(final String s) {
        Timber.i("Vungle banner creativeId: %s", s);
    }
    @Override
    public void onAdStart(final String s) {
        Timber.i("Vungle banner onAdStart: %s", s);
    }
    @Override
    public void onAdEnd(final String s, final boolean b, final boolean b2) {
        Timber.i("Vungle banner onAdEnd: %s", s);
    }

    @Override
    public void onAdEnd(String placementReferenceId) {
        Timber.i("Vungle banner onAdEnd: %s", placementReferenceId);

    }

    @Override
    public void onAdClick(final String s) {
        Timber.i("Vungle banner onAdClick: %s", s);
    }
    @Override
    public void onAdRewarded(final String s) {
        Timber.i("Vungle banner onAdRewarded: %s", s);
    }
    @Override
    public void onAdLeftApplication(final String s) {
        Timber.i("Vungle banner onAdLeftApplication: %s", s);
    }
    @Override
    public void onError(final String s, final VungleException ex) {
        Timber.i("Vungle banner onError: %s %s", s, ex.getLocalizedMessage());
        notifyAdLoaded(false,false,ex.getLocalizedMessage()+"< "+ex.getExceptionCode()+" >");
    }
    @Override
    public void onAdViewed(final String s) {
        Timber.i("Vungle banner onAdViewed: %s", s);
    }
}
