// Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager): only the members this app calls; written from the app's callers.
package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;

/**
 * Host swapping for OkHttp. This app registers no other domain and sends no "Domain-Name" header,
 * so every request keeps the host of its own URL and the builder is handed back as it is.
 */
public final class RetrofitUrlManager {

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
