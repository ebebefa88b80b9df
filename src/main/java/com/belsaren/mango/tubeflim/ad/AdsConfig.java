/*
 * Plain data tree: a list of positions, each with its show rate and its platform ads. Every class
 * is Serializable so the whole tree can be stored in one piece; AdUpdate passes it to
 * AppConfig.saveAdsConfig before ads are built from it.
 */
package com.belsaren.mango.tubeflim.ad;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Ad config as the server sends it (read with Gson): the ad positions, each with its show rate and
 * the platform ads it may show. AdsManager.setGlobalAd builds the ad objects from it.
 */
public class AdsConfig implements Serializable {

    /**
     * Play errors allowed before the error ad stops being shown.
     */
    private int maxErrorCount;

    /**
     * Empty when the key is missing, so setGlobalAd can walk it as is.
     */
    public List<AdPosCfg> mAdPos = new ArrayList<>();

    public int getMaxErrorCount() {
        return maxErrorCount;
    }

    /**
     * One position, e.g. "movie_play". showRate is a percent; zero or below leaves the position
     * out.
     */
    public static class AdPosCfg implements Serializable {
        public String pos;
        public int showRate;
        /**
         * Starts as an empty list like mAdPos, so a position that arrives without platforms gives
         * no ads instead of a null list.
         */
        public List<AdPlatformCfg> mPlatforms = new ArrayList<>();
    }

    /**
     * One ad of a position: platform ("fackbook", "applovin"), adType ("banner", "inter",
     * "native", ...), the platform's ad unit id, and its weight among the position's ready ads.
     */
    public static class AdPlatformCfg implements Serializable {
        public String platform;
        public String adType;
        public String adId;
        public int platRate;
    }
}
