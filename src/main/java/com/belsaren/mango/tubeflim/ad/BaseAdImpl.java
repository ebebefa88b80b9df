/*
 * Gives a single ad its fixed identity (platform, type, id) and a readable tag, and reduces load
 * and show to the two hooks that subclasses implement. Both entry points first register the
 * caller's wrapper through BaseAd. They then either answer at once, or post the hook to the main
 * thread and turn any Throwable it throws into a failure notification.
 */
package com.belsaren.mango.tubeflim.ad;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

abstract class BaseAdImpl<AD> extends BaseAd<AD> {
    private final String AD_NAME;
    private final String adPlatform;
    private final String adType;

    @Override
    public boolean equals(Object obj) {
        // Equality and hash use adId alone. Ads of different platform or type but equal id are
        // equal, and so are copies made by newAd.
        if (this == obj) return true;
        if (obj == null || !(obj instanceof BaseAdImpl))
            return false;
        final BaseAdImpl other = (BaseAdImpl) obj;
        return adId.equals(other.adId);
    }

    @Override
    public String toString() {
        return AD_NAME;
    }

    @Override
    public int hashCode() {
        return adId.hashCode();
    }

    @Override
    public String getAdTag() {
        return AD_NAME;
    }

    private final String adId;
    /**
     * Shared across all instances; each call to the public constructor takes the next number.
     */
    private static final AtomicInteger adCounter=new AtomicInteger(0);
    @Override
    public final String getAdId()
    {
        return adId;
    }
    @Override
    public final String getAdPos() { return "it is ad object!!!";}
    @Override
    public final String getAdType() { return adType;}
    @Override
    public final String getAdPlatform() { return adPlatform;}

    @Override
    public void destroy() {
        // Only clears listeners; BaseAd's logging is not run.
        clearListener();
    }
    public BaseAdImpl(final String platform, final String type, final String id) {
        adPlatform=platform;
        adType=type;
        adId=id;
        // If two ads were built before, an ad with platform p, type t and id x is named p.t::x(3).
        AD_NAME=adPlatform + "." + adType + "::" + adId+"("+adCounter.incrementAndGet()+")";
    }

    protected BaseAdImpl(final BaseAdImpl base) {
        adPlatform=base.adPlatform;
        adType=base.adType;
        adId=base.adId;
        // Copies skip the counter, so the same ad's copy is named p.t::x.
        AD_NAME=adPlatform + "." + adType + "::" + adId;
    }

    @Override
    public void show(final Context context, final AdListener listener) {
        super.show(context,listener);
        if(isReady()){
            final Runnable run=()->{
                try {
                    onShowAd(context);
                }catch (Throwable e){
                    Log.e(TAG, "show", e);
                    notifyAdShow(false,false,"show ad exception: "+e.getMessage());
                }
            };
            uiHandler.post(run);
        }
        else {
            // When not ready, the failure goes out on the calling thread, followed by the close
            // that notifyAdShow adds.
            notifyAdShow(false, false,"ad no ready: "+getAdTag());
        }

    }

    @Override
    public void load(final Context context, final AdListener listener) {
        super.load(context,listener);
        if(isReady()){
            // A ready ad reports success at once without calling onLoadAd again.
            notifyAdLoaded(false,true,"ad already ready: "+getAdTag());
        } else {
            final Runnable run=()->{
                try {
                    onLoadAd(context);
                }catch (Throwable e){
                    notifyAdLoaded(false,false,"load ad except: "+e.getMessage());
                }
            };
            uiHandler.post(run);
        }
    }



    protected abstract void onLoadAd(Context context);

    protected abstract void onShowAd(final Context context);

}
