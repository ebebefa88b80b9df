/*
 * Resolves one id per install in three layers: the in-memory copy, then a value kept in a private
 * preferences file, and only when both are empty a new one from androidId or a random UUID, which
 * is then written back. A double-checked lock makes concurrent first calls settle on a single id.
 */
package com.belsaren.mango.tubeflim.utils.udid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Locale;
import java.util.UUID;

/**
 * The device id the server knows this install by (the "udid" request parameter).
 */
public class UdidHelper {

    private static final String PREFS = "udid";
    private static final String KEY_UDID = "udid";
    /**
     * The ANDROID_ID many old devices share, useless as an id.
     */
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    /**
     * Volatile so the lock-free read at the start of getUDID sees an id another thread stored
     * inside the synchronized block.
     */
    private static volatile String sUdid;

    private UdidHelper() {
    }

    /**
     * Stable for the install and never null: the first call takes the device's ANDROID_ID (a
     * random UUID when there is no usable one) and stores it, later calls return the stored id.
     * Without a context it is "".
     */
    public static String getUDID(Context context) {
        String udid = sUdid;
        if (!TextUtils.isEmpty(udid)) {
            return udid;
        }
        if (context == null) {
            // The empty result is not cached, so a later call that has a context still resolves
            // and stores the real id.
            return "";
        }
        synchronized (UdidHelper.class) {
            if (!TextUtils.isEmpty(sUdid)) {
                return sUdid;
            }
            SharedPreferences prefs = context.getApplicationContext()
                    .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            udid = prefs.getString(KEY_UDID, null);
            if (TextUtils.isEmpty(udid)) {
                udid = androidId(context);
                if (TextUtils.isEmpty(udid)) {
                    // A random UUID without its dashes is 32 hex characters.
                    udid = UUID.randomUUID().toString().replace("-", "");
                }
                // apply() writes in the background; sUdid holds the value for this process
                // meanwhile.
                prefs.edit().putString(KEY_UDID, udid).apply();
            }
            sUdid = udid;
            return udid;
        }
    }

    @SuppressLint("HardwareIds")
    private static String androidId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Lower-casing with Locale.US matches the known value in any case, whatever the
            // device's language.
            if (TextUtils.isEmpty(id) || BROKEN_ANDROID_ID.equals(id.toLowerCase(Locale.US))) {
                return null;
            }
            return id;
        } catch (Exception e) {
            return null;
        }
    }
}
