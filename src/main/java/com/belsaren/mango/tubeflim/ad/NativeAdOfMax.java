/*
 * Loads a native ad through AppLovin MAX into a view built from max_native_ad_layout and hands
 * that view out through getAd. The loader and its listener are made once and reused, while every
 * load builds a new view from the binder and passes it to the loader. The listener callbacks keep
 * nativeAd, nativeAdView and isLoaded in step and report results through notifyAdLoaded.
 */
package com.belsaren.mango.tubeflim.ad;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.belsaren.mango.tubeflim.R;

import timber.log.Timber;

final class NativeAdOfMax extends BaseAdImpl<MaxNativeAdView> {
    private MaxNativeAdView nativeAdView;
    private boolean isLoaded = false;
    /**
     * The MaxAd behind the current view, kept so it can be released through the loader when it is
     * replaced or on destroy.
     */
    private MaxAd nativeAd;
    private MaxNativeAdLoader mMaxNativeAdLoader;

    protected NativeAdOfMax(BaseAdImpl copy) {
        super(copy);
    }

    public NativeAdOfMax(String platform, String preName, String adId) {
        super(platform, preName, adId);
    }

    @Override
    public BaseAd<MaxNativeAdView> newAd() {
        return new NativeAdOfMax(this);
    }

    @Override
    protected void onLoadAd(Context context) {
        // Created on the first load with that call's context; later loads reuse it and its
        // listener, even if a different context is passed.
        if (mMaxNativeAdLoader == null) {
            mMaxNativeAdLoader = new MaxNativeAdLoader(getAdId(), context);
            mMaxNativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                    Timber.i("applovin max native onNativeAdLoaded");
                    if (nativeAd != null) {
                        // Releases the previously loaded ad before the reference is replaced, so
                        // at most one loaded ad is held.
                        mMaxNativeAdLoader.destroy(nativeAd);
                    }
                    nativeAd = ad;
                    // Replaces the view created in onLoadAd with the one the loader delivered.
                    NativeAdOfMax.this.nativeAdView = nativeAdView;
                    isLoaded = true;
                    notifyAdLoaded(false, true, "applovin max native ad loaded: " + ad.getAdUnitId());
                }

                @Override
                public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                    super.onNativeAdLoadFailed(adUnitId, error);
                    Timber.i("applovin max native onNativeAdLoadFailed: %s", error.getMessage());
                    isLoaded = false;
                    // Clearing the view makes isReady false even if an earlier load had succeeded.
                    nativeAdView = null;
                    notifyAdLoaded(false, false, error.getMessage() + "< " + error.getCode() + " >");
                }

                @Override
                public void onNativeAdClicked(MaxAd ad) {
                    // Clicks are only logged; no click notification is sent from this ad.
                    super.onNativeAdClicked(ad);
                    Timber.i("applovin max native onNativeAdClicked");
                }
            });
        }
        // The binder maps each ad asset to a view id in the layout, and a fresh view is built from
        // it on every load.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.max_native_ad_layout)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build();
        // Cleared before loading so isReady stays false while this request is pending.
        isLoaded = false;
        nativeAdView = new MaxNativeAdView(binder, context);
        mMaxNativeAdLoader.loadAd(nativeAdView);
    }

    @Override
    public MaxNativeAdView getAd() {
        return nativeAdView;
    }

    @Override
    public boolean isReady() {
        Timber.i("applovin max native isReady: %s", isLoaded);
        // Both conditions are checked: a failed load nulls the view, and a pending load clears
        // isLoaded.
        if (nativeAdView != null && isLoaded) {
            return true;
        }
        return false;
    }

    @Override
    public void unbindView() {
        super.unbindView();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (nativeAd != null) {
            // Release goes through the loader, which is non-null whenever nativeAd is, since
            // nativeAd is only set in the loader's callback.
            mMaxNativeAdLoader.destroy(nativeAd);
        }
    }

    @Override
    protected void onShowAd(Context context) {
    }


}
