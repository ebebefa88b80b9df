/*
 * These Robolectric tests cover the history and favourites lists opened from the Mine tab. Each
 * test writes records through DbUtils and uses Host.settle to wait until DbUtils reports them
 * stored. It then starts home, taps a Mine row with open, and takes a pager page by class and type
 * key with DownloadsTest.page. Rows are only read or clicked after list has waited for them,
 * because the children exist only once the list is laid out. Edit mode is switched on the pager
 * while its select and delete bar lives in each page, so many checks look at both fragments.
 */
package com.belsaren.mango.tubeflim.modules.history.view;

import static com.belsaren.mango.tubeflim.modules.download.view.DownloadsTest.page;
import static com.belsaren.mango.tubeflim.modules.mine.view.MineTest.film;
import static com.belsaren.mango.tubeflim.modules.mine.view.MineTest.home;
import static com.belsaren.mango.tubeflim.modules.mine.view.MineTest.list;
import static com.belsaren.mango.tubeflim.modules.mine.view.MineTest.mine;
import static com.belsaren.mango.tubeflim.modules.mine.view.MineTest.open;
import static com.belsaren.mango.tubeflim.modules.mine.view.MineTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belsaren.mango.tubeflim.BackendTest;
import com.belsaren.mango.tubeflim.Host;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.backend.Backend;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.modules.download.view.DownloadsTest;
import com.belsaren.mango.tubeflim.modules.favorite.view.FavoriteMusicFragment;
import com.belsaren.mango.tubeflim.modules.favorite.view.FilmFavoriteFragment;
import com.belsaren.mango.tubeflim.modules.music.view.MusicTest;
import com.belsaren.mango.tubeflim.modules.main.view.MainPageActivity;
import com.belsaren.mango.tubeflim.modules.mine.view.MineTest;
import com.belsaren.mango.tubeflim.modules.mine.view.MyFragment;
import com.belsaren.mango.tubeflim.modules.movie.view.FilmDetailFragment;
import com.belsaren.mango.tubeflim.modules.movie.view.FilmDetailFragmentTest;
import com.belsaren.mango.tubeflim.utils.DbUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** History and favourites, opened from the Mine tab's rows. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest extends BackendTest {

    /**
     * Reads the film title of the i-th laid-out child, not the i-th adapter item. It only works
     * after list has laid out at least i+1 children; otherwise getChildAt returns null and the
     * lookup throws.
     */
    private static String title(RecyclerView rows, int i) {
        return ((TextView) rows.getChildAt(i).findViewById(R.id.tv_film_title)).getText().toString();
    }

    @Test
    public void historyShowsWhatWasWatchedNewestFirstOpensItAndEditModeDeletes() throws Exception {
        // Both records are plain FILM entries, so both land on the FILM page and their order there
        // is all that is checked.
        NewsInfo older = film("h1", "Older Film");
        NewsInfo newer = film("h2", "Newer Film");
        DbUtils.addHistoryNews(older);
        // The insert is not assumed done on return; settle polls until DbUtils can see it before
        // the next record is written.
        assertTrue(Host.settle(() -> DbUtils.isInHistoryNews(older)));
        // Pausing between the two inserts keeps them apart in time, so the newer one can sort
        // first.
        Thread.sleep(20);
        DbUtils.addHistoryNews(newer);
        assertTrue(Host.settle(() -> DbUtils.isInHistoryNews(newer)));

        MainPageActivity home = home();
        MyFragment mine = mine(home);
        // The recent row leads to the history pager, and open returns that pager once its view
        // exists.
        Fragment pager = open(home, view(mine, R.id.rl_recent), R.id.nav_history_pager);
        FilmHistoryFragment films = page(pager, FilmHistoryFragment.class, "FILM");
        // This waits until the adapter holds exactly 2 items and at least 2 children are laid out,
        // so row 0 and row 1 below exist.
        RecyclerView rows = list(films, R.id.rv_movie_list, 2);
        assertEquals("Newer Film", title(rows, 0));
        assertEquals("Older Film", title(rows, 1));

        // The delete switch sits on the pager, but the bar it reveals belongs to the page, so the
        // wait watches the page.
        view(pager, R.id.iv_delete_switch).performClick();
        assertTrue(Host.settle(() -> view(films, R.id.rl_select_delete).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, view(pager, R.id.tv_update_cancel).getVisibility());
        // Only row 1, the older film, is ticked. After the delete, list waits until one row is
        // left and the database must hold only the newer film.
        rows.getChildAt(1).findViewById(R.id.iv_checked).performClick();
        view(films, R.id.tv_delete).performClick();
        list(films, R.id.rv_movie_list, 1);
        assertFalse(DbUtils.isInHistoryNews(older));
        assertTrue(DbUtils.isInHistoryNews(newer));
        // A finished delete ends edit mode on its own: the switch shows again and the page's bar
        // hides.
        assertEquals(View.VISIBLE, view(pager, R.id.iv_delete_switch).getVisibility());
        assertEquals(View.GONE, view(films, R.id.rl_select_delete).getVisibility());

        // Tapping the remaining row must reach the film detail destination; open fails the test if
        // it does not.
        open(home, rows.getChildAt(0), R.id.nav_film_detail);
    }

    @Test
    public void favouritesPageWithLoadMoreOpenOnTapAndSelectAllDeletesThem() throws Exception {
        // Ten favourites are one more than the first load shows, so the tenth can only arrive
        // through a load-more.
        NewsInfo[] films = new NewsInfo[10];
        for (int i = 0; i < films.length; i++) {
            films[i] = film("fav" + i, "Favourite " + i);
            DbUtils.addFavoriteNews(films[i]);
        }
        assertTrue(Host.settle(() -> java.util.Arrays.stream(films).allMatch(DbUtils::isInFavoriteNews)));

        MainPageActivity home = home();
        MyFragment mine = mine(home);
        Fragment pager = open(home, view(mine, R.id.rl_collection), R.id.nav_favorite_pager);
        FilmFavoriteFragment page = page(pager, FilmFavoriteFragment.class, "FILM");
        // The first load shows 9 of the 10 stored favourites.
        list(page, R.id.rv_movie_list, 9);
        SmartRefreshLayout more = view(page, R.id.swipeToLoadLayout);
        // autoLoadMore returns true when it starts a load. The next list call then waits for the
        // tenth row.
        assertTrue(more.autoLoadMore());
        RecyclerView rows = list(page, R.id.rv_movie_list, 10);
        // One more pull finds nothing new and ends the paging.
        assertTrue(more.autoLoadMore());
        // Once paging has ended, autoLoadMore no longer starts a load and returns false; settle
        // polls until that happens.
        assertTrue(Host.settle(() -> !more.autoLoadMore()));

        view(pager, R.id.iv_delete_switch).performClick();
        assertTrue(Host.settle(() -> view(page, R.id.rl_select_delete).getVisibility() == View.VISIBLE));
        // Select all ticks every loaded row, all 10 here, so one delete must empty both the
        // adapter and the database.
        view(page, R.id.tv_select_all).performClick();
        view(page, R.id.tv_delete).performClick();
        assertTrue(Host.settle(() -> rows.getAdapter().getItemCount() == 0));
        assertTrue(java.util.Arrays.stream(films).noneMatch(DbUtils::isInFavoriteNews));
        // An emptied list still leaves edit mode and shows the switch again.
        assertEquals(View.VISIBLE, view(pager, R.id.iv_delete_switch).getVisibility());
    }

    @Test
    public void aFavouriteOpensItsFilmAndCancelLeavesEditModeKeepingIt() throws Exception {
        NewsInfo liked = film("fav", "Liked Film");
        DbUtils.addFavoriteNews(liked);
        assertTrue(Host.settle(() -> DbUtils.isInFavoriteNews(liked)));
        MainPageActivity home = home();
        Fragment pager = open(home, view(mine(home), R.id.rl_collection), R.id.nav_favorite_pager);
        FilmFavoriteFragment page = page(pager, FilmFavoriteFragment.class, "FILM");
        RecyclerView rows = list(page, R.id.rv_movie_list, 1);

        view(pager, R.id.iv_delete_switch).performClick();
        // In edit mode each row shows its tick box; the wait lets the adapter rebind before the
        // click.
        assertTrue(Host.settle(() -> rows.getChildAt(0).findViewById(R.id.iv_checked).getVisibility() == View.VISIBLE));
        rows.getChildAt(0).findViewById(R.id.iv_checked).performClick();
        // Cancel must hide the bar and the tick boxes without deleting the ticked favourite, which
        // the next checks confirm.
        view(pager, R.id.tv_update_cancel).performClick();
        assertTrue(Host.settle(() -> view(page, R.id.rl_select_delete).getVisibility() == View.GONE));
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.iv_checked).getVisibility());
        assertTrue(DbUtils.isInFavoriteNews(liked));

        // After cancel, a tap on the row opens the film instead of toggling its tick.
        open(home, rows.getChildAt(0), R.id.nav_film_detail);
    }

    @Test
    public void eachFavouritePageListsItsOwnTypeAndTheEditSwitchReachesThemAll() throws Exception {
        // The bottom buttons reply is stubbed before home starts, since the pager and its tabs are
        // built after it arrives.
        Backend.get().answer("POST v1/channel/list2/BOTTOMBUTTON", DownloadsTest.VIDEOS_OPEN);
        String[] types = {"FILM", "TV", "VIDEO", "MV", "ANIMESMOVIE", "ANIMESTV"};
        NewsInfo[] liked = new NewsInfo[types.length];
        for (int i = 0; i < types.length; i++) {
            liked[i] = film("t" + i, "Liked " + types[i]);
            // Each type string is also the key page uses to find that type's page, so every page
            // should hold exactly its own record.
            liked[i].newsType = types[i];
            // Every record gets an episode id here; the TV test below covers a series favourite
            // without one.
            liked[i].epid = "e1";
            DbUtils.addFavoriteNews(liked[i]);
        }
        assertTrue(Host.settle(() -> java.util.Arrays.stream(liked).allMatch(DbUtils::isInFavoriteNews)));

        MainPageActivity home = home();
        Fragment pager = open(home, view(mine(home), R.id.rl_collection), R.id.nav_favorite_pager);
        // The pager shows seven tabs for six film types; the seventh is not one of the
        // FilmFavoriteFragment pages taken below.
        assertEquals(7, ((com.google.android.material.tabs.TabLayout) view(pager, R.id.tab_layout)).getTabCount());
        FilmFavoriteFragment[] pages = new FilmFavoriteFragment[types.length];
        for (int i = 0; i < types.length; i++) {
            pages[i] = page(pager, FilmFavoriteFragment.class, types[i]);
            // trim drops any whitespace the row puts around the title.
            assertEquals("Liked " + types[i], title(list(pages[i], R.id.rv_movie_list, 1), 0).trim());
        }

        // One tap on the pager switch puts all six pages into edit mode at once, which the stream
        // check waits for.
        view(pager, R.id.iv_delete_switch).performClick();
        assertTrue(Host.settle(() -> java.util.Arrays.stream(pages).allMatch(
                p -> view(p, R.id.rl_select_delete).getVisibility() == View.VISIBLE)));
        // The select all and delete happen on the TV page (index 1) only. Even so, edit mode must
        // end on every page.
        view(pages[1], R.id.tv_select_all).performClick();
        view(pages[1], R.id.tv_delete).performClick();
        assertTrue(Host.settle(() -> java.util.Arrays.stream(pages).allMatch(
                p -> view(p, R.id.rl_select_delete).getVisibility() == View.GONE)));
        assertEquals(View.VISIBLE, view(pager, R.id.iv_delete_switch).getVisibility());
        assertFalse(DbUtils.isInFavoriteNews(liked[1]));
        // Only the TV favourite is gone, so 5 of the 6 remain.
        assertEquals(5, java.util.Arrays.stream(liked).filter(DbUtils::isInFavoriteNews).count());
    }

    @Test
    public void aSeriesFavouriteWithoutAnEpisodeIsDeletedFromTheTvSeriesPage() throws Exception {
        // No epid is set, so this series favourite has no episode.
        NewsInfo series = film("s1", "Liked Series");
        series.newsType = "TV";
        DbUtils.addFavoriteNews(series);
        assertTrue(Host.settle(() -> DbUtils.isInFavoriteNews(series)));
        MainPageActivity home = home();
        Fragment pager = open(home, view(mine(home), R.id.rl_collection), R.id.nav_favorite_pager);
        FilmFavoriteFragment page = page(pager, FilmFavoriteFragment.class, "TV");
        RecyclerView rows = list(page, R.id.rv_movie_list, 1);

        view(pager, R.id.iv_delete_switch).performClick();
        assertTrue(Host.settle(() -> view(page, R.id.rl_select_delete).getVisibility() == View.VISIBLE));
        view(page, R.id.tv_select_all).performClick();
        view(page, R.id.tv_delete).performClick();
        // The item count, not the children, is polled, because an empty list has no child to wait
        // for.
        assertTrue(Host.settle(() -> rows.getAdapter().getItemCount() == 0));
        assertFalse(DbUtils.isInFavoriteNews(series));
    }

    @Test
    public void aSeriesFavouritedFromItsPageIsListedOnTheTvSeriesPageWithItsSeasonsName() throws Exception {
        FilmDetailFragment detail = FilmDetailFragmentTest.detailOfSeries10();
        MainPageActivity home = (MainPageActivity) detail.requireActivity();
        // The favourite is tapped only once the episode spinner holds its 2 entries, so the stored
        // favourite carries the season the page shows.
        assertTrue(Host.settle(() -> ((Spinner) view(detail, R.id.spinner_episodes)).getCount() == 2));
        view(detail, R.id.iv_favorite).performClick();
        // Going back leaves the detail page; the Mine button is awaited before the pager is opened
        // again.
        home.onBackPressed();
        assertTrue(Host.settle(() -> MineTest.tab(home, 888) != null));
        Fragment pager = open(home, view(mine(home), R.id.rl_collection), R.id.nav_favorite_pager);
        FilmFavoriteFragment series = page(pager, FilmFavoriteFragment.class, "TV");
        // The listed title joins the series, season and episode names into one line.
        assertEquals("Series 10 Season 2 Episode 1", title(list(series, R.id.rv_movie_list, 1), 0).trim());
    }

    @Test
    public void aSongPlayedAndFavouritedInThePlayerIsListedInTheHistoryAndFavouriteMusicPagesAndPlaysFromThem()
            throws Exception {
        // These stubs give an ad-free user and the song s2 as MUSIC media, so the player can load
        // and favourite it.
        Backend.get().answer("GET v1/user/me/en_US", MusicTest.AD_FREE_USER);
        Backend.get().answer("GET v1/news5/s2", DownloadsTest.media("s2", "MUSIC", "Song Two", "s2.mp3"));
        DownloadsTest.musicDevice();
        // The player's collect button marks the song as a favourite. Playing it is what puts it
        // into history.
        view(DownloadsTest.playSongTwo(), R.id.iv_collect).performClick();

        MainPageActivity home = home();
        // Each pair is a Mine row and the pager it opens: favourites first, then history.
        for (int[] row : new int[][] {{R.id.rl_collection, R.id.nav_favorite_pager}, {R.id.rl_recent, R.id.nav_history_pager}}) {
            assertTrue(Host.settle(() -> MineTest.tab(home, 888) != null));
            Fragment pager = open(home, view(mine(home), row[0]), row[1]);
            // The music page is taken with a null type key, as it is not one of the per-type film
            // pages.
            Fragment songs = row[0] == R.id.rl_collection ? page(pager, FavoriteMusicFragment.class, null)
                    : page(pager, HistoryMusicFragment.class, null);
            RecyclerView rows = list(songs, R.id.rv_music_list, 1);
            assertEquals("Song Two", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_music_info_title)).getText().toString());
            // Tapping the song must open the player destination.
            open(home, rows.getChildAt(0), R.id.nav_song_play);
            // Two backs close the player and then the pager, so the next pass starts from the home
            // tabs.
            home.onBackPressed();
            home.onBackPressed();
        }
    }

    @Test
    public void eachHistoryPageListsItsOwnTypeAndASeriesOnceForAllItsEpisodes() throws Exception {
        // The first two records share the id tv1 but get episode ids e0 and e1 below; the third
        // stays a film.
        NewsInfo[] watched = {film("tv1", "Watched Series"), film("tv1", "Watched Series"), film("h1", "Watched Film")};
        for (int i = 0; i < watched.length; i++) {
            // Only the first two are made TV episodes.
            if (i < 2) {
                watched[i].newsType = "TV";
                watched[i].epid = "e" + i;
            }
            DbUtils.addHistoryNews(watched[i]);
        }
        assertTrue(Host.settle(() -> java.util.Arrays.stream(watched).allMatch(DbUtils::isInHistoryNews)));

        MainPageActivity home = home();
        Fragment pager = open(home, view(mine(home), R.id.rl_recent), R.id.nav_history_pager);
        // Two watched episodes of one series must give a single row on the TV page.
        RecyclerView series = list(page(pager, FilmHistoryFragment.class, "TV"), R.id.rv_movie_list, 1);
        // startsWith allows the row to add episode text after the series title.
        assertTrue(title(series, 0).startsWith("Watched Series"));
        assertEquals("Watched Film", title(list(page(pager, FilmHistoryFragment.class, "FILM"), R.id.rv_movie_list, 1), 0));
    }
}
