package com.belsaren.mango.tubeflim;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belsaren.mango.tubeflim.modules.main.view.MainPageActivity;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** What the device does around the app in tests: starts the home page, runs the main looper. */
public final class Host {
    private Host() {
    }

    /** The home page as the splash opens it, with the manifest's Firebase provider started first. */
    public static MainPageActivity home() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        return Robolectric.buildActivity(MainPageActivity.class).setup().get();
    }

    /** Runs the main looper until the condition holds, while the app's background calls come back. */
    public static boolean settle(BooleanSupplier until) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (until.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
