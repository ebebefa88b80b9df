/*
 * Drives the PIN gate on home's Videos tab (nav_adult) and the PIN settings screens under
 * Robolectric, the way a user taps through them. Each test first seeds the shared APP state
 * (pronLockState and the mACache keys IS_SET_APP_PASSWORD and APP_PASSWORD) and, where needed, the
 * reply to the bottom-tag request, and only then starts home through Host. After each tap it polls
 * with Host.settle until the expected fragment is the visible tab page or the expected activity
 * has started. The static helpers tags, tabPage, type and key are also used by other areas' tests.
 * next and numeralPage follow the activities that the lock settings start by intent.
 */
package com.belsaren.mango.tubeflim.modules.lock.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.BackendTest;
import com.belsaren.mango.tubeflim.Host;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.activity.AppLockActivity;
import com.belsaren.mango.tubeflim.activity.NumeralInputActivity;
import com.belsaren.mango.tubeflim.backend.Backend;
import com.belsaren.mango.tubeflim.modules.main.view.MainPageActivity;
import com.belsaren.mango.tubeflim.modules.main.view.MainPageFragment;
import com.belsaren.mango.tubeflim.modules.comics.view.ComicsChannelFragment;
import com.belsaren.mango.tubeflim.modules.mine.view.MineTest;
import com.belsaren.mango.tubeflim.modules.video.view.PronMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The PIN gate on the home Videos tab and setting, changing and deleting the PIN. */
@RunWith(RobolectricTestRunner.class)
public class LockTest extends BackendTest {
    /**
     * Route key under which Backend.answer registers the bottom-tag reply. A test that replaces
     * the tag list must answer it before home starts.
     */
    private static final String TAGS = "POST v1/channel/list2/BOTTOMBUTTON";

    /** Bottom tags with one Videos entry in the given lock state (1 PIN locked, 2 unlocked). */
    public static String tags(int videos) {
        // Two entries: Videos (tagId 111) with the given enabled value, and Movies (tagId 112)
        // with enabled 1 and defaultOpen set. For example, tags(2) puts "enabled": 2 on Videos,
        // which the third test expects to open without the PIN.
        return "{\"status\": 200, \"model\": ["
                + "{\"id\": 1, \"tagId\": 111, \"title\": \"Videos\", \"enabled\": " + videos + ", \"defaultOpen\": 0},"
                + "{\"id\": 3, \"tagId\": 112, \"title\": \"Movies\", \"enabled\": 1, \"defaultOpen\": 1}]}";
    }

    /** Starts home as a new app process does (locked), with the PIN stored before or none. */
    static MainPageActivity home(String pin) throws Exception {
        // A locked tab is the state a fresh start has; the first test checks that the right PIN
        // turns this back to false.
        APP.pronLockState = true;
        // The flag alone tells the lock page whether a PIN exists. With null, it is false and the
        // page offers to set a PIN, so fl_lock is GONE.
        APP.mACache.put("IS_SET_APP_PASSWORD", pin != null);
        if (pin != null) {
            APP.mACache.put("APP_PASSWORD", pin);
        }
        MainPageActivity home = Host.home();
        // Settle polls the condition, and the assert fails if the Videos button never becomes
        // visible, so every caller can click it straight away.
        assertTrue(Host.settle(() -> home.findViewById(R.id.nav_adult).getVisibility() == View.VISIBLE));
        return home;
    }

    /** The page the home's tab bar shows. */
    public static Fragment tabPage(MainPageActivity home) {
        // The nav host's primary navigation fragment is the current destination. Any destination
        // other than MainPageFragment is itself the page and is returned as it is.
        Fragment main = home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        if (!(main instanceof MainPageFragment)) {
            return main;
        }
        // Several tab pages can be attached under MainPageFragment at once, so only isVisible
        // tells which one the bar shows.
        for (Fragment page : main.getChildFragmentManager().getFragments()) {
            if (page.isVisible()) {
                return page;
            }
        }
        // Null while no child is visible, for instance mid-switch; callers inside settle simply
        // poll again.
        return null;
    }

    /** Taps the keys with these labels on a number pad, in order. */
    static void type(View pad, String digits) {
        // Each character is looked up as its own key label, so "2580" makes four separate taps.
        for (char digit : digits.toCharArray()) {
            key(pad, String.valueOf(digit)).performClick();
        }
    }

    static View key(View pad, String label) {
        // Matches on the whole label text, so "1" does not match a key whose text merely contains
        // a 1.
        return Host.find(pad, view -> view instanceof TextView && label.contentEquals(((TextView) view).getText()));
    }

    @Test
    public void withAPinSetTheVideosTabAsksForItAndOpensOnlyOnTheRightOne() throws Exception {
        // The PIN is stored and the tab starts locked, so the tap below must land on the gate, not
        // on the videos.
        MainPageActivity home = home("2580");
        home.findViewById(R.id.nav_adult).performClick();
        assertTrue(Host.settle(() -> tabPage(home) instanceof PornLockFragment));
        View lock = tabPage(home).getView();
        // A visible fl_lock means the PIN entry is shown, not the offer to set a PIN.
        assertEquals(View.VISIBLE, lock.findViewById(R.id.fl_lock).getVisibility());

        type(lock.findViewById(R.id.blur_lock_view), "1111");
        // Lets the posted check run so that its toast exists. The page must still be the gate
        // after a wrong PIN.
        Host.runAWhile();
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertTrue(tabPage(home) instanceof PornLockFragment);

        // The same pad takes the second try, so the four wrong digits must have been cleared. The
        // right PIN swaps the page to PronMainFragment and clears the lock flag.
        type(lock.findViewById(R.id.blur_lock_view), "2580");
        assertTrue(Host.settle(() -> tabPage(home) instanceof PronMainFragment));
        assertFalse(APP.pronLockState);
    }

    @Test
    public void withoutAPinTheLockPageSetsOneEnteredTwiceAndStartsOverOnAMismatch() throws Exception {
        // Videos enabled 1 keeps it behind the PIN gate even though no PIN is stored.
        Backend.get().answer(TAGS, tags(1));
        MainPageActivity home = home(null);
        home.findViewById(R.id.nav_adult).performClick();
        assertTrue(Host.settle(() -> tabPage(home) instanceof PornLockFragment));
        assertEquals(View.GONE, tabPage(home).getView().findViewById(R.id.fl_lock).getVisibility());
        tabPage(home).getView().findViewById(R.id.rl_password_set_open).performClick();
        // Setting the PIN happens on NumeralInputFragment inside home's own tab area, not in a new
        // activity.
        assertTrue(Host.settle(() -> tabPage(home) instanceof NumeralInputFragment));
        View pad = tabPage(home).getView().findViewById(R.id.view_keyboard);

        type(pad, "125");
        key(pad, "\u232B").performClick();
        type(pad, "34");
        type(pad, "1235");
        assertEquals("The two passwords do not match", ShadowToast.getTextOfLatestToast());
        // A mismatch stores nothing; the flag stays false.
        assertFalse(APP.mACache.get("IS_SET_APP_PASSWORD", false));

        // After the mismatch the pad starts over, so two fresh, equal entries set the PIN and open
        // the videos.
        type(pad, "4321");
        type(pad, "4321");
        assertTrue(Host.settle(() -> tabPage(home) instanceof PronMainFragment));
        assertTrue(APP.mACache.get("IS_SET_APP_PASSWORD", false));
        assertEquals("4321", APP.mACache.getAsString("APP_PASSWORD"));
    }

    @Test
    public void withTheVideosTagUnlockedTheTabOpensTheVideosWithoutAPin() throws Exception {
        // Videos enabled 2 skips the gate even with a PIN stored and pronLockState still true.
        Backend.get().answer(TAGS, tags(2));
        MainPageActivity home = home("2580");
        home.findViewById(R.id.nav_adult).performClick();
        assertTrue(Host.settle(() -> tabPage(home) instanceof PronMainFragment));
    }

    /** The activity the given one started last, created and shown. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // The shadow hands out each recorded start once, so every call consumes the activity
        // started last by that activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume. The controller is returned so
        // the caller can pause and resume it later to make it show updated state.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The PIN pad's page in a NumeralInputActivity, once shown. */
    static Fragment numeralPage(NumeralInputActivity input) throws Exception {
        // NumeralInputActivity hosts its own navigation, and the pad is the primary fragment of
        // that host's child manager. The lookup is repeated because the lambda's result is not
        // kept.
        assertTrue(Host.settle(() -> input.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment() instanceof NumeralInputFragment));
        return input.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void theLockSettingsFromTheComicsTabSetAPinChangeItAndDeleteIt() throws Exception {
        // No PIN at first, so the settings screen shows only the row that sets one.
        APP.mACache.put("IS_SET_APP_PASSWORD", false);
        // Comics (tagId 119) is the defaultOpen tab here, and its page carries the iv_lock entry
        // into the settings.
        Backend.get().answer(TAGS, "{\"status\": 200, \"model\": [{\"id\": 1, \"tagId\": 111, \"title\": \"Videos\","
                + " \"enabled\": 1, \"defaultOpen\": 0}, {\"id\": 11, \"tagId\": 119, \"title\": \"Comics\", \"enabled\": 1,"
                + " \"defaultOpen\": 1}]}");
        MainPageActivity home = Host.home();
        // MineTest.tab finds a bottom button by the tagId stored as its view tag.
        assertTrue(Host.settle(() -> MineTest.tab(home, 119) != null));
        MineTest.tab(home, 119).performClick();
        assertTrue(Host.settle(() -> MineTest.page(home) instanceof ComicsChannelFragment));
        MineTest.page(home).getView().findViewById(R.id.iv_lock).performClick();
        // iv_lock starts AppLockActivity by intent; next builds it from that same intent.
        ActivityController<AppLockActivity> opened = next(home, AppLockActivity.class);
        AppLockActivity settings = opened.get();
        assertEquals(View.GONE, settings.findViewById(R.id.rl_password_set_change).getVisibility());
        settings.findViewById(R.id.rl_password_set_open).performClick();
        // The set row starts a second activity holding the pad.
        NumeralInputActivity input = next(settings, NumeralInputActivity.class).get();
        View pad = numeralPage(input).getView().findViewById(R.id.view_keyboard);
        type(pad, "1470");
        type(pad, "1470");
        // The PIN is stored as soon as the second entry matches the first.
        assertEquals("1470", APP.mACache.getAsString("APP_PASSWORD"));
        // The set PIN opens the home page, as the fragment's action says.
        assertTrue(Host.settle(() -> input.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment() instanceof MainPageFragment));

        // Back on the settings, the PIN can be changed (or deleted) where it was opened.
        opened.pause().resume();
        // The pause and resume above give the settings screen the chance to show the stored PIN.
        // The set row is gone, and delete and change are offered instead.
        assertEquals(View.GONE, settings.findViewById(R.id.rl_password_set_open).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_password_set_delete).getVisibility());
        settings.findViewById(R.id.rl_password_set_change).performClick();
        NumeralInputActivity change = next(settings, NumeralInputActivity.class).get();
        // Change starts the same pad activity, with PARAM_TYPE set to TYPE_CHANGE. The -1 default
        // would fail this assert if the extra were absent.
        assertEquals(NumeralInputActivity.TYPE_CHANGE, change.getIntent().getIntExtra(NumeralInputActivity.PARAM_TYPE, -1));
        pad = numeralPage(change).getView().findViewById(R.id.view_keyboard);
        // In change mode the new PIN is typed twice and the old one is not asked for, and it
        // replaces 1470 in APP_PASSWORD.
        type(pad, "3692");
        type(pad, "3692");
        assertEquals("3692", APP.mACache.getAsString("APP_PASSWORD"));

        // Deleting it removes the PIN: the settings and the Videos tab's gate offer to set one again.
        opened.pause().resume();
        settings.findViewById(R.id.rl_password_set_delete).performClick();
        // Deleting starts a pad activity that is already finishing right after setup, without any
        // key being typed.
        assertTrue(next(settings, NumeralInputActivity.class).get().isFinishing());
        opened.pause().resume();
        // After deletion the settings offer to set a PIN again.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_password_set_open).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.rl_password_set_delete).getVisibility());
        // Relocks the tab as a fresh start would, so the tap shows the gate. With no PIN left,
        // fl_lock stays GONE.
        APP.pronLockState = true;
        home.findViewById(R.id.nav_adult).performClick();
        assertTrue(Host.settle(() -> tabPage(home) instanceof PornLockFragment));
        assertEquals(View.GONE, tabPage(home).getView().findViewById(R.id.fl_lock).getVisibility());
    }
}
