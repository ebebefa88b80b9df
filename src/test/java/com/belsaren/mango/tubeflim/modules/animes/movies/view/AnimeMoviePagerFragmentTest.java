package com.belsaren.mango.tubeflim.modules.animes.movies.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belsaren.mango.tubeflim.Host;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.backend.Backend;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.modules.main.view.MainPageActivity;
import com.belsaren.mango.tubeflim.modules.movie.view.FeaturedFragment;
import com.belsaren.mango.tubeflim.modules.movie.view.FilmDetailFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The film, TV and anime tabs of home: featured pages, filters, lists, collections and actors. */
@RunWith(RobolectricTestRunner.class)
public class AnimeMoviePagerFragmentTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.get();
    }

    @After
    public void reset() throws Exception {
        Backend.get().reset();
    }

    /** Every fragment of the given type in the activity, depth first. */
    static <T> List<T> fragments(FragmentActivity activity, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(activity.getSupportFragmentManager(), type, found);
        return found;
    }

    private static <T> void collect(FragmentManager manager, Class<T> type, List<T> found) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                found.add(type.cast(fragment));
            }
            collect(fragment.getChildFragmentManager(), type, found);
        }
    }

    static <T> T fragment(FragmentActivity activity, Class<T> type) {
        List<T> found = fragments(activity, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The texts of the shown text views under a view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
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
    static View item(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static int destination(Fragment page) {
        return NavHostFragment.findNavController(page).getCurrentDestination().getId();
    }

    static MainPageActivity tab(int navId) throws Exception {
        MainPageActivity home = Host.home();
        assertTrue(Host.settle(() -> home.findViewById(navId) != null
                && home.findViewById(navId).getVisibility() == View.VISIBLE));
        home.findViewById(navId).performClick();
        return home;
    }

    @Test
    public void featuredPageShowsBannerAndRowsAndAFilmOpensItsDetail() throws Exception {
        MainPageActivity home = Host.home();
        assertTrue(Host.settle(() -> fragment(home, FeaturedFragment.class) != null
                && fragment(home, FeaturedFragment.class).getView() != null));
        FeaturedFragment featured = fragment(home, FeaturedFragment.class);
        RecyclerView rows = featured.getView().findViewById(R.id.rv_anime_movie_featured_channel);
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
}
