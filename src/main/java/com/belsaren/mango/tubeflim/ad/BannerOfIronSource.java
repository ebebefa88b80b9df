/*
 * Models an IronSource banner: load and show do nothing, getAd returns null and isReady returns
 * false, so it never reports as loaded. AdsManager.buildAd has no case that creates it.
 */
package com.belsaren.mango.tubeflim.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.IronSourceBannerLayout;

final class BannerOfIronSource extends BaseAdImpl<IronSourceBannerLayout> {

    private IronSourceBannerLayout adView;
    private boolean isLoaded = false;
    /**
     * Used by newAd to build a new instance from this one through BaseAdImpl's copy constructor.
     */
    protected BannerOfIronSource(BaseAdImpl adImpl) {
        super(adImpl);
    }

    public BannerOfIronSource(String platform, String type, String adId) {
        super(platform, type, adId);
    }

    @Override
    public BaseAd<IronSourceBannerLayout> newAd() {
        return new BannerOfIronSource(this);
    }

    @Override
    protected void onLoadAd(Context context) {
    }

    /**
     * Detaches adView from its parent when it is set, then defers to BaseAdImpl.
     */
    @Override
    public void unbindView() {
        if (adView!=null)
        {
            ViewGroup parent = (ViewGroup) adView.getParent();

            if (parent != null)
            {
                parent.removeView(adView);
            }
        }
        super.unbindView();
    }

    @Override
    public IronSourceBannerLayout getAd() {
        return null;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    protected void onShowAd(Context context) {

    }
}
