/*
 * Drives the home activity under Robolectric through the film, music and video search screens, and
 * checks what they show against Backend's answers and the search history kept in CacheUtil. Each
 * test reaches the search page through filmSearch or musicSearch. It then taps views and waits
 * with Host.settle until both the navigation destination and the visible texts match. Finally it
 * inspects the rendered text (texts, titles) and the requests Backend recorded. The page helpers
 * look up the current fragment through the nav host every time, so they must be called again after
 * each navigation rather than kept. History tests seed CacheUtil before the page opens, so the
 * seeded words are present when the page first lists them.
 */
package com.belsaren.mango.tubeflim.modules.search.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.belsaren.mango.tubeflim.BackendTest;
import com.belsaren.mango.tubeflim.Host;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.backend.Backend;
import com.belsaren.mango.tubeflim.modules.main.view.MainPageActivity;
import com.belsaren.mango.tubeflim.utils.CacheUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Film, music and video search from the home tabs' search entry, and the search history rules. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest extends BackendTest {

    /**
     * The JVM-wide default selector as it was before the class ran, kept so direct() can put it
     * back.
     */
    private static java.net.ProxySelector proxies;

    @BeforeClass
    public static void backend() throws Exception {
        // Read before proxyAll runs, so that whatever selector proxyAll leaves behind is replaced
        // by the original one when the class ends.
        proxies = java.net.ProxySelector.getDefault();
        Backend.get().proxyAll();
    }

    @org.junit.AfterClass
    public static void direct() {
        java.net.ProxySelector.setDefault(proxies);
    }

    /**
     * Returns the texts in depth-first order, each parent before its children; a null view gives
     * an empty list.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is INVISIBLE or GONE prunes its whole subtree, so text inside it is never
        // collected even if the children are VISIBLE. A null view, for example from a findViewById
        // miss, adds nothing instead of throwing.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is excluded so a typed keyword never counts as shown text. Empty labels are
        // dropped so that list comparisons only contain real entries.
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static NavController nav(MainPageActivity home) {
        return Navigation.findNavController(home, R.id.nav_host_fragment);
    }

    /**
     * Returns the nav host's primary navigation fragment, or null while none is set. The host
     * fragment itself is assumed to exist.
     */
    private static View page(MainPageActivity home) {
        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return shown == null ? null : shown.getView();
    }

    private static boolean at(MainPageActivity home, int destination) {
        // Requires the page's view as well as the destination, so a settle waits until the new
        // fragment is built and not just until the controller has switched.
        return nav(home).getCurrentDestination().getId() == destination && page(home) != null;
    }

    /** Home, then the Movies tab's search word, as a user taps it. */
    private static MainPageActivity filmSearch() throws Exception {
        MainPageActivity home = Host.home();
        // The search word view may not exist until the home page has finished building, so the
        // click waits for it.
        assertTrue(Host.settle(() -> home.findViewById(R.id.tv_search_word) != null));
        home.findViewById(R.id.tv_search_word).performClick();
        // "Hot Search" serves as the sign that the page's content has loaded, not only its
        // destination.
        assertTrue(Host.settle(() -> at(home, R.id.nav_search)
                && texts(page(home)).contains("Hot Search")));
        return home;
    }

    private static List<String> history(MainPageActivity home) {
        // Covers only the history list, so hot words and suggestions on the same page do not mix
        // in.
        return texts(page(home).findViewById(R.id.search_history_rv));
    }

    @Test
    public void filmSearchShowsHotWordsHistorySuggestionsAndPagedResults() throws Exception {
        // History is stored as a JSON array string under the "FILM" key.
        CacheUtil.INSTANCE.setSearchHistoryData("FILM", "[\"Blue River\"]");
        MainPageActivity home = filmSearch();
        assertTrue(texts(page(home)).containsAll(Arrays.asList("Hot Search", "Videos", "Music")));
        assertTrue(texts(page(home)).contains("Star Harbor"));
        assertEquals(Arrays.asList("Blue River"), history(home));

        EditText word = page(home).findViewById(R.id.et_search_word);
        word.setText("sta");
        // Suggestions show while the word is being typed, before search is pressed.
        assertTrue(Host.settle(() -> texts(page(home).findViewById(R.id.rv_suggest_list)).contains("star dust")));

        word.setText("Star");
        page(home).findViewById(R.id.tv_search).performClick();
        assertTrue(Host.settle(() -> at(home, R.id.nav_search_middle)
                && texts(page(home).findViewById(R.id.rv_search_middle)).contains("Star Dust")));
        // The searched word goes first, ahead of the seeded one: ["Star", "Blue River"].
        assertEquals(Arrays.asList("Star", "Blue River"), CacheUtil.INSTANCE.getSearchHistoryData("FILM"));
        List<String> shown = texts(page(home).findViewById(R.id.rv_search_middle));
        assertTrue(shown.containsAll(Arrays.asList("Star Harbor", "Star Harbor 2", "Star Dust")));
        // Only matching titles are listed; "Blue River" remains a history word and is not a
        // result.
        assertTrue(!shown.contains("Night Train") && !shown.contains("Blue River"));
        // reduce((a, b) -> b) keeps the last recorded FILM search request, so the keywords
        // parameter checked is the one from the latest query. get() throws if no such request was
        // made.
        assertEquals("Star", Backend.get().requests().stream()
                .filter(r -> r.getPath().startsWith("/v1/search4/FILM"))
                .reduce((a, b) -> b).get().getRequestUrl().queryParameter("keywords"));

        // The "see more" row, last in the list, opens the film search results.
        ViewGroup middle = page(home).findViewById(R.id.rv_search_middle);
        middle.getChildAt(middle.getChildCount() - 1).performClick();
        assertTrue(Host.settle(() -> at(home, R.id.nav_movie_search_result)
                && texts(page(home).findViewById(R.id.rv_movie_list)).contains("Star Dust")));
        // The first page has exactly these three rows, in this order.
        assertEquals(Arrays.asList("Star Harbor", "Star Harbor 2", "Star Dust"),
                texts(page(home).findViewById(R.id.rv_movie_list)));
        ((SmartRefreshLayout) page(home).findViewById(R.id.swipeToLoadLayout)).autoLoadMore();
        // Load-more appends the second page after the first instead of replacing it, giving five
        // rows in order.
        assertTrue(Host.settle(() -> texts(page(home).findViewById(R.id.rv_movie_list)).contains("Starlight")));
        assertEquals(Arrays.asList("Star Harbor", "Star Harbor 2", "Star Dust", "Star Gate", "Starlight"),
                texts(page(home).findViewById(R.id.rv_movie_list)));

        // An empty keyword is refused with a toast and the screen stays.
        ((EditText) page(home).findViewById(R.id.et_search_word)).setText("");
        page(home).findViewById(R.id.tv_search).performClick();
        // ShadowToast reports the text of the most recent toast. An empty keyword therefore
        // produces the "cannot be empty" message.
        assertEquals(home.getString(R.string.search_content_cannot_empty), ShadowToast.getTextOfLatestToast());
        // No navigation happens for the refused search.
        assertEquals(R.id.nav_movie_search_result, nav(home).getCurrentDestination().getId());
    }

    @Test
    public void musicSearchPagesTheKeywordsSongsAndATapPlaysThem() throws Exception {
        MainPageActivity home = musicSearch();

        ((EditText) page(home).findViewById(R.id.et_search_word)).setText("summer");
        page(home).findViewById(R.id.tv_search).performClick();
        assertTrue(Host.settle(() -> at(home, R.id.nav_music_audio_search_result)
                && texts(page(home).findViewById(R.id.rv_music_list)).contains("Summer Rain")));
        List<String> shown = texts(page(home).findViewById(R.id.rv_music_list));
        assertTrue(shown.containsAll(Arrays.asList("Summer Song", "Summer Rain")) && !shown.contains("Moon Dance"));
        // Music history has its own "MUSIC" key, so it holds only this search and nothing from
        // FILM.
        assertEquals(Arrays.asList("summer"), CacheUtil.INSTANCE.getSearchHistoryData("MUSIC"));
        ((SmartRefreshLayout) page(home).findViewById(R.id.swipeToLoadLayout)).autoLoadMore();
        assertTrue(Host.settle(() -> texts(page(home).findViewById(R.id.rv_music_list)).contains("Endless Summer")));

        // The player page is the music area's; the tap's work ends with the navigation to it.
        ((ViewGroup) page(home).findViewById(R.id.rv_music_list)).getChildAt(1).performClick();
        // stepUntil checks after each single main-looper task. This lets the destination be seen
        // right after the navigation, before later queued tasks on the player page run.
        assertTrue(stepUntil(() -> nav(home).getCurrentDestination().getId() == R.id.nav_song_play));
        // The index argument is the tapped row's position, 1.
        assertEquals(1, nav(home).getCurrentBackStackEntry().getArguments().getInt("index"));
        // The list argument includes "Endless Summer" from the second page, so the whole loaded
        // list is passed and not just the first page.
        assertTrue(nav(home).getCurrentBackStackEntry().getArguments().getString("musicList").contains("Endless Summer"));
    }

    /** Home, then the Music tab's search icon. */
    private static MainPageActivity musicSearch() throws Exception {
        MainPageActivity home = Host.home();
        // The Music button is waited on until it is visible, not merely until it exists.
        assertTrue(Host.settle(() -> home.findViewById(R.id.nav_music).getVisibility() == View.VISIBLE));
        home.findViewById(R.id.nav_music).performClick();
        // The pager fragment only appears once the tab switch has attached it, so until then
        // musicPager returns null.
        assertTrue(Host.settle(() -> musicPager(home) != null));
        musicPager(home).getView().findViewById(R.id.search_icon).performClick();
        assertTrue(Host.settle(() -> at(home, R.id.nav_search) && texts(page(home)).contains("Summer Song")));
        return home;
    }

    /**
     * Searches three levels of fragments: activity, then nav host children, then their children.
     * It returns the first visible MusicPagerFragment, or null if there is none.
     */
    private static Fragment musicPager(MainPageActivity home) {
        for (Fragment host : home.getSupportFragmentManager().getFragments()) {
            for (Fragment main : host.getChildFragmentManager().getFragments()) {
                for (Fragment tab : main.getChildFragmentManager().getFragments()) {
                    if (tab instanceof com.belsaren.mango.tubeflim.modules.music.view.MusicPagerFragment
                            && tab.isVisible()) {
                        return tab;
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void videoSearchFromTheVideosChannelPagesAndATapPlaysTheVideo() throws Exception {
        // Video search starts from the film search page; the tab at index 1 shows the video
        // keywords.
        MainPageActivity home = filmSearch();
        com.google.android.material.tabs.TabLayout tabs = page(home).findViewById(R.id.tabs);
        tabs.getTabAt(1).view.performClick();
        assertTrue(Host.settle(() -> texts(page(home).findViewById(R.id.view_pager)).contains("Cat")));
        tapText(page(home).findViewById(R.id.view_pager), "Cat");
        assertTrue(Host.settle(() -> at(home, R.id.nav_adult_search_result)
                && texts(page(home).findViewById(R.id.rv_movie_list)).contains("Cat sleeps")));
        SmartRefreshLayout refresh = page(home).findViewById(R.id.swipeToLoadLayout);
        refresh.autoLoadMore();
        // titles reads the adapter's data, so rows count even before they are laid out. The wait
        // ends at exactly four titles after load-more.
        assertTrue(Host.settle(() -> titles(page(home).findViewById(R.id.rv_movie_list)).size() == 4));
        assertEquals(Arrays.asList("Cat jumps", "Cat sleeps", "Cat and dog", "Cat nap"),
                titles(page(home).findViewById(R.id.rv_movie_list)));
        Backend backend = Backend.get();
        // The last search2 request is the load-more, and it carries first=false.
        assertEquals("false", backend.requests().stream().filter(r -> r.getPath().startsWith("/v1/search2/"))
                .reduce((a, b) -> b).get().getRequestUrl().queryParameter("first"));

        ViewGroup list = page(home).findViewById(R.id.rv_movie_list);
        // The list player takes over: it asks for the tapped video's play sources (the videos area's route).
        list.getChildAt(0).findViewById(R.id.iv_play).performClick();
        // The tapped video's play-source request is identified by tagId 111 on the news5 path.
        assertTrue(Host.settle(() -> backend.requests().stream().anyMatch(r -> r.getPath().startsWith("/v1/news5/c1?")
                && "111".equals(r.getRequestUrl().queryParameter("tagId")))));
    }

    /**
     * Reads titles from the adapter data, not from views. This assumes a BaseQuickAdapter holding
     * NewsInfo items, since any other type fails the cast; items with a null title are skipped.
     */
    public static List<String> titles(androidx.recyclerview.widget.RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (Object item : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (((com.belsaren.mango.tubeflim.bean.NewsInfo) item).title != null) {
                titles.add(((com.belsaren.mango.tubeflim.bean.NewsInfo) item).title);
            }
        }
        return titles;
    }

    /** Runs the main looper one task at a time until the condition holds (10 s max). */
    private static boolean stepUntil(java.util.function.BooleanSupplier until) throws InterruptedException {
        // The deadline is wall-clock time, so a slow condition fails after about ten seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (!until.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            org.robolectric.shadows.ShadowLooper main = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper());
            // When the looper is idle, the loop sleeps 20 ms so other threads can post their
            // results. Otherwise it runs exactly one task and checks again.
            if (main.isIdle()) {
                Thread.sleep(20);
            } else {
                main.runOneTask();
            }
        }
        return true;
    }

    /**
     * Clicks every matching TextView in the tree, not only the first. When the text view has no
     * listener, its direct parent is clicked instead, and only one level up.
     */
    public static void tapText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            ((View) (view.hasOnClickListeners() ? view : view.getParent())).performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tapText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void historyPutsTheLatestWordFirstOnceKeepsTenAndClears() throws Exception {
        // Ten seeded words, the most the history keeps.
        CacheUtil.INSTANCE.setSearchHistoryData("FILM",
                "[\"w0\",\"w1\",\"w2\",\"w3\",\"w4\",\"w5\",\"w6\",\"w7\",\"w8\",\"w9\"]");
        MainPageActivity home = filmSearch();
        // Tapping a history word searches it again.
        tapText(page(home).findViewById(R.id.search_history_rv), "w5");
        assertTrue(Host.settle(() -> at(home, R.id.nav_search_middle)));
        // Tapping moves "w5" to the front without duplicating it; the other words keep their
        // order: w5, w0…w4, w6…w9.
        assertEquals(Arrays.asList("w5", "w0", "w1", "w2", "w3", "w4", "w6", "w7", "w8", "w9"),
                CacheUtil.INSTANCE.getSearchHistoryData("FILM"));

        page(home).findViewById(R.id.btn_back).performClick();
        // Returning from the results screen still lists all ten words.
        assertTrue(Host.settle(() -> at(home, R.id.nav_search) && history(home).size() == 10));
        ((EditText) page(home).findViewById(R.id.et_search_word)).setText("new");
        page(home).findViewById(R.id.tv_search).performClick();
        assertTrue(Host.settle(() -> at(home, R.id.nav_search_middle)));
        // "new" is prepended. The list is already full, so the last word, w9, drops off and the
        // count stays at ten.
        List<String> expected = Arrays.asList("new", "w5", "w0", "w1", "w2", "w3", "w4", "w6", "w7", "w8");
        assertEquals(expected, CacheUtil.INSTANCE.getSearchHistoryData("FILM"));

        page(home).findViewById(R.id.btn_back).performClick();
        assertTrue(Host.settle(() -> at(home, R.id.nav_search) && history(home).equals(expected)));
        // Clearing empties both the shown list and the stored history.
        page(home).findViewById(R.id.search_clear).performClick();
        assertTrue(Host.settle(() -> history(home).isEmpty()
                && CacheUtil.INSTANCE.getSearchHistoryData("FILM").isEmpty()));
    }

    @Test
    public void aMusicKeywordWithNoResultsShowsTheEmptyView() throws Exception {
        MainPageActivity home = musicSearch();
        ((EditText) page(home).findViewById(R.id.et_search_word)).setText("zzz");
        page(home).findViewById(R.id.tv_search).performClick();
        // A keyword with no results shows the "no more" text inside the music list instead of
        // rows.
        assertTrue(Host.settle(() -> at(home, R.id.nav_music_audio_search_result)
                && texts(page(home).findViewById(R.id.rv_music_list)).contains(home.getString(R.string.nomorevideos))));
    }
}
