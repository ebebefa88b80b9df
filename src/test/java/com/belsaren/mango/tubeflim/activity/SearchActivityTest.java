/*
 * Drives the older search screen end to end under Robolectric. A history word is put in the app
 * cache before the activity starts, and the activity is built from the intent home really sent.
 * Every wait is a Host.settle condition, some of which also advance the main looper clock. The
 * single test runs hot words, results, sharing, load-more, refresh and a new search in one pass,
 * so each step relies on the state the step before it left.
 */
package com.belsaren.mango.tubeflim.activity;

import static com.belsaren.mango.tubeflim.modules.search.view.SearchFragmentTest.tapText;
import static com.belsaren.mango.tubeflim.modules.search.view.SearchFragmentTest.texts;
import static com.belsaren.mango.tubeflim.modules.search.view.SearchFragmentTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.Host;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.backend.Backend;
import com.belsaren.mango.tubeflim.fragment.SearchResultFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;

/** The older search screen: hot words and history, then results with refresh and load-more. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Fetches the shared backend once, before any activity of this class makes a request.
        Backend.get();
    }

    /** Lets the app's clock run on, for the results it shows a second after they arrive. */
    private static boolean later() {
        // Each call moves the main looper clock 200 ms, so repeated polls inside a settle
        // condition add up past the one-second delay. Returning true lets it lead an && chain
        // without changing the outcome.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        return true;
    }

    @Test
    public void hotWordsAndHistoryShowAndAWordGivesRefreshableResults() throws Exception {
        android.app.Activity home = Host.home();
        // Stored before startMe so the page finds "Surf" when it first builds its history.
        APP.mACache.put("SEARCH_WORDS_HISTORY", new ArrayList<>(Arrays.asList("Surf")));
        SearchActivity.startMe(home);
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        // Building from the recorded intent gives the activity the extras startMe put in.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started).setup().get();
        assertTrue(Host.settle(() -> texts(search.findViewById(R.id.tf_hot_word)).contains("Cat")
                && texts(search.findViewById(R.id.tf_search_history)).contains("Surf")));

        tapText(search.findViewById(R.id.tf_hot_word), "Cat");
        // The tapped word is put ahead of the older entry rather than after it.
        assertEquals(Arrays.asList("Cat", "Surf"), APP.mACache.getAsObject("SEARCH_WORDS_HISTORY"));
        assertTrue(Host.settle(() -> later()
                && search.findViewById(R.id.rv_search_result) != null
                && titles(search.findViewById(R.id.rv_search_result)).size() == 2));
        RecyclerView results = search.findViewById(R.id.rv_search_result);
        assertEquals(Arrays.asList("Cat jumps", "Cat sleeps"), titles(results));
        // With no share address stored, a result is shared with the fixed invitation link.
        results.getChildAt(0).findViewById(R.id.iv_share).performClick();
        Intent chooser = Shadows.shadowOf(search).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("http://www.share-host.example/?inviteCode="));

        ((SmartRefreshLayout) search.findViewById(R.id.swipeToLoadLayout)).autoLoadMore();
        // Load-more appends a page: the 2 results become 4.
        assertTrue(Host.settle(() -> later() && titles(results).size() == 4));
        // A refresh puts the newer results first.
        ((SmartRefreshLayout) search.findViewById(R.id.swipeToLoadLayout)).autoRefresh();
        // The refresh adds one newer result on top of the 4 already shown, giving 5.
        assertTrue(Host.settle(() -> later() && titles(results).size() == 5));
        assertEquals(Arrays.asList("Cat toy", "Cat jumps", "Cat sleeps", "Cat and dog", "Cat nap"), titles(results));

        // Back on the search page, the same word typed again shows its results again.
        search.findViewById(R.id.btn_back).performClick();
        // False once the result fragment is hidden or removed, which means the search page is
        // showing again.
        assertTrue(Host.settle(() -> !shownResults(search)));
        ((android.widget.EditText) search.findViewById(R.id.et_search_word)).setText("Cat");
        search.findViewById(R.id.tv_search).performClick();
        assertTrue(Host.settle(() -> shownResults(search)));
    }

    /**
     * Used both ways: the result page counts as shown only when a SearchResultFragment is both
     * added and not hidden.
     */
    private static boolean shownResults(SearchActivity search) {
        return search.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SearchResultFragment && f.isAdded() && !f.isHidden());
    }
}
