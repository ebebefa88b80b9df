package com.belsaren.mango.tubeflim.modules.movie.view;

import static com.belsaren.mango.tubeflim.modules.animes.movies.view.AnimeMoviePagerFragmentTest.fragment;
import static com.belsaren.mango.tubeflim.modules.animes.movies.view.AnimeMoviePagerFragmentTest.item;
import static com.belsaren.mango.tubeflim.modules.animes.movies.view.AnimeMoviePagerFragmentTest.sent;
import static com.belsaren.mango.tubeflim.modules.animes.movies.view.AnimeMoviePagerFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belsaren.mango.tubeflim.Host;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.backend.Backend;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.datasource.DataSource;
import com.belsaren.mango.tubeflim.modules.animes.movies.view.AnimeMoviePagerFragmentTest;
import com.belsaren.mango.tubeflim.modules.main.view.MainPageActivity;
import com.belsaren.mango.tubeflim.player.widget.ExoVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/** The film detail page as a film tapped on a home tab opens it, and what it hands the player. */
@RunWith(RobolectricTestRunner.class)
public class FilmDetailFragmentTest {

    @BeforeClass
    public static void backend() throws Exception {
        AnimeMoviePagerFragmentTest.backend();
    }

    @Before
    public void markRequests() {
        new AnimeMoviePagerFragmentTest().markRequests();
    }

    @After
    public void reset() throws Exception {
        Backend.get().reset();
    }

    /** Home's featured page, then a tap on Film 10. */
    static FilmDetailFragment detailOfFilm10() throws Exception {
        MainPageActivity home = Host.home();
        assertTrue(Host.settle(() -> fragment(home, FeaturedFragment.class) != null
                && fragment(home, FeaturedFragment.class).getView() != null));
        RecyclerView rows = fragment(home, FeaturedFragment.class).getView()
                .findViewById(R.id.rv_anime_movie_featured_channel);
        assertTrue(Host.settle(() -> item(rows, "Film 10") != null));
        item(rows, "Film 10").performClick();
        assertTrue(Host.settle(() -> fragment(home, FilmDetailFragment.class) != null
                && fragment(home, FilmDetailFragment.class).getView() != null));
        return fragment(home, FilmDetailFragment.class);
    }

    private static String urlGivenTo(ExoVideoView player) throws Exception {
        Field url = BaseVideoView.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        return (String) url.get(player);
    }

    @Test
    public void detailShowsTheFilmWithItsRecommendationsAndHandsItsDecodedUrlToThePlayer() throws Exception {
        FilmDetailFragment detail = detailOfFilm10();
        assertEquals("Film 10", ((TextView) detail.getView().findViewById(R.id.tv_film_title)).getText().toString());
        assertTrue(Host.settle(() -> texts(detail.getView()).contains("More like this")));
        assertTrue(Host.settle(() -> sent("casts/list", "newsId").contains("film10")));
        assertTrue(sent("recommend/FILM", "newsId").contains("film10"));

        ExoVideoView player = (ExoVideoView) VideoViewManager.instance().get("pip");
        assertTrue(Host.settle(() -> {
            try {
                return urlGivenTo(player) != null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
        assertEquals(Backend.get().requests().get(0).getRequestUrl().resolve("/media/film10.mp4").toString(),
                urlGivenTo(player));
        assertTrue(Host.settle(() -> !sent("report/ANDROID/WATCH_HISTORY", "newsId").isEmpty()));
    }

    @Test
    public void theFavouriteButtonStoresTheFilmAndASecondTapTakesItOut() throws Exception {
        FilmDetailFragment detail = detailOfFilm10();
        NewsInfo film = (NewsInfo) detail.getArguments().getSerializable("newsInfo");
        assertTrue(Host.settle(() -> sent("report/ANDROID/WATCH_HISTORY", "newsId").contains("film10")));
        View favourite = detail.getView().findViewById(R.id.iv_favorite);
        favourite.performClick();
        assertTrue(DataSource.isFavorite(film));
        favourite.performClick();
        assertFalse(DataSource.isFavorite(film));
        assertTrue(Host.settle(() -> sent("report/ANDROID/CLICK_COLLECT", "newsId").size() == 2));
    }

    @Test
    public void withAutoPlayTheAdGateComesFirstAndPlayFollowsWhenNoAdShows() throws Exception {
        Backend.get().answer("GET v1/news5/film10", "{\"status\": 200, \"model\": {\"id\": \"film10\","
                + " \"title\": \"Film 10\", \"newsType\": \"FILM\", \"autoPlay\": 1, \"playList\": [{\"type\": \"URL\","
                + " \"url\": \"$ENC:$HOST/media/gated.mp4\"}]}}");
        detailOfFilm10();
        ExoVideoView player = (ExoVideoView) VideoViewManager.instance().get("pip");
        assertTrue(Host.settle(() -> {
            try {
                return String.valueOf(urlGivenTo(player)).endsWith("/media/gated.mp4");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
        assertTrue(sent("report/ANDROID/PLAY_AD_LOAD", "newsId").contains("film10"));
        assertTrue(Host.settle(() -> sent("report/ANDROID/PLAY_AD_SHOW_FAIL", "newsId").contains("film10")));
    }

    @Test
    public void aSeriesShowsItsEpisodesPlaysTheFirstAndASeasonSwitchReloadsIt() throws Exception {
        MainPageActivity home = Host.home();
        assertTrue(Host.settle(() -> home.findViewById(R.id.nav_tv) != null
                && home.findViewById(R.id.nav_tv).getVisibility() == View.VISIBLE));
        home.findViewById(R.id.nav_tv).performClick();
        FeaturedFragment[] tv = new FeaturedFragment[1];
        assertTrue(Host.settle(() -> {
            for (FeaturedFragment page : AnimeMoviePagerFragmentTest.fragments(home, FeaturedFragment.class)) {
                if (page.getTagId() == 8600 && page.getView() != null
                        && item(page.getView().findViewById(R.id.rv_anime_movie_featured_channel), "Series 10") != null) {
                    tv[0] = page;
                }
            }
            return tv[0] != null;
        }));
        item(tv[0].getView().findViewById(R.id.rv_anime_movie_featured_channel), "Series 10").performClick();
        assertTrue(Host.settle(() -> fragment(home, FilmDetailFragment.class) != null
                && fragment(home, FilmDetailFragment.class).getView() != null));
        FilmDetailFragment detail = fragment(home, FilmDetailFragment.class);
        RecyclerView episodes = detail.getView().findViewById(R.id.rv_film_detail_episodes);
        assertTrue(Host.settle(() -> item(episodes, "Episode 3") != null));
        // No episode was chosen: the first one is, and asked for.
        assertTrue(Host.settle(() -> sent("news5/tv10", "epid").contains("e1")));

        Spinner seasons = detail.getView().findViewById(R.id.spinner_episodes);
        assertEquals(1, seasons.getSelectedItemPosition());
        seasons.setSelection(1);
        seasons.setSelection(0);
        assertTrue(Host.settle(() -> sent("news5/tv10", "ssid").contains("s1")));
        // Choosing the season already shown asked for nothing.
        assertFalse(sent("news5/tv10", "ssid").contains("s2"));
    }
}
