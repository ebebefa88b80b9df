/*
 * Robolectric tests drive the film detail page from the home screen and check what it shows, what
 * it requests and what it hands the shared player. detailOfFilm10From and detailOfSeries10 tap a
 * featured or TV row and wait with Host.settle until the detail fragment has a view. A test that
 * scripts an answer with Backend.get().answer must do so before calling them, because the page
 * asks for its details as it opens. The player comes from VideoViewManager under the key "pip",
 * and its URL is read by reflection from BaseVideoView's private mUrl field. Request checks go
 * through the imported sent helper, called with a path part and a parameter name.
 */
package com.belsaren.mango.tubeflim.modules.movie.view;

import static com.belsaren.mango.tubeflim.modules.animes.movies.view.AnimeMoviePagerFragmentTest.fragment;
import static com.belsaren.mango.tubeflim.modules.animes.movies.view.AnimeMoviePagerFragmentTest.item;
import static com.belsaren.mango.tubeflim.modules.animes.movies.view.AnimeMoviePagerFragmentTest.sent;
import static com.belsaren.mango.tubeflim.modules.animes.movies.view.AnimeMoviePagerFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belsaren.mango.tubeflim.BackendTest;
import com.belsaren.mango.tubeflim.Host;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.backend.Backend;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.datasource.DataSource;
import com.belsaren.mango.tubeflim.modules.animes.movies.view.AnimeMoviePagerFragmentTest;
import com.belsaren.mango.tubeflim.modules.main.view.MainPageActivity;
import com.belsaren.mango.tubeflim.modules.mine.view.MineTest;
import com.belsaren.mango.tubeflim.player.component.ExoControlView;
import com.belsaren.mango.tubeflim.player.util.PIPManager;
import com.belsaren.mango.tubeflim.player.widget.ExoVideoView;
import com.belsaren.mango.tubeflim.utils.AppConfig;
import com.belsaren.mango.tubeflim.utils.DbUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/** The film detail page as a film tapped on a home tab opens it, and what it hands the player. */
@RunWith(RobolectricTestRunner.class)
public class FilmDetailFragmentTest extends BackendTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once for the class, before any test; the last test expects a POST to another server
        // host to appear among Backend.get().requests().
        backend.proxyAll(); // the young-cloud server's host, too
    }

    @Before
    public void markRequests() {
        // Reuses the pager test's per-test setup through a fresh instance, so both classes mark
        // requests the same way.
        new AnimeMoviePagerFragmentTest().markRequests();
    }

    /** Home's featured page, then a tap on Film 10. */
    static FilmDetailFragment detailOfFilm10() throws Exception {
        // Host.home() gives the home activity; each call of this helper starts from it, so tests
        // that reopen the page get a newly answered detail.
        return detailOfFilm10From(Host.home());
    }

    /**
     * Also called with an existing activity, as the picture-in-picture test does to reopen the
     * page on the same home. Each wait is asserted, so a page that never appears fails at that
     * step and not later with a null view.
     */
    public static FilmDetailFragment detailOfFilm10From(MainPageActivity home) throws Exception {
        // The fragment is looked up twice because it can exist before onCreateView has run, and
        // getView() is null until then.
        assertTrue(Host.settle(() -> fragment(home, FeaturedFragment.class) != null
                && fragment(home, FeaturedFragment.class).getView() != null));
        RecyclerView rows = fragment(home, FeaturedFragment.class).getView()
                .findViewById(R.id.rv_anime_movie_featured_channel);
        assertTrue(Host.settle(() -> item(rows, "Film 10") != null));
        // The row is looked up again rather than kept from the wait, since the list can rebind its
        // rows between the two calls.
        item(rows, "Film 10").performClick();
        assertTrue(Host.settle(() -> fragment(home, FilmDetailFragment.class) != null
                && fragment(home, FilmDetailFragment.class).getView() != null));
        return fragment(home, FilmDetailFragment.class);
    }

    /** The page's player once the page has handed it a URL ending so. */
    static ExoVideoView playerWith(String urlEnd) throws Exception {
        ExoVideoView player = (ExoVideoView) VideoViewManager.instance().get("pip");
        // The lambda cannot throw the checked reflection exceptions, so they are rethrown
        // unchecked. String.valueOf turns a still-null URL into "null", which fails endsWith
        // instead of throwing.
        assertTrue(Host.settle(() -> {
            try {
                return String.valueOf(urlGivenTo(player)).endsWith(urlEnd);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
        return player;
    }

    /** The first view of that type in the tree. */
    static <T extends View> T component(View view, Class<T> type) {
        // Host.find takes the predicate; a match is already of the type, so the cast only passes
        // it through, and a null result stays null.
        return type.cast(Host.find(view, type::isInstance));
    }

    /** Lays out a list the hidden controls hold, as a shown panel is, and gives its rows' texts. */
    static List<String> laidOut(RecyclerView list) {
        // A list inside hidden controls has had no layout pass and so no child views. Measuring it
        // exactly to 1080 by 1920 pixels and laying it out makes the RecyclerView bind as many
        // rows as fit. Each row's text is the first TextView in it, in child order, so an index in
        // the result is also a child index.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) component(list.getChildAt(i), TextView.class)).getText().toString());
        }
        return rows;
    }

    private static long requests(String pathPart) {
        // Only the size of the match list is used, so the parameter name given to sent does not
        // affect the count this test relies on.
        return sent(pathPart, "x").size();
    }

    private static String urlGivenTo(ExoVideoView player) throws Exception {
        // The field is looked up on BaseVideoView, the class that declares it; getDeclaredField on
        // ExoVideoView would not find an inherited private field.
        Field url = BaseVideoView.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        return (String) url.get(player);
    }

    @Test
    public void detailShowsTheFilmWithItsRecommendationsAndHandsItsDecodedUrlToThePlayer() throws Exception {
        FilmDetailFragment detail = detailOfFilm10();
        assertEquals("Film 10", ((TextView) detail.getView().findViewById(R.id.tv_film_title)).getText().toString());
        assertTrue(Host.settle(() -> texts(detail.getView()).contains("More like this")));
        // Waiting on the casts request also gives the page time to send its other requests. The
        // recommendation request on the next line is then checked without a wait.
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
        // The expected URL is built by resolving the path against the first recorded request's
        // URL. This keeps the backend's host and port whatever they are, and shows that the player
        // got a plain URL on that host.
        assertEquals(Backend.get().requests().get(0).getRequestUrl().resolve("/media/film10.mp4").toString(),
                urlGivenTo(player));
        assertTrue(Host.settle(() -> !sent("report/ANDROID/WATCH_HISTORY", "newsId").isEmpty()));
    }

    @Test
    public void aFilmWhoseDetailsDoNotComeEndsItsLoading() throws Exception {
        // A status with no model: the page gets an answer but no film.
        Backend.get().answer("GET v1/news5/film10", "{\"status\": 200}");
        detailOfFilm10();
        // Lets the page's pending work run. The latest dialog must then be the loading one, and it
        // must no longer be showing.
        Host.runAWhile();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theFavouriteButtonStoresTheFilmAndASecondTapTakesItOut() throws Exception {
        FilmDetailFragment detail = detailOfFilm10();
        // The film the page was opened with, read from the fragment arguments under "newsInfo".
        NewsInfo film = (NewsInfo) detail.getArguments().getSerializable("newsInfo");
        // Waiting for the watch-history report means the page has finished loading before the
        // favourite button is tapped.
        assertTrue(Host.settle(() -> sent("report/ANDROID/WATCH_HISTORY", "newsId").contains("film10")));
        View favourite = detail.getView().findViewById(R.id.iv_favorite);
        favourite.performClick();
        assertTrue(DataSource.isFavorite(film));
        favourite.performClick();
        assertFalse(DataSource.isFavorite(film));
        // Adding and removing each send a collect report, so two taps give exactly two.
        assertTrue(Host.settle(() -> sent("report/ANDROID/CLICK_COLLECT", "newsId").size() == 2));
    }

    @Test
    public void withAutoPlayTheAdGateComesFirstAndPlayFollowsWhenNoAdShows() throws Exception {
        // autoPlay 1 makes the page start playing by itself; the test then follows the ad check
        // that comes first.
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
        // Checked without a wait, once the URL has reached the player: the ad load must already
        // have been reported by then.
        assertTrue(sent("report/ANDROID/PLAY_AD_LOAD", "newsId").contains("film10"));
        // Showing the ad fails in the test environment, and the assertions expect play to go ahead
        // all the same.
        assertTrue(Host.settle(() -> sent("report/ANDROID/PLAY_AD_SHOW_FAIL", "newsId").contains("film10")));
    }

    /** Home's TV tab, then a tap on Series 10. */
    public static FilmDetailFragment detailOfSeries10() throws Exception {
        // The TV tab is tapped, then every FeaturedFragment under home is scanned for a page with
        // tag id 8600 that lists "Series 10". The match is stored in a one-element array because a
        // lambda cannot assign a local variable. If several pages match, the last one found is
        // kept.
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
        return detail;
    }

    @Test
    public void aSeriesShowsItsEpisodesPlaysTheFirstAndASeasonSwitchReloadsIt() throws Exception {
        FilmDetailFragment detail = detailOfSeries10();
        RecyclerView episodes = detail.getView().findViewById(R.id.rv_film_detail_episodes);
        assertTrue(Host.settle(() -> item(episodes, "Episode 3") != null));
        // No episode was chosen: the first one is, and asked for.
        assertTrue(Host.settle(() -> sent("news5/tv10", "epid").contains("e1")));

        Spinner seasons = detail.getView().findViewById(R.id.spinner_episodes);
        // The spinner opens on the season the series shows, at position 1.
        assertEquals(1, seasons.getSelectedItemPosition());
        // Selecting the current position again is not a change; selecting position 0 afterwards
        // is, and must request ssid s1.
        seasons.setSelection(1);
        seasons.setSelection(0);
        assertTrue(Host.settle(() -> sent("news5/tv10", "ssid").contains("s1")));
        // Choosing the season already shown asked for nothing.
        assertFalse(sent("news5/tv10", "ssid").contains("s2"));
    }

    @Test
    public void theControlsChangeTheSpeedStartThePlayerKeepTheEpisodesProgressAndPlayTheNextEpisode() throws Exception {
        // Two episodes, one subtitle track and autoPlay 0, so play only starts when the test taps
        // it.
        Backend.get().answer("GET v1/news5/tv10", "{\"status\": 200, \"model\": {\"id\": \"tv10\", \"title\": \"Series 10\","
                + " \"newsType\": \"TV\", \"epid\": \"e1\", \"autoPlay\": 0, \"tvList\": [{\"title\": \"Episode 1\", \"epid\": \"e1\"},"
                + " {\"title\": \"Episode 2\", \"epid\": \"e2\"}], \"tracks\": [{\"label\": \"English\", \"language\": \"en\","
                + " \"url\": \"$ENC:$HOST/media/tv10.en.vtt\"}], \"playList\": [{\"type\": \"URL\", \"url\": \"$ENC:$HOST/media/tv10.mp4\"}]}}");
        FilmDetailFragment detail = detailOfSeries10();
        ExoVideoView player = playerWith("/media/tv10.mp4");
        // The episode's subtitles go to the player beside its URL, decoded.
        assertEquals(Backend.get().requests().get(0).getRequestUrl().resolve("/media/tv10.en.vtt").toString(),
                player.getSubtitleInfoList().get(0).url);

        // The speed button opens the speed panel, rl_speed, inside the player.
        player.findViewById(R.id.tv_speed).performClick();
        RecyclerView speeds = player.findViewById(R.id.rv_speed);
        assertEquals(View.VISIBLE, player.findViewById(R.id.rl_speed).getVisibility());
        List<String> rows = laidOut(speeds);
        // The speeds are listed fastest first; the test relies on this exact order and count.
        assertEquals(Arrays.asList("2.0X", "1.5X", "1.25X", "1.0X", "0.75X"), rows);
        // rows was built child by child, so the index of "1.5X" in it is the index of that row's
        // view.
        speeds.getChildAt(rows.indexOf("1.5X")).performClick();
        // The label is read from the landscape bottom bar, so the speed shown there is the one
        // checked.
        assertEquals("1.5X", ((TextView) player.findViewById(R.id.bottom_container_landscape)
                .findViewById(R.id.tv_speed)).getText().toString());
        // Choosing a speed also closes the panel.
        assertEquals(View.GONE, player.findViewById(R.id.rl_speed).getVisibility());

        // Play: the player starts fetching the episode from the stand-in, and the loading is reported.
        player.findViewById(R.id.iv_play).performClick();
        assertTrue(Host.settle(() -> requests("media/tv10.mp4") > 0));
        assertTrue(Host.settle(() -> sent("report/ANDROID/PLAY_LOADING", "newsId").contains("tv10")));

        // The progress the player saves is kept for the episode playing.
        Field manager = BaseVideoView.class.getDeclaredField("mProgressManager");
        manager.setAccessible(true);
        ((xyz.doikki.videoplayer.player.ProgressManager) manager.get(player)).saveProgress("", 42_000L);
        NewsInfo series = (NewsInfo) detail.getArguments().getSerializable("newsInfo");
        // The saved 42,000 ms is looked up by the series and episode id e1, not by the empty key
        // it was saved under.
        assertTrue(Host.settle(() -> DbUtils.getProgress(series, "e1").getProgress() == 42_000L));

        // The next-episode button must request epid e2, the second entry of tvList.
        player.findViewById(R.id.iv_play_next).performClick();
        assertTrue(Host.settle(() -> sent("news5/tv10", "epid").contains("e2")));
    }

    @Test
    public void pictureInPictureKeepsTheFilmInItsFloatWhenThePageIsLeftAndTheFilmsPageTakesItBack() throws Exception {
        FilmDetailFragment detail = detailOfFilm10();
        MainPageActivity home = (MainPageActivity) detail.requireActivity();
        ExoVideoView player = playerWith("/media/film10.mp4");
        String url = urlGivenTo(player);
        // Overlay permission is granted first, so the float window can be started.
        ShadowSettings.setCanDrawOverlays(true);
        player.findViewById(R.id.iv_pip).performClick();
        // Leaving for picture in picture removes the detail fragment, yet the player keeps a
        // parent and its URL: it now sits in the float window and is not reloaded.
        assertTrue(Host.settle(() -> fragment(home, FilmDetailFragment.class) == null));
        assertTrue(PIPManager.getInstance().isStartFloatWindow());
        assertNotNull(player.getParent());
        assertEquals(url, urlGivenTo(player));

        // Reopening the same film on the same home must pull the player out of the float window
        // into the page's player_container, keeping its URL.
        FilmDetailFragment again = detailOfFilm10From(home);
        assertTrue(Host.settle(() -> player.getParent() == again.getView().findViewById(R.id.player_container)));
        assertFalse(PIPManager.getInstance().isStartFloatWindow());
        assertEquals(url, urlGivenTo(player));
    }

    @Test
    public void pastItsShareTimeTheFilmAsksForAShareWhoseSheetListsTheInstalledTargetsAndSendsTheFilm() throws Exception {
        // shareTime 30 with a share URL and description; the share text is expected to be the
        // description, a newline, then the URL.
        Backend.get().answer("GET v1/news5/film10", "{\"status\": 200, \"model\": {\"id\": \"film10\", \"title\": \"Film 10\","
                + " \"newsType\": \"FILM\", \"autoPlay\": 0, \"shareTime\": 30, \"shareUrl\": \"https://www.example.com/f/10\","
                + " \"shareDesc\": \"Watch Film 10\", \"playList\": [{\"type\": \"URL\", \"url\": \"$ENC:$HOST/media/film10.mp4\"}]}}");
        // An installed package, so the share sheet has an app target to list ahead of its fixed
        // entries.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        FilmDetailFragment detail = detailOfFilm10();
        ExoVideoView player = playerWith("/media/film10.mp4");
        // As the player plays it hands its position to the controls: a minute in is past the share time.
        component(player, ExoControlView.class).setProgress(120_000, 60_000);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.cv_share_btn).performClick();
        // The share sheet is a PopupWindow, so it is read from the application shadow and not from
        // ShadowDialog.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        RecyclerView targets = sheet.getContentView().findViewById(R.id.rv_app_list);
        List<String> rows = laidOut(targets);
        assertEquals(Arrays.asList("WhatsApp", "Messages", "More"), rows);
        // The first row is the installed package. It is launched with startActivityForResult,
        // which is why the next started activity for result is read.
        targets.getChildAt(0).performClick();
        Intent share = shadowOf(detail.requireActivity()).getNextStartedActivityForResult().intent;
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("Watch Film 10\nhttps://www.example.com/f/10", share.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(sheet.isShowing());
        assertTrue(Host.settle(() -> sent("report/ANDROID/CLICK_SHARE", "newsId").contains("film10")));
    }

    @Test
    public void afterAShownPlayAdTheShareToRemoveAdsDialogSharesTheAppOrCloses() throws Exception {
        // playSwitch 1 and maxDialogNum 5; the test opens the share offer four times.
        Backend.get().answer("GET v1/news5/film10", "{\"status\": 200, \"model\": {\"id\": \"film10\", \"title\": \"Film 10\","
                + " \"newsType\": \"FILM\", \"autoPlay\": 0, \"playSwitch\": 1, \"maxDialogNum\": 5,"
                + " \"playList\": [{\"type\": \"URL\", \"url\": \"$ENC:$HOST/media/film10.mp4\"}]}}");
        FilmDetailFragment detail = detailOfFilm10();
        playerWith("/media/film10.mp4");
        // The share config loads in the background, and the offer dialog needs it.
        assertTrue(Host.settle(() -> AppConfig.getShareConfig() != null));
        // The count may already hold a value, so each step is checked against this baseline: every
        // offer shown adds one, whichever button closes it.
        int shown = AppConfig.getShareDialogShowCount();
        // The ad SDK closing a play ad it showed.
        new PlayAdCloseCallback(detail, System.currentTimeMillis()).onAdClose(null, true, null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(detail.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The text inside the chooser comes from the share config, not from the film.
        assertEquals("Watch films for free\nhttps://www.example.com/share",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(offer.isShowing());
        assertEquals(shown + 1, AppConfig.getShareDialogShowCount());
        assertTrue(Host.settle(() -> !sent("report/ANDROID/PLAY_AD_CLOSE_SHARE_CLICK_COUNT", "x").isEmpty()));

        new PlayAdCloseCallback(detail, System.currentTimeMillis()).onAdClose(null, true, null);
        offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.iv_close).performClick();
        assertFalse(offer.isShowing());
        assertEquals(shown + 2, AppConfig.getShareDialogShowCount());

        new PlayAdCloseCallback(detail, System.currentTimeMillis()).onAdClose(null, true, null);
        offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.tv_cancel).performClick();
        assertFalse(offer.isShowing());
        assertEquals(shown + 3, AppConfig.getShareDialogShowCount());

        // Learn more opens the share guide: the guide page, and the share link to copy.
        new PlayAdCloseCallback(detail, System.currentTimeMillis()).onAdClose(null, true, null);
        // Learn more adds the guide to the activity, so the WebView and copy button are found
        // through the activity, not the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_learn_more).performClick();
        assertTrue(Host.settle(() -> detail.requireActivity().findViewById(R.id.wv_share_guide) != null));
        WebView guide = detail.requireActivity().findViewById(R.id.wv_share_guide);
        assertEquals("https://www.example.com/share-guide", shadowOf(guide).getLastLoadedUrl());
        detail.requireActivity().findViewById(R.id.tv_copy_share_url).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the share URL into the clipboard as the first item of its primary
        // clip.
        assertEquals("https://www.example.com/share", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aSourceToAnalyseGoesToTheAnalysisAYoungCloudOneToItsServerAndAnUnknownTypeIsRefused() throws Exception {
        // (A URL source is played as it is: the first test.)
        Backend.get().answer("GET v1/news5/film10", "{\"status\": 200, \"model\": {\"id\": \"film10\", \"title\": \"Film 10\","
                + " \"newsType\": \"FILM\", \"autoPlay\": 0, \"playList\": [{\"type\": \"ANALYZE\", \"url\": \"$ENC:$HOST/page/10\"}]}}");
        detailOfFilm10();
        assertTrue(Host.settle(() -> sent("report/ANDROID/PLAY_JS_ANALYZE", "newsId").contains("film10")));

        Backend.get().answer("GET v1/news5/film10", "{\"status\": 200, \"model\": {\"id\": \"film10\", \"title\": \"Film 10\","
                + " \"newsType\": \"FILM\", \"autoPlay\": 0, \"playList\": [{\"type\": \"OTHER\", \"url\": \"$ENC:$HOST/media/other.mp4\"}]}}");
        // Toasts are reset so that MineTest.toast() reads the one this page raises.
        ShadowToast.reset();
        FilmDetailFragment detail = detailOfFilm10();
        // An unknown source type ends in the get_play_url_error toast.
        assertTrue(Host.settle(() -> detail.getString(R.string.get_play_url_error).equals(MineTest.toast())));

        // A young-cloud source is asked of the young server by its media id; the URL it answers is played.
        Backend.get().answer("GET v1/news5/film10", "{\"status\": 200, \"model\": {\"id\": \"film10\", \"title\": \"Film 10\","
                + " \"newsType\": \"FILM\", \"autoPlay\": 0, \"playList\": [{\"type\": \"YOUNG\", \"mediaId\": \"m10\"}]}}");
        detailOfFilm10();
        playerWith("/media/young10.mp4");
        // The body is cloned before it is read, so reading it leaves the recorded request
        // unchanged for later checks. The form body must carry m_id=m10, and the request line must
        // be a POST to the young server's path.
        assertTrue(Backend.get().requests().stream().anyMatch(request -> request.getBody().clone().readUtf8().contains("m_id=m10")
                && request.getRequestLine().startsWith("POST http://www.motplus.work/144/")));
    }
}
