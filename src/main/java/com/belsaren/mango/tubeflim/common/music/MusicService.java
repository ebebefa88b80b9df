/*
 * Keeps one play queue with a current index and drives a single MediaPlayer through it. Every play
 * request releases the old player, may fetch the entry's address on one worker thread, then
 * prepares a new player asynchronously and starts it only once preparation is done. A request
 * counter throws away fetch results that a newer request has replaced, and a runnable that posts
 * itself again reports progress while playing. Fetch results and progress ticks come back through
 * a main-thread handler, so the listeners get them on that thread.
 */
package com.belsaren.mango.tubeflim.common.music;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.modules.music.server.BackstageMusicService;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * The music player: a bound service holding the play queue and one MediaPlayer.
 * BackstageMusicService binds it and drives it through MusicServiceBinder; the screens follow it
 * through OnStateChangeListener. Play modes: 4212 list loop, 4313 single cycle, 4414 shuffle.
 * Online entries get their play address from GetFullPlayUrl, which blocks, so it runs on a worker
 * thread; every listener callback runs on the main thread.
 */
public class MusicService extends Service {

    /**
     * Compared with mPlayMode. setPlayMode stores any int, and a value other than these three
     * behaves as list loop in nextIndex, preIndex and onCompletion.
     */
    public static final int PLAY_MODE_LIST_LOOP = 4212;
    public static final int PLAY_MODE_SINGLE_CYCLE = 4313;
    public static final int PLAY_MODE_SHUFFLE = 4414;

    /**
     * Milliseconds between progress callbacks while playing.
     */
    private static final long PROGRESS_INTERVAL = 500;

    public interface OnStateChangeListener {
        void onPlayProgressChange(long played, long duration);

        void onPlay(Music item);

        void onPause();

        void onPlayNext();

        void onPlayPre();

        void onGetUrl();

        void canDownload(boolean enable);

        void onFullNewsInfo(NewsInfo newsInfo);
    }

    /**
     * Returns the entry with its real play address, or null when none can be had. May block.
     */
    public interface GetFullPlayUrl {
        Music getUrl(Music music);
    }

    /**
     * getPlayingList returns this list itself, not a copy.
     */
    private final List<Music> mPlayingList = new ArrayList<>();
    /**
     * Always looped over through a copy, so a listener may unregister itself inside a callback.
     */
    private final List<OnStateChangeListener> mListenerList = new ArrayList<>();
    /**
     * Main-thread handler for progress ticks and for bringing fetched addresses back from the
     * worker.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single worker thread, so address fetches run one at a time, in the order they were
     * requested.
     */
    private final ExecutorService mUrlExecutor = Executors.newSingleThreadExecutor();
    private final Random mRandom = new Random();

    private MediaPlayer mMediaPlayer;
    private Music mCurrentMusic;
    /**
     * Set by playAt and moved by removeMusic so it keeps pointing at the same entry.
     */
    private int mMusicIndex = 0;
    private int mPlayMode = PLAY_MODE_LIST_LOOP;
    private boolean mAutoNext = false;
    /**
     * True only from onPrepared until the next stop or error. Player calls check it because
     * MediaPlayer must not be started, paused or seeked while it is still preparing.
     */
    private boolean mPrepared = false;
    private GetFullPlayUrl mGetUrlListener;
    // counts play requests, so an address fetched for an older request is dropped
    private int mPlayRequest = 0;

    /**
     * Reports position and duration, then posts itself again every PROGRESS_INTERVAL. It stops by
     * itself once the player is paused, released or unprepared, and every stop path also removes
     * it.
     */
    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
                long played = mMediaPlayer.getCurrentPosition();
                long duration = mMediaPlayer.getDuration();
                for (OnStateChangeListener listener : new ArrayList<>(mListenerList)) {
                    listener.onPlayProgressChange(played, duration);
                }
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public class MusicServiceBinder extends Binder {

        /**
         * Ignores null and listeners already registered, so registering twice still gives one
         * callback per event.
         */
        public void registerOnStateChangeListener(OnStateChangeListener listener) {
            if (listener != null && !mListenerList.contains(listener)) {
                mListenerList.add(listener);
            }
        }

        public void unregisterOnStateChangeListener(OnStateChangeListener listener) {
            mListenerList.remove(listener);
        }

        /**
         * Read by onCompletion; off by default, so a finished song pauses instead of moving on.
         */
        public void setAutoNext(boolean autoNext) {
            mAutoNext = autoNext;
        }

        /**
         * With no getter set, an online entry plays straight from its own songUrl, without a
         * fetch.
         */
        public void setGetUrlListener(GetFullPlayUrl getUrlListener) {
            mGetUrlListener = getUrlListener;
        }

        public void cleanGetUrlListener() {
            mGetUrlListener = null;
        }

        /**
         * Appends the entry to the queue and plays it.
         */
        public void addPlayList(Music music) {
            if (music == null) {
                return;
            }
            mPlayingList.add(music);
            // playAt also makes the new entry current, so mMusicIndex ends up at the end of the
            // queue.
            playAt(mPlayingList.size() - 1);
        }

        /**
         * Replaces the queue with the list and plays the entry at pos (the first one when pos is
         * outside the list).
         */
        public void addPlayList(List<Music> musicList, int pos) {
            if (musicList == null || musicList.isEmpty()) {
                return;
            }
            mPlayingList.clear();
            mPlayingList.addAll(musicList);
            // Example: with a three-entry list, pos 5 falls outside it and plays index 0.
            playAt(pos >= 0 && pos < mPlayingList.size() ? pos : 0);
        }

        /**
         * Queues the entry right after the current one; with an empty queue it plays at once.
         */
        public void addToPlayListNext(Music music) {
            if (music == null) {
                return;
            }
            if (mPlayingList.isEmpty()) {
                mPlayingList.add(music);
                playAt(0);
            } else {
                // Inserting after the current index leaves mMusicIndex on the playing entry, since
                // only later positions shift.
                mPlayingList.add(mMusicIndex + 1, music);
            }
        }

        /**
         * Removes the entry at index. Removing the playing entry plays the one that takes its
         * place; removing the last entry stops playback.
         */
        public void removeMusic(int index) {
            if (index < 0 || index >= mPlayingList.size()) {
                return;
            }
            mPlayingList.remove(index);
            if (mPlayingList.isEmpty()) {
                stopPlayer();
                mCurrentMusic = null;
                mMusicIndex = 0;
                notifyPause();
            } else if (index < mMusicIndex) {
                // Example: with the current entry at 3, removing index 1 moves current to 2, so it
                // still names the same song.
                mMusicIndex--;
            } else if (index == mMusicIndex) {
                // The entry after the removed one now sits at mMusicIndex. If the removed entry
                // was the last one, playback wraps to the first: current 4 of 5, once removed,
                // plays index 0.
                playAt(mMusicIndex < mPlayingList.size() ? mMusicIndex : 0);
            }
        }

        public void playOrPause() {
            // A player that is still preparing, or has hit an error, has mPrepared false and falls
            // through to the branch below.
            if (mMediaPlayer != null && mPrepared) {
                if (mMediaPlayer.isPlaying()) {
                    pausePlayer();
                } else {
                    resumePlayer();
                }
            } else if (!mPlayingList.isEmpty()) {
                // Rebuilds the current entry from scratch with playAt, fetching its address again
                // if it is online.
                playAt(mMusicIndex);
            }
        }

        public void playNext() {
            if (mPlayingList.isEmpty()) {
                return;
            }
            playAt(nextIndex());
            // Listeners hear this after the new entry is current, though an online entry may still
            // be fetching its address.
            notifyPlayNext();
        }

        public void playPre() {
            if (mPlayingList.isEmpty()) {
                return;
            }
            playAt(preIndex());
            for (OnStateChangeListener listener : new ArrayList<>(mListenerList)) {
                listener.onPlayPre();
            }
        }

        public void playWithPos(int pos) {
            // Positions out of range are ignored, not clamped as in addPlayList.
            if (pos >= 0 && pos < mPlayingList.size()) {
                playAt(pos);
            }
        }

        public int getPlayMode() {
            return mPlayMode;
        }

        public void setPlayMode(int playMode) {
            mPlayMode = playMode;
        }

        /**
         * Ignored while there is no prepared player; pos is in milliseconds, as MediaPlayer.seekTo
         * takes it.
         */
        public void seekTo(int pos) {
            if (mMediaPlayer != null && mPrepared) {
                mMediaPlayer.seekTo(pos);
            }
        }

        public Music getCurrentMusic() {
            return mCurrentMusic;
        }

        public boolean isPlaying() {
            return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
        }

        /**
         * Relies on equals, which Music does not override, so it finds the same object or gives
         * -1. After a fetch, getCurrentMusic may return the fetched object, which is not in the
         * queue.
         */
        public int getMusicPos(Music music) {
            return mPlayingList.indexOf(music);
        }

        public int getMusicIndex() {
            return mMusicIndex;
        }

        public List<Music> getPlayingList() {
            return mPlayingList;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Marks the service as running for BackstageMusicService; onDestroy clears the mark.
        BackstageMusicService.getInstance().setServiceRunning(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but every binder acts on this one service's state.
        return new MusicServiceBinder();
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        // Raising the counter makes a fetch still in progress drop its result when it posts back;
        // removing messages cannot catch posts made later.
        mPlayRequest++;
        // Interrupts a running fetch; fetches still queued never start.
        mUrlExecutor.shutdownNow();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        BackstageMusicService.getInstance().setServiceRunning(false);
        super.onDestroy();
    }

    /**
     * The next entry: a random one in shuffle mode, else the following one, wrapping to the first
     * after the last.
     */
    private int nextIndex() {
        if (mPlayMode == PLAY_MODE_SHUFFLE) {
            // Shuffle may pick the current entry again, and with a single entry it always does.
            return mRandom.nextInt(mPlayingList.size());
        }
        // Example: index 4 in a five-entry queue gives (4 + 1) % 5 = 0.
        return (mMusicIndex + 1) % mPlayingList.size();
    }

    private int preIndex() {
        if (mPlayMode == PLAY_MODE_SHUFFLE) {
            return mRandom.nextInt(mPlayingList.size());
        }
        // Adding the size keeps the result non-negative: index 0 of 5 gives (0 - 1 + 5) % 5 = 4.
        return (mMusicIndex - 1 + mPlayingList.size()) % mPlayingList.size();
    }

    /**
     * Makes the entry at index current and plays it; an online entry first gets its address
     * through mGetUrlListener on the worker thread.
     */
    private void playAt(int index) {
        // Callers must pass an index inside the queue; playAt does not check it.
        mMusicIndex = index;
        final Music music = mPlayingList.get(index);
        mCurrentMusic = music;
        // Each call takes a new request number, which the fetch callback below compares with the
        // counter.
        final int request = ++mPlayRequest;
        // The old player is released before any fetch starts, so nothing plays while the address
        // is fetched.
        stopPlayer();
        // Copied to a local, so calling cleanGetUrlListener during a fetch leaves the worker's
        // getter in place.
        final GetFullPlayUrl getUrl = mGetUrlListener;
        if (music.isOnlineMusic && getUrl != null) {
            for (OnStateChangeListener listener : new ArrayList<>(mListenerList)) {
                listener.onGetUrl();
            }
            mUrlExecutor.execute(() -> {
                Music full = null;
                try {
                    full = getUrl.getUrl(music);
                } catch (Throwable e) {
                    Timber.e(e);
                }
                final Music result = full;
                mHandler.post(() -> {
                    // A newer playAt or onDestroy has moved the counter, so this address belongs
                    // to a request that was replaced.
                    if (request != mPlayRequest) {
                        return;
                    }
                    // A failed or null fetch leaves the entry current but not playing, and
                    // listeners see a pause.
                    if (result == null) {
                        notifyPause();
                        return;
                    }
                    // The fetched object becomes the current entry for onPlay, while the queue
                    // keeps the original entry.
                    mCurrentMusic = result;
                    startPlayer(result);
                });
            });
        } else {
            startPlayer(music);
        }
    }

    private void startPlayer(Music music) {
        // A new player for each entry; stopPlayer released the previous one before playAt got
        // here.
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        mMediaPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            // The only place a new player starts, once preparation is done; it also sends onPlay
            // and begins the progress ticks.
            resumePlayer();
        });
        mMediaPlayer.setOnCompletionListener(mp -> onCompletion());
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Timber.e("music play error what=%s extra=%s", what, extra);
            mPrepared = false;
            mHandler.removeCallbacks(mProgressRunnable);
            notifyPause();
            // Returning true marks the error as handled, so MediaPlayer does not call the
            // completion listener as well.
            return true;
        });
        try {
            mMediaPlayer.setDataSource(music.songUrl);
            // Returns at once; the prepared or error listener reports how preparation turned out.
            mMediaPlayer.prepareAsync();
        } catch (Throwable e) {
            // A bad path or address ends here: listeners see a pause and mPrepared stays false.
            Timber.e(e);
            notifyPause();
        }
    }

    /**
     * At the end of a song: with auto-next on, single cycle plays it again, the other modes move
     * on as playNext does.
     */
    private void onCompletion() {
        mHandler.removeCallbacks(mProgressRunnable);
        // Without auto-next the finished player is kept as it is, and listeners only see a pause.
        if (!mAutoNext || mPlayingList.isEmpty()) {
            notifyPause();
            return;
        }
        if (mPlayMode == PLAY_MODE_SINGLE_CYCLE) {
            // Uses the same range guard as removeMusic; the entry is rebuilt with playAt, so an
            // online one fetches its address again.
            playAt(mMusicIndex < mPlayingList.size() ? mMusicIndex : 0);
        } else {
            playAt(nextIndex());
            notifyPlayNext();
        }
    }

    private void resumePlayer() {
        // Reached only with a prepared player, from onPrepared or from playOrPause.
        mMediaPlayer.start();
        for (OnStateChangeListener listener : new ArrayList<>(mListenerList)) {
            listener.onPlay(mCurrentMusic);
        }
        // Removing before posting keeps a single progress loop when one resume follows another.
        mHandler.removeCallbacks(mProgressRunnable);
        mHandler.post(mProgressRunnable);
    }

    private void pausePlayer() {
        mMediaPlayer.pause();
        mHandler.removeCallbacks(mProgressRunnable);
        notifyPause();
    }

    private void stopPlayer() {
        // First step of every new play and of emptying the queue; clearing mPrepared makes the
        // player checks fail until the next onPrepared.
        mHandler.removeCallbacks(mProgressRunnable);
        mPrepared = false;
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void notifyPause() {
        for (OnStateChangeListener listener : new ArrayList<>(mListenerList)) {
            listener.onPause();
        }
    }

    private void notifyPlayNext() {
        for (OnStateChangeListener listener : new ArrayList<>(mListenerList)) {
            listener.onPlayNext();
        }
    }
}
