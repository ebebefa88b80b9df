/*
 * Builds and hands out ads per named placement, for the app's main process only. init starts a
 * background "ads" handler thread and posts an AdUpdate task to it. setGlobalAd turns an AdsConfig
 * into one BaseMultiAd per placement, sharing one BaseAdImpl per ad id, then marks initialization
 * done and notifies registered observers. entryModel and loadAd queue a LoadTask on that thread,
 * which loads every ad of the given placements three seconds apart; showAd and getAd look
 * placements up directly. All load and show paths check AppConfig's ad switch first and fall back
 * to BaseAd.NullAd when ads are off or a placement has no config.
 */
package com.belsaren.mango.tubeflim.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.belsaren.mango.tubeflim.utils.AppConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class AdsManager {
    /**
     * Each constant groups the placement names loaded together for one screen or app phase. A name
     * may appear in several models, and a name missing from the config resolves to NullAd through
     * getAd.
     */
    public enum MODEL {

        DOWNLOAD(new String[]{"movie_down", "music_down", "video_down", "video_seek", "video_interval", "movie_play"}),
        VIDEO(new String[]{"video_play", "video_seek", "video_interval", "video_down", "play_video_banner"}),
        MOVIE(new String[]{"movie_play", "movie_seek", "movie_interval", "movie_down", "play_video_banner", "search_common_banner", "search_native"}),
        MUSIC(new String[]{"music_play", "music_seek", "music_down", "mv_play", "mv_interval"}),
        START(new String[]{
                "open_ad", "pos_test",
                "movie_play", "movie_native",
                "video_play", "video_native",
                "video_seek", "video_interval",
                "video_down", "video_banner",
                "play_video_banner", "movie_seek",
                "movie_interval", "movie_down",
                "movie_banner", "music_play",
                "music_seek", "music_down",
                "music_native", "music_banner",
                "mv_play", "mv_seek",
                "mv_interval", "mv_down",
                "mv_native", "mv_banner",
                "video_down_play", "movie_down_play",
                "music_down_play", "mv_down_play",
                "comics_play", "comics_inters",
                "comics_seek", "comics_native",
                "comics_banner", "search_common_banner",
                "search_native"
        }),
        PLAYER(new String[]{"movie_play", "movie_native", "play_video_banner", "movie_banner"}),
        VIDEO_PLAYER(new String[]{"play_video_banner"}),
        APP(new String[]{"open_ad"});

        /**
         * Passed as-is to loadAd by entryModel; the array given to the constructor is kept, not
         * copied.
         */
        private final String[] adPoss;

        MODEL(String[] adPoss) {
            this.adPoss = adPoss;
        }

    }

    /**
     * Maps a placement name to its BaseMultiAd; cleared and rebuilt by setGlobalAd and read by
     * getAd.
     */
    private final static HashMap<String, BaseMultiAd> mAdPoss = new HashMap<>();
    /**
     * Maps an ad id to its BaseAdImpl, so placements that list the same ad id share one instance.
     */
    private final static HashMap<String, BaseAdImpl> mAds = new HashMap<>();

    /**
     * Registered observers are notified once at the end of every setGlobalAd call.
     */
    private final static DataSetObservable mAdObservable = new DataSetObservable();
    /**
     * Set only by init in the main process; setGlobalAd passes it to the Facebook init, so init
     * must run before it.
     */
    static Application mContext;

    public static void registerAdObserver(DataSetObserver observer) {
        mAdObservable.registerObserver(observer);
    }

    public static void unregisterAdObserver(DataSetObserver observer) {
        mAdObservable.unregisterObserver(observer);
    }

    /**
     * Stays null outside the main process or before init; in that case loadAd and LoadTask
     * schedule nothing.
     */
    private static Handler workHandler = null;
    /**
     * Compares this process's name, read from /proc/<pid>/cmdline, with each package sharing this
     * uid, or with the app's own package name when none are reported. If the read fails the name
     * stays empty, no package matches, and the result is false.
     */
    public static boolean isMainProcess(Context context) {
        String[] packages = context.getPackageManager().getPackagesForUid(android.os.Process.myUid());
        if(packages==null || packages.length==0){
            packages = new String[]{context.getPackageName()};
        }

        String processName = "";
        try {
            String cmd = String.format("/proc/%d/cmdline", android.os.Process.myPid());
            String line = new BufferedReader(new FileReader(new File(cmd))).readLine();
            if (line != null) {
                // trim also strips the trailing NUL characters of cmdline, so the name can compare
                // equal to a package name.
                processName = line.trim();
            }
        } catch (Throwable throwable) {
            // process name stays empty
        }

        for (String packageName : packages) {
            if (packageName.equals(processName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Does nothing in secondary processes, so ads stay uninitialized there. The context is cast to
     * Application, so callers must pass the Application object or the cast throws.
     */
    public static void init(Context context){
        if(isMainProcess(context)){
            mContext = (Application) context;
            HandlerThread mBackgroundThread = new HandlerThread("ads");
            mBackgroundThread.start();
            // handleMessage only defers to super; the thread is used for posted runnables only.
            workHandler = new Handler(mBackgroundThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                }
            };
            workHandler.post(new AdUpdate(mContext, workHandler));
        }
    }

    private final static AtomicBoolean adInit = new AtomicBoolean(false);
    /**
     * Synchronized with getAd, so lookups never see the maps half rebuilt. The Facebook SDK init
     * starts on every call, even with a null config. A null config leaves the earlier placements
     * untouched but still marks init done and notifies observers.
     */
    public synchronized static void setGlobalAd(AdsConfig ads){
        AudienceNetworkAds
                .buildInitSettings(mContext)
                .withInitListener(initResult -> Timber.i("fb ad initialize result: %s", initResult.isSuccess()))
                .initialize();
        if(ads !=null){
            mAdPoss.clear();
            mAds.clear();
            for (AdsConfig.AdPosCfg p: ads.mAdPos){
                // A showRate of zero or below drops the placement, so getAd later returns NullAd
                // for it.
                if (p.showRate <=0){
                    continue;
                }
                BaseMultiAd multiAd = mAdPoss.get(p.pos);
                // A repeated placement name is only logged; the new entry below replaces the
                // earlier one in the map.
                if(multiAd !=null){
                    Timber.tag("andy").e("%s config mult ads", p.pos);
                }
                multiAd = new BaseMultiAd(p.pos, p.showRate);
                mAdPoss.put(p.pos, multiAd);
                ArrayList<BaseMultiAd.AdItem> ac = new ArrayList<>();
                for (AdsConfig.AdPlatformCfg pf: p.mPlatforms){
                    // Reuses an instance built for an earlier placement with the same id. When
                    // buildAd returns null for an unsupported platform or type the entry is
                    // skipped, so a placement can end up with an empty list.
                    BaseAdImpl ad= mAds.get(pf.adId);
                    if (ad == null){
                        ad = buildAd(pf.platform, pf.adType, pf.adId);
                        if (ad == null){
                            continue;
                        }
                        mAds.put(pf.adId, ad);
                    }
                    ac.add(new BaseMultiAd.AdItem(ad, pf.platRate));
                    if(BaseAd.DBG_LOG){
                        Log.e("andy", "addAd: "+p.pos+"<"+p.showRate+"> >> "+ad.getAdTag());
                    }
                }
                // Every configured placement gets the logging listener global before its ads are
                // attached.
                multiAd.addListener(global);
                multiAd.setAds(ac);
            }

        }
        // Set even when the config is null, so isAdInit only means setGlobalAd has run.
        adInit.set(true);
        mAdObservable.notifyChanged();
    }

    public static boolean isAdInit(){
        return adInit.get();
    }

    /**
     * Runs on the ads thread: expands each placement into its underlying ads, then schedules one
     * load per ad. Example: two placements holding 2 and 3 ads give five loads, posted at 0, 3000,
     * 6000, 9000 and 12000 ms.
     */
    private static class LoadTask implements Runnable{
        private Context context;
        private String[] adPoss;
        public LoadTask(Context context, String[] adPoss){
            this.context = context;
            this.adPoss = adPoss;
        }
        @Override
        public void run() {
            ArrayList<Ad> ads = new ArrayList<>(32);
            for(String pos: adPoss){
                BaseAd ad = getAd(pos);
                // Anything other than a BaseMultiAd, such as NullAd for an unconfigured placement
                // or when ads are off, is only logged and adds no loads.
                if(ad instanceof BaseMultiAd){
                    ads.addAll(Arrays.asList(((BaseMultiAd) ad).getAds()));
                } else {
                    Log.e("andy", pos+" >> "+ad.getAdTag());
                }
            }
            // stagger the loads 3 seconds apart
            long delay = 0;
            // Each ad is removed as it is scheduled; with a null workHandler the list is still
            // drained and nothing is posted.
            while (ads.size() > 0){
                Ad ad = ads.remove(0);
                if(workHandler !=null){
                    workHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Loads with a null listener, using the context the caller passed,
                            // held until the delayed run.
                            ad.load(context, null);
                        }
                    }, delay);
                    delay += 3000;
                }
            }
        }
    }

    /**
     * Returns silently when ads are switched off or init has not created the handler.
     */
    public static void loadAd(Context context, String[] pos){
        if (!AppConfig.getAdSwitch()){
            return;
        }
        if (workHandler !=null){
            workHandler.post(new LoadTask(context,pos));
        }
    }

    /**
     * When ads are off the listener still gets onAdClose with NullAd and isShow false, so a caller
     * waiting for the close can go on. An unconfigured placement is shown through NullAd.
     */
    public static void showAd(Context context,String pos, AdListener listener){
        if (!AppConfig.getAdSwitch()){
            if (listener !=null){
                listener.onAdClose(BaseAd.NullAd, false, null);
            }
            return;
        }
        getAd(pos).show(context, listener);
    }

    /**
     * Starts a load with no listener and calls show at once, without waiting for the load, so show
     * acts on whatever state the ad is in at that moment.
     */
    public static void LoadAndShowAd(Context context,String pos, AdListener listener){
        Timber.tag("FilmDetailFragment").i("LoadAndShowAd: "+pos);
        if (!AppConfig.getAdSwitch()){
            if (listener !=null){
                listener.onAdClose(BaseAd.NullAd, false, null);
            }
            return;
        }
        getAd(pos).load(context,null);
        getAd(pos).show(context, listener);
    }

    /**
     * For an Activity context, sets AppLovin's mediation provider to "max" and, only when the SDK
     * is not yet enabled, initializes it and sets the user id from getAndroidID. The model's
     * placements are then queued through loadAd for any kind of context.
     */
    public static void entryModel(Context context,MODEL model){
        if (context instanceof Activity)
        {
            AppLovinSdk.getInstance( context ).setMediationProvider( "max" );
            if ( ! AppLovinSdk.getInstance( context ).isEnabled())
            {
                AppLovinSdk.getInstance( context ).initializeSdk();
                AppLovinSdk.getInstance( context ).setUserIdentifier( getAndroidID(context) );
            }
        }
        loadAd(context,model.adPoss);
    }

    /**
     * Attached to every placement by setGlobalAd; it only logs each event.
     */
    static AdListener global = new AdListener() {
        @Override
        public void onAdClose(BaseAd ad, boolean isShow, String msg) {
            Timber.i("onAdClose adPos: %s, adId: %s, adType: %s, adPlatform: %s, isSHow: %s", ad.getAdPos(), ad.getAdId(), ad.getAdType(), ad.getAdPlatform(), isShow);
        }

        @Override
        public void onAdShow(BaseAd ad, boolean success, String msg) {
            Timber.i("onAdShow adPos: %s, adId: %s, adType: %s, adPlatform: %s, success: %s", ad.getAdPos(), ad.getAdId(), ad.getAdType(), ad.getAdPlatform(), success);
        }

        @Override
        public void onAdLoaded(BaseAd ad, boolean success, String msg) {
            Timber.i("onAdLoaded adPos: %s, adId: %s, adType: %s, adPlatform: %s, success: %s", ad.getAdPos(), ad.getAdId(), ad.getAdType(), ad.getAdPlatform(), success);
        }

        @Override
        public void onAdClicked(BaseAd ad) {
            Timber.i("onAdClicked adId: %s, adType: %s, adPlatform: %s", ad.getAdId(), ad.getAdType(), ad.getAdPlatform());
        }
    };

    /**
     * Never returns null: gives NullAd when ads are off or the placement is unknown, which
     * includes placements dropped for showRate of zero or below.
     */
    public synchronized static BaseAd getAd(String pos){
        if (!AppConfig.getAdSwitch()){
            return BaseAd.NullAd;
        }
        BaseAd ad = mAdPoss.get(pos);
        if(ad==null){
            ad = BaseAd.NullAd;
            Log.e("andy", pos+" not ad config!!!");
        }
        return ad;
    }

    /**
     * Returns an empty string when the setting is null or equals the one specific value compared
     * below; otherwise returns the id unchanged.
     */
    public static String getAndroidID(Context context){
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if("9774d56d682e549c".equals(id)) {
            return "";
        }
        return (null == id) ? "" : id;
    }

    /**
     * Returns null when any argument is empty or no case matches; platform names must match
     * exactly, including "fackbook". Example: ("applovin", "applovin_native_small", id) yields a
     * BannerNativeOfMax.
     */
    static BaseAdImpl buildAd(String platform, String type, String adId){
        if(TextUtils.isEmpty(platform) || TextUtils.isEmpty(type) || TextUtils.isEmpty(adId)){
            return null;
        }
        switch (platform){
            case "fackbook": {
                switch (type) {
                    case "banner":
                        return new BannerOfFB(platform, type, adId);
                    case "inter":
                        return new InterstitialOfFB(platform, type, adId);
                    case "native":
                        return new NativeOfFB(platform, type, adId);
                    case "default_banner":
                        return new DefaultBannerOfFb(platform, type, adId);
                }
                // An unknown type for a known platform breaks out and reaches the final return
                // null.
                break;
            }
            case "applovin": {

                switch (type) {
                    case "banner":
                        return new BannerOfApplovin(platform, type, adId);
                    case "inter":
                        return new InterstitialOfApplovin( platform, type, adId);
                    case "rewarded":
                        return new RewardedOfApplovin(platform, type, adId);
                    case "native":
                        return new NativeAdOfApplovin(platform, type, adId);
                    case "applovin_native_small":
                        return new BannerNativeOfMax(platform, type, adId);
                    case "applovin_native":
                        return new NativeAdOfMax(platform, type, adId);
                }
                break;
            }
        }
        return null;
    }

}
