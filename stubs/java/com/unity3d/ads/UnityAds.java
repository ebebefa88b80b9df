// Stand-in for Unity Ads 4.x (com.unity3d.ads): only the members this app calls; written from the app's callers.
// A plain stand-in for an ad service: it loads nothing, so every load and show fails with "no ad available".
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Static entry point. initialize succeeds when given a context; load and show always fail, since
 * no ad is ever served. Callbacks run on the main thread, in the order of the calls.
 */
public final class UnityAds {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile boolean initialized;

    public enum UnityAdsInitializationError {
        INTERNAL_ERROR
    }

    public enum UnityAdsLoadError {
        NO_FILL
    }

    public enum UnityAdsShowError {
        NOT_READY
    }

    /** No ad is ever shown, so no completion state is ever reported. */
    public enum UnityAdsShowCompletionState {
    }

    private UnityAds() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * gameId and testMode are ignored in this stub, and any non-null context succeeds without a
     * network call; the Unity Ads SDK registers the game under gameId and serves test ads when
     * testMode is true.
     */
    public static void initialize(Context context, String gameId, boolean testMode,
                                  IUnityAdsInitializationListener listener) {
        MAIN.post(() -> {
            if (context == null) {
                if (listener != null) {
                    listener.onInitializationFailed(UnityAdsInitializationError.INTERNAL_ERROR, "Context is null");
                }
                return;
            }
            initialized = true;
            if (listener != null) {
                listener.onInitializationComplete();
            }
        });
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        MAIN.post(() -> {
            if (listener != null) {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL,
                        "No ad is available for placement " + placementId);
            }
        });
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        MAIN.post(() -> {
            if (listener != null) {
                listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY,
                        "No ad is available for placement " + placementId);
            }
        });
    }
}
