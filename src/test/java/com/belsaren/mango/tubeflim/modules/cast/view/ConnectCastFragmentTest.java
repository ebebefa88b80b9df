/*
 * Drives a film from its detail page into the cast connect page and into full-screen playback, and
 * checks the requests, play URLs and started activities against the backend. detailOfFilm10
 * answers the film's detail route first, then opens the page through a private helper of
 * FilmDetailFragmentTest. It waits until the detail page's "pip" player holds the resolved
 * playlist URL, and castPage clicks the cast button from there. playUrl and urlGivenTo read
 * private members by reflection, and fetch downloads a URL so the proxied and direct playlists can
 * be compared. The full-screen tests first download the film and wait for the task to complete,
 * and forgetDownloads removes that task after every test.
 */
package com.belsaren.mango.tubeflim.modules.cast.view;

import static com.belsaren.mango.tubeflim.modules.animes.movies.view.AnimeMoviePagerFragmentTest.fragment;
import static com.belsaren.mango.tubeflim.modules.animes.movies.view.AnimeMoviePagerFragmentTest.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.BackendTest;
import com.belsaren.mango.tubeflim.Host;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.backend.Backend;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.modules.animes.movies.view.AnimeMoviePagerFragmentTest;
import com.belsaren.mango.tubeflim.modules.download.view.FullScreenActivity;
import com.belsaren.mango.tubeflim.modules.movie.view.FilmDetailFragment;
import com.belsaren.mango.tubeflim.modules.movie.view.FilmDetailFragmentTest;
import com.belsaren.mango.tubeflim.utils.DbUtils;
import com.belsaren.mango.tubeflim.utils.Utils;
import com.jeffmony.downloader.VideoDownloadManager;
import com.jeffmony.downloader.model.VideoTaskItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/** Casting a film from its detail page, the play URLs the connect page builds, and full screen. */
@RunWith(RobolectricTestRunner.class)
public class ConnectCastFragmentTest extends BackendTest {

    @Before
    public void markRequests() {
        // A fresh AnimeMoviePagerFragmentTest is used only for its request marking, so that
        // sent(...) can later find the report requests this test makes.
        new AnimeMoviePagerFragmentTest().markRequests();
    }

    private static String source() throws Exception {
        // Resolves the playlist path against the backend's own host, taken from the first recorded
        // request. At least one request must exist, else get(0) throws. The result is the absolute
        // URL the detail page is expected to play.
        return Backend.get().requests().get(0).getRequestUrl().resolve("/hls/film10/index.m3u8").toString();
    }

    /** Film 10's detail page, Film 10 playing the stand-in's playlist (cast.json), with the video key given. */
    private static FilmDetailFragment detailOfFilm10(String videoKey) throws Exception {
        // When videoKey is null the videoKey field is left out entirely rather than sent empty.
        // That choice decides whether the proxy names the playlist "index" or by the key.
        Backend.get().answer("GET v1/news5/film10", "{\"status\": 200, \"model\": {\"id\": \"film10\","
                + " \"title\": \"Film 10\", \"newsType\": \"FILM\", \"autoPlay\": 0,"
                + (videoKey == null ? "" : " \"videoKey\": \"$ENC:" + videoKey + "\",")
                + " \"playList\": [{\"type\": \"URL\", \"url\": \"$ENC:$HOST/hls/film10/index.m3u8\"}],"
                + " \"downloadList\": [{\"type\": \"URL\", \"url\": \"$ENC:$HOST/media/film10.mp4\"}]}}");
        // The helper is private and static, hence setAccessible and invoke with a null target.
        Method open = FilmDetailFragmentTest.class.getDeclaredMethod("detailOfFilm10");
        open.setAccessible(true);
        FilmDetailFragment detail = (FilmDetailFragment) open.invoke(null);
        String source = source();
        // Waiting for this exact URL ensures the page used the answer given above and not an
        // earlier one.
        assertTrue(Host.settle(() -> source.equals(urlGivenTo(null))));
        return detail;
    }

    /** The URL the player (the detail page's "pip" one when null) was handed. */
    private static String urlGivenTo(BaseVideoView<?> player) {
        // Null selects the player registered under "pip". That lookup may itself be null, and then
        // null is returned instead of reading the field.
        BaseVideoView<?> view = player != null ? player : (BaseVideoView<?>) VideoViewManager.instance().get("pip");
        try {
            // mUrl is private to BaseVideoView. A missing field turns into an
            // IllegalStateException, so the test fails loudly instead of comparing against null.
            Field url = BaseVideoView.class.getDeclaredField("mUrl");
            url.setAccessible(true);
            return view == null ? null : (String) url.get(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ConnectCastFragment castPage(FilmDetailFragment detail) throws Exception {
        FragmentActivity home = detail.requireActivity();
        detail.getView().findViewById(R.id.iv_cast).performClick();
        // Callers use the page's view straight away, so both the fragment and its view must exist
        // before returning.
        assertTrue(Host.settle(() -> fragment(home, ConnectCastFragment.class) != null
                && fragment(home, ConnectCastFragment.class).getView() != null));
        return fragment(home, ConnectCastFragment.class);
    }

    private static String playUrl(ConnectCastFragment page, String type) throws Exception {
        // getPlayUrlByType is private, so it is called reflectively with the type string as its
        // only argument.
        Method build = ConnectCastFragment.class.getDeclaredMethod("getPlayUrlByType", String.class);
        build.setAccessible(true);
        return (String) build.invoke(page, type);
    }

    private static String fetch(String url) throws Exception {
        // A blocking call on a new client. Try-with-resources closes the response once the body
        // has been read as text.
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void theCastButtonOpensTheConnectPageWithTheFilmWhichListsNoDevicesAndBuildsTheProxyAndDirectUrls()
            throws Exception {
        ConnectCastFragment page = castPage(detailOfFilm10(null));
        assertEquals("film10", ConnectCastFragmentArgs.fromBundle(page.getArguments()).getNewsInfo().id);
        // Opening the cast page also reports a CLICK_CAST event whose newsId parameter names the
        // film.
        assertTrue(Host.settle(() -> sent("report/ANDROID/CLICK_CAST", "newsId").contains("film10")));
        RecyclerView devices = page.getView().findViewById(R.id.rv_devices);
        page.getView().findViewById(R.id.iv_refresh).performClick();
        // Idling the main looper lets the refresh finish. The test environment has no cast
        // devices, so the list stays empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, devices.getAdapter().getItemCount());

        String proxy = playUrl(page, "proxy");
        assertEquals(APP.getCastProxyService(APP.mContext).host + "/proxy/film10/index.m3u8?" + source(), proxy);
        assertEquals(fetch(source()), fetch(proxy));
        assertTrue(fetch(proxy).startsWith("#EXTM3U"));
        // "connect" hands over the source unchanged, and an unknown (null) type yields null.
        assertEquals(source(), playUrl(page, "connect"));
        assertNull(playUrl(page, null));
    }

    @Test
    public void withAVideoKeyTheProxyUrlNamesThePlaylistByTheDecodedKey() throws Exception {
        ConnectCastFragment page = castPage(detailOfFilm10("film10key"));
        String proxy = playUrl(page, "proxy");
        // With the key "film10key", the playlist name becomes film10key.m3u8 in place of
        // index.m3u8. The query still carries the full source URL.
        assertEquals(APP.getCastProxyService(APP.mContext).host + "/proxy/film10/film10key.m3u8?" + source(), proxy);
        assertTrue(fetch(proxy).startsWith("#EXTM3U"));
    }

    /** Film 10 downloaded from its detail page, opened full screen as the downloads page opens it. */
    private static ActivityController<FullScreenActivity> fullScreenOfDownloadedFilm10() throws Exception {
        FilmDetailFragment detail = detailOfFilm10(null);
        detail.getView().findViewById(R.id.iv_download).performClick();
        // The download is queued 300 ms after the (absent) ad closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The download click stored the film in the database, and the download URL is derived from
        // its downloadList entry.
        NewsInfo film = DbUtils.getDownloadNews("film10");
        String url = Utils.getDownloadUrlWithNewsInfo(film);
        assertTrue(url.endsWith("/media/film10.mp4"));
        // The task is keyed by that URL, and full screen needs the completed file.
        assertTrue(Host.settle(() -> {
            VideoTaskItem task = VideoDownloadManager.getInstance().getTaskItem(url);
            return task != null && task.isCompleted();
        }));
        // setup() takes the activity through create, start and resume with the film under
        // "NEWS_INFO".
        return Robolectric.buildActivity(FullScreenActivity.class,
                new Intent(detail.requireContext(), FullScreenActivity.class).putExtra("NEWS_INFO", film)).setup();
    }

    @After
    public void forgetDownloads() {
        // The download manager outlives the test's app: the film plays from the stand-in again.
        NewsInfo film = DbUtils.getDownloadNews("film10");
        // Only tests that downloaded have a stored film. The task is removed by the same derived
        // URL, so a later test plays from the network again.
        if (film != null) {
            VideoDownloadManager.getInstance().deleteVideoTask(Utils.getDownloadUrlWithNewsInfo(film), true);
        }
    }

    @Test
    public void fullScreenPlaysTheDownloadedFilmAndItsBackButtonReturns() throws Exception {
        ActivityController<FullScreenActivity> screen = fullScreenOfDownloadedFilm10();
        BaseVideoView<?> player = (BaseVideoView<?>) ((android.view.ViewGroup) screen.get()
                .findViewById(android.R.id.content)).getChildAt(0);
        String url = Utils.getDownloadUrlWithNewsInfo(DbUtils.getDownloadNews("film10"));
        // Full screen plays the downloaded file's local path, not the network URL.
        assertEquals(VideoDownloadManager.getInstance().getTaskItem(url).getFilePath(), urlGivenTo(player));
        screen.get().findViewById(R.id.back).performClick();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void fullScreensCastButtonHandsTheDecodedUrlToCastActivityWhichStaysOpenWithoutPlayServices()
            throws Exception {
        ActivityController<FullScreenActivity> screen = fullScreenOfDownloadedFilm10();
        screen.get().findViewById(R.id.iv_title_cast).performClick();
        // The cast click finishes the full-screen activity.
        assertTrue(Host.settle(() -> screen.get().isFinishing()));
        Intent cast;
        // Started activities queue up in order, so earlier ones are skipped until CastActivity
        // appears. If none is queued, cast becomes null and the loop fails the test.
        do {
            cast = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!CastActivity.class.getName().equals(cast.getComponent().getClassName()));
        // Even though the film was played from a local file, the cast intent carries the network
        // playlist URL.
        assertEquals(source(), cast.getStringExtra(ConnectCastFragmentKt.ARG_VIDEO_URL));
        // In this environment, CastActivity remains open after setup.
        assertFalse(Robolectric.buildActivity(CastActivity.class, cast).setup().get().isFinishing());
    }
}
