// Stand-in for Vungle SDK 6.x (com.vungle.warren): only the members this app calls; written from the app's callers.
// A plain stand-in for an ad service: it loads nothing, so every load and play fails with "no ad available".
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

import java.io.File;

/**
 * Static entry point. init succeeds when there is a context and enough free storage; loads and
 * plays then fail with "no ad available", since no ad is ever served. Callbacks run on the main
 * thread.
 */
public final class Vungle {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile boolean initialized;

    private Vungle() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * appId is ignored in this stub, unlike the Vungle SDK, which starts the app's session under
     * that id; here only the context and the minimum init storage in settings decide success.
     */
    public static void init(String appId, Context context, InitCallback callback, VungleSettings settings) {
        MAIN.post(() -> {
            VungleException error = checkInit(context, settings);
            if (error == null) {
                initialized = true;
            }
            if (callback == null) {
                return;
            }
            if (error == null) {
                callback.onSuccess();
            } else {
                callback.onError(error);
            }
        });
    }

    /** No ad is ever cached, so no placement can play. */
    public static boolean canPlayAd(String placementId) {
        return false;
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        MAIN.post(() -> {
            if (callback != null) {
                callback.onError(placementId, noAd(placementId));
            }
        });
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        MAIN.post(() -> {
            if (callback != null) {
                callback.onError(placementId, noAd(placementId));
            }
        });
    }

    /** The error for a load or play: not initialised yet, or else no ad for the placement. */
    static VungleException noAd(String placementId) {
        if (!initialized) {
            return new VungleException(VungleException.NOT_INITIALIZED, "Vungle is not initialized");
        }
        return new VungleException(VungleException.NO_AD_AVAILABLE,
                "No ad is available for placement " + placementId);
    }

    private static VungleException checkInit(Context context, VungleSettings settings) {
        if (context == null) {
            return new VungleException(VungleException.INIT_FAILED, "Context is null");
        }
        File dir = context.getFilesDir();
        if (settings != null && dir != null && dir.getUsableSpace() < settings.minimumSpaceForInit) {
            return new VungleException(VungleException.INIT_FAILED,
                    "Not enough free storage to initialize: " + settings.minimumSpaceForInit + " bytes needed");
        }
        return null;
    }
}
