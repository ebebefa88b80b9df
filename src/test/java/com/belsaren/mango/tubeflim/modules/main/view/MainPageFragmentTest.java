/*
 * Tests home's bottom bar built from the bottom-tag reply: its order and its hidden disabled
 * entry, label sizes, and tab selection. It also checks the tab remembered in MMKV at start, the
 * retries after an empty tag list, and the tip dialog from the webtips reply. Request counts come
 * from the backend's recorded requests. Each count is taken as a difference from a count made
 * before home starts, because earlier requests stay recorded.
 */
package com.belsaren.mango.tubeflim.modules.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;


import com.belsaren.mango.tubeflim.BackendTest;
import com.belsaren.mango.tubeflim.Host;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.fragment.WebViewDialogFragment;
import com.belsaren.mango.tubeflim.backend.Backend;
import com.belsaren.mango.tubeflim.modules.lock.view.LockTest;
import com.belsaren.mango.tubeflim.modules.lock.view.PornLockFragment;
import com.belsaren.mango.tubeflim.modules.music.view.MusicPagerFragment;
import com.belsaren.mango.tubeflim.utils.MMKVUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Home: the bottom buttons from the stand-in's tags, tab taps, the remembered tab at start, the retries of an empty tag list, and the server's tip. */
@RunWith(RobolectricTestRunner.class)
public class MainPageFragmentTest extends BackendTest {
    /**
     * Route key for the bottom-tag reply, the same string LockTest answers.
     */
    private static final String TAGS = "POST v1/channel/list2/BOTTOMBUTTON";


    /**
     * Labels of the visible buttons in bar order. A bar that is not yet inflated gives an empty
     * list through the null check in the loop condition.
     */
    private static List<String> shownButtons(MainPageActivity home) {
        ViewGroup bar = home.findViewById(R.id.ll_bottom_nav);
        List<String> titles = new ArrayList<>();
        for (int i = 0; bar != null && i < bar.getChildCount(); i++) {
            View button = bar.getChildAt(i);
            if (button.getVisibility() == View.VISIBLE) {
                titles.add(label(button).getText().toString());
            }
        }
        return titles;
    }

    /** A bottom button's label. */
    private static TextView label(View button) {
        // The first TextView found under the button is taken as its label.
        return (TextView) Host.find(button, view -> view instanceof TextView);
    }

    /**
     * Counts every recorded request whose path ends in /BOTTOMBUTTON, including ones from earlier
     * starts in the same run.
     */
    private static long tagRequests() {
        return backend.requests().stream()
                .filter(request -> request.getRequestUrl().encodedPath().endsWith("/BOTTOMBUTTON")).count();
    }

    @Test
    public void bottomButtonsTakeTheTagsInListOrderAndATapShowsThatPage() throws Exception {
        MainPageActivity home = Host.home();
        // Waits until ten buttons are visible before the exact list is compared.
        assertTrue(Host.settle(() -> shownButtons(home).size() == 10));
        // The second Videos entry is disabled and stays hidden.
        assertEquals(Arrays.asList("Videos", "Movies", "TV", "Music", "Mine", "Anime", "Anime TV",
                "Premium", "Web", "Comics"), shownButtons(home));
        // Each shown label has room for its text in the bar, under its icon.
        ViewGroup bar = home.findViewById(R.id.ll_bottom_nav);
        // Nothing lays the bar out under Robolectric, so it is measured and placed by hand: 1080
        // wide at its own fixed layout height.
        int height = bar.getLayoutParams().height;
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1080, height);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).getVisibility() == View.VISIBLE) {
                TextView label = label(bar.getChildAt(i));
                // Each visible label must be at least as tall as its text size and must end inside
                // the bar's height.
                assertTrue(label.getHeight() >= label.getTextSize() && label.getBottom() <= height);
            }
        }

        View music = home.findViewById(R.id.nav_music);
        music.performClick();
        assertTrue(Host.settle(() -> LockTest.tabPage(home) instanceof MusicPagerFragment));
        // Selection follows the tap: Music is marked and Movies is not.
        assertTrue(music.isSelected());
        assertFalse(home.findViewById(R.id.nav_movie).isSelected());
    }

    @Test
    public void theRememberedVideosTabOpensAtStart() throws Exception {
        // Saved before home starts, the tagId 111 makes home open on Videos, and because that tab
        // is locked its page is the PIN gate.
        MMKVUtils.save("LAST_OPEN_PAGE_TAG", 111);
        MainPageActivity home = Host.home();
        assertTrue(Host.settle(() -> LockTest.tabPage(home) instanceof PornLockFragment));
        assertTrue(home.findViewById(R.id.nav_adult).isSelected());
    }

    @Test
    public void anEmptyTagListIsAskedForAgainAtMostThreeTimes() throws Exception {
        Backend.get().answer(TAGS, "{\"status\": 200, \"model\": []}");
        long before = tagRequests();
        MainPageActivity home = Host.home();
        // One first request plus three retries makes four.
        assertTrue(Host.settle(() -> tagRequests() - before >= 4));
        // Extra time in which a fifth request would appear; the exact count of 4 shows it never
        // does.
        Host.runAWhile();
        assertEquals(4, tagRequests() - before);
        assertEquals(0, shownButtons(home).size());
    }

    /** The page of the tip dialog that home shows once its delayed start calls have come back; null while none shows. */
    private static String shownTip(MainPageActivity home) throws InterruptedException {
        // Idling the main looper five seconds lets home's delayed start calls run and come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The settle result is not asserted, so a missing tip gives null rather than failing here.
        Host.settle(() -> home.getSupportFragmentManager().findFragmentByTag("homeNotice") != null);
        WebViewDialogFragment tip = (WebViewDialogFragment) home.getSupportFragmentManager().findFragmentByTag("homeNotice");
        // The tip's page is read as the URL its WebView last loaded.
        return tip == null ? null : shadowOf((WebView) tip.getView().findViewById(R.id.web_view_dialog)).getLastLoadedUrl();
    }

    @Test
    public void theServersTipShowsAtStartAndFromTheCacheAtTheNextStart() throws Exception {
        // One HomeNotice tip with tid t7; its page URL is expected to contain
        // webtips/t7/tips.html.
        backend.answer("POST v1/webtips/en_US/ANDROID", "{\"status\": 200, \"model\": [{\"tid\": \"t7\", \"tipsType\": \"HomeNotice\", \"width\": 300, \"height\": 200}]}");
        assertTrue(shownTip(Host.home()).contains("webtips/t7/tips.html"));
        // After the backend reset, the second start still has to show t7, which the test expects
        // to come from the cache the first start filled.
        backend.reset();
        assertTrue(shownTip(Host.home()).contains("webtips/t7/tips.html"));
    }
}
