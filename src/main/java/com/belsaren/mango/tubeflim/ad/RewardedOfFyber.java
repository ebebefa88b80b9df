/*
 * Wraps a Fyber (Inneractive) rewarded ad spot behind BaseAdImpl. onLoadAd builds a new spot with
 * a fullscreen unit controller and requests it for getAdId(), and the SDK answers through the
 * RequestListener callbacks, which report via notifyAdLoaded. onShowAd takes the spot's selected
 * unit controller, attaches a video content controller, and registers this object for display and
 * video events. Those later callbacks turn into notifyAdClose, notifyAdClicked and notifyAdShow.
 * The ad field is the state shared by load, show, readiness and destroy, and it is replaced on
 * each load.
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

final class RewardedOfFyber extends BaseAdImpl<InneractiveAdSpot> implements
        InneractiveAdSpot.RequestListener,
        InneractiveFullscreenAdEventsListenerWithImpressionData,
        VideoContentListener{

    /**
     * Current spot; null before the first load and after destroy, so each method that touches it
     * checks for null first.
     */
    private InneractiveAdSpot ad = null;
    /**
     * Holds the outcome of the latest request: false when a request starts or fails, true once it
     * succeeds.
     */
    private boolean isLoaded = false;

    protected RewardedOfFyber(BaseAdImpl policy) {
        super(policy);
    }

    public RewardedOfFyber(String platform, String type, String id) {
        super(platform, type, id);
    }

    @Override
    protected void onLoadAd(final Context context) {
        // Any previous spot is destroyed before a new one is created, so only one spot is held at
        // a time.
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
        ad = InneractiveAdSpotManager.get().createSpot();

        InneractiveFullscreenUnitController controller = new InneractiveFullscreenUnitController();
        InneractiveAdRequest request = new InneractiveAdRequest(getAdId());
        InneractiveUserConfig userConfig = new InneractiveUserConfig();
        request.setUserParams(userConfig);

        // The unit controller and listener are attached before requestAd, so the spot has a
        // controller to select and the result callback reaches this object.
        ad.addUnitController(controller);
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
        // Readiness comes from the spot itself; with no spot it is false.
        return ad != null ? ad.isReady() : false;
    }

    @Override
    protected void onShowAd(Context context) {
        if (ad != null) {
            // The cast relies on onLoadAd having added an InneractiveFullscreenUnitController as
            // the spot's only unit controller.
            InneractiveFullscreenUnitController unitController = (InneractiveFullscreenUnitController)ad.getSelectedUnitController();
            unitController.setEventsListener(this);
            InneractiveFullscreenVideoContentController videoController = new InneractiveFullscreenVideoContentController();
            videoController.setEventsListener(this);
            videoController.setOverlayOutside(false);
            unitController.addContentController(videoController);
            // Showing needs an Activity; with any other Context nothing is shown and no show
            // result is notified here.
            if (context instanceof Activity) {
                unitController.show((Activity)context);
            }
        } else {
            // Reaching show with no spot, because it was never loaded or was destroyed, is
            // reported as a failed show.
            notifyAdShow(false, false, "ad is null, not load!!!");
        }
    }

    @Override
    public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot adSpot) {
        isLoaded = true;
        notifyAdLoaded(false, true, null);
        Timber.i("fyber rewarded onInneractiveSuccessfulAdRequest");
    }

    @Override
    public void onInneractiveFailedAdRequest(InneractiveAdSpot adSpot, InneractiveErrorCode errorCode) {
        isLoaded = false;
        // A failed request reports the SDK error code's text as the load failure message.
        notifyAdLoaded(false, false, errorCode.toString());
        Timber.i("fyber rewarded onInneractiveFailedAdRequest spot: %s %s", adSpot.getRequestedSpotId(), errorCode);
    }

    @Override
    public void onAdImpression(InneractiveAdSpot inneractiveAdSpot, ImpressionData impressionData) {
        Timber.i("fyber rewarded onAdImpression: %s", impressionData);
    }

    @Override
    public void onAdImpression(InneractiveAdSpot ad) {
        Timber.i("fyber rewarded onAdImpression");
    }

    @Override
    public void onAdClicked(InneractiveAdSpot ad) {
        Timber.i("fyber rewarded onAdClicked");
        notifyAdClicked(false);
    }

    @Override
    public void onAdWillOpenExternalApp(InneractiveAdSpot ad) {
        Timber.i("fyber rewarded onAdWillOpenExternalApp");
    }

    @Override
    public void onAdEnteredErrorState(InneractiveAdSpot ad, InneractiveUnitController.AdDisplayError error) {
        Timber.i("fyber rewarded onAdEnteredErrorState");
        // A display error after show is reported as a failed show, with the error's string form as
        // the message.
        notifyAdShow(false, false, String.valueOf(error));
    }

    @Override
    public void onAdWillCloseInternalBrowser(InneractiveAdSpot ad) {
        Timber.i("fyber rewarded onAdWillCloseInternalBrowser");
    }

    @Override
    public void onAdDismissed(InneractiveAdSpot ad) {
        Timber.i("fyber rewarded onAdDismissed");
        // Dismissal is the close signal; the video progress and completion callbacks below only
        // log.
        notifyAdClose(false, true, null);
    }

    @Override
    public void onProgress(int totalDuration, int position) {
        Timber.i("fyber rewarded onProgress");
    }

    @Override
    public void onCompleted() {
        Timber.i("fyber rewarded onCompleted");
    }

    @Override
    public void onPlayerError() {
        Timber.i("fyber rewarded onPlayerError");
    }
}
