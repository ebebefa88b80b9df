// Stand-in for ironSource SDK 7.x (com.ironsource.mediationsdk): only the members this app calls; written from the app's callers.
// A plain stand-in for an ad service: it loads nothing, so every load and show fails with "no ad available".
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Static entry point holding one interstitial and one rewarded listener. init looks for ads and
 * finds none: the rewarded listener hears "not available", and an interstitial load fails.
 * Nothing is ever ready, so shows fail too. Callbacks run on the main thread.
 */
public final class IronSource {
    private static final int ERROR_NO_ADS = 1;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile InterstitialListener interstitialListener;
    private static volatile RewardedVideoListener rewardedVideoListener;

    private IronSource() {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    /**
     * Ignores the activity and app key and only reports the rewarded video as unavailable;
     * ironSource uses them to initialize its SDK for that app.
     */
    public static void init(Activity activity, String appKey) {
        MAIN.post(() -> {
            RewardedVideoListener rewarded = rewardedVideoListener;
            if (rewarded != null) {
                rewarded.onRewardedVideoAvailabilityChanged(false);
            }
        });
    }

    public static void loadInterstitial() {
        MAIN.post(() -> {
            InterstitialListener interstitial = interstitialListener;
            if (interstitial != null) {
                interstitial.onInterstitialAdLoadFailed(noAd());
            }
        });
    }

    /**
     * Always false here; in ironSource it becomes true once an interstitial has loaded.
     */
    public static boolean isInterstitialReady() {
        return false;
    }

    public static boolean isRewardedVideoAvailable() {
        return false;
    }

    public static void showInterstitial() {
        MAIN.post(() -> {
            InterstitialListener interstitial = interstitialListener;
            if (interstitial != null) {
                interstitial.onInterstitialAdShowFailed(noAd());
            }
        });
    }

    public static void showRewardedVideo() {
        MAIN.post(() -> {
            RewardedVideoListener rewarded = rewardedVideoListener;
            if (rewarded != null) {
                rewarded.onRewardedVideoAdShowFailed(noAd());
            }
        });
    }

    /** No advertising id service is available here, so there is no id to give. */
    public static String getAdvertiserId(Context context) {
        return null;
    }

    private static IronSourceError noAd() {
        return new IronSourceError(ERROR_NO_ADS, "No ad is available");
    }
}
