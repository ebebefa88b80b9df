/*
 * Routes rewarded video loading and showing through the static IronSource API, with this object
 * registered as the rewarded video listener. onLoadAd registers the listener on each call and
 * initializes the SDK only on the first. After that, the load result arrives through
 * onRewardedVideoAvailabilityChanged, which drives notifyAdLoaded. The open, close, show failure
 * and click callbacks map to notifyAdShow, notifyAdClose and notifyAdClicked.
 */
package com.belsaren.mango.tubeflim.ad;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import timber.log.Timber;

final class RewardedOfIronSource extends BaseAdImpl<String> implements RewardedVideoListener{

    private boolean isLoaded = false;
    /**
     * Guards IronSource.init so it runs once per instance; nothing here resets it, destroy
     * included.
     */
    private boolean isInit = false;

    protected RewardedOfIronSource(BaseAdImpl policy) {
        super(policy);
    }

    public RewardedOfIronSource(String platform, String type, String id) {
        super(platform, type, id);
    }

    @Override
    protected void onLoadAd(Context context) {
        // The listener is set on every load and before init, so callbacks arrive at this object
        // from the start.
        IronSource.setRewardedVideoListener(this);
        if (!isInit) {
            // The cast assumes load is called with an Activity; any other Context type throws
            // ClassCastException. The ad id is passed as the init key.
            IronSource.init((Activity)context, getAdId());
            isInit = true;
        }
    }

    @Override
    public boolean isReady() {
        // Ready if the SDK reports a video available, or if the last availability callback said
        // true and no show has happened since.
        return IronSource.isRewardedVideoAvailable() || isLoaded;
    }

    @Override
    protected void onShowAd(Context context) {
        // Cleared before showing, so a video already handed to show is not counted as ready
        // through this flag.
        isLoaded = false;
        IronSource.showRewardedVideo();
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public String getAd() {
        return null;
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Timber.i("ironSource rewarded onRewardedVideoAdOpened");
        notifyAdShow(false, true, null);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Timber.i("ironSource rewarded onRewardedVideoAdClosed");
        notifyAdClose(false, true, null);
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        Timber.i("ironSource rewarded onRewardedVideoAvailabilityChanged");
        // Availability doubles as the load result: true reports a loaded ad, false a failed load
        // with a fixed message.
        isLoaded = available;
        notifyAdLoaded(false, available, available ? null : "rewarded video not available");
    }

    @Override
    public void onRewardedVideoAdStarted() {
        Timber.i("ironSource rewarded onRewardedVideoAdStarted");
    }

    @Override
    public void onRewardedVideoAdEnded() {
        Timber.i("ironSource rewarded onRewardedVideoAdEnded");
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        Timber.i("ironSource rewarded onRewardedVideoAdRewarded");
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {
        Timber.i("ironSource rewarded onRewardedVideoAdShowFailed");
        // A show failure is reported without the SDK error text.
        notifyAdShow(false, false, null);
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
        Timber.i("ironSource rewarded onRewardedVideoAdClicked");
        notifyAdClicked(false);
    }
}
