/*
 * Loads a Facebook Audience Network NativeBannerAd for other code to render. Results reach
 * notifyAdLoaded and notifyAdClicked through this class's own NativeAdListener callbacks. Showing
 * is not supported and throws, and readiness comes from the SDK's loaded and not-invalidated
 * flags.
 */
package com.belsaren.mango.tubeflim.ad;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import timber.log.Timber;

final class BannerOfFB extends BaseAdImpl<NativeBannerAd> implements NativeAdListener {

    public BannerOfFB(String platform, String type, String adId) {
        super(platform,type,adId);
    }

    protected BannerOfFB(BaseAdImpl adImpl) {
        super(adImpl);
    }

    private NativeBannerAd ad;

    @Override
    protected void onShowAd(Context context) {
        // Any show that reaches this method fails with a RuntimeException; the ad is meant to be
        // used through getAd.
        throw new RuntimeException("not support show");
    }

    @Override
    public BaseAd<NativeBannerAd> newAd() {
        return new BannerOfFB(this);
    }

    @Override
    public NativeBannerAd getAd() {
        return ad;
    }

    @Override
    public boolean isReady() {
        if(ad != null){
            // An invalidated ad counts as not ready even when it has loaded.
            boolean ready = ad.isAdLoaded() && !ad.isAdInvalidated();
            Timber.tag("evnovex_banner").i("facebook banner isReady: %s", ready);
            return ready;
        } else {
            return false;
        }
    }

    @Override
    protected void onLoadAd(Context context) {
        Timber.tag("evnovex_banner").i("facebook banner onLoadAd");
        // When the SDK is not initialized, this starts the init and reports an immediate failure
        // instead of loading, so a later load call is needed once init is done.
        if(!AudienceNetworkAds.isInitialized(context)){
            AudienceNetworkAds.buildInitSettings(context)
                    .withInitListener(initResult -> Log.i("APP","fb ad initialize result: "+initResult.isSuccess()))
                    .initialize();
            notifyAdLoaded(false,false, "Fb initialization not completed");
            return ;
        }
        // The first load builds the ad with this class as its listener; later loads call loadAd on
        // the same ad without a new config.
        if(ad == null){
            ad = new NativeBannerAd(context, getAdId() );
            ad.loadAd(ad.buildLoadAdConfig().withAdListener(this).build());
        }else{
            ad.loadAd();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clearing the field makes the next onLoadAd build a new NativeBannerAd.
        if(ad !=null){
            ad.destroy();
            ad=null;
        }
    }


    @Override
    public void onError(com.facebook.ads.Ad ad, AdError adError) {
        Timber.tag("evnovex_banner").i("facebook banner onError");
        notifyAdLoaded(false,false, adError.getErrorMessage() + "< " + adError.getErrorCode() + " >");
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        Timber.tag("evnovex_banner").i("facebook banner onAdLoaded");
        // Success is reported with a null message.
        notifyAdLoaded(false,true, null);
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {
        notifyAdClicked(false);
    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {
        Timber.tag("evnovex_banner").i("facebook banner onLoggingImpression");
    }

    @Override
    public void onMediaDownloaded(com.facebook.ads.Ad ad) {

    }
}
