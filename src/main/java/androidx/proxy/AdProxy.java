/*
 * Offers one static lookup of a context's package name that never returns null: a null context or
 * a null name becomes an empty string. The class cannot be instantiated.
 */
package androidx.proxy;

import android.content.Context;

/**
 * The app's own helper in a library-looking package: names the host app to the server and the
 * ad networks (the "pkgName" request parameter).
 */
public class AdProxy {

    private AdProxy() {
    }

    /**
     * The host app's package name; "" without a context, never null.
     */
    public static String getHostName(Context context) {
        if (context == null) {
            return "";
        }
        String name = context.getPackageName();
        return name == null ? "" : name;
    }
}
