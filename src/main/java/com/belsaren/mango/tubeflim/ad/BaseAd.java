/*
 * Base for every ad object. It keeps a thread-safe set of AdListener and fans each event (loaded,
 * shown, closed, clicked) out to that set, either at once on the calling thread or posted to the
 * main looper. load and show wrap the caller's listener in a one-shot adapter that removes itself
 * once the awaited event arrives, so later events do not reach that caller. Lifecycle hooks only
 * log. NullAd is a shared instance that fails every load and show at once.
 */
package com.belsaren.mango.tubeflim.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.belsaren.mango.tubeflim.DebugSwitch;

import java.util.HashSet;

public abstract class BaseAd<AD> implements Ad<AD> {
    protected static final String TAG = "andy";
    /**
     * Main-thread handler shared by all ads; every notify method called with isHandler true posts
     * through it.
     */
    protected static final Handler uiHandler = new Handler(Looper.getMainLooper());
    public static final boolean DBG_LOG=DebugSwitch.debugEnable("adlog");
    /**
     * Copies the set under the lock so callbacks run on a snapshot. A listener may therefore add
     * or remove listeners during dispatch, as the one-shot wrappers do, without breaking the loop.
     */
    final AdListener[] getListeners() {
        synchronized (mListener){
            return mListener.toArray(new AdListener[mListener.size()]);
        }
    }

    /**
     * Per-instance debug switch; subclasses may replace it, as BaseMultiAd does with its own key.
     */
    boolean DBG_SELF=DebugSwitch.debugEnable("adinfo");

    /**
     * Guarded by its own monitor. Adding a listener that is already present, by equals, has no
     * effect.
     */
    private final HashSet<AdListener> mListener=new HashSet<>();

    public void addListener(AdListener listener){
        if(listener==null){
            return;
        }
        synchronized (mListener){
            mListener.add(listener);
        }
    }

    public void removeListener(AdListener listener){
        if(listener==null){
            return;
        }
        synchronized (mListener){
            mListener.remove(listener);
        }
    }

    public void clearListener(){
        synchronized (mListener){
            mListener.clear();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        destroy();
    }

    protected void notifyAdClose(boolean isHandler, final boolean isShow, final String reason){
        if(DBG_LOG&&DBG_SELF){
            Log.e(TAG,getAdTag()+"->notifyAdClose("+isShow+", "+reason+")");
        }
        Runnable run=()->{
            for(AdListener listener:getListeners()){
                listener.onAdClose(this,isShow,reason);
            }
        };
        // With isHandler true the runnable is queued on the main thread and this method returns
        // before any listener runs; otherwise every listener runs before it returns.
        if(isHandler){
            uiHandler.post(run);
            return;
        }
        run.run();
    }

    protected void notifyAdShow(boolean isHandler, final boolean isShow, final String reason){
        if(DBG_LOG&&DBG_SELF){
            Log.e(TAG,getAdTag()+"->notifyAdShow("+isShow+", "+reason+")");
        }
        Runnable run=()->{
            for(AdListener listener:getListeners()){
                listener.onAdShow(this,isShow,reason);
                // A failed show also sends a close to the same listener, which releases a show
                // wrapper waiting for a close. Each listener in turn gets onAdShow and then
                // onAdClose.
                if(!isShow){
                    listener.onAdClose(this,false,"ad show fail!!!( "+reason+")");
                }
            }
        };
        if(isHandler){
            uiHandler.post(run);
            return;
        }
        run.run();
    }

    protected void notifyAdLoaded(boolean isHandler, final boolean isLoaded, final String reason){
        if(DBG_LOG&&DBG_SELF){
            Log.e(TAG,getAdTag()+"->notifyAdLoaded("+isLoaded+", "+reason+")");
        }
        Runnable run=()->{
            for(AdListener listener:getListeners()){
                listener.onAdLoaded(this,isLoaded,reason);
            }
        };
        if(isHandler){
            uiHandler.post(run);
            return;
        }
        run.run();
    }

    protected void notifyAdClicked(boolean isHandler){
        if(DBG_LOG&&DBG_SELF){
            Log.e(TAG,getAdTag()+"->notifyAdClicked()");
        }
        Runnable run=()->{
            for(AdListener listener:getListeners()){
                listener.onAdClicked(this);
            }
        };
        if(isHandler){
            uiHandler.post(run);
            return;
        }
        run.run();
    }

    @Override
    public void destroy(){
        if(DBG_LOG){
            Log.e(TAG,getAdTag()+"->show()");
        }
        // Drops every listener, one-shot wrappers included.
        clearListener();
    }
    @Override
    public void unbindView() {
        // Sends a close with play true, marked unbindView.
        notifyAdClose(false,true,"unbindView");
    }
    @Override
    public void bindView(final View docked) {
        // docked must not be null, because its class goes into the message.
        notifyAdShow(false, true,"bindView< "+docked.getClass()+" >");
    }
    @Override
    public void onCreate(final Activity act) {
        if(DBG_LOG&&DBG_SELF){
            Log.e(TAG,getAdTag()+"->onCreate("+act+")");
        }
    }
    @Override
    public void onStart(final Activity act) {
        if(DBG_LOG&&DBG_SELF){
            Log.e(TAG,getAdTag()+"->onStart("+act+")");
        }
    }
    @Override
    public void onResume(final Activity act) {
        if(DBG_LOG&&DBG_SELF){
            Log.e(TAG,getAdTag()+"->onResume("+act+")");
        }
    }
    @Override
    public void onPause(final Activity act) {
        if(DBG_LOG&&DBG_SELF){
            Log.e(TAG,getAdTag()+"->onPause("+act+")");
        }
    }
    @Override
    public void onStop(final Activity act) {
        if(DBG_LOG&&DBG_SELF){
            Log.e(TAG,getAdTag()+"->onStop("+act+")");
        }
    }
    @Override
    public void onDestroy(final Activity act) {
        if(DBG_LOG&&DBG_SELF){
            Log.e(TAG,getAdTag()+"->onDestroy("+act+")");
        }
    }

    public BaseAd<AD> newAd(){
        // Returns the shared NullAd unless a subclass supplies a fresh copy.
        return NullAd;
    }
    @Override
    public void load(final Context context, final AdListener listener) {
        if(DBG_LOG&&DBG_SELF){
            Log.e(TAG,getAdTag()+"->load("+context+", "+listener+")");
        }
        if(listener!=null){
            // The wrapper is added before any subclass starts loading, so a result notified
            // synchronously still reaches the caller. Each call adds a new wrapper, since wrappers
            // use identity equality.
            addListener(new loadListener(listener));
        }
    }

    @Override
    public void show(final Context context, final AdListener listener) {
        if(DBG_LOG&&DBG_SELF){
            Log.e(TAG,getAdTag()+"->show("+context+", "+listener+")");
        }
        if(listener!=null){
            // Same order as load: the show wrapper is registered before the subclass reports
            // anything.
            addListener(new showListener(listener));
        }
    }

    @Override
    public void loadAndShow(final Context context, final AdListener listener) {
        // Only logs; no load or show starts here.
        if(DBG_LOG){
            Log.e(TAG,getAdTag()+"->loadAndShow("+context+", "+listener+")");
        }
    }

    @Override
    public Ad[] getAds() {
        // A single ad lists only itself.
        return new Ad[]{this};
    }


    /**
     * Forwards only the first onAdLoaded to the wrapped listener, removing itself before
     * forwarding, so later load results never reach it.
     */
    private final class loadListener implements AdListener {
        private final AdListener loadlistener;

        public loadListener(final AdListener listener) {
            loadlistener = listener;
        }

        @Override
        public void onAdShow(final BaseAd ad, final boolean success, final String msg) {

        }

        @Override
        public void onAdClose(final BaseAd ad, final boolean play, final String cause) {

        }

        @Override
        public void onAdClicked(final BaseAd ad) {

        }

        @Override
        public void onAdLoaded(final BaseAd ad, final boolean success, final String msg) {

            removeListener(this);
            if (loadlistener != null) {
                loadlistener.onAdLoaded(ad, success, msg);
            }
        }
    }

    /**
     * Forwards every onAdShow but stays registered until onAdClose, which it forwards after
     * removing itself. Loads and clicks are ignored.
     */
    private final class showListener implements AdListener {
        private final AdListener showListener;

        public showListener(final AdListener listener) {
            showListener = listener;
        }

        @Override
        public void onAdClose(final BaseAd ad, final boolean play, final String cause) {

            removeListener(this);
            if (showListener != null) {
                showListener.onAdClose(ad, play, cause);
            }

        }

        @Override
        public void onAdShow(final BaseAd ad, final boolean success, final String msg) {

            if (showListener != null) {
                showListener.onAdShow(ad, success, msg);
            }

        }

        @Override
        public void onAdClicked(final BaseAd ad) {

        }

        @Override
        public void onAdLoaded(final BaseAd ad, final boolean success, final String msg) {

        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }
    }

    /**
     * Shared ad that is never ready. load and show call super before notifying failure
     * synchronously, so the caller hears the failure before the call returns. Both one-shot
     * wrappers then remove themselves, so none pile up on this shared object.
     */
    public static final BaseAd NullAd=new BaseAd() {

        @Override
        public void show(final Context context, final AdListener listener) {
            super.show(context,listener);
            notifyAdShow(false, false,"ad not ready ok");
        }

        @Override
        public void load(final Context context, final AdListener listener) {
            super.load(context,listener);
            notifyAdLoaded(false, false,"ad not ready ok");
        }

        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public Object getAd() {
            return null;
        }

        @Override
        public String getAdPos() {
            return null;
        }

        @Override
        public String getAdTag() {
            return "null";
        }

        @Override
        public String getAdId() {
            return "null";
        }

        @Override
        public String getAdType() {
            return "null";
        }

        @Override
        public String getAdPlatform() {
            return "null";
        }

        @Override
        public Ad[] getAds(){
            return new Ad[0];
        }
    };
}
