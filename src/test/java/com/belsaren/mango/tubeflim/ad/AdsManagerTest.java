/*
 * Checks AdsManager against the ad config that Backend answers at POST v1/ad/config.
 * Host.deviceProcess() starts the app with that answer in place, and the first test waits until
 * the video_play position is built from it. Later tests load the same JSON through Gson into
 * setGlobalAd, drive BaseMultiAd with TestAd instances whose readiness is fixed, and measure the
 * search page's NativeAdBox before and after a banner reports it loaded. AdsManager's config is
 * static for the process, so reset() clears Backend and installs an empty AdsConfig once the class
 * is done.
 */
package com.belsaren.mango.tubeflim.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.test.core.app.ApplicationProvider;

import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinSdkUtils;
import com.belsaren.mango.tubeflim.Host;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.backend.Backend;
import com.belsaren.mango.tubeflim.modules.main.view.MainPageActivity;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Ads: the config fetched on the app's start, the positions built from it, and a show with no ad. */
@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    /**
     * video_play has two inter platforms weighted 60 and 40; off has showRate 0; twice appears
     * twice, first with showRate 10 and no platforms, then with showRate 20 and three platforms,
     * of which the tests expect only the fackbook native to survive.
     */
    private static final String CONFIG = "{\"maxErrorCount\": 3, \"mAdPos\": ["
            + "{\"pos\": \"video_play\", \"showRate\": 100, \"mPlatforms\": ["
            + "{\"platform\": \"applovin\", \"adType\": \"inter\", \"adId\": \"max-inter\", \"platRate\": 60},"
            + "{\"platform\": \"fackbook\", \"adType\": \"inter\", \"adId\": \"fb-inter\", \"platRate\": 40}]},"
            + "{\"pos\": \"off\", \"showRate\": 0, \"mPlatforms\": ["
            + "{\"platform\": \"applovin\", \"adType\": \"banner\", \"adId\": \"max-banner\", \"platRate\": 100}]},"
            + "{\"pos\": \"twice\", \"showRate\": 10, \"mPlatforms\": []},"
            + "{\"pos\": \"twice\", \"showRate\": 20, \"mPlatforms\": ["
            + "{\"platform\": \"unknown\", \"adType\": \"inter\", \"adId\": \"x\", \"platRate\": 50},"
            + "{\"platform\": \"applovin\", \"adType\": \"popup\", \"adId\": \"y\", \"platRate\": 50},"
            + "{\"platform\": \"fackbook\", \"adType\": \"native\", \"adId\": \"fb-native\", \"platRate\": 50}]}]}";

    @BeforeClass
    public static void start() throws Exception {
        // Registered before Host.deviceProcess(), because the config is fetched during the app's
        // start.
        Backend.get().answer("POST v1/ad/config", CONFIG);
        Host.deviceProcess();
    }

    /** Later tests in this process start without ad positions, as without this class. */
    @AfterClass
    public static void reset() throws Exception {
        Backend.get().reset();
        AdsManager.setGlobalAd(new AdsConfig());
    }

    /**
     * Simple class names of the ads held by getAd(pos), in the order getAds() returns them.
     */
    private static List<String> adClasses(String pos) {
        List<String> names = new ArrayList<>();
        for (Ad ad : AdsManager.getAd(pos).getAds()) {
            names.add(ad.getClass().getSimpleName());
        }
        return names;
    }

    @Test
    public void theStartBuildsEachPositionFromTheServersConfigAndAShowWithNoAdLetsTheCallerGoOn() throws Exception {
        // The position is built some time after start, so the test waits for video_play to become
        // a BaseMultiAd.
        assertTrue(Host.settle(() -> AdsManager.getAd("video_play") instanceof BaseMultiAd));
        // The path is compared with its leading slash, as OkHttp's encodedPath gives it.
        assertTrue(Backend.get().requests().stream()
                .anyMatch(request -> request.getRequestUrl().encodedPath().equals("/v1/ad/config")));
        // Both video_play platforms are kept, applovin and fackbook inter giving these two classes
        // in config order.
        assertEquals(Arrays.asList("InterstitialOfApplovin", "InterstitialOfFB"), adClasses("video_play"));

        // closed[0] records that onAdClose ran; closed[1] starts true, so only a call with isShow
        // false can turn it false.
        boolean[] closed = {false, true};
        Context app = ApplicationProvider.getApplicationContext();
        AdsManager.showAd(app, "video_play", new AdListener.CallBack() {
            @Override
            public void onAdClose(BaseAd ad, boolean isShow, String reason) {
                closed[0] = true;
                closed[1] = isShow;
            }
        });
        // No ad has loaded in this run, so the show ends in onAdClose with isShow false, which
        // lets the caller go on.
        assertTrue(Host.settle(() -> closed[0]));
        assertFalse(closed[1]);
    }

    @Test
    public void positionsLeaveOutRateZeroTakeTheLaterRepeatAndDropUnknownPlatformsOrTypes() throws Exception {
        // Waits for isAdInit before replacing the config, so the results below come from this
        // setGlobalAd.
        assertTrue(Host.settle(AdsManager::isAdInit));
        AdsManager.setGlobalAd(new Gson().fromJson(CONFIG, AdsConfig.class));

        // showRate 0 yields the shared BaseAd.NullAd even though off lists a platform.
        assertSame(BaseAd.NullAd, AdsManager.getAd("off"));
        // The later twice entry, showRate 20, replaces the earlier one, and the tag joins pos and
        // showRate as twice<20>.
        assertEquals("twice<20>", AdsManager.getAd("twice").getAdTag());
        // Of the three platforms, the unknown platform and the applovin popup are dropped, leaving
        // the fackbook native as NativeOfFB.
        assertEquals(Arrays.asList("NativeOfFB"), adClasses("twice"));
    }

    /** An ad that is ready or not as the test says, and counts its shows. */
    private static final class TestAd extends BaseAdImpl<Object> {
        private final boolean ready;
        /**
         * Incremented by onShowAd and read by the tests inside Host.settle.
         */
        private int shown;

        /**
         * Platform test and type inter; the id only names the ad inside the tests.
         */
        TestAd(String id, boolean ready) {
            super("test", "inter", id);
            this.ready = ready;
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public Object getAd() {
            return null;
        }

        @Override
        protected void onLoadAd(Context context) {
        }

        @Override
        protected void onShowAd(Context context) {
            shown++;
        }
    }

    @Test
    public void aShowPicksAReadyAdByItsPlatRateAndFallsBackToTheReadyOneWhenAnotherFailed() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        TestAd heavy = new TestAd("heavy", true);
        TestAd weightless = new TestAd("weightless", true);
        // With weights 100 and 0 and both ads ready, all twenty shows must go to heavy, so a zero
        // weight is never picked.
        BaseMultiAd both = new BaseMultiAd("both", 100);
        both.setAds(Arrays.asList(new BaseMultiAd.AdItem(heavy, 100), new BaseMultiAd.AdItem(weightless, 0)));
        for (int i = 0; i < 20; i++) {
            both.show(app, null);
        }
        assertTrue(Host.settle(() -> heavy.shown == 20));
        assertEquals(0, weightless.shown);

        TestAd failed = new TestAd("failed", false);
        TestAd ready = new TestAd("ready", true);
        BaseMultiAd fallback = new BaseMultiAd("fallback", 100);
        // failed carries 90 of the weight but is not ready; the single show still lands on ready,
        // and failed's onShowAd never runs.
        fallback.setAds(Arrays.asList(new BaseMultiAd.AdItem(failed, 90), new BaseMultiAd.AdItem(ready, 10)));
        fallback.show(app, null);
        assertTrue(Host.settle(() -> ready.shown == 1));
        assertEquals(0, failed.shown);
    }

    /** The search page's ad box: one pixel high and empty without a loaded ad; a loaded banner is laid out in it. */
    @Test
    public void theAdBoxStaysEmptyWithoutAnAdAndLaysOutALoadedBanner() throws Exception {
        // Opens the search page from home, then searches the nav host's primary navigation
        // fragment view for ad_box, retrying until the box exists.
        MainPageActivity home = Host.home();
        assertTrue(Host.settle(() -> home.findViewById(R.id.tv_search_word) != null));
        home.findViewById(R.id.tv_search_word).performClick();
        NativeAdBox[] box = new NativeAdBox[1];
        assertTrue(Host.settle(() -> {
            Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            Fragment page = host.getChildFragmentManager().getPrimaryNavigationFragment();
            box[0] = page != null && page.getView() != null ? page.getView().findViewById(R.id.ad_box) : null;
            return box[0] != null;
        }));
        // Lets pending work run before the box is measured, so an empty box here means no ad was
        // placed.
        Host.runAWhile();
        // The box is measured 1080 px wide with unbounded height; empty, it must report 1 px.
        int width = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        box[0].measure(width, height);
        assertEquals(0, box[0].getChildCount());
        assertEquals(1, box[0].getMeasuredHeight());

        BannerOfApplovin banner = new BannerOfApplovin("applovin", "banner", "max-banner");
        box[0].setNativeAd(banner).showAd();
        // onAdLoaded is called only after getAd() is non-null, so the load answer reaches a banner
        // that has its ad object.
        assertTrue(Host.settle(() -> banner.getAd() != null));
        // As AppLovin answers that the banner loaded.
        banner.onAdLoaded((MaxAd) Proxy.newProxyInstance(MaxAd.class.getClassLoader(), new Class<?>[]{MaxAd.class},
                (proxy, method, args) -> method.getName().equals("getAdUnitId") ? "max-banner" : null));
        // The proxy MaxAd returns max-banner for getAdUnitId and null for every other call. After
        // it is reported the box gains one child, and when measured again its height is 50 dp
        // converted by AppLovinSdkUtils for this display.
        assertTrue(Host.settle(() -> box[0].getChildCount() == 1));
        box[0].measure(width, height);
        assertEquals(AppLovinSdkUtils.dpToPx(home, 50), box[0].getMeasuredHeight());
    }
}
