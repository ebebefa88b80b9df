/*
 * Robolectric tests that start downloads from a film page, from the song player and from a video
 * clip's player, then open the Downloads pager from the Mine tab and check its rows. They also
 * check what tapping a row does, and that edit mode or a row menu deletes an item together with
 * its file, its download task and its stored record. Canned backend answers and the music service
 * binding must be set up before home() builds the screens that request them. The helpers poll
 * through Host.settle while idling the main looper, because pages, ads and downloads finish
 * asynchronously. The VideoDownloadManager singleton, read through task(url), and the DbUtils
 * store hold the state each test checks.
 */
package com.belsaren.mango.tubeflim.modules.download.view;

import static com.belsaren.mango.tubeflim.modules.animes.movies.view.AnimeMoviePagerFragmentTest.fragment;
import static com.belsaren.mango.tubeflim.modules.animes.movies.view.AnimeMoviePagerFragmentTest.fragments;
import static com.belsaren.mango.tubeflim.modules.mine.view.MineTest.current;
import static com.belsaren.mango.tubeflim.modules.mine.view.MineTest.home;
import static com.belsaren.mango.tubeflim.modules.mine.view.MineTest.list;
import static com.belsaren.mango.tubeflim.modules.mine.view.MineTest.mine;
import static com.belsaren.mango.tubeflim.modules.mine.view.MineTest.open;
import static com.belsaren.mango.tubeflim.modules.mine.view.MineTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belsaren.mango.tubeflim.BackendTest;
import com.belsaren.mango.tubeflim.Host;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.backend.Backend;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.modules.main.view.MainPageActivity;
import com.belsaren.mango.tubeflim.modules.movie.view.FilmDetailFragmentTest;
import com.belsaren.mango.tubeflim.utils.DbUtils;
import com.belsaren.mango.tubeflim.utils.Utils;
import com.jeffmony.downloader.VideoDownloadManager;
import com.jeffmony.downloader.model.VideoTaskItem;

import android.content.ComponentName;
import android.widget.TextView;

import com.belsaren.mango.tubeflim.common.music.MusicService;
import com.belsaren.mango.tubeflim.modules.music.view.MusicTest;
import com.belsaren.mango.tubeflim.modules.music.view.SongListFragment;
import com.belsaren.mango.tubeflim.modules.music.view.SongPlayFragment;
import com.belsaren.mango.tubeflim.modules.video.view.PronMainFragment;
import com.belsaren.mango.tubeflim.modules.video.view.VideoListFragment;
import com.belsaren.mango.tubeflim.utils.AppConfig;
import com.belsaren.mango.tubeflim.modules.favorite.view.FilmFavoriteFragment;
import com.belsaren.mango.tubeflim.modules.mine.view.MineTest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.Supplier;

/** Downloads: started from a film, listed under the Mine tab's Downloads row. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest extends BackendTest {

    /** Opens the Downloads pager from the Mine tab and returns it. */
    private static Fragment pager(MainPageActivity home) throws Exception {
        // Taps the Mine tab's rl_download row and returns what open yields for the
        // nav_download_pager destination.
        return open(home, view(mine(home), R.id.rl_download), R.id.nav_download_pager);
    }

    private static DownloadMovieFragment films(Fragment pager) throws InterruptedException {
        // Only the pager's page whose FILM_TYPE argument is "FILM" is accepted, so the video page
        // of the same class is skipped.
        return page(pager, DownloadMovieFragment.class, "FILM");
    }

    /** The pager's page of that class (and that film type, if one is given) once it shows. */
    public static <T extends Fragment> T page(Fragment pager, Class<T> type, String filmType)
            throws InterruptedException {
        // A supplier is used because pages attach after the pager shows, so the search has to be
        // repeated. A page counts only once its view exists. A null filmType accepts any page of
        // the class. A non-null filmType calls requireArguments, which throws for a fragment of
        // that class that has no arguments.
        Supplier<T> find = () -> pager.getChildFragmentManager().getFragments().stream()
                .filter(f -> type.isInstance(f) && f.getView() != null
                        && (filmType == null || filmType.equals(f.requireArguments().getString("FILM_TYPE"))))
                .map(type::cast).findFirst().orElse(null);
        // The test fails here if settle returns false before a matching page appears.
        assertTrue(Host.settle(() -> find.get() != null));
        // Searches again after settling rather than reusing a value captured inside the poll.
        return find.get();
    }

    /** Taps the view until the download of that url has finished (the tap waits for an ad first). */
    private static void download(View button, String url) throws InterruptedException {
        // Each round advances the main looper by 100 ms of looper time so the ad wait and the
        // download callbacks can run. The round succeeds only when the task for this url exists
        // and reports completed.
        assertTrue(Host.settle(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Clicks only while no task is registered for the url, so one successful tap starts
            // one download instead of queuing repeated taps.
            if (task(url) == null) {
                button.performClick();
            }
            return task(url) != null && task(url).isCompleted();
        }));
    }

    private static String text(View row, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // row lacks it.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The bottom tags with the Videos tab open (enabled 2): the pagers then show their Video page. */
    public static final String VIDEOS_OPEN = "{\"status\": 200, \"model\": ["
            + "{\"id\": 1, \"tagId\": 111, \"title\": \"Videos\", \"enabled\": 2, \"defaultOpen\": 0},"
            + "{\"id\": 3, \"tagId\": 112, \"title\": \"Movies\", \"enabled\": 1, \"defaultOpen\": 1},"
            + "{\"id\": 5, \"tagId\": 114, \"title\": \"Music\", \"enabled\": 1, \"defaultOpen\": 0},"
            + "{\"id\": 6, \"tagId\": 888, \"title\": \"Mine\", \"enabled\": 1, \"defaultOpen\": 0}]}";

    /** A song or clip as the stand-in serves it, ad-free, with a download address (the player shows its button then). */
    public static String media(String id, String type, String title, String file) {
        // The id, type, title and file are pasted in unescaped, so they must not contain quotes or
        // backslashes. The same file name feeds sourceUrl, the play list and the download list.
        return "{\"status\": 200, \"model\": {\"id\": \"" + id + "\", \"tagId\": 401, \"newsType\": \"" + type
                + "\", \"title\": \"" + title + "\", \"adFreeEndTime\": 4102444800000, \"sourceUrl\": \"$HOST/media/" + file
                + "\", \"playList\": [{\"source\": \"CLOUD\", \"type\": \"URL\", \"url\": \"$ENC:$HOST/media/" + file + "\"}],"
                + " \"downloadList\": [{\"source\": \"ORIGINAL\", \"url\": \"$ENC:$HOST/media/" + file + "\"}]}}";
    }

    /** The music service Android creates when the app binds it, with media three minutes long. */
    public static void musicDevice() {
        // Every MediaPlayer source reports a duration of 180000 ms (3 × 60 × 1000) and a
        // preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 0));
        // Creates the service and runs its onCreate.
        MusicService service = Robolectric.setupService(MusicService.class);
        // Makes a bindService call for MusicService connect to this instance's binder, so the
        // player talks to the service created here. It has to run before playSongTwo.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class), service.onBind(null));
    }

    /** Music tab, first album, its second song (Song Two) playing on its page, which is returned. */
    public static Fragment playSongTwo() throws Exception {
        MainPageActivity home = MusicTest.musicTab();
        // The album list sits inside the first row of the playlist list.
        RecyclerView albums = ((RecyclerView) home.findViewById(R.id.rv_music_playlist)).getChildAt(0)
                .findViewById(R.id.rv_music_album);
        MusicTest.tap(albums, 0);
        // Waits until the song list of the tapped album is current and shows its three songs.
        assertTrue(Host.settle(() -> current(home) instanceof SongListFragment
                && ((RecyclerView) home.findViewById(R.id.rv_song_list)).getChildCount() == 3));
        // Index 1 is the second song, "Song Two".
        MusicTest.tap(home.findViewById(R.id.rv_song_list), 1);
        // The song page counts as ready only when its download button is visible.
        assertTrue(Host.settle(() -> current(home) instanceof SongPlayFragment
                && view(current(home), R.id.iv_download).getVisibility() == View.VISIBLE));
        return current(home);
    }

    private static VideoTaskItem task(String url) {
        // Returns null when the shared manager has no task for that url.
        return VideoDownloadManager.getInstance().getTaskItem(url);
    }

    @Test
    public void aFilmDownloadedFromItsPageIsListedPlaysFromTheListAndEditModeDeletesItWithItsFile() throws Exception {
        MainPageActivity home = home();
        View download = FilmDetailFragmentTest.detailOfFilm10From(home).getView().findViewById(R.id.iv_download);
        String url = Backend.get().requests().get(0).getRequestUrl().resolve("/media/film10.mp4").toString();
        // Same polling as download(): idle, tap only while no task exists, stop once the task is
        // completed.
        assertTrue(Host.settle(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (task(url) == null) {
                download.performClick();
            }
            return task(url) != null && task(url).isCompleted();
        }));
        File file = new File(task(url).getFilePath());
        assertTrue(file.length() > 0);

        // A new home opens the Downloads list on fresh screens rather than on the film page.
        MainPageActivity again = home();
        Fragment pager = pager(again);
        DownloadMovieFragment films = films(pager);
        RecyclerView rows = list(films, R.id.rv_news_list, 1);
        // Tapping a completed row is expected to start FullScreenActivity with the film as its
        // NEWS_INFO extra.
        rows.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue. It is null if nothing
        // started, which would fail the next line with NullPointerException.
        Intent played = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), played.getComponent().getClassName());
        assertEquals("film10", ((NewsInfo) played.getSerializableExtra("NEWS_INFO")).id);

        // The edit switch lives on the pager, but the select/delete bar it shows belongs to the
        // child page.
        view(pager, R.id.iv_delete_switch).performClick();
        assertTrue(Host.settle(() -> view(films, R.id.rl_select_delete).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, view(pager, R.id.tv_update_cancel).getVisibility());
        // Checks the single row before deleting, so exactly one item is selected.
        rows.getChildAt(0).findViewById(R.id.iv_checked).performClick();
        view(films, R.id.tv_delete).performClick();
        // Deletion ends edit mode, so the pager shows its switch again once the list is empty.
        assertTrue(Host.settle(() -> rows.getAdapter().getItemCount() == 0
                && view(pager, R.id.iv_delete_switch).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, view(films, R.id.rl_select_delete).getVisibility());
        assertFalse(file.exists());
        assertEquals(null, task(url));
        // Reads the first page of nine "FILM" records from the store; it must be empty after
        // deletion.
        assertTrue(DbUtils.findAllDownloadNews(0, 9, "FILM").isEmpty());
    }

    @Test
    public void aRunningDownloadPausesAndResumesOnTapsAndSelectAllDeletesIt() throws Exception {
        // Port 0 lets the system pick a free port, and try-with-resources closes the socket when
        // the test ends.
        try (ServerSocket stalled = new ServerSocket(0)) {
            // A server that takes the request and never answers keeps the download running.
            String url = "http://127.0.0.1:" + stalled.getLocalPort() + "/media/slow.mp4";
            NewsInfo film = new NewsInfo();
            film.id = "slow";
            film.title = "Slow Film";
            film.newsType = "FILM";
            film.cloudDownloadUrl = Backend.encrypt(url);
            MainPageActivity home = home();
            // Starts the download directly, without the film page's button and its ad wait.
            Utils.download(home, film, 0);
            // Waits until the task is actually downloading, so the following row tap pauses a
            // running task.
            assertTrue(Host.settle(() -> task(url) != null && task(url).getTaskState() == VideoTaskItem.STATE_DOWNLOADING));

            Fragment pager = pager(home);
            DownloadMovieFragment films = films(pager);
            RecyclerView rows = list(films, R.id.rv_news_list, 1);
            // Tapping a running row pauses it.
            rows.getChildAt(0).performClick();
            assertTrue(Host.settle(() -> task(url).getTaskState() == VideoTaskItem.STATE_PAUSE));
            // Taps less than a second apart count once.
            assertTrue(Host.settle(() -> {
                // Idles one second of looper time before each tap and taps only while paused. This
                // keeps a resumed task from being paused again by the next round.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                if (task(url).getTaskState() == VideoTaskItem.STATE_PAUSE) {
                    rows.getChildAt(0).performClick();
                }
                // Both pending and downloading count as resumed, since the task may not have
                // reconnected yet.
                return task(url).getTaskState() == VideoTaskItem.STATE_PENDING
                        || task(url).getTaskState() == VideoTaskItem.STATE_DOWNLOADING;
            }));

            view(pager, R.id.iv_delete_switch).performClick();
            assertTrue(Host.settle(() -> view(films, R.id.rl_select_delete).getVisibility() == View.VISIBLE));
            // The pager's cancel text leaves edit mode without deleting anything.
            view(pager, R.id.tv_update_cancel).performClick();
            assertTrue(Host.settle(() -> view(films, R.id.rl_select_delete).getVisibility() == View.GONE));
            // Row checkboxes hide with the select bar.
            assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.iv_checked).getVisibility());

            view(pager, R.id.iv_delete_switch).performClick();
            assertTrue(Host.settle(() -> view(films, R.id.rl_select_delete).getVisibility() == View.VISIBLE));
            // Select all takes the single running task, so deleting it exercises the path for an
            // unfinished download.
            view(films, R.id.tv_select_all).performClick();
            view(films, R.id.tv_delete).performClick();
            assertTrue(Host.settle(() -> rows.getAdapter().getItemCount() == 0));
            assertEquals(null, task(url));
            assertTrue(DbUtils.findAllDownloadNews(0, 9, "FILM").isEmpty());
            // The download directory must be left empty. list() returns null if the directory is
            // missing, which would throw here.
            assertEquals(0, new File(VideoDownloadManager.getInstance().getDownloadPath()).list().length);
        }
    }

    @Test
    public void theListPagesByNineAndAPagePastTheEndKeepsTheRows() throws Exception {
        // Stores ten records, d0 to d9.
        for (int i = 0; i < 10; i++) {
            DbUtils.addDownloadNews(MineTest.film("d" + i, "Download " + i));
        }
        DownloadMovieFragment films = films(pager(home()));
        // The first page shows 9 of the 10 rows.
        list(films, R.id.rv_news_list, 9);
        SmartRefreshLayout more = view(films, R.id.swipeToLoadLayout);
        // autoLoadMore returns true when it starts a load.
        assertTrue(more.autoLoadMore());
        // The second page adds the one remaining row, giving 10.
        RecyclerView rows = list(films, R.id.rv_news_list, 10);
        // Pulls past the end; the following checks show no rows are dropped or duplicated.
        assertTrue(more.autoLoadMore());
        // The next pull is taken once that one has ended.
        assertTrue(Host.settle(more::autoLoadMore));
        // Still 10 rows after a load that found nothing more.
        assertEquals(10, rows.getAdapter().getItemCount());
    }

    @Test
    public void aSongDownloadedInThePlayerIsListedInTheMusicPagePlaysFromItAndItsMenuDeletesIt() throws Exception {
        // Answers are registered before the screens request them: an ad-free user and the song
        // with a download address.
        Backend.get().answer("GET v1/user/me/en_US", MusicTest.AD_FREE_USER);
        Backend.get().answer("GET v1/news5/s2", media("s2", "MUSIC", "Song Two", "s2.mp3"));
        musicDevice();
        Fragment player = playSongTwo();
        String url = System.getProperty(AppConfig.HOST_PROPERTY) + "media/s2.mp3";
        download(view(player, R.id.iv_download), url);
        File file = new File(task(url).getFilePath());
        assertTrue(file.length() > 0);

        MainPageActivity home = home();
        // A null film type accepts any music page of the pager.
        DownloadMusicFragment songs = page(pager(home), DownloadMusicFragment.class, null);
        View row = list(songs, R.id.rv_news_list, 1).getChildAt(0);
        assertEquals("Song Two", text(row, R.id.tv_music_info_title));
        assertEquals(home.getString(R.string.download_completed), text(row, R.id.tv_download_state));
        // Tapping the row's content is expected to open the song player.
        open(home, row.findViewById(R.id.ll_content), R.id.nav_song_play);

        // Back in the list, the row's menu deletes the song with its file.
        home.onBackPressed();
        // Waits until the pager is current again and has a view after going back from the player.
        assertTrue(Host.settle(() -> current(home) instanceof DownloadPagerFragment && current(home).getView() != null));
        // Advances the main looper by one second of looper time before touching the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Finds the page and its rows again rather than reusing those from before the player
        // opened.
        RecyclerView rows = list(page(current(home), DownloadMusicFragment.class, null), R.id.rv_news_list, 1);
        // The list drops a tap within a second (wall clock) of its last one: tap until the menu opens.
        View more = rows.getChildAt(0).findViewById(R.id.iv_music_more);
        // performClick returns true while a click listener is set, and the poll repeats until a
        // dialog with a delete entry shows.
        assertTrue(Host.settle(() -> more.performClick() && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        // Checks the adapter's data list, not just the visible children.
        assertTrue(Host.settle(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty()));
        assertFalse(file.exists());
        assertEquals(null, task(url));
    }

    @Test
    public void aVideoDownloadedAndFavouritedInItsPlayerIsListedInTheVideoPagesOfDownloadsAndFavourites() throws Exception {
        // The bottom tags include the Videos tab, so nav_adult can be opened.
        Backend.get().answer("POST v1/channel/list2/BOTTOMBUTTON", VIDEOS_OPEN);
        Backend.get().answer("GET v1/user/me/en_US", MusicTest.AD_FREE_USER);
        Backend.get().answer("GET v1/news5/v2", media("v2", "VIDEO", "Clip Two", "v2.mp4"));
        MainPageActivity home = home();
        home.findViewById(R.id.nav_adult).performClick();
        assertTrue(Host.settle(() -> fragment(home, PronMainFragment.class) != null
                && fragment(home, PronMainFragment.class).getView() != null));
        ((TabLayout) fragment(home, PronMainFragment.class).getView().findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Several video list fragments can exist at once, so only the resumed one that has a view
        // is taken.
        Supplier<VideoListFragment> shown = () -> fragments(home, VideoListFragment.class).stream()
                .filter(f -> f.isResumed() && f.getView() != null).findFirst().orElse(null);
        assertTrue(Host.settle(() -> shown.get() != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView clips = shown.get().getView().findViewById(R.id.rv_video_list);
        // Waits for the list to hold two clips.
        assertTrue(Host.settle(() -> clips.getAdapter().getItemCount() == 2));
        // Taps the second clip, which requests v2.
        MusicTest.tap(clips, 1);
        // Exactly one v2 request, and the title-bar download button is visible in the shown list.
        assertTrue(Host.settle(() -> MusicTest.requests("v1/news5/v2") == 1
                && shown.get().getView().findViewById(R.id.iv_title_download) != null
                && shown.get().getView().findViewById(R.id.iv_title_download).getVisibility() == View.VISIBLE));
        String url = System.getProperty(AppConfig.HOST_PROPERTY) + "media/v2.mp4";
        download(shown.get().getView().findViewById(R.id.iv_title_download), url);
        shown.get().getView().findViewById(R.id.iv_title_favorite).performClick();

        MainPageActivity again = home();
        DownloadMovieFragment videos = page(pager(again), DownloadMovieFragment.class, "VIDEO");
        View row = list(videos, R.id.rv_news_list, 1).getChildAt(0);
        assertEquals("Clip Two", text(row, R.id.tv_film_title));
        // The clip is stored as "VIDEO", so the "FILM" records stay empty.
        assertTrue(DbUtils.findAllDownloadNews(0, 9, "FILM").isEmpty());
        // Removes the task, with true also deleting its file, so no download is left behind.
        VideoDownloadManager.getInstance().deleteVideoTask(url, true);

        again.onBackPressed();
        // 888 is the tagId of the Mine tag in VIDEOS_OPEN.
        assertTrue(Host.settle(() -> MineTest.tab(again, 888) != null));
        Fragment favourites = open(again, view(mine(again), R.id.rl_collection), R.id.nav_favorite_pager);
        // The favourites pager's video page is expected to hold the favourited clip as its single
        // row.
        row = list(page(favourites, FilmFavoriteFragment.class, "VIDEO"), R.id.rv_movie_list, 1).getChildAt(0);
        // trim drops whitespace around the favourite row's title text.
        assertEquals("Clip Two", text(row, R.id.tv_film_title).trim());
        // Tapping the favourite row is expected to open the film detail destination.
        open(again, row, R.id.nav_film_detail);
    }
}
