/*
 * Tests the film, TV and anime tabs of home against the shared backend from BackendTest. It also
 * provides static helpers that other test classes import: fragment lookup across nested fragment
 * managers, text collection from shown views, list taps, tab navigation and request inspection. A
 * typical test calls page() to open a bottom tab and a top tab, waits with Host.settle until rows
 * are laid out, acts on them, then compares the query parameters the app sent. Requests are
 * counted from an index marked in @Before, so sent() sees only the running test's traffic.
 */
package com.belsaren.mango.tubeflim.modules.animes.movies.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belsaren.mango.tubeflim.BackendTest;
import com.belsaren.mango.tubeflim.Host;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.modules.main.view.MainPageActivity;
import com.belsaren.mango.tubeflim.modules.movie.view.FeaturedFragment;
import com.belsaren.mango.tubeflim.modules.movie.view.FilmDetailFragment;
import com.belsaren.mango.tubeflim.modules.movie.view.MovieCollectionsFragment;
import com.belsaren.mango.tubeflim.modules.movie.view.MovieCollectionsListFragment;
import com.belsaren.mango.tubeflim.modules.movie.view.TopActorFragment;
import com.belsaren.mango.tubeflim.modules.tv.view.TvActorFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The film, TV and anime tabs of home: featured pages, filters, lists, collections and actors. */
@RunWith(RobolectricTestRunner.class)
public class AnimeMoviePagerFragmentTest extends BackendTest {

    /**
     * Static because sent() is static and is called from other classes. It is the index into
     * backend.requests() where the running test's requests begin.
     */
    private static int firstRequest;

    /** sent() counts only the requests from here on, the running test's. */
    @Before
    public void markRequests() {
        // Runs before each test, so requests left over from earlier tests fall below this mark.
        firstRequest = backend.requests().size();
    }

    /** Every fragment of the given type in the activity, depth first. */
    public static <T> List<T> fragments(FragmentActivity activity, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(activity.getSupportFragmentManager(), type, found);
        return found;
    }

    /**
     * Depth first: a fragment is added before its children. As a result, fragment() returns the
     * outermost match when a fragment and its child are both of the type.
     */
    private static <T> void collect(FragmentManager manager, Class<T> type, List<T> found) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                found.add(type.cast(fragment));
            }
            // Recurses even when the parent matched, so nested fragments of the same type are
            // found too.
            collect(fragment.getChildFragmentManager(), type, found);
        }
    }

    public static <T> T fragment(FragmentActivity activity, Class<T> type) {
        List<T> found = fragments(activity, type);
        // Returns null instead of throwing, so settle conditions can poll until the fragment
        // appears.
        return found.isEmpty() ? null : found.get(0);
    }

    /** The texts of the shown text views under a view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown also checks the ancestors, so text under a hidden group is left out. A TextView
        // never recurses, even when it is hidden.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The first laid out item of the list showing the given text. */
    public static View item(RecyclerView list, String text) {
        // Only children that are laid out are checked, so an item scrolled out of view gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the innermost list item showing the text, as a finger on it does. */
    static void tap(RecyclerView list, String text) {
        View item = item(list, text);
        // Looks for a nested list that itself shows the text. For example, a row holding a
        // horizontal list of region chips recurses until the chip is clicked rather than the row.
        RecyclerView inner = (RecyclerView) Host.find(item,
                view -> view instanceof RecyclerView && item((RecyclerView) view, text) != null);
        if (inner != null) {
            tap(inner, text);
        } else {
            item.performClick();
        }
    }

    /** Home, a tap on a bottom button, then a tap on the named top tab of the page it shows. */
    static <T extends Fragment> T page(int navId, int tagType, String tabTitle, Class<T> type) throws Exception {
        MainPageActivity home = Host.home();
        // The bottom button appears only after the app loads its buttons, so the test waits for it
        // to exist and be visible.
        assertTrue(Host.settle(() -> home.findViewById(navId) != null
                && home.findViewById(navId).getVisibility() == View.VISIBLE));
        home.findViewById(navId).performClick();
        AnimeMoviePagerFragment[] pager = new AnimeMoviePagerFragment[1];
        // One pager can exist per bottom tab, so the pager is picked by its TAG_TYPE argument. The
        // wait lasts until its tabs have loaded (more than one tab). If several pagers match, the
        // last one wins.
        assertTrue(Host.settle(() -> {
            for (AnimeMoviePagerFragment shown : fragments(home, AnimeMoviePagerFragment.class)) {
                if (shown.getArguments().getInt("TAG_TYPE") == tagType && shown.getView() != null
                        && ((TabLayout) shown.getView().findViewById(R.id.tab_layout)).getTabCount() > 1) {
                    pager[0] = shown;
                }
            }
            return pager[0] != null;
        }));
        TabLayout tabs = pager[0].getView().findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // String.valueOf turns a null tab text into "null" instead of throwing. Every tab with
            // the title is clicked.
            if (tabTitle.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).view.performClick();
            }
        }
        // The frames a device draws while the pager slides to the page (Robolectric draws none).
        ViewPager pages = pager[0].getView().findViewById(R.id.view_pager);
        // 60 frames of 16 ms move the clock about 960 ms, and each computeScroll advances the
        // pager's scroller one step.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pages.computeScroll();
        }
        // A one-element array lets the lambda store its result. The unchecked cast from Fragment[]
        // is needed because Java cannot create a T[] directly.
        T[] found = (T[]) new Fragment[1];
        assertTrue(Host.settle(() -> {
            for (Fragment child : pager[0].getChildFragmentManager().getFragments()) {
                // Off-screen pages kept by the pager also have views, so the user-visible hint is
                // what singles out the current page.
                if (type.isInstance(child) && child.getUserVisibleHint() && child.getView() != null) {
                    found[0] = type.cast(child);
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }

    /** The app's list page for a channel, once its first films show. */
    static MovieCollectionsListFragment listPage(FragmentActivity activity, String firstFilm) throws Exception {
        // Waits until the list fragment exists, has a view, and has laid out an item showing
        // firstFilm.
        assertTrue(Host.settle(() -> {
            MovieCollectionsListFragment list = fragment(activity, MovieCollectionsListFragment.class);
            return list != null && list.getView() != null
                    && item(list.getView().findViewById(R.id.rv_news_list), firstFilm) != null;
        }));
        return fragment(activity, MovieCollectionsListFragment.class);
    }

    static int shownFilms(RecyclerView list) {
        // Counts the adapter's data, not the laid out children, so items off the screen are
        // counted too.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The last n values (earlier tests' requests come first). */
    static List<String> last(int n, List<String> values) {
        // For example, n = 3 over 5 values gives the last 3. With fewer than n values, Math.max
        // keeps the start at 0 and all are returned.
        return values.subList(Math.max(0, values.size() - n), values.size());
    }

    /** Scrolls the list to its end, as a user's swipe does, and waits for the count of films. */
    static void scrollToEnd(RecyclerView list, int films) throws Exception {
        // 100000 px goes past any list's height, bringing the last row into layout so the list's
        // load-more runs.
        list.scrollBy(0, 100_000);
        assertTrue(Host.settle(() -> shownFilms(list) == films));
    }

    /** The values of a parameter in the requests sent so far to paths holding pathPart. */
    public static List<String> sent(String pathPart, String parameter) {
        List<String> values = new ArrayList<>();
        // Only requests from firstRequest onward are read, so this test's own traffic is all that
        // counts.
        for (RecordedRequest request : backend.requests().subList(firstRequest, backend.requests().size())) {
            if (request.getRequestUrl().encodedPath().contains(pathPart)) {
                // queryParameter gives null when the parameter is absent, so absent values show up
                // as null entries, as the region check expects.
                values.add(request.getRequestUrl().queryParameter(parameter));
            }
        }
        return values;
    }

    @Test
    public void featuredPageShowsBannerAndRowsAndAFilmOpensItsDetail() throws Exception {
        MainPageActivity home = Host.home();
        assertTrue(Host.settle(() -> fragment(home, FeaturedFragment.class) != null
                && fragment(home, FeaturedFragment.class).getView() != null));
        FeaturedFragment featured = fragment(home, FeaturedFragment.class);
        RecyclerView rows = featured.getView().findViewById(R.id.rv_anime_movie_featured_channel);
        // The rows arrive asynchronously, so the test waits for one item to be laid out before
        // reading the others.
        assertTrue(Host.settle(() -> item(rows, "Film 10") != null));
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals("Featured", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        assertTrue(texts(rows).containsAll(List.of("Film row 1", "Film 11", "Film 12")));
        // The banner channel comes first, as a carousel of its three films.
        assertEquals(811, featured.getMAdapter().getData().get(0).getItemType());
        assertEquals(3, featured.getMAdapter().getData().get(0).channelInfo.model.size());

        item(rows, "Film 10").performClick();
        assertTrue(Host.settle(() -> fragment(home, FilmDetailFragment.class) != null));
        NewsInfo shown = (NewsInfo) fragment(home, FilmDetailFragment.class).getArguments().getSerializable("newsInfo");
        assertEquals("film10", shown.id);
    }

    @Test
    public void filterPageAppendsTheNextPageAndReloadsWithAPickedCondition() throws Exception {
        AnimeMovieFilterFragment filter = page(R.id.nav_tv, 113, "TV shows", AnimeMovieFilterFragment.class);
        RecyclerView list = filter.getView().findViewById(R.id.rv_anime_movie_filter);
        assertTrue(Host.settle(() -> item(list, "Series 1") != null && item(list, "USA") != null));
        // The first page shows 12 films, and the scroll-triggered next page brings the total to
        // 24.
        assertEquals(12, shownFilms(list));
        scrollToEnd(list, 24);

        list.scrollToPosition(0);
        assertTrue(Host.settle(() -> item(list, "USA") != null));
        tap(list, "USA");
        // Picking a region reloads from the start, so 12 films remain rather than 36.
        assertTrue(Host.settle(() -> shownFilms(list) == 12));
        // There are three requests: the first page (more=false), load-more (true), and the reload
        // for the region (false again). Only the reload carries region "us".
        assertEquals(List.of("false", "true", "false"), last(3, sent("feed4/en_US/2998", "more")));
        assertEquals(Arrays.asList(null, null, "us"), last(3, sent("feed4/en_US/2998", "region")));
    }

    @Test
    public void seriesPageOpensASeriesAndPagesThroughItsFilmsToTheEnd() throws Exception {
        AnimeMovieSeriesFragment series = page(R.id.nav_anime_movie, 115, "Series", AnimeMovieSeriesFragment.class);
        RecyclerView channels = series.getView().findViewById(R.id.rv_anime_movie_series);
        assertTrue(Host.settle(() -> item(channels, "Anime series 2") != null));
        item(channels, "Anime series 2").performClick();

        MovieCollectionsListFragment films = listPage(series.requireActivity(), "Film 1");
        RecyclerView list = films.getView().findViewById(R.id.rv_news_list);
        assertTrue(texts(list).contains("Anime series 2"));
        assertEquals(12, shownFilms(list));
        scrollToEnd(list, 24);
        scrollToEnd(list, 30);
        // The stand-in's fourth page is empty: paging ends with the 30 films shown.
        scrollToEnd(list, 30);
        // There are four requests, the first without more and three with it. The fourth returns
        // nothing new, so the count stays 30.
        assertEquals(List.of("false", "true", "true", "true"), sent("feed4/en_US/101022", "more"));
    }

    @Test
    public void aCollectionOpensItsPagedFilmList() throws Exception {
        MovieCollectionsFragment collections = page(R.id.nav_movie, 112, "Collections", MovieCollectionsFragment.class);
        RecyclerView channels = collections.getView().findViewById(R.id.rv_movie_channels);
        assertTrue(Host.settle(() -> item(channels, "Collection 3") != null));
        item(channels, "Collection 3").performClick();

        MovieCollectionsListFragment films = listPage(collections.requireActivity(), "Film 1");
        RecyclerView list = films.getView().findViewById(R.id.rv_news_list);
        assertTrue(texts(list).containsAll(List.of("Collection 3", "Films of collection 3")));
        scrollToEnd(list, 24);
        // Two requests, the first page and one more, both sent with type FILM.
        assertEquals(List.of("FILM", "FILM"), sent("feed4/en_US/8103", "type"));
    }

    @Test
    public void aTopActorOpensThatActorsFilms() throws Exception {
        TopActorFragment actors = page(R.id.nav_movie, 112, "Top actors", TopActorFragment.class);
        RecyclerView list = actors.getView().findViewById(R.id.rv_actor_list);
        assertTrue(Host.settle(() -> item(list, "Actor 4") != null));
        item(list, "Actor 4").performClick();
        listPage(actors.requireActivity(), "Film 1");
        // Exactly one request is sent for the actor's channel, typed FILM.
        assertEquals(List.of("FILM"), sent("feed4/en_US/8704", "type"));
    }

    @Test
    public void aTvActorOpensThatActorsSeries() throws Exception {
        TvActorFragment actors = page(R.id.nav_tv, 113, "Actors", TvActorFragment.class);
        RecyclerView list = actors.getView().findViewById(R.id.rv_actor_list);
        assertTrue(Host.settle(() -> item(list, "TV actor 5") != null));
        item(list, "TV actor 5").performClick();
        listPage(actors.requireActivity(), "Film 1");
        // The TV actor's channel request is typed TV instead of FILM.
        assertEquals(List.of("TV"), sent("feed4/en_US/15005", "type"));
    }

    @Test
    public void theFilterSheetOffersTheConditionsAndAppliesTheChosenOne() throws Exception {
        AnimeMovieFilterFragment filter = page(R.id.nav_movie, 112, "Movies", AnimeMovieFilterFragment.class);
        assertTrue(Host.settle(() -> item(filter.getView().findViewById(R.id.rv_anime_movie_filter), "Film 1") != null));
        View all = filter.getParentFragment().getView().findViewById(R.id.ib_all_channel);
        assertEquals(View.VISIBLE, all.getVisibility());
        all.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup countries = sheet.findViewById(R.id.tf_film_countries);
        // The country chips load asynchronously into the sheet, so the test waits for the three
        // labels.
        assertTrue(Host.settle(() -> texts(countries).equals(List.of("All regions", "USA", "Japan"))));
        assertEquals(List.of("Popular", "Newest"), texts(sheet.findViewById(R.id.tf_film_composite)));
        // Only the film type is offered here.
        assertEquals(View.GONE, sheet.findViewById(R.id.tv_type_tv).getVisibility());

        // Clicks each child whose texts include "Japan".
        for (int i = 0; i < countries.getChildCount(); i++) {
            if (texts(countries.getChildAt(i)).contains("Japan")) {
                countries.getChildAt(i).performClick();
            }
        }
        sheet.findViewById(R.id.tv_filter_now).performClick();
        // Applying the sheet sends region "jp" to the movie filter route and closes the sheet.
        assertTrue(Host.settle(() -> sent("feed4/en_US/2999", "region").contains("jp")));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void theFilterSheetWithoutConditionsEndsItsLoading() throws Exception {
        // An answer with a status but no model, so the sheet gets no conditions.
        backend.answer("GET v1/film/filter/condition", "{\"status\": 200}");
        AnimeMovieFilterFragment filter = page(R.id.nav_movie, 112, "Movies", AnimeMovieFilterFragment.class);
        filter.getParentFragment().getView().findViewById(R.id.ib_all_channel).performClick();
        // The loading dialog is a plain Dialog; the sheet is not.
        assertTrue(Host.settle(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.getClass() == Dialog.class && d.isShowing())));
    }

    @Test
    public void anEmptyFilmListShowsNoFilms() throws Exception {
        // An answer with an empty entity list. The app reports a first-load failure for tagId
        // 2998.
        backend.answer("GET v1/feed4/en_US/2998", "{\"status\": 200, \"model\": {\"channel\": {\"tagId\": 2998,"
                + " \"subShowType\": 103}, \"entities\": []}}");
        AnimeMovieFilterFragment filter = page(R.id.nav_tv, 113, "TV shows", AnimeMovieFilterFragment.class);
        assertTrue(Host.settle(() -> sent("report/ANDROID/FIRST_LOAD_FAIL", "tagId").contains("2998")));
        RecyclerView list = filter.getView().findViewById(R.id.rv_anime_movie_filter);
        // The adapter may never be attached when nothing arrives, so both cases pass.
        assertTrue(list.getAdapter() == null || shownFilms(list) == 0);
    }
}
