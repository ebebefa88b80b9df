/*
 * Requests and shows a Fyber (Inneractive) fullscreen interstitial for BaseAdImpl. Each onLoadAd
 * destroys any previous ad spot and builds a new one with a fullscreen unit controller. It then
 * requests the ad, with this object as request listener. At show time the spot's selected unit
 * controller gets this object as events listener and a video content controller, and it is shown
 * only for an Activity context. Request results, clicks, display errors and dismissal go to the
 * base notify methods; impressions, progress and other video events are only logged.
 */
package com.belsaren.mango.tubeflim.ad;

import android.app.Activity;
import android.content.Context;

import com.fyber.inneractive.sdk.external.ImpressionData;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListenerWithImpressionData;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.external.InneractiveUserConfig;
import com.fyber.inneractive.sdk.external.VideoContentListener;

import timber.log.Timber;

final class InterstitialOfFyber extends BaseAdImpl<InneractiveAdSpot> implements InneractiveAdSpot.RequestListener, InneractiveFullscreenAdEventsListenerWithImpressionData, VideoContentListener {
    /**
     * Replaced on every load and nulled by destroy.
     */
    private InneractiveAdSpot ad = null;
    /**
     * Set true when a request succeeds and false when a request starts or fails; isReady asks the
     * spot itself instead.
     */
    private boolean isLoaded = false;

    /**
     * Builds a wrapper from an existing BaseAdImpl, starting with no spot.
     */
    protected InterstitialOfFyber(BaseAdImpl base) {
        super(base);
    }

    public InterstitialOfFyber(String platform, String type, String idKey) {
        super(platform, type, idKey);
    }

    @Override
    protected void onLoadAd(Context context) {
        // A spot is never reused: the old one is destroyed first, so each load starts from a new
        // spot.
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
        ad = InneractiveAdSpotManager.get().createSpot();
        InneractiveFullscreenUnitController unitController = new InneractiveFullscreenUnitController();
        InneractiveAdRequest request = new InneractiveAdRequest(getAdId());
        request.setUserParams(new InneractiveUserConfig());
        ad.addUnitController(unitController);
        // Cleared before the request, so only this request's result can set it.
        isLoaded = false;
        ad.setRequestListener(this);
        ad.requestAd(request);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }

    @Override
    public InneractiveAdSpot getAd() {
        return ad;
    }

    @Override
    public boolean isReady() {
        if (ad != null) {
            return ad.isReady();
        }
        return false;
    }

    @Override
    protected void onShowAd(Context context) {
        if (ad != null) {
            // The cast relies on the selected controller being the fullscreen one added in
            // onLoadAd.
            InneractiveFullscreenUnitController controller = (InneractiveFullscreenUnitController) ad.getSelectedUnitController();
            controller.setEventsListener(this);
            // Each show adds a new video content controller, whose events arrive at onProgress,
            // onCompleted and onPlayerError.
            InneractiveFullscreenVideoContentController contentController = new InneractiveFullscreenVideoContentController();
            contentController.setEventsListener(this);
            contentController.setOverlayOutside(false);
            controller.addContentController(contentController);
            // With a context that is not an Activity, nothing is shown and no show result is
            // reported.
            if (context instanceof Activity) {
                controller.show((Activity) context);
            }
        } else {
            notifyAdShow(false, false, "ad is null, not load!!!");
        }
    }

    @Override
    public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
        isLoaded = true;
        notifyAdLoaded(false, true, null);
        Timber.i("fyber inter onInneractiveSuccessfulAdRequest");
    }

    @Override
    public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode inneractiveErrorCode) {
        isLoaded = false;
        // The error code's string form becomes the failure message.
        notifyAdLoaded(false, false, inneractiveErrorCode.toString());
        Timber.i("fyber inter onInneractiveFailedAdRequest spot: %s %s", inneractiveAdSpot.getRequestedSpotId(), inneractiveErrorCode);
    }

    @Override
    public void onAdImpression(InneractiveAdSpot inneractiveAdSpot, ImpressionData impressionData) {
        // Both impression overloads only log; no notification goes to the base class.
        Timber.i("fyber inter onAdImpression: %s", impressionData);
    }

    @Override
    public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
        Timber.i("fyber inter onAdImpression");
    }

    @Override
    public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
        Timber.i("fyber inter onAdClicked");
        notifyAdClicked(false);
    }

    @Override
    public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {
        Timber.i("fyber inter onAdWillOpenExternalApp");
    }

    /**
     * Display errors are logged and sent to the base class as a show failure.
     */
    @Override
    public void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot, InneractiveUnitController.AdDisplayError adDisplayError) {
        Timber.i("fyber inter onAdEnteredErrorState");
        notifyAdShow(false, false, String.valueOf(adDisplayError));
    }

    @Override
    public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
        Timber.i("fyber inter onAdWillCloseInternalBrowser");
    }

    @Override
    public void onAdDismissed(InneractiveAdSpot inneractiveAdSpot) {
        Timber.i("fyber inter onAdDismissed");
        // Dismissal counts as a successful close. The spot stays until the next load or destroy.
        notifyAdClose(false, true, null);
    }

    @Override
    public void onProgress(int i, int i1) {
        Timber.i("fyber inter onProgress");
    }

    @Override
    public void onCompleted() {
        Timber.i("fyber inter onCompleted");
    }

    @Override
    public void onPlayerError() {
        // A player error is only logged and does not report a failed show.
        Timber.i("fyber inter onPlayerError");
    }
}
