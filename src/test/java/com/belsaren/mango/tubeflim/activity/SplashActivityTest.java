/*
 * Starts the app as the launcher does and checks where SplashActivity sends it. With no stored ad
 * it goes straight to MainPageActivity. With an ad saved through DbUtils it first shows a counting
 * skip button. With no network it shows a toast and a refresh view that retries. launch() checks
 * that the launcher Intent resolves to SplashActivity, builds the activity and drains the main
 * looper, and assertWentHome requires MainPageActivity to be started and the splash to be
 * finishing. The offline test changes the shadow ConnectivityManager and puts the earlier network
 * info back before retrying.
 */
package com.belsaren.mango.tubeflim.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;

import androidx.test.core.app.ApplicationProvider;

import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.backend.Backend;
import com.belsaren.mango.tubeflim.bean.AdDataBean;
import com.belsaren.mango.tubeflim.bean.AdModelBean;
import com.belsaren.mango.tubeflim.modules.main.view.MainPageActivity;
import com.belsaren.mango.tubeflim.utils.DbUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/** The start: launcher, splash (with or without its ad, with or without a network), then home. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Context app;

    @BeforeClass
    public static void backend() throws Exception {
        Backend.get();
    }

    @Before
    public void setUp() {
        // Taken fresh for each test; launch() and the connectivity service both come from it.
        app = ApplicationProvider.getApplicationContext();
    }

    private SplashActivity launch() {
        // Resolves the manifest's launcher entry, so the check below fails if another activity
        // becomes the launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Runs everything posted to the main looper so far, so whatever the splash posted during
        // setup has happened before the caller checks.
        shadowOf(getMainLooper()).idle();
        return splash;
    }

    private static void assertWentHome(SplashActivity splash) {
        // getNextStartedActivity returns null when nothing was started, so a splash that never
        // leaves fails here with a NullPointerException rather than an assertion message.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainPageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launcherStartsTheAppAndGoesHomeWithoutASplashAd() {
        // The application object is the app's APP class, showing that the manifest's application
        // is the one in use.
        assertTrue(app instanceof APP);
        assertWentHome(launch());
    }

    @Test
    public void storedSplashAdShowsItsCountdownThenTheSkipButtonGoesHome() throws Exception {
        AdModelBean placement = new AdModelBean();
        placement.placementId = "1";
        placement.showDuration = 2;
        AdDataBean ad = new AdDataBean();
        ad.adType = "IMAGE";
        placement.adsList = Collections.singletonList(ad);
        DbUtils.saveAdList(Collections.singletonList(placement));
        // Polls DbUtils.getAd for up to 100 × 50 ms = 5 s after saveAdList and stops as soon as
        // the placement's adsList is set.
        for (int i = 0; i < 100 && DbUtils.getAd("1").adsList == null; i++) {
            Thread.sleep(50);
        }

        SplashActivity splash = launch();
        Button skip = splash.findViewById(R.id.load_ad_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.banner_launch_normal).getVisibility());
        // The label starts at the placement's showDuration, 2.
        assertEquals("2", skip.getText().toString());
        // After 2 s of looper time the label reads 1 and nothing has been started yet; one more
        // second empties it, and the jump home is checked only after the skip tap.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("1", skip.getText().toString());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", skip.getText().toString());

        skip.performClick();
        assertWentHome(splash);
    }

    @Test
    public void withoutANetworkItShowsTheToastAndRefreshTriesAgain() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current info is kept so the network can be restored before the retry.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A disconnected Wi-Fi info makes the device look offline to anything reading
        // getActiveNetworkInfo.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false,
                NetworkInfo.State.DISCONNECTED));

        SplashActivity splash = launch();
        assertEquals(app.getString(R.string.network_not_connect), ShadowToast.getTextOfLatestToast());
        View refresh = splash.findViewById(R.id.refresh);
        assertEquals(View.VISIBLE, refresh.getVisibility());
        // While offline the splash stays: nothing has been started.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // With the network restored, the refresh click is followed by idle() so its posted work
        // runs; the refresh view is then gone and the app goes home.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        refresh.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, refresh.getVisibility());
        assertWentHome(splash);
    }
}
