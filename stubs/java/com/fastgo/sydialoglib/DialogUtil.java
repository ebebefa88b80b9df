// Stand-in for SYDialogLib (com.fastgo.sydialoglib): only the members this app calls; written from the app's callers.
package com.fastgo.sydialoglib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * One loading dialog per activity: a spinner on a dark rounded square. createLoadingDialog shows
 * it (once, however often it is called), closeLoadingDialog dismisses it. Either may be called
 * from any thread and with a null or non-activity context, which is then ignored.
 */
public final class DialogUtil {

    private static final Map<Activity, Dialog> DIALOGS = new WeakHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private DialogUtil() {
    }

    public static void createLoadingDialog(Context context) {
        Activity activity = findActivity(context);
        if (activity != null) {
            onMain(() -> show(activity));
        }
    }

    public static void closeLoadingDialog(Context context) {
        Activity activity = findActivity(context);
        if (activity != null) {
            onMain(() -> close(activity));
        }
    }

    private static void show(Activity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Dialog existing = DIALOGS.get(activity);
        if (existing != null && existing.isShowing()) {
            return;
        }
        float dp = activity.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(12 * dp);
        FrameLayout box = new FrameLayout(activity);
        box.setBackground(background);
        int padding = (int) (24 * dp);
        box.setPadding(padding, padding, padding, padding);
        box.addView(new ProgressBar(activity),
                new FrameLayout.LayoutParams((int) (40 * dp), (int) (40 * dp), Gravity.CENTER));

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
        DIALOGS.put(activity, dialog);
        dialog.show();
    }

    private static void close(Activity activity) {
        Dialog dialog = DIALOGS.remove(activity);
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the activity's window is already gone
            }
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static void onMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN.post(action);
        }
    }
}
