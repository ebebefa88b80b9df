/*
 * Event interface through which an ad reports back to whoever loaded or showed it, plus a base
 * class with empty bodies. Each result event pairs a success flag with a message, so one callback
 * covers both outcomes and the message tells the caller why a step failed.
 */
package com.belsaren.mango.tubeflim.ad;

/**
 * Receives the events of one ad: load result, show result, close and click. Every event carries
 * the ad that raised it; BaseAd fans each one out to all its registered listeners.
 */
public interface AdListener {

    /**
     * isShow is true when the ad was actually shown before it closed; false when nothing was shown
     * (ads off, no config, not ready, show failed). msg says why.
     */
    void onAdClose(BaseAd ad, boolean isShow, String msg);

    void onAdShow(BaseAd ad, boolean success, String msg);

    void onAdLoaded(BaseAd ad, boolean success, String msg);

    void onAdClicked(BaseAd ad);

    /**
     * Listener with empty bodies, so callers override only the events they need (mostly
     * onAdClose).
     */
    abstract class CallBack implements AdListener {

        @Override
        public void onAdClose(BaseAd ad, boolean isShow, String msg) {
        }

        @Override
        public void onAdShow(BaseAd ad, boolean success, String msg) {
        }

        @Override
        public void onAdLoaded(BaseAd ad, boolean success, String msg) {
        }

        @Override
        public void onAdClicked(BaseAd ad) {
        }
    }
}
