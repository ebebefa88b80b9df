/*
 * Package-name strings for third-party apps, plus an installed-app check that ShareUtils runs
 * before aiming a share intent at one of them.
 */
package com.belsaren.mango.tubeflim.modules.movie.utils;

import android.content.Context;

public class AppUtils {
    public static String facebook = "com.facebook.katana";
    public static String instagram = "com.instagram.android";
    public static String whatsApp = "com.whatsapp";
    public static String messenger = "com.facebook.orca";
    public static String telegram = "org.telegram.messenger";
    public static String discord = "com.discord";
    public static String messengerLite = "com.facebook.mlite";
    public static String bigo = "sg.bigo.live";
    public static String reddit = "com.reddit.frontpage";
    public static String snapChat = "com.snapchat.android";
    public static String textNow = "com.enflick.android.TextNow";

    /**
     * Asks the PackageManager for the application info. Any Throwable, such as the not-found error
     * for an absent package, gives false; otherwise the result is true.
     */
    public static boolean hasInstall(Context context, String pkgName) {
        try {
            context.getPackageManager().getApplicationInfo(pkgName, 0);
        } catch (Throwable e) {
            return false;
        }
        return true;
    }
}
