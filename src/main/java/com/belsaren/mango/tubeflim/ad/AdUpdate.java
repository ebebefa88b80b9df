/*
 * Each run fetches, parses, stores and publishes the config; a failed run posts itself again on
 * the same handler. The retry counter lives in this instance, so the same runnable has to be
 * reposted, since a new instance would start counting from zero again.
 */
package com.belsaren.mango.tubeflim.ad;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.belsaren.mango.tubeflim.datasource.DataSource;
import com.belsaren.mango.tubeflim.utils.AppConfig;

import timber.log.Timber;

/**
 * Fetches the ad config from the app's server and hands it to AdsManager.setGlobalAd. Posted by
 * AdsManager.init to the "ads" thread, so the blocking request never runs on the main thread.
 */
final class AdUpdate implements Runnable {
    /**
     * Resolved against AppConfig.getHost(), like the relative NetApi routes.
     */
    private static final String AD_CONFIG_PATH = "v1/ad/config";
    /**
     * A failed fetch is tried again this many times, RETRY_DELAY apart, on the same thread.
     */
    private static final int MAX_RETRY = 3;
    private static final long RETRY_DELAY = 60 * 1000;

    private final Handler workHandler;
    /**
     * Counts the retries already posted; with MAX_RETRY 3 the fetch runs at most four times, the
     * last about three minutes after the first.
     */
    private int retry = 0;

    /**
     * The context is not kept: DataSource reads the app's own context for the request fields.
     */
    AdUpdate(Context context, Handler handler) {
        workHandler = handler;
    }

    @Override
    public void run() {
        AdsConfig config = null;
        try {
            // Synchronous POST carrying the common fields (udid, platform, pkgName, locale,
            // version); an empty string means the request failed or did not answer 200.
            String json = DataSource.getInterfaceData(AppConfig.getHost() + AD_CONFIG_PATH);
            if (!TextUtils.isEmpty(json)) {
                // A parse error lands in the catch below and leaves config null, so bad JSON
                // counts as a failed fetch and is retried.
                config = GsonUtils.fromJson(json, AdsConfig.class);
            }
        } catch (Throwable e) {
            Timber.tag("andy").e(e, "ad config update fail");
        }
        // Called with null too, so ads count as initialised and whoever waits on the ad observer
        // goes on without ads.
        AppConfig.saveAdsConfig(config);
        AdsManager.setGlobalAd(config);
        if (config == null && retry < MAX_RETRY) {
            retry++;
            workHandler.postDelayed(this, RETRY_DELAY);
        }
    }
}
