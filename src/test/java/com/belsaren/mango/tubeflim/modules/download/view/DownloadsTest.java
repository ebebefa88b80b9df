package com.belsaren.mango.tubeflim.modules.download.view;

import static com.belsaren.mango.tubeflim.modules.animes.movies.view.AnimeMoviePagerFragmentTest.fragment;
import static com.belsaren.mango.tubeflim.modules.animes.movies.view.AnimeMoviePagerFragmentTest.item;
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

import com.belsaren.mango.tubeflim.Host;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.backend.Backend;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.modules.main.view.MainPageActivity;
import com.belsaren.mango.tubeflim.modules.movie.view.FeaturedFragment;
import com.belsaren.mango.tubeflim.modules.movie.view.FilmDetailFragment;
import com.belsaren.mango.tubeflim.utils.DbUtils;
import com.belsaren.mango.tubeflim.utils.Utils;
import com.jeffmony.downloader.VideoDownloadManager;
import com.jeffmony.downloader.model.VideoTaskItem;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;

/** Downloads: started from a film, listed under the Mine tab's Downloads row. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.get();
    }

    @After
    public void reset() throws Exception {
        Backend.get().reset();
    }

    /** Opens the Downloads pager from the Mine tab and returns it. */
    private static Fragment pager(MainPageActivity home) throws Exception {
        return open(home, view(mine(home), R.id.rl_download), R.id.nav_download_pager);
    }

    private static DownloadMovieFragment films(Fragment pager) throws InterruptedException {
        assertTrue(Host.settle(() -> pager.getChildFragmentManager().getFragments().stream().anyMatch(
                f -> f instanceof DownloadMovieFragment && "FILM".equals(f.requireArguments().getString("FILM_TYPE"))
                        && f.getView() != null)));
        return (DownloadMovieFragment) pager.getChildFragmentManager().getFragments().stream().filter(
                f -> f instanceof DownloadMovieFragment && "FILM".equals(f.requireArguments().getString("FILM_TYPE")))
                .findFirst().get();
    }

    private static VideoTaskItem task(String url) {
        return VideoDownloadManager.getInstance().getTaskItem(url);
    }

    @Test
    public void aFilmDownloadedFromItsPageIsListedPlaysFromTheListAndEditModeDeletesItWithItsFile() throws Exception {
        MainPageActivity home = home();
        assertTrue(Host.settle(() -> fragment(home, FeaturedFragment.class) != null
                && fragment(home, FeaturedFragment.class).getView() != null));
        RecyclerView featured = fragment(home, FeaturedFragment.class).getView()
                .findViewById(R.id.rv_anime_movie_featured_channel);
        assertTrue(Host.settle(() -> item(featured, "Film 10") != null));
        item(featured, "Film 10").performClick();
        assertTrue(Host.settle(() -> fragment(home, FilmDetailFragment.class) != null
                && fragment(home, FilmDetailFragment.class).getView() != null));
        View download = fragment(home, FilmDetailFragment.class).getView().findViewById(R.id.iv_download);
        String url = Backend.get().requests().get(0).getRequestUrl().resolve("/media/film10.mp4").toString();
        assertTrue(Host.settle(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (task(url) == null) {
                download.performClick();
            }
            return task(url) != null && task(url).isCompleted();
        }));
        File file = new File(task(url).getFilePath());
        assertTrue(file.length() > 0);

        MainPageActivity again = home();
        Fragment pager = pager(again);
        DownloadMovieFragment films = films(pager);
        RecyclerView rows = list(films, R.id.rv_news_list, 1);
        rows.getChildAt(0).performClick();
        Intent played = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), played.getComponent().getClassName());
        assertEquals("film10", ((NewsInfo) played.getSerializableExtra("NEWS_INFO")).id);

        view(pager, R.id.iv_delete_switch).performClick();
        assertTrue(Host.settle(() -> view(films, R.id.rl_select_delete).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, view(pager, R.id.tv_update_cancel).getVisibility());
        rows.getChildAt(0).findViewById(R.id.iv_checked).performClick();
        view(films, R.id.tv_delete).performClick();
        assertTrue(Host.settle(() -> rows.getAdapter().getItemCount() == 0
                && view(pager, R.id.iv_delete_switch).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, view(films, R.id.rl_select_delete).getVisibility());
        assertFalse(file.exists());
        assertEquals(null, task(url));
        assertTrue(DbUtils.findAllDownloadNews(0, 9, "FILM").isEmpty());
    }

    @Test
    public void cancelLeavesEditModeAndSelectAllDeletesARunningDownloadWithItsPartialFile() throws Exception {
        try (ServerSocket stalled = new ServerSocket(0)) {
            // A server that takes the request and never answers keeps the download running.
            String url = "http://127.0.0.1:" + stalled.getLocalPort() + "/media/slow.mp4";
            NewsInfo film = new NewsInfo();
            film.id = "slow";
            film.title = "Slow Film";
            film.newsType = "FILM";
            film.cloudDownloadUrl = Backend.encrypt(url);
            MainPageActivity home = home();
            Utils.download(home, film, 0);
            assertTrue(Host.settle(() -> task(url) != null && task(url).getTaskState() == VideoTaskItem.STATE_DOWNLOADING));

            Fragment pager = pager(home);
            DownloadMovieFragment films = films(pager);
            RecyclerView rows = list(films, R.id.rv_news_list, 1);
            view(pager, R.id.iv_delete_switch).performClick();
            assertTrue(Host.settle(() -> view(films, R.id.rl_select_delete).getVisibility() == View.VISIBLE));
            view(pager, R.id.tv_update_cancel).performClick();
            assertTrue(Host.settle(() -> view(films, R.id.rl_select_delete).getVisibility() == View.GONE));
            assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.iv_checked).getVisibility());

            view(pager, R.id.iv_delete_switch).performClick();
            assertTrue(Host.settle(() -> view(films, R.id.rl_select_delete).getVisibility() == View.VISIBLE));
            view(films, R.id.tv_select_all).performClick();
            view(films, R.id.tv_delete).performClick();
            assertTrue(Host.settle(() -> rows.getAdapter().getItemCount() == 0));
            assertEquals(null, task(url));
            assertTrue(DbUtils.findAllDownloadNews(0, 9, "FILM").isEmpty());
            assertEquals(0, new File(VideoDownloadManager.getInstance().getDownloadPath()).list().length);
        }
    }
}
