/*
 * Robolectric tests for the home Music tab, from its channel list through album song lists, the
 * play page, playlists and device songs to the play queue itself. musicTab opens the tab; rows and
 * texts flatten each row's visible TextView text; shown gives the navigation host's current page;
 * tap waits for a row to be laid out and clicks it. device must run before the tab opens when a
 * test plays music. It clears the static BackstageMusicService instance, has ShadowMediaPlayer
 * record every data source and report it three minutes long, and makes binding MusicService return
 * a real binder. playing then compares the last recorded source with the expected song file.
 */
package com.belsaren.mango.tubeflim.modules.music.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belsaren.mango.tubeflim.BackendTest;
import com.belsaren.mango.tubeflim.Host;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.backend.Backend;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belsaren.mango.tubeflim.common.music.Music;
import com.belsaren.mango.tubeflim.common.music.MusicService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belsaren.mango.tubeflim.utils.AppConfig;
import com.belsaren.mango.tubeflim.modules.music.server.BackstageMusicService;
import com.belsaren.mango.tubeflim.modules.main.view.MainPageActivity;
import com.belsaren.mango.tubeflim.modules.main.view.MainPageFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The home Music tab: channels and albums, song lists, playing, playlists, device songs, MV. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest extends BackendTest {
    /** A user whose ad-free time runs to 2100: the play page shows the record instead of an ad. */
    public static final String AD_FREE_USER = "{\"model\": {\"id\": \"u1\", \"nickname\": \"Guest\", \"level\": 1,"
            + " \"openChannel\": [], \"adFreeEndTime\": 4102444800000}}";

    /** Home, then a tap on the Music button, until the channel list shows rows. */
    public static MainPageActivity musicTab() throws Exception {
        // Waiting for the channel list to have children means the first music home answer has been
        // shown.
        MainPageActivity home = Host.home();
        assertTrue(Host.settle(() -> home.findViewById(R.id.nav_music).getVisibility() == View.VISIBLE));
        home.findViewById(R.id.nav_music).performClick();
        assertTrue(Host.settle(() -> channels(home) != null && channels(home).getChildCount() > 0));
        return home;
    }

    static RecyclerView channels(MainPageActivity home) {
        return home.findViewById(R.id.rv_music_playlist);
    }

    /** The texts of a list's rows as shown, one string a row. */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // A null list gives an empty result rather than an exception.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            // Each row's texts are joined with spaces and trimmed, so "Evening" and "Home Tapes"
            // become "Evening Home Tapes".
            rows.add(texts(list.getChildAt(i), new StringBuilder()).toString().trim());
        }
        return rows;
    }

    static StringBuilder texts(View view, StringBuilder out) {
        // Only a VISIBLE TextView adds text. A ViewGroup is walked whatever its own visibility, so
        // a visible TextView under a hidden parent still counts.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }


    /** The page the home's navigation host shows. */
    static Fragment shown(MainPageActivity home) {
        // The page is the primary navigation fragment of the nav host's child fragment manager; it
        // is null before the host has navigated.
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps the row of a list at the position, after it is laid out. */
    public static void tap(RecyclerView list, int position) throws Exception {
        // A view holder exists only once the row is laid out, so the wait comes before the click.
        assertTrue(Host.settle(() -> list.findViewHolderForAdapterPosition(position) != null));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * The device around the player: the music service Android creates when the app binds it, and
     * media that every source prepares (three minutes long). Returns the sources the player got.
     */
    static List<DataSource> device() throws Exception {
        // The static mInstance is cleared by reflection, so a service left from an earlier test is
        // not found through getInstance.
        Field instance = BackstageMusicService.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        List<DataSource> sources = new ArrayList<>();
        // The provider runs for each source the player prepares; it records the source, then gives
        // a 180,000 ms duration and 0 as the second MediaInfo value.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sources.add(source);
            return new ShadowMediaPlayer.MediaInfo(180_000, 0);
        });
        MusicService service = Robolectric.setupService(MusicService.class);
        // When the app binds MusicService, it gets the onBind binder of the service set up here.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class), service.onBind(null));
        // The list is returned live: it fills later as the player prepares sources.
        return sources;
    }

    /** Whether the player's last source is the stand-in's media file of that song. */
    static boolean playing(List<DataSource> sources, String song) {
        // For song "s2" the expected source is the host property followed by "media/s2.mp3". An
        // empty list is false, so nothing played yet never counts as playing.
        return !sources.isEmpty() && sources.get(sources.size() - 1).equals(DataSource.toDataSource(
                System.getProperty(AppConfig.HOST_PROPERTY) + "media/" + song + ".mp3"));
    }

    public static long requests(String path) {
        // Counts recorded requests whose encoded path ends with the given path. The IOException is
        // rethrown unchecked so this can be called inside settle lambdas.
        try {
            return Backend.get().requests().stream()
                    .filter(r -> r.getRequestUrl().encodedPath().endsWith(path)).count();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void musicHomeShowsChannelsAndAlbumsAndLoadsMore() throws Exception {
        // Earlier traffic may already hold home requests, so counts are taken relative to this
        // baseline.
        long before = requests("v1/home/MUSIC");
        MainPageActivity home = musicTab();
        assertTrue(Host.settle(() -> rows(channels(home)).size() == 2));
        assertEquals("New Albums", ((TextView) channels(home).getChildAt(0).findViewById(R.id.tv_music_album_title)).getText());
        RecyclerView albums = channels(home).getChildAt(0).findViewById(R.id.rv_music_album);
        assertEquals(2, albums.getAdapter().getItemCount());
        assertEquals(before + 1, requests("v1/home/MUSIC"));

        ((SmartRefreshLayout) channels(home).getParent()).autoLoadMore();
        assertTrue(Host.settle(() -> channels(home).getAdapter().getItemCount() == 4));
        // The home requests after the baseline must carry more=false, then more=true, in that
        // order.
        assertEquals(java.util.Arrays.asList("false", "true"), Backend.get().requests().stream()
                .filter(r -> r.getRequestUrl().encodedPath().endsWith("v1/home/MUSIC")).skip(before)
                .map(r -> r.getRequestUrl().queryParameter("more")).collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void aSongOfAnAlbumPlaysInTheMusicServiceWithNextPreviousPauseAndJoinsTheRecentList() throws Exception {
        Backend.get().answer("GET v1/user/me/en_US", AD_FREE_USER);
        // The player environment is set up before the tab opens, so the bind call finds the
        // prepared service.
        List<DataSource> sources = device();
        MainPageActivity home = musicTab();
        tap(channels(home).getChildAt(0).findViewById(R.id.rv_music_album), 0);
        assertTrue(Host.settle(() -> shown(home) instanceof SongListFragment
                && rows(home.findViewById(R.id.rv_song_list)).size() == 3));
        // Position 1 of the song list is the second song, whose media file is s2.
        tap(home.findViewById(R.id.rv_song_list), 1);
        assertTrue(Host.settle(() -> shown(home) instanceof SongPlayFragment
                && BackstageMusicService.getInstance().isPlaying()));
        assertTrue(playing(sources, "s2"));
        View page = shown(home).getView();
        assertEquals("Song Two", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        View cover = page.findViewById(R.id.imageView);
        // Five seconds on the main looper let the cover turn and the seek bar move.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertTrue(cover.getRotation() > 0);
        // The seek bar's maximum is the 180,000 ms duration the media provider reports.
        assertEquals(180_000, ((android.widget.SeekBar) page.findViewById(R.id.seek_bar)).getMax());
        assertTrue(((android.widget.SeekBar) page.findViewById(R.id.seek_bar)).getProgress() > 0);

        page.findViewById(R.id.iv_play_next).performClick();
        assertTrue(Host.settle(() -> playing(sources, "s3") && BackstageMusicService.getInstance().isPlaying()));
        page.findViewById(R.id.iv_play_previous).performClick();
        assertTrue(Host.settle(() -> playing(sources, "s2") && BackstageMusicService.getInstance().isPlaying()));
        page.findViewById(R.id.iv_play_pause).performClick();
        assertTrue(Host.settle(() -> !BackstageMusicService.getInstance().isPlaying()));
        page.findViewById(R.id.iv_play_pause).performClick();
        assertTrue(Host.settle(() -> BackstageMusicService.getInstance().isPlaying()));

        // The first back leaves the play page and the second the song list.
        home.onBackPressed();
        home.onBackPressed();
        assertTrue(Host.settle(() -> shown(home) instanceof MainPageFragment));
        home.findViewById(R.id.iv_music).performClick();
        assertTrue(Host.settle(() -> shown(home) instanceof MusicCenterFragment
                && rows(home.findViewById(R.id.rv_recent_list)).size() == 2));
        // Song Two was played again after Song Three, so it heads the recent list.
        assertTrue(rows(home.findViewById(R.id.rv_recent_list)).get(0).contains("Song Two"));
    }

    @Test
    public void aSongWhoseAddressDoesNotComeEndsItsLoading() throws Exception {
        Backend.get().answer("GET v1/user/me/en_US", AD_FREE_USER);
        // The song's detail has a status but no model, so it gives no address to play.
        Backend.get().answer("GET v1/news5/s2", "{\"status\": 200}");
        device();
        MainPageActivity home = musicTab();
        tap(channels(home).getChildAt(0).findViewById(R.id.rv_music_album), 0);
        assertTrue(Host.settle(() -> shown(home) instanceof SongListFragment
                && rows(home.findViewById(R.id.rv_song_list)).size() == 3));
        tap(home.findViewById(R.id.rv_song_list), 1);
        assertTrue(Host.settle(() -> shown(home) instanceof SongPlayFragment && requests("v1/news5/s2") > 0));
        // The loading dialog is a plain Dialog.
        assertTrue(Host.settle(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.getClass() == Dialog.class && d.isShowing())));
    }

    @Test
    public void anAlbumWithoutSongsShowsTheEmptyView() throws Exception {
        device();
        MainPageActivity home = musicTab();
        // Position 1 is an album with no songs, whose feed is asked for exactly once.
        tap(channels(home).getChildAt(0).findViewById(R.id.rv_music_album), 1);
        assertTrue(Host.settle(() -> shown(home) instanceof SongListFragment && requests("v1/feed4/en_US/402") == 1));
        RecyclerView songs = shown(home).getView().findViewById(R.id.rv_song_list);
        // The adapter reports one item and one child view while its data is empty, so the row
        // shown is the empty view.
        assertTrue(Host.settle(() -> songs.getAdapter().getItemCount() == 1 && songs.getChildCount() == 1));
        assertEquals(0, ((BaseQuickAdapter<?, ?>) songs.getAdapter()).getData().size());
    }

    @Test
    public void aPlaylistIsCreatedWithASongFilledAndDeleted() throws Exception {
        MainPageActivity home = musicTab();
        tap(channels(home).getChildAt(0).findViewById(R.id.rv_music_album), 0);
        assertTrue(Host.settle(() -> shown(home) instanceof SongListFragment
                && rows(home.findViewById(R.id.rv_song_list)).size() == 3));
        RecyclerView songs = shown(home).getView().findViewById(R.id.rv_song_list);
        // The second song's more button opens a menu dialog; each following dialog is then the
        // latest one.
        songs.getChildAt(1).findViewById(R.id.iv_album_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_song_add_to_playlist).performClick();
        Dialog addTo = ShadowDialog.getLatestDialog();
        addTo.findViewById(R.id.ll_create_album).performClick();
        MaterialDialog name = (MaterialDialog) ShadowDialog.getLatestDialog();
        name.getInputEditText().setText("Road Trip");
        // Confirming the name creates the playlist, which then appears in the add-to dialog's list
        // at position 0.
        name.getActionButton(DialogAction.POSITIVE).performClick();
        RecyclerView albums = addTo.findViewById(R.id.rv_album_list);
        tap(albums, 0);
        addTo.findViewById(R.id.tv_add_to_album).performClick();

        // One back leaves the song list for the home page.
        home.onBackPressed();
        assertTrue(Host.settle(() -> shown(home) instanceof MainPageFragment));
        home.findViewById(R.id.iv_music).performClick();
        assertTrue(Host.settle(() -> shown(home) instanceof MusicCenterFragment));
        shown(home).getView().findViewById(R.id.rl_playlist).performClick();
        assertTrue(Host.settle(() -> shown(home) instanceof PlaylistsFragment
                && rows(shown(home).getView().findViewById(R.id.rv_my_playlists)).size() == 1));
        RecyclerView mine = shown(home).getView().findViewById(R.id.rv_my_playlists);
        // The row shows the playlist's name with its song count, here one.
        assertEquals("Road Trip (1)", rows(mine).get(0));

        mine.getChildAt(0).findViewById(R.id.iv_playlist_more).performClick();
        // The playlist menu is a PopupWindow, read from the application shadow.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_delete_playlist).performClick();
        assertTrue(Host.settle(() -> mine.getChildCount() == 0));
    }

    /** The device's media store, with two songs in the Music folder. */
    public static class DeviceMedia extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The same two rows are returned whatever the URI, projection, selection or order.
            MatrixCursor songs = new MatrixCursor(new String[] {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DURATION});
            songs.addRow(new Object[] {1L, "Morning", "Home Tapes", "Me", "/sdcard/Music/morning.mp3", 120_000L});
            songs.addRow(new Object[] {2L, "Evening", "Home Tapes", "Me", "/sdcard/Music/evening.mp3", 150_000L});
            return songs;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void deviceSongsAreListedAndPlayed() throws Exception {
        List<DataSource> sources = device();
        // Registered under MediaStore's authority, so the app's media queries reach DeviceMedia.
        Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
        // Both storage permissions are granted beforehand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainPageActivity home = musicTab();
        home.findViewById(R.id.iv_music).performClick();
        assertTrue(Host.settle(() -> shown(home) instanceof MusicCenterFragment));
        shown(home).getView().findViewById(R.id.rl_device_music).performClick();
        assertTrue(Host.settle(() -> shown(home) instanceof DeviceMusicFragment
                && rows(shown(home).getView().findViewById(R.id.rv_device_song)).size() == 2));
        // The row text is title then album; the artist is not part of the visible row text.
        assertEquals("Evening Home Tapes", rows(shown(home).getView().findViewById(R.id.rv_device_song)).get(1));
        tap(shown(home).getView().findViewById(R.id.rv_device_song), 1);
        assertTrue(Host.settle(() -> shown(home) instanceof DeviceMusicPlayFragment
                && BackstageMusicService.getInstance().isPlaying()));
        // A device song plays from its file path, unchanged.
        assertEquals(DataSource.toDataSource("/sdcard/Music/evening.mp3"), sources.get(sources.size() - 1));
    }

    /** The play queue: next after the last song is the first, previous before the first the last,
     * single cycle repeats the song at its end, shuffle stays within the queue. */
    @Test
    public void thePlayQueueWrapsAroundRepeatsAndShuffles() throws Exception {
        device();
        // The binder comes straight from a service set up here, not through the app's bind call.
        MusicService.MusicServiceBinder queue = (MusicService.MusicServiceBinder)
                Robolectric.setupService(MusicService.class).onBind(null);
        List<Music> songs = new ArrayList<>();
        for (String name : new String[] {"a", "b", "c"}) {
            songs.add(new Music("/sdcard/" + name + ".mp3", name, "", null, null, false));
        }
        queue.setAutoNext(true);
        // The queue starts at index 2, the last of three songs.
        queue.addPlayList(songs, 2);
        Host.settle(queue::isPlaying);
        // Next from the last song wraps to 0, and previous from 0 wraps back to 2.
        queue.playNext();
        assertEquals(0, queue.getMusicIndex());
        queue.playPre();
        assertEquals(2, queue.getMusicIndex());

        queue.setPlayMode(MusicService.PLAY_MODE_SINGLE_CYCLE);
        assertTrue(Host.settle(queue::isPlaying));
        // 181 seconds pass the 180-second duration, so the song ends; in single cycle it restarts
        // and the index stays 2.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(181));
        assertEquals(2, queue.getMusicIndex());
        queue.setPlayMode(MusicService.PLAY_MODE_LIST_LOOP);
        assertTrue(Host.settle(queue::isPlaying));
        // Under list loop the end of song 2 moves on to index 0.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(181));
        assertEquals(0, queue.getMusicIndex());

        queue.setPlayMode(MusicService.PLAY_MODE_SHUFFLE);
        // Shuffle is stepped ten times, and every index must stay within the three songs.
        for (int i = 0; i < 10; i++) {
            queue.playNext();
            assertTrue(queue.getMusicIndex() >= 0 && queue.getMusicIndex() < 3);
        }
    }
}
