/*
 * Only the fragment entry point exists; it forwards to AppGlide.with, so the first call also swaps
 * in the progress-tracking OkHttp loader.
 */
package com.bumptech.glide.okhttp3;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.RequestManager;

/**
 * Entry point named like Glide's generated API. No annotation processor runs in this build, so it
 * is written by hand and hands out AppGlide's request managers.
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static RequestManager with(Fragment fragment) {
        return AppGlide.with(fragment);
    }
}
