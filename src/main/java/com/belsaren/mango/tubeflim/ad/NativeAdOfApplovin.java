/*
 * Wraps an AppLovin MAX MREC banner view as a BaseAdImpl. onLoadAd creates the MaxAdView on first
 * use and asks it to load. The listener callbacks set isLoaded and report the outcome through
 * notifyAdLoaded, and isReady returns that flag. Showing needs no call here, since the loaded view
 * is exposed through getAd. destroy releases the view so the next load starts over.
 */
package com.belsaren.mango.tubeflim.ad;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import timber.log.Timber;

final class NativeAdOfApplovin extends BaseAdImpl<MaxAdView> implements MaxAdViewAdListener {
    private MaxAdView adView;
    private boolean isLoaded = false;

    @Override
    public BaseAd<MaxAdView> newAd() {
        // The copy starts with no view and isLoaded false, so it has to be loaded before use.
        return new NativeAdOfApplovin(this);
    }

    protected NativeAdOfApplovin(BaseAdImpl ad) {
        super(ad);
    }

    public NativeAdOfApplovin(String platform, String type, String adId) {
        super(platform, type, adId);
    }

    @Override
    protected void onLoadAd(Context context) {
        if (adView == null) {
            isLoaded = false;
            // The context must be an Activity or the cast throws ClassCastException. Later loads
            // reuse this view and its listener.
            adView = new MaxAdView(getAdId(), MaxAdFormat.MREC, (Activity) context);
            adView.setListener(this);
        }
        adView.loadAd();
    }

    @Override
    public boolean isReady() {
        Timber.i("applovin mrec isReady: %s", isLoaded);
        // Set by onAdLoaded and cleared only when a new view is created or on destroy.
        return isLoaded;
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
            adView.destroy();
            adView = null;
        }
        // Resetting the flag together with nulling the view makes the next onLoadAd build a new
        // view.
        isLoaded = false;
    }

    // MaxAdViewAdListener implements
    @Override
    public void onAdExpanded(MaxAd ad) {
        Timber.i("applovin mrec onAdExpanded");
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        Timber.i("applovin mrec onAdCollapsed");
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Timber.i("applovin mrec onAdLoaded");
        isLoaded = true;
        notifyAdLoaded(false, true, "ad loaded: " + ad.getAdUnitId());
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Timber.i("applovin mrec onAdDisplayed");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Timber.i("applovin mrec onAdHidden");
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        Timber.i("applovin mrec onAdClicked");
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Timber.i("applovin mrec onAdLoadFailed");
        // The cause joins message and code, e.g. message "x" with code 5 gives "x< 5 >". isLoaded
        // is left as it was.
        notifyAdLoaded(false, false, error.getMessage() + "< " + error.getCode() + " >");
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Timber.i("applovin mrec onAdDisplayFailed");
    }

    @Override
    public MaxAdView getAd() {
        return adView;
    }
}
