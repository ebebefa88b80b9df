/*
 * Exercises the Comics tab, the earn-money web page, the Mine tab's spread page, tag lists, the
 * channel bottom sheet, and the video tab's columns, groups and flow pager against the shared
 * backend. A test can override that backend's answers with answer() and restore them with reset().
 * Navigation helpers come from MineTest and AnimeMoviePagerFragmentTest. started() reads the next
 * activity intent the application recorded, checks its class and builds that activity, so taps
 * that open pages are read back in the order they started. videoTab answers the bottom-button and
 * channel routes before opening home, so a test can pass its own channel JSON.
 */
package com.belsaren.mango.tubeflim.modules.comics.view;

import static com.belsaren.mango.tubeflim.modules.mine.view.MineTest.home;
import static com.belsaren.mango.tubeflim.modules.mine.view.MineTest.mine;
import static com.belsaren.mango.tubeflim.modules.mine.view.MineTest.open;
import static com.belsaren.mango.tubeflim.modules.mine.view.MineTest.page;
import static com.belsaren.mango.tubeflim.modules.mine.view.MineTest.request;
import static com.belsaren.mango.tubeflim.modules.mine.view.MineTest.rows;
import static com.belsaren.mango.tubeflim.modules.mine.view.MineTest.tab;
import static com.belsaren.mango.tubeflim.modules.mine.view.MineTest.toast;
import static com.belsaren.mango.tubeflim.modules.mine.view.MineTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.BackendTest;
import com.belsaren.mango.tubeflim.Host;
import com.belsaren.mango.tubeflim.activity.FBLoginActivity;
import com.belsaren.mango.tubeflim.activity.TagActivity;
import com.belsaren.mango.tubeflim.fragment.DownloadTipsDialogFragment;
import com.belsaren.mango.tubeflim.utils.DbUtils;
import android.webkit.WebView;
import com.belsaren.mango.tubeflim.utils.Utils;
import okhttp3.mockwebserver.RecordedRequest;
import com.belsaren.mango.tubeflim.adapter.ChannelColumnListAdapter;
import com.belsaren.mango.tubeflim.adapter.FlowAdapter;
import com.belsaren.mango.tubeflim.bean.ChannelColumnBean;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.fragment.BottomSheetChannelColumnFragment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import com.belsaren.mango.tubeflim.activity.MySpreadActivity;
import com.belsaren.mango.tubeflim.event.ShowAdEvent;
import com.belsaren.mango.tubeflim.modules.mine.view.MyFragment;
import com.sky.fission.web.jsbridge.CustomWebView;
import com.sky.fission.web.jsbridge.JsMessage;
import org.simple.eventbus.EventBus;
import androidx.fragment.app.Fragment;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.activity.CartoonDetailActivity;
import com.belsaren.mango.tubeflim.activity.CartoonListActivity;
import com.belsaren.mango.tubeflim.activity.PhotoDetailActivity;
import com.belsaren.mango.tubeflim.backend.Backend;
import com.belsaren.mango.tubeflim.modules.main.view.MainPageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import static com.belsaren.mango.tubeflim.modules.animes.movies.view.AnimeMoviePagerFragmentTest.fragment;

import com.belsaren.mango.tubeflim.activity.ChannelGroupActivity;
import com.belsaren.mango.tubeflim.activity.FlowVideoActivity;
import com.belsaren.mango.tubeflim.activity.PhotoListActivity;
import com.belsaren.mango.tubeflim.fragment.ChannelColumnFragment;
import com.belsaren.mango.tubeflim.modules.lock.view.LockTest;
import com.belsaren.mango.tubeflim.modules.video.view.AllChannelFragment;
import com.belsaren.mango.tubeflim.modules.video.view.AsianChannelFragment;
import com.belsaren.mango.tubeflim.modules.video.view.FeatureChannelFragment;
import com.belsaren.mango.tubeflim.modules.video.view.PronMainFragment;
import com.belsaren.mango.tubeflim.modules.video.view.VideoListActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Issue [11 comics+older]: the Comics tab, the earn-money page, the Mine tab's spread page, tags, and the
 * video tab's channel columns, channel groups and flow videos.
 */
@RunWith(RobolectricTestRunner.class)
public class ComicsTest extends BackendTest {

    /**
     * getNextStartedActivity takes the intent off the recorded queue, so each opened page is read
     * once. The class check fails at once if another page started, and setup() runs the activity
     * to resumed.
     */
    private static <T extends Activity> T started(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void channelsLoadMoreAndACartoonOpensItsPagesAndThePhotoView() throws Exception {
        MainPageActivity home = home();
        // Tab 119 opens the Comics channel page.
        tab(home, 119).performClick();
        assertTrue(Host.settle(() -> page(home) instanceof ComicsChannelFragment));
        ComicsChannelFragment comics = (ComicsChannelFragment) page(home);
        // Two channel rows show first, and one load-more brings them to four.
        RecyclerView channels = rows(view(comics, R.id.rv_comics_channel), 2);
        SmartRefreshLayout more = view(comics, R.id.swipeToLoadLayout);
        assertTrue(more.autoLoadMore());
        rows(channels, 4);
        // The load-more request to the comics route carries more=true.
        assertEquals("true", request(r -> r.getPath().contains("v1/home/COMICS")).getRequestUrl().queryParameter("more"));
        // The paging end: an empty further page adds no rows and ends the spinner, so a pull may ask again.
        Backend.get().answer("GET v1/home/COMICS", "{\"status\": 200, \"model\": {\"channels\": []}}");
        List<RecordedRequest> sent = Backend.get().requests();
        // The request count before the pull, so the wait looks only at requests made by this pull.
        int asked = sent.size();
        assertTrue(more.autoLoadMore());
        assertTrue(Host.settle(() -> sent.subList(asked, sent.size()).stream()
                .anyMatch(r -> r.getPath().contains("v1/home/COMICS"))));
        Host.runAWhile();
        // The empty page leaves the four rows.
        assertEquals(4, channels.getAdapter().getItemCount());
        // A pull is still accepted, so the empty answer did not mark the list as finished.
        assertTrue(more.autoLoadMore());
        // Restores the default answers for the cartoon pages that follow.
        Backend.get().reset();

        // The first channel row opens the cartoon list, titled with that channel's name.
        channels.getChildAt(0).performClick();
        CartoonListActivity cartoons = started(CartoonListActivity.class);
        assertEquals("Action Comics", ((TextView) cartoons.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = rows(cartoons.findViewById(R.id.rv_comic_list), 1);
        assertEquals("Cartoon One", ((TextView) list.getChildAt(0).findViewById(R.id.tv_photo_list_title)).getText().toString());

        list.getChildAt(0).performClick();
        CartoonDetailActivity detail = started(CartoonDetailActivity.class);
        // The cartoon's detail shows three pages.
        RecyclerView pages = rows(detail.findViewById(R.id.rv_comic_list), 3);

        // Tapping the second page opens the photo viewer on index 1 of the same three pages.
        pages.getChildAt(1).performClick();
        PhotoDetailActivity photos = started(PhotoDetailActivity.class);
        ViewPager pager = photos.findViewById(R.id.vp_photo_detail);
        assertTrue(Host.settle(() -> pager.getAdapter().getCount() == 3));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void theSpreadPageListsTheDisciplesAndShowsTheEmptyViewWithoutAny() throws Exception {
        MainPageActivity home = home();
        MyFragment mine = mine(home);
        // The page asks for the signed-in user's disciples: the user is stored first.
        assertTrue(Host.settle(() -> ((TextView) view(mine, R.id.tv_title)).getText().toString().endsWith("u1")));
        view(mine, R.id.rl_share).performClick();
        MySpreadActivity spread = started(MySpreadActivity.class);
        RecyclerView disciples = rows(spread.findViewById(R.id.child_promotion_r), 2);
        assertEquals("Anna", ((TextView) disciples.getChildAt(0).findViewById(R.id.phone_number)).getText().toString());
        assertEquals(View.GONE, spread.findViewById(R.id.history_empty_l).getVisibility());
        // The disciples request sends the stored user's id.
        assertEquals("u1", request(r -> r.getPath().contains("v1/user/tudis")).getRequestUrl().queryParameter("userId"));

        // A total of 0 with an empty list gives an empty adapter and a visible empty view.
        Backend.get().answer("GET v1/user/tudis", "{\"status\": 200, \"model\": {\"total\": 0, \"tudis\": []}}");
        view(mine, R.id.rl_share).performClick();
        MySpreadActivity none = started(MySpreadActivity.class);
        Host.runAWhile();
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.child_promotion_r)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, none.findViewById(R.id.history_empty_l).getVisibility());

        // An answer without the list still closes the loading dialog.
        Backend.get().answer("GET v1/user/tudis", "{\"status\": 200}");
        view(mine, R.id.rl_share).performClick();
        started(MySpreadActivity.class);
        Host.runAWhile();
        // The latest dialog is the page's loading dialog, which must be closed.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theTreasureBoxOpensTheEarnMoneyPageWhoseAdRequestsAreAnswered() throws Exception {
        // The fission setting is answered as open, so the treasure box can appear.
        Backend.get().answer("GET v1/link/fission",
                "{\"status\": 200, \"model\": {\"description\": \"\", \"url\": \"https://www.example.com/fission\", \"open\": true}}");
        MainPageActivity home = home();
        // The fission setting is asked 5 s after the start and the box shows 5 s after its answer.
        assertTrue(Host.settle(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return home.getWindow().getDecorView().findViewById(R.id.iv_treasure_box) != null;
        }));
        // Puts the default answers back before the earn-money page loads.
        Backend.get().reset();
        Fragment earn = open(home, home.getWindow().getDecorView().findViewById(R.id.iv_treasure_box), R.id.nav_earn_money);
        CustomWebView web = view(earn, R.id.custom_web_view);
        // The web view loads a fixed page address regardless of the url in the fission answer.
        assertEquals("https://cdn.movieapp.example/webapp/index.html", shadowOf(web).getLastLoadedUrl());

        // The page asks for a rewarded ad through the bridge; with ads off it is answered as not completed.
        JsMessage message = new JsMessage();
        message.jsMethodName = "onReward";
        EventBus.getDefault().post(new ShowAdEvent("vcoin_reward", message));
        // The app answers by running JavaScript in the web view carrying result 0 and naming the
        // method from the message.
        assertTrue(Host.settle(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("{\"result\":0}")));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("onReward"));
    }

    /**
     * Sets only the two fields the grouping reads; every other field keeps its default.
     */
    private static ChannelInfo channel(int showType, String imgUrl) {
        ChannelInfo channel = new ChannelInfo();
        channel.showType = showType;
        channel.imgUrl = imgUrl;
        return channel;
    }

    @Test
    public void theChannelBottomSheetGroupsRunsOfChannelsOfOneStyle() throws Exception {
        MainPageActivity home = home();
        // The image name's last part overrides the style: "_2..." is style 2.
        ArrayList<ChannelInfo> channels = new ArrayList<>(Arrays.asList(channel(1, null), channel(1, null),
                channel(3, null), channel(1, Backend.encrypt("https://img.example/c/poster_2x.jpg")), channel(1, null)));
        // Shown under the tag "all" so the next wait can find it. The second argument is null.
        BottomSheetChannelColumnFragment.newInstance(channels, null).show(home.getSupportFragmentManager(), "all");
        assertTrue(Host.settle(() -> home.getSupportFragmentManager().findFragmentByTag("all") != null
                && ((BottomSheetChannelColumnFragment) home.getSupportFragmentManager().findFragmentByTag("all")).getDialog() != null));
        RecyclerView groups = ((BottomSheetChannelColumnFragment) home.getSupportFragmentManager().findFragmentByTag("all"))
                .getDialog().findViewById(R.id.rv_channel_column);
        List<ChannelColumnBean> data = ((ChannelColumnListAdapter) groups.getAdapter()).getData();
        assertEquals(Arrays.asList(1, 3, 2, 1), data.stream().map(group -> group.showType).collect(Collectors.toList()));
        // Group sizes follow the runs: two channels in the first group, then one each.
        assertEquals(Arrays.asList(2, 1, 1, 1), data.stream().map(group -> group.channelInfoList.size()).collect(Collectors.toList()));
    }

    @Test
    public void aTagListsItsVideosLoadMoreAppendsAndTheDownloadTipOpensTheLoginPage() throws Exception {
        // The tag page asks the search route with the tag as keywords (answered here, in the app's locale).
        Backend.get().answer("POST v1/search2/" + Utils.getLocale(APP.getAppContext()), "{\"status\": 200, \"isLock\": 0, \"model\": ["
                + "{\"id\": \"t1\", \"title\": \"Tag Video 1\", \"newsType\": \"VIDEO\", \"tagId\": 5},"
                + "{\"id\": \"t2\", \"title\": \"Tag Video 2\", \"newsType\": \"VIDEO\", \"tagId\": 5}]}");
        // A user with no downloads left: a row's download opens the tip that leads to the login page.
        Backend.get().answer("GET v1/user/me/" + Utils.getLocale(APP.getAppContext()), "{\"model\": {\"id\": \"u1\", "
                + "\"nickname\": \"Guest\", \"downloads\": 3, \"surplusDownloads\": 0, \"openChannel\": []}}");
        MainPageActivity home = home();
        // The user must be in the database before the tag page opens, so its download check sees
        // none left.
        assertTrue(Host.settle(() -> DbUtils.getUserInfo4Db() != null && "u1".equals(DbUtils.getUserInfo4Db().getUserId())));
        TagActivity.startMe(home, "Funny");
        TagActivity tag = started(TagActivity.class);
        RecyclerView videos = rows(tag.findViewById(R.id.rv_more_one), 2);
        RecordedRequest first = request(r -> r.getPath().contains("v1/search2/"));
        assertEquals("Funny", first.getRequestUrl().queryParameter("keywords"));
        // The first page is marked first=true, and load-more sends false.
        assertEquals("true", first.getRequestUrl().queryParameter("first"));

        assertTrue(((SmartRefreshLayout) tag.findViewById(R.id.swipeToLoadLayout)).autoLoadMore());
        // Load-more adds the same two answered videos again, giving four rows.
        rows(videos, 4);
        assertEquals("false", request(r -> r.getPath().contains("v1/search2/")).getRequestUrl().queryParameter("first"));

        // Needs the row laid out: the download icon on the first row opens the tip dialog, which
        // lists a limit row.
        videos.getChildAt(0).findViewById(R.id.iv_download).performClick();
        assertTrue(Host.settle(() -> tag.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DownloadTipsDialogFragment && f.getView() != null)));
        DownloadTipsDialogFragment tip = (DownloadTipsDialogFragment) tag.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DownloadTipsDialogFragment).findFirst().get();
        // The limit row starts the login activity, whose web view loads the login site.
        tip.requireView().findViewById(R.id.ll_viewing_tips_limit).performClick();
        FBLoginActivity login = started(FBLoginActivity.class);
        assertTrue(Host.settle(() -> login.findViewById(R.id.web_view) != null
                && "https://www.facebook.com/".equals(shadowOf((WebView) login.findViewById(R.id.web_view)).getLastLoadedUrl())));
    }

    /** The video tab's channels: a flow channel (playType 7) and a column channel with a photo and a video channel. */
    private static final String VIDEO_CHANNELS = "{\"status\": 200, \"model\": ["
            + "{\"id\": 71, \"tagId\": 701, \"title\": \"Flow\", \"playType\": 7, \"showType\": 101, \"hasChildren\": 0},"
            + "{\"id\": 72, \"tagId\": 702, \"title\": \"Columns\", \"showType\": 1, \"subShowType\": 1, \"hasChildren\": 1, \"children\": ["
            + "{\"id\": 712, \"tagId\": 712, \"title\": \"Photos\", \"playType\": 3},"
            + "{\"id\": 713, \"tagId\": 713, \"title\": \"Clips\", \"playType\": 1}]}]}";

    /** The video tab (unlocked) with the channels above; its channel pager shown. */
    private static MainPageActivity videoTab() throws Exception {
        // Uses the default channel JSON.
        return videoTab(VIDEO_CHANNELS);
    }

    private static MainPageActivity videoTab(String channels) throws Exception {
        // Both answers are set before Host.home, so the app's first requests for bottom buttons
        // and channels receive them.
        Backend.get().answer("POST v1/channel/list2/BOTTOMBUTTON", LockTest.tags(2));
        Backend.get().answer("GET v1/channels5/" + Utils.getLocale(APP.getAppContext()), channels);
        MainPageActivity home = Host.home();
        // The adult button shows only after the bottom buttons load.
        assertTrue(Host.settle(() -> home.findViewById(R.id.nav_adult).isShown()));
        home.findViewById(R.id.nav_adult).performClick();
        assertTrue(Host.settle(() -> fragment(home, PronMainFragment.class) != null
                && fragment(home, PronMainFragment.class).getView() != null));
        return home;
    }

    /** The All tab of the video tab, once its channel tabs are in. */
    private static AllChannelFragment allChannels(MainPageActivity home) throws Exception {
        ((TabLayout) fragment(home, PronMainFragment.class).requireView().findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Waits for at least two channel tabs, so tab 1 can be selected.
        assertTrue(Host.settle(() -> fragment(home, AllChannelFragment.class) != null
                && ((TabLayout) view(fragment(home, AllChannelFragment.class), R.id.tab_layout)).getTabCount() >= 2));
        return fragment(home, AllChannelFragment.class);
    }

    /** The channels of the first column in a column list. */
    private static RecyclerView column(RecyclerView columns, int groups, int channels) throws Exception {
        // Takes the first row of the column list, then the channel list nested inside that row,
        // waiting for the given counts in each.
        return rows(rows(columns, groups).getChildAt(0).findViewById(R.id.rv_item_channel_column), channels);
    }

    @Test
    public void aColumnPageOfTheVideoTabOpensTheVideoListAndThePhotoListUpToItsEnd() throws Exception {
        MainPageActivity home = videoTab();
        AllChannelFragment all = allChannels(home);
        ((TabLayout) view(all, R.id.tab_layout)).getTabAt(1).select();
        // Selecting tab 1 adds a ChannelColumnFragment to the All page's children, and the first
        // one found is used.
        ChannelColumnFragment page = (ChannelColumnFragment) all.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChannelColumnFragment).findFirst().get();
        // One column group holding two channels: "Photos" at index 0 and "Clips" at index 1.
        RecyclerView channels = column(view(page, R.id.rv_channel_column), 1, 2);

        channels.getChildAt(1).performClick();
        // Only the intent is checked here; the video list activity is not built.
        Intent clips = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), clips.getComponent().getClassName());
        assertEquals("Clips", ((ChannelInfo) clips.getSerializableExtra("CHANNEL_INFO")).title);

        channels.getChildAt(0).performClick();
        PhotoListActivity photos = started(PhotoListActivity.class);
        assertEquals("Photos", ((TextView) photos.findViewById(R.id.tv_title)).getText().toString());
        // The photo list shows two photos, then one load-more brings it to three.
        RecyclerView list = rows(photos.findViewById(R.id.rv_comic_list), 2);
        assertEquals("Photo One", ((TextView) list.getChildAt(0).findViewById(R.id.tv_photo_list_title)).getText().toString());
        SmartRefreshLayout more = photos.findViewById(R.id.swipeToLoadLayout);
        assertTrue(more.autoLoadMore());
        rows(list, 3);
        // The page after the last is empty: the paging ends and no further pull asks again.
        assertTrue(more.autoLoadMore());
        Host.runAWhile();
        // After the empty page, load-more is refused, so a further pull is not started.
        assertFalse(more.autoLoadMore());
        Host.runAWhile();
        assertEquals(3, list.getAdapter().getItemCount());
        // Three requests in all: the first page, the one that added a photo, and the empty one.
        assertEquals(3, Backend.get().requests().stream().filter(r -> r.getPath().contains("v1/feed4/en_US/712")).count());
    }

    @Test
    public void aColumnPageWhoseChannelsFailToLoadStopsItsSpinnerAndSaysSo() throws Exception {
        // Channel 702's children are answered with an empty array. The test then cuts
        // VIDEO_CHANNELS just before its children key and appends "}]}" to close the channel, the
        // array and the root, so the page has to ask for the children.
        Backend.get().answer("GET v1/feed3/list/" + Utils.getLocale(APP.getAppContext()) + "/702", "[]");
        // The column channel without its children: the page asks for them.
        MainPageActivity home = videoTab(VIDEO_CHANNELS.substring(0, VIDEO_CHANNELS.indexOf(", \"children\"")) + "}]}");
        ((TabLayout) view(allChannels(home), R.id.tab_layout)).getTabAt(1).select();
        ChannelColumnFragment page = (ChannelColumnFragment) allChannels(home).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChannelColumnFragment).findFirst().get();
        // The spinner ends even though no children arrive.
        assertTrue(Host.settle(() -> view(page, R.id.progress_bar_loading).getVisibility() == View.GONE));
        assertEquals("Network error", toast());
    }

    @Test
    public void theHotAndCountryTabsWithoutChannelsShowTheirEmptyViewsAndEndTheLoading() throws Exception {
        // The list for channel 47 is answered with a status but no model.
        Backend.get().answer("GET v1/feed3/list/" + Utils.getLocale(APP.getAppContext()) + "/47", "{\"status\": 200}");
        MainPageActivity home = videoTab();
        ((TabLayout) fragment(home, PronMainFragment.class).requireView().findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Tab 2 of the video tab's pager is the country page.
        assertTrue(Host.settle(() -> fragment(home, AsianChannelFragment.class) != null
                && fragment(home, AsianChannelFragment.class).getView() != null));
        // The page's observer, which also closes the loading dialog, shows the empty view.
        assertTrue(Host.settle(() -> view(fragment(home, AsianChannelFragment.class), R.id.empty_layout).getVisibility() == View.VISIBLE));
    }

    @Test
    public void theChannelSheetOfTheVideoTabOpensAChannelGroupWithTheColumnsTheStandInNames() throws Exception {
        MainPageActivity home = videoTab();
        AllChannelFragment all = allChannels(home);
        // The all-tab button shows the bottom sheet under the tag "all" in the All page's child
        // manager.
        view(all, R.id.ib_all_tab).performClick();
        assertTrue(Host.settle(() -> all.getChildFragmentManager().findFragmentByTag("all") != null
                && ((BottomSheetChannelColumnFragment) all.getChildFragmentManager().findFragmentByTag("all")).getDialog() != null));
        RecyclerView groups = ((BottomSheetChannelColumnFragment) all.getChildFragmentManager().findFragmentByTag("all"))
                .getDialog().findViewById(R.id.rv_channel_column);
        // Two groups. The second group's first channel is tapped, which opens the channel group
        // page.
        rows(groups, 2);
        rows(groups.getChildAt(1).findViewById(R.id.rv_item_channel_column), 1).getChildAt(0).performClick();

        ChannelGroupActivity group = started(ChannelGroupActivity.class);
        assertTrue(Host.settle(() -> group.findViewById(R.id.rv_channel_column) != null));
        assertEquals("Columns", ((TextView) group.findViewById(R.id.tv_title)).getText().toString());
        // The group page shows one column of three channels, and its request for channel 702 sends
        // channelType 1.
        RecyclerView channels = column(group.findViewById(R.id.rv_channel_column), 1, 3);
        assertEquals("1", request(r -> r.getPath().contains("v1/feed3/list/") && r.getPath().contains("/702"))
                .getRequestUrl().queryParameter("channelType"));
        // Its comics channel (playType 6) opens the cartoon list.
        channels.getChildAt(2).performClick();
        // Only the intent is checked; its extra carries the tapped channel.
        Intent comics = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CartoonListActivity.class.getName(), comics.getComponent().getClassName());
        assertEquals("Sub Comics", ((ChannelInfo) comics.getSerializableExtra(CartoonListActivity.CHANNEL_INFO)).title);
    }

    @Test
    public void aFlowChannelsVideoOpensTheVerticalPagerThatPlaysItAndAppendsMoreAtTheEnd() throws Exception {
        MainPageActivity home = videoTab();
        assertTrue(Host.settle(() -> fragment(home, FeatureChannelFragment.class) != null
                && fragment(home, FeatureChannelFragment.class).getView() != null));
        // The featured page: its banner header, then the flow channel's row with its videos.
        RecyclerView rows = rows(view(fragment(home, FeatureChannelFragment.class), R.id.rl_home_page), 2);
        RecyclerView videos = rows(rows.getChildAt(1).findViewById(R.id.rl_channel_list), 2);
        videos.getChildAt(0).performClick();

        FlowVideoActivity flow = started(FlowVideoActivity.class);
        RecyclerView pager = flow.findViewById(R.id.rv_more_flow);
        int exactly = View.MeasureSpec.EXACTLY;
        // Each call moves the clock 500 ms, then measures and lays the pager out at a fixed 1000 x
        // 2000 px so rows are bound. It returns the adapter's item count.
        java.util.function.IntSupplier shown = () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            pager.measure(View.MeasureSpec.makeMeasureSpec(1000, exactly), View.MeasureSpec.makeMeasureSpec(2000, exactly));
            pager.layout(0, 0, 1000, 2000);
            return pager.getAdapter().getItemCount();
        };
        // The opened video comes first and plays; the tag's videos are appended once the end shows.
        assertTrue(Host.settle(() -> shown.getAsInt() == 3));
        // The player requested the first video's media file.
        assertTrue(Host.settle(() -> request(r -> r.getPath().contains("media/f1.mp4")) != null));
        // The play report names the opened video.
        assertEquals("f1", request(r -> r.getPath().contains("v1/data/report/ANDROID/DETAIL_VIDEO_PLAY"))
                .getRequestUrl().queryParameter("newsId"));
        // More videos are fetched from the flow channel's tag, 12 at a time.
        assertEquals("12", request(r -> r.getPath().contains("v1/feed4/") && r.getPath().contains("/701"))
                .getRequestUrl().queryParameter("limit"));

        // A row bound before a scroll settles on it leaves the shown video the player.
        cn.jzvd.Jzvd first = ((FlowAdapter.VideoViewHolder) pager.findViewHolderForAdapterPosition(0)).flowVideoStandard;
        pager.scrollToPosition(1);
        shown.getAsInt();
        // Even after scrolling to row 1 and one more layout pass, the first row's player is still
        // the current one.
        assertSame(first, cn.jzvd.JzvdMgr.getCurrentJzvd());

        pager.scrollToPosition(2);
        // Row 2 is the last of 3, so reaching it loads more and the count rises from 3 to 5.
        assertTrue(Host.settle(() -> shown.getAsInt() == 5));
    }
}
