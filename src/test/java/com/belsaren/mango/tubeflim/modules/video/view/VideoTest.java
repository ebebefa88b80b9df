/*
 * Opens the Videos tab and the Music tab's MV tab under Robolectric, waits for their channel lists
 * to load from Backend, and checks paging, detail and report requests, and where the list player
 * sits. resumed walks the whole fragment tree to find the fragment on screen. channels and
 * channelList build on it and are shared with other test classes. Every step waits with
 * Host.settle, because loads and fragment changes finish on later looper turns.
 */
package com.belsaren.mango.tubeflim.modules.video.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.BackendTest;
import com.belsaren.mango.tubeflim.Host;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.backend.Backend;
import com.belsaren.mango.tubeflim.modules.lock.view.LockTest;
import com.belsaren.mango.tubeflim.modules.main.view.MainPageActivity;
import com.belsaren.mango.tubeflim.modules.mine.view.MineTest;
import com.belsaren.mango.tubeflim.modules.music.view.MVFragment;
import com.belsaren.mango.tubeflim.modules.music.view.MusicPagerFragment;
import com.belsaren.mango.tubeflim.modules.music.view.MusicTest;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The video home behind the Videos tab, and the MV lists of the Music tab. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest extends BackendTest {

    /** The resumed fragment of that type anywhere below the manager, or null. */
    static <T extends Fragment> T resumed(FragmentManager manager, Class<T> type) {
        // Depth-first: each fragment is checked before its children, and the first match in
        // manager order wins. Fragments that are not resumed or have no view are passed over.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED
                    && fragment.getView() != null) {
                return type.cast(fragment);
            }
            T inner = resumed(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The shown channel's list, once its lazy first load (300 ms after it shows) has filled it. */
    static RecyclerView channelList(MainPageActivity home, int rows) throws Exception {
        assertTrue(Host.settle(() -> resumed(home.getSupportFragmentManager(), VideoListFragment.class) != null));
        // Advances the main looper's clock by 300 ms so the delayed first load runs. Without it,
        // the list would stay empty and the settle below would time out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView list = resumed(home.getSupportFragmentManager(), VideoListFragment.class).getView()
                .findViewById(R.id.rv_video_list);
        // Waits for an exact row count, so extra or missing rows both fail.
        assertTrue(Host.settle(() -> list.getAdapter().getItemCount() == rows));
        return list;
    }

    /** The Videos tab (unlocked) with its channels' page shown. */
    static MainPageActivity channels() throws Exception {
        // Set before the activity is created, so the first request to this path gets this answer.
        Backend.get().answer("POST v1/channel/list2/BOTTOMBUTTON", LockTest.tags(2));
        APP.pronLockState = true;
        MainPageActivity home = Host.home();
        assertTrue(Host.settle(() -> home.findViewById(R.id.nav_adult).isShown()));
        home.findViewById(R.id.nav_adult).performClick();
        assertTrue(Host.settle(() -> resumed(home.getSupportFragmentManager(), PronMainFragment.class) != null));
        PronMainFragment videos = resumed(home.getSupportFragmentManager(), PronMainFragment.class);
        ((TabLayout) videos.getView().findViewById(R.id.tab_layout)).getTabAt(1).select();
        assertTrue(Host.settle(() -> resumed(home.getSupportFragmentManager(), AllChannelFragment.class) != null));
        TabLayout channels = resumed(home.getSupportFragmentManager(), AllChannelFragment.class).getView()
                .findViewById(R.id.tab_layout);
        // Two channels come from the answer, and the first is named "Trending".
        assertTrue(Host.settle(() -> channels.getTabCount() == 2));
        assertEquals("Trending", channels.getTabAt(0).getText().toString());
        return home;
    }

    @Test
    public void theVideoHomeShowsTheChannelsAndTheirPagedLists() throws Exception {
        MainPageActivity home = channels();
        RecyclerView list = channelList(home, 2);
        ((SmartRefreshLayout) list.getParent()).autoLoadMore();
        assertTrue(Host.settle(() -> list.getAdapter().getItemCount() == 4));
        // Exactly two VIDEO feed requests, one for the first page and one for load-more; a
        // repeated load would make it three.
        assertEquals(2, Backend.get().requests().stream()
                .filter(r -> r.getRequestUrl().encodedPath().endsWith("v1/feed4/en_US/601")
                        && "VIDEO".equals(r.getRequestUrl().queryParameter("type"))).count());
    }

    @Test
    public void theMvTabShowsTheMvChannelsAndATapPlaysTheVideo() throws Exception {
        // Set before the Music tab opens, so the user answer is in place for its first request.
        Backend.get().answer("GET v1/user/me/en_US", MusicTest.AD_FREE_USER);
        MainPageActivity home = MusicTest.musicTab();
        MusicPagerFragment music = resumed(home.getSupportFragmentManager(), MusicPagerFragment.class);
        ((TabLayout) music.getView().findViewById(R.id.tab_layout)).getTabAt(1).select();
        assertTrue(Host.settle(() -> resumed(home.getSupportFragmentManager(), MVFragment.class) != null));
        TabLayout channels = resumed(home.getSupportFragmentManager(), MVFragment.class).getView()
                .findViewById(R.id.tab_layout);
        assertTrue(Host.settle(() -> channels.getTabCount() == 2));
        assertEquals("Live Stages", channels.getTabAt(0).getText().toString());

        RecyclerView list = channelList(home, 2);
        // Tapping row 1 leads to one detail request for mv2 and at least one play report.
        MusicTest.tap(list, 1);
        assertTrue(Host.settle(() -> MusicTest.requests("v1/news5/mv2") == 1
                && MusicTest.requests("v1/data/report/ANDROID/PLAY") > 0));
        // The player asks the stand-in for the video's media file.
        assertTrue(Host.settle(() -> MusicTest.requests("media/mv2.mp4") > 0));
    }

    @Test
    public void aVideoTappedInTheListIsPlayedFromItsUrlAndItsWatchIsReported() throws Exception {
        Backend backend = Backend.get();
        MainPageActivity home = channels();
        // Row 0 is the video "v1".
        MusicTest.tap(channelList(home, 2), 0);
        // The detail request is made exactly once, and a watch-history report names the same
        // newsId.
        assertTrue(Host.settle(() -> MusicTest.requests("v1/news5/v1") == 1 && backend.requests().stream().anyMatch(
                r -> r.getRequestUrl().encodedPath().endsWith("report/ANDROID/WATCH_HISTORY")
                        && "v1".equals(r.getRequestUrl().queryParameter("newsId")))));
        assertTrue(Host.settle(() -> MusicTest.requests("media/v1.mp4") > 0));
        // The list player plays it in the tapped row (no next video follows: the list's onPlayNext is
        // empty); another tab releases it.
        VideoView player = VideoViewManager.instance().get("list");
        // While playing, the shared "list" player is attached inside the list.
        assertTrue(player.getParent() != null);
        MineTest.tab(home, 112).performClick();
        // Switching to another tab takes the player off its parent.
        assertTrue(Host.settle(() -> player.getParent() == null));
    }
}
