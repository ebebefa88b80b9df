/*
 * Wraps a Facebook Audience Network banner AdView of height 50 as a BaseAdImpl and forwards the
 * SDK's load, error and click callbacks to the base class's notify methods. onLoadAd builds the
 * view once, with this object as listener, and reloads that same view on later calls. If the SDK
 * is not initialized yet, it reports a failed load and starts initialization, so only a later call
 * can load. getAd hands out the current view. unbindView detaches the view and destroys it, so the
 * next load builds a new one.
 */
package com.belsaren.mango.tubeflim.ad;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

import timber.log.Timber;

final class DefaultBannerOfFb extends BaseAdImpl<AdView> implements com.facebook.ads.AdListener {
    /**
     * Null until a load runs while the SDK is initialized, and null again after destroy.
     */
    private AdView ad;

    public DefaultBannerOfFb(String platform, String type, String id) {
        super(platform, type, id);
    }

    /**
     * Used by newAd, so the new wrapper starts with no view of its own.
     */
    protected DefaultBannerOfFb(BaseAdImpl base) {
        super(base);
    }

    @Override
    public boolean isReady() {
        // A view that exists counts as ready unless the SDK has marked it invalidated.
        if (ad != null) {
            Timber.tag("evnovex_banner").i("DefaultBannerOfFb isReady: %s", !ad.isAdInvalidated());
            return !ad.isAdInvalidated();
        }
        return false;
    }

    @Override
    protected void onShowAd(Context context) {
        Timber.tag("evnovex_banner").i("DefaultBannerOfFb onShowAd");
    }

    @Override
    public BaseAd<AdView> newAd() {
        return new DefaultBannerOfFb(this);
    }

    @Override
    public AdView getAd() {
        Timber.tag("evnovex_banner").i("DefaultBannerOfFb getAd");
        return ad;
    }

    @Override
    protected void onLoadAd(Context context) {
        if (AudienceNetworkAds.isInitialized(context)) {
            Timber.tag("evnovex_banner").i("DefaultBannerOfFb onLoadAd");
            if (ad == null) {
                ad = new AdView(context, getAdId(), AdSize.BANNER_HEIGHT_50);
                ad.loadAd(ad.buildLoadAdConfig()
                        .withAdListener(this)
                        .build());
            } else {
                ad.loadAd();
            }
        } else {
            // This attempt fails at once; the init listener only logs, so nothing reloads when
            // initialization ends.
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
    public void unbindView() {
        Timber.tag("evnovex_banner").i("DefaultBannerOfFb unbindView");
        if (ad != null) {
            // The view is taken out of whatever parent holds it before it is destroyed.
            ViewGroup parent = (ViewGroup) ad.getParent();
            if (parent != null) {
                parent.removeView(ad);
            }
        }
        // destroy runs after the base unbind and nulls the view, so the next onLoadAd creates a
        // fresh AdView.
        super.unbindView();
        destroy();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Nulling makes repeated destroy calls harmless here and makes isReady return false.
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
        Timber.tag("evnovex_banner").i("DefaultBannerOfFb destroy");
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, AdError adError) {
        // The message joins the SDK text and its code: message m with code c gives "m< c >".
        notifyAdLoaded(false, false, adError.getErrorMessage() + "< " + adError.getErrorCode() + " >");
        Timber.tag("evnovex_banner").i("DefaultBannerOfFb onError: %s", adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        notifyAdLoaded(false, true, null);
        Timber.tag("evnovex_banner").i("DefaultBannerOfFb onAdLoaded");
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {
        notifyAdClicked(false);
        Timber.tag("evnovex_banner").i("DefaultBannerOfFb onAdClicked");

    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {
        Timber.i("DefaultBannerOfFb onLoggingImpression");
    }
}
