/*
 * Wraps an AppLovin MAX banner view. A load creates the MaxAdView once per instance, with this
 * object as its listener, and asks it to load; the listener callbacks turn the outcome into
 * notifyAdLoaded. Showing is left to whoever attaches the view from getAd. unbindView detaches the
 * view from its parent and destroys it, so the next load builds a new view.
 */
package com.belsaren.mango.tubeflim.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import timber.log.Timber;

final class BannerOfApplovin extends BaseAdImpl<MaxAdView> implements MaxAdViewAdListener {
    private MaxAdView adView;
    public BannerOfApplovin(BaseAdImpl baseAdImpl) {
        super(baseAdImpl);
    }

    public BannerOfApplovin(String adPlatform, String adType, String adId) {
        super(adPlatform, adType, adId);
    }


    @Override
    public BaseAd<MaxAdView> newAd() {
        return new BannerOfApplovin(this);
    }

    @Override
    protected void onLoadAd(Context context) {
        // The context must be an Activity because of the cast. isLoaded is reset only when a new
        // view is created; reloading an existing view keeps its current value.
        if(adView==null){
            isLoaded = false;
            adView = new MaxAdView( getAdId(), ((Activity) context) );
            adView.setListener( this);
        }
        adView.loadAd();
    }

    /**
     * Set true by onAdLoaded and cleared by destroy or when a view is created; a load failure
     * leaves it unchanged.
     */
    private boolean isLoaded = false;

    @Override
    public boolean isReady() {
        Timber.tag("evnovex_banner").i("applovin banner isReady: %s", isLoaded);
        return isLoaded;
    }

    @Override
    public void destroy() {
        // After this adView is null, so getAd returns null and the next onLoadAd creates a fresh
        // view.
        super.destroy();
        if (adView!=null)
        {
            adView.destroy();
            adView = null;
        }
        isLoaded = false;
    }

    @Override
    public MaxAdView getAd() {
        return adView;
    }

    @Override
    public void unbindView() {
        if (adView!=null)
        {
            // Removes the view from its parent before the destroy below, so the destroyed view is
            // no longer in the layout.
            ViewGroup parent = (ViewGroup) adView.getParent();

            if (parent != null)
            {
                parent.removeView(adView);
            }
        }
        super.unbindView();
        destroy();
    }

    @Override
    protected void onShowAd(Context context) {

    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        Timber.tag("evnovex_banner").i("applovin banner onAdLoaded");
       isLoaded = true;
        notifyAdLoaded(false,true,"ad loaded: " + maxAd.getAdUnitId() );
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        Timber.tag("evnovex_banner").i("applovin banner onAdDisplayed");

    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        Timber.tag("evnovex_banner").i("applovin banner onAdHidden");

    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        Timber.tag("evnovex_banner").i("applovin banner onAdClicked");

    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        Timber.tag("evnovex_banner").i("applovin banner onAdLoadFailed");
        notifyAdLoaded(false,false, maxError.getMessage() + "< " + maxError.getCode() + " >");
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        Timber.tag("evnovex_banner").i("applovin banner onAdDisplayFailed");

    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {

    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {

    }
}
