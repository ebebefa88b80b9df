/*
 * Loads a small AppLovin MAX native ad into a MaxNativeAdView built from
 * max_native_banner_ad_layout and reports the outcome through notifyAdLoaded. The loader and its
 * listener are created once per instance on the first load. Each load builds a fresh view and
 * hands it to the loader, and the listener stores the loaded MaxAd and view that getAd and isReady
 * read. destroy releases the last loaded MaxAd through the loader.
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

final class BannerNativeOfMax extends BaseAdImpl<MaxNativeAdView>{


    /**
     * Created lazily on the first onLoadAd and reused; the listener attached to it writes this
     * instance's fields.
     */
    private MaxNativeAdLoader mMaxNativeAdLoader;
    /**
     * The most recently loaded ad; kept so it can be released when replaced or destroyed.
     */
    private MaxAd nativeAd;
    private MaxNativeAdView nativeAdView;
    /**
     * Set true by a load callback and false by a failure callback; isReady also needs a non-null
     * view.
     */
    private boolean isLoaded = false;

    /**
     * Used by newAd to build a new instance from this one through BaseAdImpl's copy constructor.
     */
    protected BannerNativeOfMax(BaseAdImpl adImpl) {
        super(adImpl);
    }

    public BannerNativeOfMax(String platform, String type, String adId) {
        super(platform, type, adId);
    }

    @Override
    public BaseAd<MaxNativeAdView> newAd() {
        return new BannerNativeOfMax(this);
    }

    @Override
    protected void onLoadAd(Context context) {
        if(mMaxNativeAdLoader == null)
        {
            mMaxNativeAdLoader = new MaxNativeAdLoader( getAdId(), context);

            mMaxNativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                    Timber.tag("evnovex_banner").i("applovin max native small onNativeAdLoaded");
                    // Releases the previous ad before storing the new one, so each instance holds
                    // at most one loaded MaxAd.
                    if(nativeAd != null)
                    {
                        mMaxNativeAdLoader.destroy( nativeAd );
                    }

                    nativeAd = ad;
                    // Qualified with the outer class because the callback parameter has the same
                    // name as the field.
                    BannerNativeOfMax.this.nativeAdView = nativeAdView;
                    isLoaded = true;
                    notifyAdLoaded(false,true,"applovin max native ad loaded: " + ad.getAdUnitId());
                }

                @Override
                public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                    super.onNativeAdLoadFailed(adUnitId, error);
                    Timber.tag("evnovex_banner").i("applovin max native small onNativeAdLoadFailed: %s", error.getMessage());
                    // Failure clears the view, so isReady returns false until a later load
                    // succeeds.
                    isLoaded = false;
                    nativeAdView = null;
                    notifyAdLoaded(false,false, error.getMessage() + "< " + error.getCode() + " >");
                }

                @Override
                public void onNativeAdClicked(MaxAd ad) {
                    super.onNativeAdClicked(ad);
                    Timber.tag("evnovex_banner").i("applovin max native small onNativeAdClicked");
                }
            });

        }

        // Maps the layout's view ids to the ad's title, body, advertiser, icon, media, options and
        // call-to-action slots.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.max_native_banner_ad_layout)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.native_media_content_view)
                .setOptionsContentViewGroupId(R.id.options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build();

        // A new view is made on every load and passed to the loader to be filled.
        nativeAdView = new MaxNativeAdView( binder, context );
        mMaxNativeAdLoader.loadAd( nativeAdView );
    }

    @Override
    public MaxNativeAdView getAd() {
        return nativeAdView;
    }

    @Override
    public boolean isReady() {
        Timber.tag("evnovex_banner").i("applovin max native small isReady: %s", isLoaded);
        return nativeAdView!=null && isLoaded;
    }

    @Override
    protected void onShowAd(Context context) {
        Timber.tag("evnovex_banner").i("applovin max native small onShowAd");

    }
    @Override
    public void unbindView() {

        super.unbindView();
    }


    @Override
    public void destroy() {
        super.destroy();
        if (nativeAd!=null)
        {
            mMaxNativeAdLoader.destroy( nativeAd );
        }
    }
}
