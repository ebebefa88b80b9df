/*
 * Holds process-wide settings as static members. The server address is read from a system property
 * or environment variable, and everything else is read from and written to MMKV through MMKVUtils
 * under the key constants below. Some values are also mirrored in volatile fields for fast reads.
 * adSwitch and paySwitch are snapshots taken at class load and refreshed by their getters and
 * setters. pronSwitch, the ads config and the user agent live only in memory for this run. Id
 * lists are stored as Gson JSON and checked by exact string match, and per-device and per-channel
 * entries use a key prefix plus the id.
 */
package com.belsaren.mango.tubeflim.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.ad.AdsConfig;
import com.belsaren.mango.tubeflim.bean.BottomTagInfo;
import com.belsaren.mango.tubeflim.bean.ShareConfigBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * App-wide settings: the server address, switches the server sends (ads, pay, the adult tab) and
 * small persisted UI state. Persisted values live in MMKV through MMKVUtils.
 *
 * <p>The server is never a fixed address: {@link #getHost()} reads the system property
 * {@value #HOST_PROPERTY} (else the environment variable {@value #HOST_ENV}), so tests and the
 * start command point the app at a local stand-in, e.g. -Dtubeflim.host=http://127.0.0.1:8080/.
 * Without either the host is {@value #DEFAULT_HOST}, a reserved name that resolves nowhere.
 */
public class AppConfig {

    public static final String HOST_PROPERTY = "tubeflim.host";
    public static final String HOST_ENV = "TUBEFLIM_HOST";
    public static final String TOKEN_URL_PROPERTY = "tubeflim.tokenUrl";
    public static final String DEFAULT_HOST = "https://api.tubeflim.example/";
    /**
     * The anonymous token endpoint, relative to the host (NetApi sends no token to it).
     */
    public static final String TOKEN_PATH = "auth/token";

    private static final String AD_FREE_END_TIME = "AD_FREE_END_TIME";
    private static final String PAY_SWITCH = "PAY_SWITCH";
    private static final String PORN_SWITCH = "PORN_SWITCH";
    private static final String WHICH_FACE = "WHICH_FACE";
    private static final String SEARCH_KEY_INDEX = "SEARCH_KEY_INDEX";
    private static final String SHARE_CONFIG = "SHARE_CONFIG";
    private static final String SHARE_DIALOG_SHOW_DAY = "SHARE_DIALOG_SHOW_DAY";
    private static final String SHARE_DIALOG_SHOW_COUNT = "SHARE_DIALOG_SHOW_COUNT";
    private static final String BOTTOM_TAG_INFO = "BOTTOM_TAG_INFO";
    private static final String USER_LOCALE_LANGUAGE = "USER_LOCALE_LANGUAGE";
    private static final String USER_LOCALE_COUNTRY = "USER_LOCALE_COUNTRY";
    private static final String CAN_PLAY_LIST = "CAN_PLAY_LIST";
    private static final String HD_LIST = "HD_LIST";
    private static final String REMIND_CAM_TIP = "REMIND_CAM_TIP";
    /**
     * A prefix: each cast device gets its own key, made of this prefix followed by the device id.
     */
    private static final String CAST_TYPE = "CAST_TYPE_";
    private static final String TENJIN_INIT_SWITCH = "TENJIN_INIT_SWITCH";
    private static final String LAST_VERSION = "LAST_VERSION";
    /**
     * A prefix: the hide flag for a channel is stored under this prefix followed by its id, for
     * example "HOT_18_HIDE_8211".
     */
    private static final String HOT_18_HIDE = "HOT_18_HIDE_";

    /**
     * The channels whose items carry the "Remind me" (reserve) button: the coming-soon film and
     * TV channels.
     */
    private static final List<Integer> RESERVE_CHANNEL_LIST = Arrays.asList(8212, 8609);
    /**
     * The 18+ hot channels the user can hide (the same ids as Settings and MultiChannelAdapter).
     */
    private static final List<Integer> HOT_18_LIST = Arrays.asList(8211, 8608);

    /**
     * One Gson instance is reused for every JSON write in this class.
     */
    private static final Gson GSON = new Gson();

    /**
     * True while ads are shown: no ad-free period, or it has ended. Kept in step by
     * getAdSwitch()/setAdSwitch(); Kotlin callers read it as AppConfig.adSwitch.
     */
    public static volatile boolean adSwitch = computeAdSwitch(MMKVUtils.getLong(AD_FREE_END_TIME, 0L));
    /**
     * True when the server's channel config opens the paid (premium) entries. Kotlin callers read
     * it as AppConfig.paySwitch.
     */
    public static volatile boolean paySwitch = MMKVUtils.getBoolean(PAY_SWITCH, false);
    /**
     * The adult tab's enabled value (tag 111) from the bottom tags of this run; 0 = hidden.
     */
    private static volatile int pronSwitch = 0;
    /**
     * Caches the first non-empty agent found by getUserAgent for the rest of the run.
     */
    private static volatile String userAgent;

    private AppConfig() {
    }

    // ---------------------------------------------------------------- server

    /**
     * The API base URL, always ending in "/".
     */
    public static String getHost() {
        String host = System.getProperty(HOST_PROPERTY);
        if (TextUtils.isEmpty(host)) {
            host = System.getenv(HOST_ENV);
        }
        if (TextUtils.isEmpty(host)) {
            host = DEFAULT_HOST;
        }
        host = host.trim();
        return host.endsWith("/") ? host : host + "/";
    }

    /**
     * The full URL of the anonymous token request: the property {@value #TOKEN_URL_PROPERTY}
     * when set, otherwise the host plus {@value #TOKEN_PATH}.
     */
    public static String getTokenUrl() {
        String url = System.getProperty(TOKEN_URL_PROPERTY);
        if (!TextUtils.isEmpty(url)) {
            return url.trim();
        }
        return getHost() + TOKEN_PATH;
    }

    // ---------------------------------------------------------------- ads and pay

    /**
     * adFreeEndTime is the end of the user's ad-free period in epoch milliseconds (0 = none).
     */
    public static void setAdSwitch(long adFreeEndTime) {
        // The end time is persisted first, then the in-memory flag is brought in step, so both
        // readers agree.
        MMKVUtils.save(AD_FREE_END_TIME, adFreeEndTime);
        adSwitch = computeAdSwitch(adFreeEndTime);
    }

    /**
     * True when ads are to be shown, i.e. the stored ad-free end time has passed.
     */
    public static boolean getAdSwitch() {
        // Reads storage and the clock on every call, and refreshes the public field as it goes.
        adSwitch = computeAdSwitch(MMKVUtils.getLong(AD_FREE_END_TIME, 0L));
        return adSwitch;
    }

    private static boolean computeAdSwitch(long adFreeEndTime) {
        // Ads show once now reaches the end time. With the stored default of 0 they always show;
        // with an end time one hour ahead this gives false for that hour.
        return System.currentTimeMillis() >= adFreeEndTime;
    }

    public static void savePaySwitch(boolean isOpen) {
        MMKVUtils.save(PAY_SWITCH, isOpen);
        paySwitch = isOpen;
    }

    /**
     * Off until a channel config has switched it on.
     */
    public static boolean getPaySwitch() {
        // Refreshes the public field from storage, which defaults to false when nothing is saved.
        paySwitch = MMKVUtils.getBoolean(PAY_SWITCH, false);
        return paySwitch;
    }

    public static void saveTenjinInitSwitch(boolean isOpen) {
        MMKVUtils.save(TENJIN_INIT_SWITCH, isOpen);
    }

    // ---------------------------------------------------------------- adult tab

    /**
     * The enabled value of the adult tab for this run (0 hides the adult pages and tabs).
     */
    public static void setPronSwitch(int enabled) {
        pronSwitch = enabled;
    }

    public static int getPronSwitch() {
        return pronSwitch;
    }

    /**
     * Persists the adult tab's last enabled value (1 = behind the PIN, 2 = open).
     */
    public static void savePornSwitch(int enabled) {
        MMKVUtils.save(PORN_SWITCH, enabled);
    }

    public static int getPornSwitch() {
        return MMKVUtils.getInt(PORN_SWITCH, 0);
    }

    /**
     * True when the user hid this 18+ hot channel in Settings.
     */
    public static boolean isHot18TagHide(int tagId) {
        // Ids outside the hideable list give false without reading storage.
        if (!HOT_18_LIST.contains(tagId)) {
            return false;
        }
        return MMKVUtils.getBoolean(HOT_18_HIDE + tagId, false);
    }

    // ---------------------------------------------------------------- bottom tags

    /**
     * Stores the bottom tag list as the JSON the caller built.
     */
    public static void saveBottomTagInfo(String json) {
        MMKVUtils.save(BOTTOM_TAG_INFO, json);
    }

    /**
     * The stored bottom tag list; empty, never null, when none is stored.
     */
    public static List<BottomTagInfo> getBottomTagInfo() {
        List<BottomTagInfo> list = MMKVUtils.get(BOTTOM_TAG_INFO, new TypeToken<List<BottomTagInfo>>() {
        }.getType());
        // Callers never need a null check; with nothing stored they get a new empty list.
        return list == null ? new ArrayList<>() : list;
    }

    // ---------------------------------------------------------------- share

    public static void saveShareConfig(ShareConfigBean config) {
        // A null config is saved as null rather than as JSON, so getShareConfig then has nothing
        // to parse.
        MMKVUtils.save(SHARE_CONFIG, config == null ? null : GSON.toJson(config));
    }

    /**
     * The last share config from the server, or null before one arrived.
     */
    public static ShareConfigBean getShareConfig() {
        return MMKVUtils.get(SHARE_CONFIG, ShareConfigBean.class);
    }

    /**
     * How often the share dialog was shown today (the server's maxDialogNum is per day).
     */
    public static int getShareDialogShowCount() {
        // When the stored day is not today, the count reads as 0 while the old count is left in
        // storage.
        if (!today().equals(MMKVUtils.getString(SHARE_DIALOG_SHOW_DAY))) {
            return 0;
        }
        return MMKVUtils.getInt(SHARE_DIALOG_SHOW_COUNT, 0);
    }

    public static void shareDialogShowIncrease() {
        // The count is read through the day check, so the first show on a new day stores 1 with
        // the new date. For example, a stored count of 3 from yesterday becomes 1, not 4.
        int count = getShareDialogShowCount() + 1;
        MMKVUtils.save(SHARE_DIALOG_SHOW_DAY, today());
        MMKVUtils.save(SHARE_DIALOG_SHOW_COUNT, count);
    }

    private static String today() {
        // Locale.US keeps the digits ASCII whatever the user's locale is; the date uses the
        // device's default time zone, so a new day starts at local midnight.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    // ---------------------------------------------------------------- reserve and cam remind

    public static boolean isReserveChannelList(int tagId) {
        // Membership is an exact id match against the fixed list.
        return RESERVE_CHANNEL_LIST.contains(tagId);
    }

    /**
     * The ids of reserved items that can now be played (the server's "cloud" list).
     */
    public static void saveCanPlayList(List<String> ids) {
        // A null list is saved as "[]", so later reads find an empty list instead of missing data.
        MMKVUtils.save(CAN_PLAY_LIST, GSON.toJson(ids == null ? new ArrayList<String>() : ids));
    }

    public static boolean isCanPlay(String newsId) {
        return containsId(CAN_PLAY_LIST, newsId);
    }

    /**
     * The ids of cam-remind items now available in HD (the server's "hd" list).
     */
    public static void saveHdList(List<String> ids) {
        MMKVUtils.save(HD_LIST, GSON.toJson(ids == null ? new ArrayList<String>() : ids));
    }

    public static boolean isHd(String newsId) {
        return containsId(HD_LIST, newsId);
    }

    private static boolean containsId(String key, String newsId) {
        // An empty or null id is never found, and storage is not read for it.
        if (TextUtils.isEmpty(newsId)) {
            return false;
        }
        List<String> ids = MMKVUtils.get(key, new TypeToken<List<String>>() {
        }.getType());
        // Nothing stored counts as not contained; otherwise the id must match an entry exactly.
        return ids != null && ids.contains(newsId);
    }

    /**
     * Records that the cam-remind tip has been shown, so it shows only once.
     */
    public static void saveRemindCamTip() {
        MMKVUtils.save(REMIND_CAM_TIP, true);
    }

    public static boolean isRemindCamTip() {
        return MMKVUtils.getBoolean(REMIND_CAM_TIP, false);
    }

    // ---------------------------------------------------------------- cast

    /**
     * Remembers which URL type ("proxy" or "connect") played on this cast device.
     */
    public static void saveCastType(String deviceId, String castType) {
        // An empty device id would make every device share the bare prefix key, so it is not
        // saved.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        MMKVUtils.save(CAST_TYPE + deviceId, castType);
    }

    /**
     * The URL type saved for this device, or null when none is saved.
     */
    public static String getCastType(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        String type = MMKVUtils.getString(CAST_TYPE + deviceId);
        // A stored empty type is reported as null, the same as no entry.
        return TextUtils.isEmpty(type) ? null : type;
    }

    // ---------------------------------------------------------------- locale and player

    public static void saveUserLocale(Locale locale) {
        if (locale == null) {
            return;
        }
        // Language and country are stored under separate keys, and getUserLocale joins them again.
        MMKVUtils.save(USER_LOCALE_LANGUAGE, locale.getLanguage());
        MMKVUtils.save(USER_LOCALE_COUNTRY, locale.getCountry());
    }

    /**
     * The language the user chose in Mine, else the system default.
     */
    public static Locale getUserLocale() {
        String language = MMKVUtils.getString(USER_LOCALE_LANGUAGE);
        // Only the language decides whether a choice exists; a stored country without a language
        // is ignored.
        if (TextUtils.isEmpty(language)) {
            return Locale.getDefault();
        }
        return new Locale(language, MMKVUtils.getString(USER_LOCALE_COUNTRY));
    }

    /**
     * The preferred subtitle language: the language of the user's locale.
     */
    public static String getSubtitleLanguage() {
        // Only the language part is returned; for example, a locale of language "pt" and country
        // "BR" gives "pt".
        return getUserLocale().getLanguage();
    }

    /**
     * The system web view's User-Agent, else the platform's http.agent; never null.
     */
    public static String getUserAgent(Context context) {
        String agent = userAgent;
        if (!TextUtils.isEmpty(agent)) {
            return agent;
        }
        try {
            agent = WebSettings.getDefaultUserAgent(context);
        } catch (Throwable t) {
            agent = null;
        }
        if (TextUtils.isEmpty(agent)) {
            agent = System.getProperty("http.agent");
        }
        if (TextUtils.isEmpty(agent)) {
            agent = "";
        }
        // An empty result is stored as well, but the check at the top treats it as not cached, so
        // the lookup runs again on the next call.
        userAgent = agent;
        return agent;
    }

    // ---------------------------------------------------------------- misc state

    public static void saveWhichFace(boolean value) {
        MMKVUtils.save(WHICH_FACE, value);
    }

    /**
     * Kept only in memory; each run starts with null.
     */
    private static volatile AdsConfig adsConfig;

    /**
     * The ad config AdUpdate fetched last in this run, or null before it arrives.
     */
    public static AdsConfig getAdsConfig() {
        return adsConfig;
    }

    public static void saveAdsConfig(AdsConfig config) {
        adsConfig = config;
    }

    public static boolean getWhichFace() {
        return MMKVUtils.getBoolean(WHICH_FACE, false);
    }

    public static void saveSearchKeyIndex(int index) {
        MMKVUtils.save(SEARCH_KEY_INDEX, index);
    }

    public static int getSearchKeyIndex() {
        return MMKVUtils.getInt(SEARCH_KEY_INDEX, 0);
    }

    /**
     * True on the first call after the app's version name differs from the one stored by the
     * previous call; the current name is stored, so later calls give false.
     */
    public static boolean isNewVersion() {
        String current = Utils.getAppVersionName(APP.getAppContext());
        String last = MMKVUtils.getString(LAST_VERSION);
        // The current name is assumed non-null. The first run, with nothing stored, counts as new.
        // For example, a stored "1.2" with a current "1.3" saves "1.3" and returns true, and the
        // next call returns false.
        if (current.equals(last)) {
            return false;
        }
        MMKVUtils.save(LAST_VERSION, current);
        return true;
    }
}
