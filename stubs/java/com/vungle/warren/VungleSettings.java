// Stand-in for Vungle SDK 6.x (com.vungle.warren): only the members this app calls; written from the app's callers.
// A plain stand-in for an ad service: it loads nothing, so every load and play fails with "no ad available".
package com.vungle.warren;

/** Free storage needed, in bytes, to initialise and to cache an ad, and the Android id choice. */
public class VungleSettings {
    /**
     * Never read in this stub, nor is androidIdOptOut; the Vungle SDK checks this much free space
     * before caching an ad.
     */
    final long minimumSpaceForAd;
    final long minimumSpaceForInit;
    final boolean androidIdOptOut;

    private VungleSettings(Builder builder) {
        minimumSpaceForAd = builder.minimumSpaceForAd;
        minimumSpaceForInit = builder.minimumSpaceForInit;
        androidIdOptOut = builder.androidIdOptOut;
    }

    public static class Builder {
        private long minimumSpaceForAd;
        private long minimumSpaceForInit;
        private boolean androidIdOptOut;

        public Builder setMinimumSpaceForAd(long bytes) {
            minimumSpaceForAd = bytes;
            return this;
        }

        public Builder setMinimumSpaceForInit(long bytes) {
            minimumSpaceForInit = bytes;
            return this;
        }

        public Builder setAndroidIdOptOut(boolean optOut) {
            androidIdOptOut = optOut;
            return this;
        }

        public VungleSettings build() {
            return new VungleSettings(this);
        }
    }
}
