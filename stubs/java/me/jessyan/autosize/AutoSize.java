// Stand-in for AndroidAutoSize (me.jessyan.autosize): only the members this app calls; written from the app's callers.
package me.jessyan.autosize;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Screen adaptation by density: the current screen width is made to measure the design width in
 * dp (the application's "design_width_in_dp" meta-data, 360 without it), so layouts written in dp
 * for that design keep their proportions on every screen.
 */
public final class AutoSize {

    private static final int DEFAULT_DESIGN_WIDTH_DP = 360;
    private static int designWidthDp;

    private AutoSize() {
    }

    /** Applies the design-width density to the activity and to the application resources. */
    public static void autoConvertDensityOfGlobal(Activity activity) {
        if (activity == null) {
            return;
        }
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int widthPixels = metrics.widthPixels > 0 ? metrics.widthPixels : system.widthPixels;
        if (widthPixels <= 0 || system.density <= 0) {
            return;
        }
        float density = (float) widthPixels / designWidth(activity);
        float scaledDensity = density * (system.scaledDensity / system.density);
        int densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        apply(metrics, density, scaledDensity, densityDpi);
        apply(activity.getApplication().getResources().getDisplayMetrics(), density, scaledDensity,
                densityDpi);
    }

    private static void apply(DisplayMetrics metrics, float density, float scaledDensity, int dpi) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = dpi;
    }

    private static synchronized int designWidth(Activity activity) {
        if (designWidthDp == 0) {
            // Without the meta-data this stub uses 360 dp; the library requires design_width_in_dp
            // in the manifest and fails its argument check without it.
            designWidthDp = DEFAULT_DESIGN_WIDTH_DP;
            try {
                ApplicationInfo info = activity.getPackageManager().getApplicationInfo(
                        activity.getPackageName(), PackageManager.GET_META_DATA);
                Bundle meta = info.metaData;
                if (meta != null && meta.getInt("design_width_in_dp", 0) > 0) {
                    designWidthDp = meta.getInt("design_width_in_dp");
                }
            } catch (PackageManager.NameNotFoundException ignored) {
                // keeps the default width
            }
        }
        return designWidthDp;
    }
}
