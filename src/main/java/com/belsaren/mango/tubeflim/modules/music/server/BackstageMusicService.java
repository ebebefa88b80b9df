/*
 * Keeps one process-wide controller that binds to MusicService and relays playlist and playback
 * commands to its binder. Until onServiceConnected stores the binder, each command only starts a
 * bind and returns a default, so that request is lost rather than queued. Player state events from
 * the binder fan out to every listener registered here. For online items, mGetFullPlayUrl resolves
 * a playable URL by requesting the full news record from the server. The calling thread then waits
 * on mLock until a Retrofit callback sets done. Device songs clear that resolver so their local
 * paths play as given.
 */
package com.belsaren.mango.tubeflim.modules.music.server;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.blankj.utilcode.util.GsonUtils;
import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.bean.NewsPlaySource;
import com.belsaren.mango.tubeflim.bean.ResultInfo;
import com.belsaren.mango.tubeflim.common.music.Music;
import com.belsaren.mango.tubeflim.common.music.MusicService;
import com.belsaren.mango.tubeflim.common.music.Song;
import com.belsaren.mango.tubeflim.datasource.DataSource;
import com.belsaren.mango.tubeflim.utils.AppConfig;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;
import com.belsaren.mango.tubeflim.utils.DbUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * BACKSTAGE MUSIC SERVICE
 */

public class BackstageMusicService {
    /**
     * Volatile so the double-checked locking in getInstance never sees a partly built instance.
     */
    private static volatile BackstageMusicService mInstance;
    private Application mApplication;

    private int mMusicIndex = 0;
    private int mLastPos = 0;
    /**
     * The reference passed to setNewsInfoList, not a copy, so clearing it here also empties the
     * caller's list object.
     */
    private List<NewsInfo> mNewsInfoList;
    /**
     * Listeners are notified in registration order; the same listener added twice is notified
     * twice.
     */
    private List<MusicService.OnStateChangeListener> mOnStateChangeListenerList = new ArrayList<>();
    /**
     * Changed only through setServiceRunning; init and setAutoNext read it, and the other commands
     * only check serviceBinder.
     */
    private boolean mIsServiceRunning = false;
    /**
     * Set by getUrl to the kind of source it resolved, then sent in the PLAY_SUCCESS report.
     */
    private String playUrlType;
    /**
     * Stamped when getUrl starts, so PLAY_SUCCESS reports the time from URL lookup to playback.
     */
    private long playStartTime;

    private BackstageMusicService() {
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * racing threads from each creating one.
     */
    public static BackstageMusicService getInstance() {
        if (mInstance == null) {
            synchronized (BackstageMusicService.class) {
                if (mInstance == null) {
                    mInstance = new BackstageMusicService();
                }
            }
        }
        return mInstance;
    }

    /**
     * Monitor for the getUrl handshake: guards done and tmpMusic, and carries the wait/notifyAll
     * between the caller and the Retrofit callback.
     */
    private static final Object mLock = new Object();
    /**
     * Null until the first connection; every public command branches on it.
     */
    private MusicService.MusicServiceBinder serviceBinder;

    /**
     * bind music service
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Any other binder type is ignored and serviceBinder stays null. On each connection
            // the relay listener is registered and auto-next is forced on, which overrides any
            // earlier setAutoNext(false).
            if (iBinder instanceof MusicService.MusicServiceBinder) {
                serviceBinder = (MusicService.MusicServiceBinder) iBinder;
                serviceBinder.registerOnStateChangeListener(listener);
                serviceBinder.setAutoNext(true);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Only unregisters the relay; serviceBinder keeps its reference, so later commands
            // still go to this binder instead of starting a new bind.
            if (serviceBinder != null) {
                serviceBinder.unregisterOnStateChangeListener(listener);
            }
        }
    };

    /**
     * forwards player state changes to the registered listeners
     */
    private MusicService.OnStateChangeListener listener = new MusicService.OnStateChangeListener() {

        @Override
        public void onPlayProgressChange(long playProgress, long duration) {
            // This relay skips null entries; the other relays call every entry directly.
            if (mOnStateChangeListenerList != null && mOnStateChangeListenerList.size() > 0) {
                for (MusicService.OnStateChangeListener listener : mOnStateChangeListenerList) {
                    if (listener != null) {
                        listener.onPlayProgressChange(playProgress, duration);
                    }
                }
            }
        }

        @Override
        public void onPlay(Music music) {
            Timber.tag("music_tag").i("onPlay %s", GsonUtils.toJson(music));
            if (music != null) {
                // Reports only when a Music is given. Example: getUrl at 1000 ms and onPlay at
                // 1800 ms report 800.
                DataReportUtils.postReport("PLAY_SUCCESS", "MUSIC",
                        music.newsInfoId, music.tagId, System.currentTimeMillis() - playStartTime, "", "",playUrlType);
            }
            if (mOnStateChangeListenerList != null && mOnStateChangeListenerList.size() > 0) {
                for (MusicService.OnStateChangeListener listener : mOnStateChangeListenerList) {
                    listener.onPlay(music);
                }
            }
        }

        @Override
        public void onPause() {
            Timber.tag("music_tag").i("onPause");
            if (mOnStateChangeListenerList != null && mOnStateChangeListenerList.size() > 0) {
                for (MusicService.OnStateChangeListener listener : mOnStateChangeListenerList) {
                    listener.onPause();
                }
            }
        }

        @Override
        public void onPlayNext() {
            if (mOnStateChangeListenerList != null && mOnStateChangeListenerList.size() > 0) {
                for (MusicService.OnStateChangeListener listener : mOnStateChangeListenerList) {
                    listener.onPlayNext();
                }
            }
            Timber.tag("music_tag").i("onPlayNext");

        }

        @Override
        public void onPlayPre() {
            if (mOnStateChangeListenerList != null && mOnStateChangeListenerList.size() > 0) {
                for (MusicService.OnStateChangeListener listener : mOnStateChangeListenerList) {
                    listener.onPlayPre();
                }
            }
            Timber.tag("music_tag").i("onPlayPre");
        }

        @Override
        public void onGetUrl() {
            if (mOnStateChangeListenerList != null && mOnStateChangeListenerList.size() > 0) {
                for (MusicService.OnStateChangeListener listener : mOnStateChangeListenerList) {
                    listener.onGetUrl();
                }
            }
        }

        // Left empty, so the service's own download signal is not passed on; listeners get
        // canDownload only from the getUrl callback.
        @Override
        public void canDownload(boolean canDownload) {

        }

        // Also empty; listeners receive onFullNewsInfo only from the getUrl callback.
        @Override
        public void onFullNewsInfo(NewsInfo newsInfo) {

        }
    };

    /**
     * 获取播放url  从服务器获取 (CLOUD / ANALYZELINK)
     * get play url, blocking until the server request completes
     */
    private MusicService.GetFullPlayUrl mGetFullPlayUrl = new MusicService.GetFullPlayUrl() {
        // One resolver instance serves every request, so these fields are shared and are only read
        // or written under mLock.
        private Music tmpMusic = null;
        private String sourceUrl = "";
        private boolean done = false;

        // Returns a Music built from the server's CLOUD or ANALYZELINK entry. Returns null on a
        // null param, a failed request, or a record with neither entry.
        @Override
        public Music getUrl(Music param) {
            if (param != null) {
                Timber.tag("music_tag").i("start getUrl");
                long start = playStartTime = System.currentTimeMillis();
                // Reset before the request, so an earlier result cannot satisfy this wait.
                synchronized (mLock) {
                    done = false;
                    tmpMusic = null;
                }
                DataSource.getFullNewsInfo(new Callback<ResultInfo<NewsInfo>>() {
                    @Override
                    public void onResponse(Call<ResultInfo<NewsInfo>> call, Response<ResultInfo<NewsInfo>> response) {
                        // onResponse fires for any HTTP reply, error codes included, so this
                        // success report is sent before the status is checked.
                        DataReportUtils.postReport("API_REQUEST_SUCCESS", "MUSIC", param.newsInfoId,
                                param.tagId, System.currentTimeMillis() - start, "", "v1/news5/{newsId}","");

                        // Needs a 2xx status, a body and a model; anything else takes the error
                        // branch, which ends the wait with null.
                        if (response.isSuccessful() && response.body() != null && response.body().model != null) {
                            NewsInfo newsInfo = response.body().model;
                            // Side effects of a loaded record: the ad switch and the local history
                            // both update before the URL is chosen.
                            AppConfig.setAdSwitch(newsInfo.adFreeEndTime);
                            DbUtils.addHistoryNews(newsInfo);

                            HashMap<String, String> extra = new HashMap<>();
                            extra.put("newsId", newsInfo.id);
                            extra.put("ssId", newsInfo.ssId);
                            extra.put("epid", newsInfo.epid);
                            extra.put("tagId", String.valueOf(newsInfo.tagId));
                            DataReportUtils.postReport("WATCH_HISTORY", newsInfo.newsType, extra);

                            if (mOnStateChangeListenerList != null && mOnStateChangeListenerList.size() > 0) {
                                for (MusicService.OnStateChangeListener listener : mOnStateChangeListenerList) {
                                    listener.onFullNewsInfo(newsInfo);
                                }
                            }

                            // canDownload(true) goes out once for each ORIGINAL download entry, so
                            // two such entries notify each listener twice.
                            if (newsInfo.downloadList != null && newsInfo.downloadList.size() > 0) {
                                for (NewsPlaySource playSource : newsInfo.downloadList) {
                                    if ("ORIGINAL".equals(playSource.source)) {
                                        if (mOnStateChangeListenerList != null && mOnStateChangeListenerList.size() > 0) {
                                            for (MusicService.OnStateChangeListener listener : mOnStateChangeListenerList) {
                                                listener.canDownload(true);
                                            }
                                        }
                                    }
                                }
                            }

                            Timber.tag("music_tag").i("start getNewsInfo: %s", GsonUtils.toJson(newsInfo));
                            List<NewsPlaySource> playSourceList = newsInfo.playList;
                            if (playSourceList != null && playSourceList.size() > 0) {
                                // Each CLOUD or ANALYZELINK match replaces tmpMusic, sets done and
                                // wakes the waiter. Other source kinds are passed over.
                                for (NewsPlaySource newsPlaySource : playSourceList) {
                                    if ("CLOUD".equals(newsPlaySource.source)) {
                                        synchronized (mLock) {
                                            // video cloud
                                            playUrlType = "video_cloud";
                                            done = true;
                                            // The resolved URL replaces the placeholder source URL
                                            // that addPlayList and setNewsInfoList put into the
                                            // Music.
                                            tmpMusic = new Music(newsPlaySource.url, newsInfo.title, "", newsInfo.thumbnailUrl, newsInfo.videoKey, true);
                                            tmpMusic.newsInfoId = newsInfo.id;
                                            tmpMusic.tagId = newsInfo.tagId;
                                            tmpMusic.content = newsInfo.content;
                                            mLock.notifyAll();
                                        }
                                    } else if ("ANALYZELINK".equals(newsPlaySource.source)) {
                                        synchronized (mLock) {
                                            // analyzed link
                                            playUrlType = "analyze_url";
                                            done = true;
                                            tmpMusic = new Music(newsPlaySource.url, newsInfo.title, "", newsInfo.thumbnailUrl, newsInfo.videoKey, true);
                                            tmpMusic.newsInfoId = newsInfo.id;
                                            tmpMusic.tagId = newsInfo.tagId;
                                            tmpMusic.content = newsInfo.content;
                                            mLock.notifyAll();
                                        }
                                    }
                                }
                            }
                            // Ends the wait even when no entry matched; tmpMusic is then still
                            // null from the reset.
                            synchronized (mLock) {
                                done = true;
                                mLock.notifyAll();
                            }
                        } else {
                            // error
                            synchronized (mLock) {
                                // A bad response yields null and tells listeners the item cannot
                                // be downloaded.
                                tmpMusic = null;
                                done = true;
                                if (mOnStateChangeListenerList != null && mOnStateChangeListenerList.size() > 0) {
                                    for (MusicService.OnStateChangeListener listener : mOnStateChangeListenerList) {
                                        listener.canDownload(false);
                                    }
                                }
                                mLock.notifyAll();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultInfo<NewsInfo>> call, Throwable t) {
                        // Network or conversion failure: ends the wait with a null result.
                        DataReportUtils.postReport("API_REQUEST_FAIL", "MUSIC", param.newsInfoId,
                                param.tagId, System.currentTimeMillis() - start, "", "v1/news4/{newsId}","");

                        synchronized (mLock) {
                            tmpMusic = null;
                            done = true;
                            mLock.notifyAll();
                        }
                    }

                }, param.newsInfoId, String.valueOf(param.tagId));

                synchronized (mLock) {
                    try {
                        // The loop re-checks done, so a spurious wakeup or an early notify cannot
                        // end the wait.
                        while (!done) {
                            mLock.wait();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                Timber.tag("music_tag").e("get music: %s", GsonUtils.toJson(tmpMusic));
                return tmpMusic;
            }
            // A null param makes no request.
            return null;
        }
    };

    /**
     * Stores the application and starts binding unless a binder exists and the running flag is
     * set; returns the singleton for chaining.
     */
    public BackstageMusicService init(final Application application) {
        mApplication = application;
        if (serviceBinder == null || !mIsServiceRunning) {
            startService();
        }
        return mInstance;
    }

    public void setServiceRunning(boolean serviceRunning) {
        mIsServiceRunning = serviceRunning;
    }

    /**
     * When not connected this only starts binding; the flag is not applied, and connecting sets
     * auto-next to true anyway.
     */
    public void setAutoNext(boolean autoPlay) {
        if (serviceBinder != null && mIsServiceRunning) {
            serviceBinder.setAutoNext(autoPlay);
        } else {
            startService();
        }
    }

    public void addPlayList(NewsInfo newsInfo) {
        if (newsInfo == null) {
            return;
        }
        // The Music starts with newsInfo.sourceUrl; the resolver set just below may later replace
        // it with a server URL.
        Music music = new Music(newsInfo.sourceUrl,
                newsInfo.title, newsInfo.casts, newsInfo.thumbnailUrl, "", true);

        music.newsInfoId = newsInfo.id;
        music.tagId = newsInfo.tagId;
        music.content = newsInfo.content;
        // Binding is started when no binder exists. In every other case the call goes straight
        // to the binder.
        if (serviceBinder == null) {
            startService();
        } else {
            // Installed again on every add because setDeviceMusicList clears it.
            serviceBinder.setGetUrlListener(mGetFullPlayUrl);
            serviceBinder.addPlayList(music);
        }
    }

    /**
     * Same conversion as addPlayList, but the binder inserts the item as the next to play.
     */
    public void addNextPlayList(NewsInfo newsInfo) {
        if (newsInfo == null) {
            return;
        }
        Music music = new Music(newsInfo.sourceUrl,
                newsInfo.title, newsInfo.casts, newsInfo.thumbnailUrl, "", true);

        music.newsInfoId = newsInfo.id;
        music.tagId = newsInfo.tagId;
        music.content = newsInfo.content;
        if (serviceBinder == null) {
            startService();
        } else {
            serviceBinder.setGetUrlListener(mGetFullPlayUrl);
            serviceBinder.addToPlayListNext(music);
        }
    }

    /**
     * Like the other commands below, a call made before connection starts the bind and does
     * nothing else.
     */
    public void removeMusic(int index) {
        if (serviceBinder == null) {
            startService();
        } else {
            serviceBinder.removeMusic(index);
        }
    }

    public void playOrPause() {
        if (serviceBinder == null) {
            startService();
        } else {
            serviceBinder.playOrPause();
        }
    }

    public void playNext() {
        if (serviceBinder == null) {
            startService();
        } else {
            serviceBinder.playNext();
        }
    }

    public void playPre() {
        if (serviceBinder == null) {
            startService();
        } else {
            serviceBinder.playPre();
        }
    }

    public void playWithPos(int pos) {
        if (serviceBinder == null) {
            startService();
        } else {
            serviceBinder.playWithPos(pos);
        }
    }

    public int getPlayMode() {
        if (serviceBinder == null) {
            startService();
            // Fixed fallback returned while binding starts; it is not read from the service.
            return 4212;
        } else {
            return serviceBinder.getPlayMode();
        }
    }

    public void setPlayMode(int playMode) {
        if (serviceBinder == null) {
            startService();
        } else {
            serviceBinder.setPlayMode(playMode);
        }
    }

    public void seekTo(int pos) {
        if (serviceBinder == null) {
            startService();
        } else {
            serviceBinder.seekTo(pos);
        }
    }

    public Music getCurrentMusic() {
        // Any Throwable from the binder call is logged and turns into a null result.
        try {
            if (serviceBinder == null) {
                startService();
            } else {
                return serviceBinder.getCurrentMusic();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads false until the binder is connected.
     */
    public boolean isPlaying() {
        if (serviceBinder == null) {
            startService();
        } else {
            return serviceBinder.isPlaying();
        }
        return false;
    }

    /**
     * The defaults 0 and null below mean "not connected" and cannot be told apart from real
     * results.
     */
    public int getMusicPos(Music music) {
        if (serviceBinder == null) {
            startService();
        } else {
            return serviceBinder.getMusicPos(music);
        }
        return 0;
    }

    public int getMusicIndex() {
        if (serviceBinder == null) {
            startService();
        } else {
            return serviceBinder.getMusicIndex();
        }
        return 0;
    }

    public List<Music> getPlayingList() {
        if (serviceBinder == null) {
            startService();
        } else {
            return serviceBinder.getPlayingList();
        }
        return null;
    }

    /**
     * Starts from the first item.
     */
    public void setNewsInfoList(List<NewsInfo> newsInfoList) {
        setNewsInfoList(newsInfoList, 0);
    }

    /**
     * Ignores a null or empty list and keeps the current one. Example: three records with pos 1
     * become three Music items handed to the binder with index 1.
     */
    public void setNewsInfoList(List<NewsInfo> newsInfoList, int pos) {
        if (newsInfoList == null || newsInfoList.size() == 0) {
            return;
        }
        Timber.tag("music_tag").i("setNewsInfoList size: %s  pos:%s ", newsInfoList.size(), pos);
        // Clears the previously held list before replacing it, unless the caller passes the same
        // list object again.
        if (mNewsInfoList != null && mNewsInfoList != newsInfoList) {
            // Empties the previous caller-owned list itself, not a copy.
            mNewsInfoList.clear();
        }
        // Stores the reference, so later outside changes to this list show through
        // getNewsInfoList.
        mNewsInfoList = newsInfoList;
        List<Music> musicList = new ArrayList<>();
        for (NewsInfo newsInfo : newsInfoList) {
            Music _tmp = new Music(newsInfo.sourceUrl,
                    newsInfo.title, newsInfo.casts, newsInfo.thumbnailUrl, "", true);

            _tmp.newsInfoId = newsInfo.id;
            _tmp.tagId = newsInfo.tagId;
            _tmp.content = newsInfo.content;
            musicList.add(_tmp);
        }
        // With no binder, the converted list is dropped and only a bind starts.
        if (serviceBinder != null) {
            serviceBinder.setGetUrlListener(mGetFullPlayUrl);
            serviceBinder.addPlayList(musicList, pos);
        } else {
            startService();
        }
    }

    /**
     * Replaces the queue with on-device songs. The news list is emptied so getNewsInfoList no
     * longer lists online items.
     */
    public void setDeviceMusicList(List<Song> songList, int pos) {
        if (songList == null || songList.size() == 0) {
            return;
        }
        if (mNewsInfoList != null) {
            mNewsInfoList.clear();
        }
        List<Music> musicList = new ArrayList<>();
        for (Song song : songList) {
            Music _tmp = new Music(song._path, song._title, song._artist, null, null, false);
            // Song ids become text ids, and the album id is cast from long to int and stored as
            // tagId.
            _tmp.newsInfoId = song._id + "";
            _tmp.tagId = (int) song._albumId;
            _tmp.content = song._album;
            musicList.add(_tmp);
        }
        if (serviceBinder != null) {
            // Removes the server resolver so local paths play as given.
            serviceBinder.cleanGetUrlListener();
            serviceBinder.addPlayList(musicList, pos);
        } else {
            startService();
        }
    }

    /**
     * Returns the held reference, which setDeviceMusicList may have emptied.
     */
    public List<NewsInfo> getNewsInfoList() {
        return mNewsInfoList;
    }

    /**
     * Not deduplicated; nulls are accepted, but only the progress relay skips them.
     */
    public void addStateChangeListener(MusicService.OnStateChangeListener listener) {
        mOnStateChangeListenerList.add(listener);
    }

    public void removeStateChangeListener(MusicService.OnStateChangeListener listener) {
        mOnStateChangeListenerList.remove(listener);
    }

    /**
     * Binds rather than starts the service; BIND_AUTO_CREATE creates it if needed. The binder
     * arrives later in onServiceConnected, so repeated calls before then each request another bind
     * with the same connection.
     */
    private void startService() {
        Intent startService = new Intent(APP.getAppContext(), MusicService.class);
        Context context = APP.getAppContext();
        context.bindService(startService, mServiceConnection, Context.BIND_AUTO_CREATE);
    }
}
