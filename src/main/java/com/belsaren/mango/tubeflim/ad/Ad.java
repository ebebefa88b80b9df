/*
 * Contract every ad object meets: load and show report through an AdListener, isReady says whether
 * show can go ahead, the getters name the ad's position, tag, id, type and platform, bindView
 * attaches it to a docked view, and the on* hooks take the host activity's lifecycle.
 */
package com.belsaren.mango.tubeflim.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * One ad of a position: loading, showing, what it is, and the host activity's lifecycle.
 */
public interface Ad<AD> {
    void load(Context context, AdListener listener);

    void show(Context context, AdListener listener);

    void loadAndShow(Context context, AdListener listener);

    boolean isReady();

    AD getAd();

    Ad[] getAds();

    String getAdPos();

    String getAdTag();

    String getAdId();

    String getAdType();

    String getAdPlatform();

    void destroy();

    void bindView(View docked);

    void unbindView();

    void onCreate(Activity act);

    void onStart(Activity act);

    void onResume(Activity act);

    void onPause(Activity act);

    void onStop(Activity act);

    void onDestroy(Activity act);
}
