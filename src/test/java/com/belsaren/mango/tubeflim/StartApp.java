/*
 * Walks the app's first screens under Robolectric. It fires the launcher intent, lets each
 * activity settle, saves that screen's visible texts and a PNG, then follows the next activity
 * that one started. The walk stops when an activity starts nothing or after MAX_SCREENS screens.
 * Each screen gets a fixed stretch of main-looper time rather than waiting on a condition.
 */
package com.belsaren.mango.tubeflim;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.belsaren.mango.tubeflim.backend.Backend;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README): starts the app from its launcher intent under Robolectric against
 * the backend stand-in, follows the screens it opens, and writes each screen's visible texts and a
 * PNG of it to target/start. Not a test: surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Caps the walk at five activities, so a chain of screens that keep opening others still ends.
     */
    private static final int MAX_SCREENS = 5;
    /**
     * Each screen gets three seconds of looper time before it is captured.
     */
    private static final long SETTLE_MILLIS = 3000;

    /** Runs before the application is created, so that its first calls reach the stand-in. */
    @BeforeClass
    public static void backend() throws Exception {
        Backend.get();
    }

    @Test
    public void start() throws Exception {
        // Output goes to the directory in the start.out system property, or to target/start when
        // it is unset; mkdirs creates any missing parents.
        File out = new File(System.getProperty("start.out", "target/start"));
        out.mkdirs();
        Context context = ApplicationProvider.getApplicationContext();
        // A device starts the manifest's providers with the app; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A null launch intent, as when there is no launcher activity, ends the walk before any
        // screen.
        for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            Activity activity = controller.get();
            settle();
            // Files are numbered by order: the second screen, of class X, writes 2-X.txt and
            // 2-X.png.
            String name = screen + "-" + type.getSimpleName();
            View root = activity.getWindow().getDecorView();
            Files.write(new File(out, name + ".txt").toPath(), visibleTexts(root), StandardCharsets.UTF_8);
            writePng(root, new File(out, name + ".png"));
            System.out.println("start: " + name + " -> " + out);
            // Null when the activity started nothing, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /** Runs the main looper while the app's background calls come back. */
    private static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + SETTLE_MILLIS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle runs tasks posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false if the view or any ancestor is hidden, so a hidden group's whole
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are dropped, so the file lists one non-empty text per line in
            // depth-first order.
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void writePng(View root, File file) throws IOException {
        // Bitmap.createBitmap rejects a zero size, so a view that was never laid out is drawn into
        // a 1 by 1 bitmap.
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
