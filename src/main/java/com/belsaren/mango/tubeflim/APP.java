/*
 * Prepares process-wide state when the process starts and exposes it through static fields:
 * contexts, a file-backed object cache, UI flags shared across screens, and a cast proxy started
 * on demand. mContext, appContext and mACache are null until onCreate has run, so nothing may read
 * them earlier. ACache stores each key as one serialized file, written to a temporary file and
 * then renamed into place. When a key is absent, unreadable or of another type, it returns null or
 * the caller's default.
 */
package com.belsaren.mango.tubeflim;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.liulishuo.filedownloader.FileDownloader;
import com.evnovex.BillingManager;
import com.belsaren.mango.tubeflim.ad.AdsManager;
import com.belsaren.mango.tubeflim.modules.cast.service.CastProxyService;
import com.belsaren.mango.tubeflim.modules.music.server.BackstageMusicService;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URLEncoder;

import org.litepal.LitePal;

import timber.log.Timber;

/**
 * The Application. onCreate sets up what the rest of the app takes for granted: the static
 * context, the small object cache (mACache), MMKV (MMKVUtils, AppConfig and the view models'
 * MMKV.defaultMMKV()), LitePal (DbUtils) and FileDownloader (the ad apk downloads in DataSource).
 * The static flags below are shared UI state between screens.
 */
public class APP extends Application {

    /**
     * The application context; set in onCreate. appContext is the same object, named for
     * Kotlin callers (APP.appContext).
     */
    public static Context mContext;
    public static Context appContext;

    /**
     * Small values and Serializable objects kept on disk across runs (PIN, channel id, search
     * histories, cached channel lists).
     */
    public static ACache mACache;

    /**
     * Cleared before the app sends the user elsewhere (share sheet, ad link) so that coming back
     * does not count as a return from the background.
     */
    public static volatile boolean canShowBackAd = true;
    /**
     * Whether a pre-roll ad may show on the next play; false when a push said "showAd=false".
     */
    public static volatile boolean canShowPushAd = true;
    /**
     * Cleared to keep the players alive through one fragment destroy (an ad jump); BaseFragment
     * sets it again.
     */
    public static volatile boolean isJumpAd = true;
    /**
     * Cleared when the user leaves through the share popup, so the adult PIN is not asked again
     * on return.
     */
    public static volatile boolean isCheckPron = true;
    /**
     * The adult pages stay behind the PIN until it is entered in this run.
     */
    public static volatile boolean pronLockState = true;
    /**
     * The subtitle track the user picked last; -1 when none was picked.
     */
    public static volatile int gLastSubtitleSelectedIndex = -1;

    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Read and replaced only inside the synchronized getter, so concurrent callers share one
     * instance.
     */
    private static CastProxyService sCastProxyService;

    /**
     * The cast proxy, started on first use and again after a stop.
     */
    public static synchronized CastProxyService getCastProxyService(Context context) {
        // The new instance is stored and returned even when start() throws. A later call replaces
        // it only when isAlive() reports false.
        if (sCastProxyService == null || !sCastProxyService.isAlive()) {
            sCastProxyService = new CastProxyService();
            try {
                sCastProxyService.start();
            } catch (IOException e) {
                Timber.e(e, "cast proxy start failed");
            }
        }
        return sCastProxyService;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both context fields are set first so that code run by the library set-up calls below can
        // already read them.
        appContext = getApplicationContext();
        mContext = appContext;
        // The utilcode library's own start-up (its manifest provider) before anything uses it.
        com.blankj.utilcode.util.Utils.init(this);
        // The tree-count check stops a second DebugTree from being planted, which would print
        // every log line twice.
        if (DebugSwitch.debugEnable("log") && Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        // The directory is not created here; write() creates it on the first store.
        mACache = new ACache(new File(getFilesDir(), "ACache"));
        // Catching Throwable rather than Exception also covers errors such as a failed native
        // library load, so start-up continues.
        try {
            MMKV.initialize(this);
        } catch (Throwable t) {
            // MMKVUtils and AppConfig then fall back to their defaults.
            Timber.e(t, "MMKV initialize failed");
        }
        LitePal.initialize(this);
        FileDownloader.setup(this);
        // xUtils, whose x.http() YoungApi calls for the young-cloud play URLs.
        org.xutils.x.Ext.init(this);
        BillingManager.INSTANCE.init(this);
        AdsManager.init(this);
        BackstageMusicService.getInstance().init(this);
    }

    /**
     * A key-value store of Serializable values, one file per key under its directory. Every read
     * deserializes a fresh copy, so callers may change what they get without touching the store.
     */
    public static final class ACache {

        private final File dir;

        ACache(File dir) {
            this.dir = dir;
        }

        /**
         * A bare null literal would fit both put overloads, so callers that clear a key cast null
         * to pick one.
         */
        public synchronized void put(String key, String value) {
            write(key, value);
        }

        public synchronized void put(String key, Serializable value) {
            write(key, value);
        }

        /**
         * The String stored under key, or null.
         */
        public synchronized String getAsString(String key) {
            // A value stored under key that is not a String, such as an Integer, also gives null
            // here.
            Object value = read(key);
            return value instanceof String ? (String) value : null;
        }

        /**
         * The object stored under key, or null.
         */
        public synchronized Object getAsObject(String key) {
            return read(key);
        }

        /**
         * The value stored under key when it has defaultValue's type, otherwise defaultValue
         * (e.g. get("SPLASH_AD_COUNT", 0), get("IS_SET_APP_PASSWORD", false)).
         */
        @SuppressWarnings("unchecked")
        public synchronized <T> T get(String key, T defaultValue) {
            Object value = read(key);
            if (value == null) {
                return defaultValue;
            }
            // The check uses the default's runtime class. For example, get("SPLASH_AD_COUNT", 0)
            // with a stored Long 5 returns 0, because the boxed default is an Integer. With a null
            // default any stored value is returned unchecked, so a wrong type fails at the
            // caller's assignment.
            if (defaultValue != null && !defaultValue.getClass().isInstance(value)) {
                return defaultValue;
            }
            return (T) value;
        }

        private File file(String key) throws Exception {
            // URL-encoding turns any key into a single valid file name; for example, "a/b" becomes
            // "a%2Fb". The throws clause comes from encode's checked encoding exception.
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        }

        /**
         * A null value removes the key. Failures (e.g. a value that is not serializable after
         * all) are logged and leave the previous value.
         */
        private void write(String key, Serializable value) {
            // A null or empty key is ignored silently, with no log line.
            if (TextUtils.isEmpty(key)) {
                return;
            }
            try {
                File target = file(key);
                if (value == null) {
                    // The result of delete is ignored, so clearing a key that was never stored is
                    // harmless.
                    target.delete();
                    return;
                }
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    Timber.e("ACache: cannot create %s", dir);
                    return;
                }
                // Writing to a temporary file and renaming it means an interrupted write leaves
                // the previous file in place. When the rename fails, the temporary file is removed
                // and the old value stays.
                File tmp = new File(dir, target.getName() + ".tmp");
                // try-with-resources closes the stream before the rename, so the renamed file is
                // complete.
                try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
                    out.writeObject(value);
                }
                if (!tmp.renameTo(target)) {
                    tmp.delete();
                    Timber.e("ACache: cannot store %s", key);
                }
            } catch (Exception e) {
                Timber.e(e, "ACache: cannot store %s", key);
            }
        }

        private Object read(String key) {
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            try {
                File source = file(key);
                // A missing key returns null without logging. Only failures to read an existing
                // file are logged.
                if (!source.isFile()) {
                    return null;
                }
                // An unreadable or incompatible file is logged and read as null, but it stays on
                // disk until the key is written or cleared.
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(source))) {
                    return in.readObject();
                }
            } catch (Exception e) {
                Timber.e(e, "ACache: cannot read %s", key);
                return null;
            }
        }
    }
}
