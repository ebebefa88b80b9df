/*
 * Wraps an Inneractive ad spot as a native ad behind the BaseAdImpl load, ready and destroy
 * contract. Each onLoadAd call discards the previous spot, builds a fresh one with a view unit
 * controller, and requests an ad. The request callbacks set isLoaded and report through
 * notifyAdLoaded. Once a request succeeds, this object also becomes the view-events listener, so
 * clicks reach notifyAdClicked while the other display events are only logged.
 */
package com.belsaren.mango.tubeflim.ad;

import android.content.Context;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.external.InneractiveUserConfig;

import timber.log.Timber;

final class NativeAdOfFyber extends BaseAdImpl<InneractiveAdSpot> implements
        InneractiveAdSpot.RequestListener, InneractiveAdViewEventsListener {
    /**
     * Set only by a successful request and cleared when a new load starts and on destroy, so
     * isReady reflects the current spot only.
     */
    private boolean isLoaded = false;
    /**
     * Current spot, replaced on every load and nulled on destroy; getAd exposes it, so it is null
     * before the first load.
     */
    private InneractiveAdSpot mSpot;

    protected NativeAdOfFyber(BaseAdImpl copy) {
        super(copy);
    }

    public NativeAdOfFyber(String platform, String preStr, String adId) {
        super(platform, preStr, adId);
    }

    @Override
    public BaseAd<InneractiveAdSpot> newAd() {
        // The sibling starts with no spot and isLoaded false, because those fields are not carried
        // over by the copy constructor.
        return new NativeAdOfFyber(this);
    }

    @Override
    public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
        Timber.i("fyber native onInneractiveSuccessfulAdRequest");
        isLoaded = true;
        if (mSpot != null) {
            // The events listener goes on the selected unit controller, which is read from the
            // spot here after the request succeeds; the null check covers a destroy that ran
            // before this callback.
            mSpot.getSelectedUnitController().setEventsListener(this);
        }
        notifyAdLoaded(false, true, "ad loaded: " + inneractiveAdSpot.getLocalUniqueId());
    }

    @Override
    public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode inneractiveErrorCode) {
        Timber.i("fyber native onInneractiveFailedAdRequest spot: %s %s",
                inneractiveAdSpot.getRequestedSpotId(), inneractiveErrorCode);
        // isLoaded is not touched here; it was already cleared when this load started.
        notifyAdLoaded(false, false, inneractiveErrorCode.toString());
    }

    @Override
    protected void onLoadAd(Context context) {
        if (mSpot != null) {
            // Only one spot is kept per wrapper, so the old one is destroyed before its reference
            // is overwritten.
            mSpot.destroy();
        }
        isLoaded = false;
        mSpot = InneractiveAdSpotManager.get().createSpot();
        InneractiveAdViewUnitController adViewContentController = new InneractiveAdViewUnitController();
        mSpot.addUnitController(adViewContentController);
        mSpot.setRequestListener(this);
        InneractiveAdRequest request = new InneractiveAdRequest(getAdId());
        InneractiveUserConfig userConfig = new InneractiveUserConfig();
        // The request carries a default user config with no fields set.
        request.setUserParams(userConfig);
        mSpot.requestAd(request);
    }

    @Override
    public boolean isReady() {
        return isLoaded;
    }

    @Override
    protected void onShowAd(Context context) {
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mSpot != null) {
            mSpot.destroy();
            mSpot = null;
        }
        isLoaded = false;
    }

    @Override
    public void unbindView() {
        super.unbindView();
    }

    @Override
    public InneractiveAdSpot getAd() {
        return mSpot;
    }


    @Override
    public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
        Timber.i("fyber native onAdImpression");

    }

    @Override
    public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
        // Click is the only view event forwarded through a notify call; the callbacks below only
        // log.
        notifyAdClicked(false);
        Timber.i("fyber native onAdClicked");
    }

    @Override
    public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
        Timber.i("fyber native onAdWillCloseInternalBrowser");
    }

    @Override
    public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {
        Timber.i("fyber native onAdWillOpenExternalApp");
    }

    @Override
    public void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot, InneractiveUnitController.AdDisplayError adDisplayError) {
        Timber.i("fyber native onAdEnteredErrorState");
    }

    @Override
    public void onAdExpanded(InneractiveAdSpot inneractiveAdSpot) {
        Timber.i("fyber native onAdExpanded");

    }

    @Override
    public void onAdResized(InneractiveAdSpot inneractiveAdSpot) {
        Timber.i("fyber native onAdResized");
    }

    @Override
    public void onAdCollapsed(InneractiveAdSpot inneractiveAdSpot) {
        Timber.i("fyber native onAdCollapsed");
    }
}
