/*
 * Hosts one BaseAd in a FrameLayout and renders it through an AdViewHelper, deferring binding and
 * unbinding through a main-thread Handler. Attaching or showAd posts a bind 100 ms later.
 * Detaching or hideAd queues the box's unbind in the shared delayList and posts it 30 s later, so
 * a briefly detached box keeps its ad. A static counter holds how many boxes are bound across all
 * instances, and a bind that finds the limit reached first runs queued unbinds early, oldest
 * first. setNativeAd starts loading an ad that is not ready, and a successful load posts the bind.
 */
package com.belsaren.mango.tubeflim.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.belsaren.mango.tubeflim.R;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

/**
 * 广告容器<br>
 * 注：同时绑定显示的广告数量受 CACHE_COUNT 限制
 */
public class NativeAdBox extends FrameLayout implements Observer {
    private static final boolean DBG_LGO = false;
    /**
     * Main-looper handler, so every posted bind and unbind runs on the UI thread.
     */
    private static final Handler uiHandler = new Handler(Looper.getMainLooper());
    private static final AtomicInteger boxIds = new AtomicInteger(0);

    private BaseAd nativeAd;
    private AdViewHelper adHelper;

    private boolean bAttachedToWindow = false;
    private boolean bBindAdView = false;

    private static final int UNBIND_DELAY_MS = 30000;/* 30 second */
    private static final int CACHE_COUNT = 5;/* 最多同时绑定5个广告 */
    private BindAdViewImpl bindShowAd = new BindAdViewImpl(this);
    private UnbindAdViewImpl unbindShowAd = new UnbindAdViewImpl(this);
    /**
     * Number of boxes currently bound, shared by every instance. It is raised only in onBindView
     * and lowered only in onUnbindView.
     */
    private final static AtomicInteger adCount = new AtomicInteger(0);
    /**
     * Unbinds waiting out their delay, oldest at the head. Every access is synchronized on the
     * list itself.
     */
    private static final LinkedList<java.lang.Runnable> delayList = new LinkedList<Runnable>();

    public NativeAdBox(final Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setVisibility(View.VISIBLE);

        // Unique per box from the static counter, e.g. the third box built is NativeAdBox.3;
        // toString returns it.
        name = "NativeAdBox." + boxIds.incrementAndGet();
    }

    private final String name;

    private boolean bNeedRefresh = false;

    private final void unbindAdView(boolean immediately) {
        Timber.tag("NativeAdBox").i("unbindAdView");
        synchronized (delayList) {
            // Remove-then-add keeps a single entry for this box and moves it to the tail, so a
            // repeated detach counts as the newest.
            delayList.remove(unbindShowAd);
            delayList.add(unbindShowAd);
        }

        uiHandler.removeCallbacks(unbindShowAd);
        // Cancelling the pending bind keeps a quick attach-then-detach from binding after the box
        // has left.
        uiHandler.removeCallbacks(bindShowAd);
        uiHandler.postDelayed(unbindShowAd, UNBIND_DELAY_MS);
    }

    private final void bindAdView() {
        Timber.tag("NativeAdBox").i("bindAdView");
        synchronized (delayList) {
            // Taking the box off the queue stops another box's bind from unbinding it early, now
            // that it is wanted again.
            delayList.remove(unbindShowAd);
        }

        uiHandler.removeCallbacks(unbindShowAd);
        uiHandler.removeCallbacks(bindShowAd);
        // Both pending runnables are cancelled first, so only the latest of a burst of show or
        // attach calls binds.
        uiHandler.postDelayed(bindShowAd, 100);
    }

    protected boolean supportReuse() {
        return false;
    }

    private final boolean checkViewShow() {
        return bAttachedToWindow;
    }

    private final boolean checkAdShow() {
        // True only with a helper, an ad, and that ad ready; onMeasure uses the same test.
        return adHelper != null && nativeAd != null && nativeAd.isReady();
    }

    //////////////////////////////////////////////////////////////////////////
    ///// class BindAdViewImpl
    //////////////////////////////////////////////////////////////////////////
    private static final class BindAdViewImpl implements java.lang.Runnable {
        /**
         * Weak, so the runnable held by the static handler and queue does not keep the box alive.
         */
        private final WeakReference<NativeAdBox> box;

        BindAdViewImpl(NativeAdBox box) {
            this.box = new WeakReference<NativeAdBox>(box);
        }

        @Override
        public final void run() {
            final NativeAdBox box = this.box.get();
            int count = adCount.get();
            // Eviction follows queue order. With the limit of 5 reached and two boxes queued, one
            // queued unbind runs, count drops to 4 and the loop stops; the bind then brings the
            // count back to 5. The loop runs even when this box has been collected.
            while (count >= CACHE_COUNT) {
                java.lang.Runnable action;
                synchronized (delayList) {
                    action = delayList.poll();
                }
                if (action == null) break;
                count--;
                action.run();
            }
            if (box != null) onBindView(box);
        }

        protected void onBindView(NativeAdBox box) {
            // Binds at most once until unbound, and only while attached with a ready ad. Otherwise
            // nothing changes and a later bind post has to retry.
            if (!box.bBindAdView && box.checkViewShow() && box.checkAdShow()) {
                box.bBindAdView = true;
                adCount.incrementAndGet();
                box.adHelper.onBindView(box, box.nativeAd);
                // The relayout lets onMeasure switch from the 1 px placeholder to the helper's
                // full content.
                box.requestLayout();
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////
    ///// class UnbindAdViewImpl
    //////////////////////////////////////////////////////////////////////////
    private static final class UnbindAdViewImpl implements java.lang.Runnable {
        private final WeakReference<NativeAdBox> box;

        UnbindAdViewImpl(NativeAdBox box) {
            this.box = new WeakReference<NativeAdBox>(box);
        }

        @Override
        public final void run() {
            NativeAdBox box = this.box.get();
            synchronized (delayList) {
                // Removing itself covers direct calls, such as from setNativeAd, which would
                // otherwise leave a stale entry for eviction.
                delayList.remove(this);
            }
            if (box != null) onUnbindView(box);
        }

        protected void onUnbindView(NativeAdBox box) {
            // The bound flag makes repeated unbinds harmless and keeps the counter from being
            // lowered twice.
            if (box.bBindAdView) {
                box.bBindAdView = false;
                adCount.decrementAndGet();
                if (box.nativeAd != null) {
                    // The ad is unbound before the helper is told, while box.nativeAd still refers
                    // to the ad that was shown.
                    box.nativeAd.unbindView();
                }

                if (box.adHelper != null) {
                    box.adHelper.onUnbindView(box, box.nativeAd);
                }
            }
        }
    }

    @Override
    public String toString() {
        return name;
    }

    public NativeAdBox(Context context) {
        this(context, null, 0, 0);
    }

    public NativeAdBox(Context context, AttributeSet attr) {
        this(context, attr, 0, 0);
    }

    public NativeAdBox(Context context, AttributeSet attr, int defStyle) {
        this(context, attr, defStyle, 0);
    }

    public NativeAdBox setNativeAd(BaseAd ad) {
        // 未指定adHelper时，按广告类型选择布局
        if (getAdHelper() == null) {
            if (ad instanceof NativeOfFB) {
                setAdHelper(new AdViewHelper(getContext(), R.layout.native_ad_layout));
            } else if (ad instanceof BannerOfFB) {
                setAdHelper(new AdViewHelper(getContext(), R.layout.native_banner_ad_unit));
            } else if (ad instanceof DefaultBannerOfFb) {
                setAdHelper(new AdViewHelper(getContext(), R.layout.item_max_ad_view_container));
            } else if (ad instanceof NativeAdOfApplovin) {
                setAdHelper(new AdViewHelper(getContext(), R.layout.item_max_ad_view_container));
            } else if (ad instanceof BannerOfApplovin) {
                setAdHelper(new AdViewHelper(getContext(), R.layout.item_max_ad_view_container));
            } else if (ad instanceof NativeAdOfFyber) {
                setAdHelper(new AdViewHelper(getContext(), R.layout.fyber_native_ad_layout));
            } else if (ad instanceof NativeAdOfVungle) {
                setAdHelper(new AdViewHelper(getContext(), R.layout.vungle_native_ad_layout));
            } else if (ad instanceof NativeAdOfMax || ad instanceof BannerNativeOfMax) {
                setAdHelper(new AdViewHelper(getContext(), R.layout.item_max_ad_view_container));
            }
        }

        if (nativeAd != ad) {
            // The old ad is unbound synchronously before it is replaced, so the counter and helper
            // never refer to a dropped ad.
            unbindShowAd.run();
            nativeAd = ad;
            bNeedRefresh = true;
        }

        if (nativeAd != null && !nativeAd.isReady()) {
            // A ready ad is not reloaded; otherwise the listener posts a bind when loading
            // succeeds.
            nativeAd.load(getContext(), new Listener(this));
        }

        return this;
    }

    public BaseAd getNativeAd() {
        return nativeAd;
    }

    public NativeAdBox setAdHelper(AdViewHelper adBuilder) {
        if (adHelper != adBuilder) {
            // A helper change unbinds right away, so the old helper gets onUnbindView before it is
            // dropped.
            unbindShowAd.run();
        }
        this.adHelper = adBuilder;
        bNeedRefresh = true;
        return this;
    }

    public AdViewHelper getAdHelper() {
        // Returns null unless a subclass enables reuse, which makes setNativeAd pick a new helper
        // each time.
        return supportReuse() ? adHelper : null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bAttachedToWindow = true;
        Timber.tag("NativeAdBox").i("onAttachedToWindow");
        bindAdView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        bAttachedToWindow = false;
        Timber.tag("NativeAdBox").i("onDetachedFromWindow");
        unbindAdView(false);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    public void showAd() {
        setVisibility(View.VISIBLE);
        bindAdView();
    }

    public void hideAd() {
        setVisibility(GONE);
        unbindAdView(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (checkAdShow()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Until an ad can be shown, the box takes the full offered width but only 1 px of
            // height, e.g. a 1080 px wide spec gives 1080x1.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 1);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Cancels this box's posted runnables before the box goes away.
        uiHandler.removeCallbacks(bindShowAd);
        uiHandler.removeCallbacks(unbindShowAd);
        unbindShowAd.run();
        unbindShowAd = null;
        bindShowAd = null;
    }

    @Override
    public void update(Observable o, Object arg) {
    }

    private void refreshAdView() {

    }

    private final static class Listener implements AdListener {
        /**
         * Weak, so a load still in flight does not keep the box alive.
         */
        private final WeakReference<NativeAdBox> box;

        Listener(NativeAdBox box) {
            this.box = new WeakReference<NativeAdBox>(box);
        }

        private void checkNull(BaseAd ad) {
            // Once the box is collected, the listener detaches itself from the ad on its next
            // callback.
            if (ad != null && box.get() == null) {
                ad.removeListener(this);
            }
        }

        @Override
        public void onAdClose(BaseAd ad, boolean isLocal, String cause) {
            checkNull(ad);
            Timber.tag("AdsManager").i("Native Ad onAdClose adId: %s, adType: %s, adPlatform: %s, isShow: %s",
                    ad.getAdId(), ad.getAdType(), ad.getAdPlatform(), isLocal);
        }

        @Override
        public void onAdShow(BaseAd ad, boolean isLocal, String cause) {
            checkNull(ad);
            Timber.tag("AdsManager").i("Native Ad onAdShow adId: %s, adType: %s, adPlatform: %s, success: %s",
                    ad.getAdId(), ad.getAdType(), ad.getAdPlatform(), isLocal);
        }

        @Override
        public void onAdLoaded(BaseAd ad, boolean isLocal, String cause) {
            checkNull(ad);
            final NativeAdBox box = this.box.get();
            // Only a successful load, flagged by isLocal, posts a bind. That bind still checks
            // attachment and readiness when it runs.
            if (isLocal && box != null) uiHandler.post(box.bindShowAd);
            Timber.tag("AdsManager").i("Native Ad onAdLoaded adId: %s, adType: %s, adPlatform: %s, success: %s",
                    ad.getAdId(), ad.getAdType(), ad.getAdPlatform(), isLocal);
        }

        @Override
        public void onAdClicked(BaseAd ad) {
            checkNull(ad);
            Timber.tag("AdsManager").i("Native Ad onAdClicked adId: %s, adType: %s, adPlatform: %s",
                    ad.getAdId(), ad.getAdType(), ad.getAdPlatform());
        }
    }
}
