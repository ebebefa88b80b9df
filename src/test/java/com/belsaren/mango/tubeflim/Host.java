/*
 * Static helpers that drive Robolectric's main looper, start the app's home page and search view
 * trees. They also keep a named child process whose pid the shadowed Process reports. settle polls
 * a condition while idling the looper; runAWhile is its always-false form, which waits out a fixed
 * time.
 */
package com.belsaren.mango.tubeflim;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.belsaren.mango.tubeflim.modules.main.view.MainPageActivity;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** What the device does around the app in tests: starts the home page, runs the main looper, finds views. */
public final class Host {
    private Host() {
    }

    /** The home page as the splash opens it, with the manifest's Firebase provider started first. */
    public static MainPageActivity home() {
        // The provider is set up before the activity is built and taken through setup(), which
        // creates, starts and resumes it.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        return Robolectric.buildActivity(MainPageActivity.class).setup().get();
    }

    private static Process named;

    /**
     * On a device the app runs in a process named for its package, which the app checks before it
     * starts its ads; the host's process is the JVM. A child process under the package's name stands
     * in for it. Call before the application is created (in a @BeforeClass method).
     */
    public static void deviceProcess() throws Exception {
        if (named == null) {
            // exec -a replaces the shell with cat, run under the package name as argv[0]. cat
            // waits on its open stdin, so the process stays alive until the shutdown hook destroys
            // it.
            named = new ProcessBuilder("bash", "-c", "exec -a com.belsaren.mango.tubeflim cat").start();
            Runtime.getRuntime().addShutdownHook(new Thread(named::destroy));
            Path cmdline = Paths.get("/proc/" + named.pid() + "/cmdline");
            // The new name shows in /proc only after exec, so the loop polls every 10 ms until
            // cmdline starts with it; this needs Linux /proc and bash.
            while (!new String(Files.readAllBytes(cmdline)).startsWith("com.belsaren.mango.tubeflim")) {
                Thread.sleep(10);
            }
        }
        // Set on every call, even when the process already exists, so each caller's environment
        // reports that pid.
        ShadowProcess.setPid((int) named.pid());
    }

    /** Runs the main looper until the condition holds, while the app's background calls come back. */
    public static boolean settle(BooleanSupplier until) throws InterruptedException {
        return settle(until, 30_000);
    }

    /** Runs the main looper a while, for tests that wait to see that nothing more happens. */
    public static void runAWhile() throws InterruptedException {
        settle(() -> false, 5_000);
    }

    private static boolean settle(BooleanSupplier until, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The looper is idled before each check, so a condition that already holds returns
            // after one pass; on timeout the result is false.
            if (until.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The first view of the tree, depth first from its root, that the test accepts; null if none. */
    public static View find(View root, Predicate<View> which) {
        // Pre-order: a view is tested before its children, and a view that isn't a group is only
        // tested itself.
        if (which.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), which);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
