/*
 * Holds one process-wide static field and cannot be instantiated; volatile makes a key set on one
 * thread visible to readers on others.
 */
package com.bumptech.glide.okhttp3;

/**
 * The app's image stream fetcher for Glide on OkHttp 4. The user info hands it the key of the
 * user's images; images here are fetched as they are, through the OkHttp loader AppGlide
 * registers.
 */
public final class OkHttpStreamFetcher4 {
    public static volatile String imgKey;

    private OkHttpStreamFetcher4() {
    }
}
