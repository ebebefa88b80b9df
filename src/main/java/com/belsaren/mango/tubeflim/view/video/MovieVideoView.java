/*
 * Extends the JzvdStd player with movie-specific behaviour: ads around playback, analytics
 * reports, download, cast, share and favorite buttons, subtitle choice, a speed toggle and saved
 * progress. The host binds an item with setData, and optionally setEpId or setLocalPlayUrl, before
 * the user taps start. onClick then resolves a play URL from a completed download, the bound
 * NewsInfo, or a fresh DataSource.getFullNews4 fetch, may show an ad, and calls setUp and play.
 * Player callbacks such as onStatePlaying, onProgress, onSeekComplete and onStateError report
 * events and apply the title skip, trial limit and interval-ad rules. A static click gate and a
 * static last position are shared by every instance. A fullscreen instance copies its binding from
 * the first-floor view in setUp.
 */
package com.belsaren.mango.tubeflim.view.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JzvdMgr;
import cn.jzvd.JzvdStd;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.jeffmony.downloader.VideoDownloadManager;
import com.jeffmony.downloader.model.VideoTaskItem;
import com.umeng.analytics.MobclickAgent;
import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.ad.AdListener;
import com.belsaren.mango.tubeflim.ad.AdsManager;
import com.belsaren.mango.tubeflim.ad.BaseAd;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.bean.ResultInfo;
import com.belsaren.mango.tubeflim.callback.IVideoPlay;
import com.belsaren.mango.tubeflim.callback.VideoPlayListener;
import com.belsaren.mango.tubeflim.datasource.DataSource;
import com.belsaren.mango.tubeflim.exo.JZExoPlayerNew;
import com.belsaren.mango.tubeflim.utils.AppConfig;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;
import com.belsaren.mango.tubeflim.utils.DbUtils;
import com.belsaren.mango.tubeflim.utils.MMKVUtils;
import com.belsaren.mango.tubeflim.utils.ScreenUtil;
import com.belsaren.mango.tubeflim.utils.Utils;

import gdut.bsx.share2.Share2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Relies on state inherited from JzvdStd (currentState, currentScreen, jzDataSource, isLock,
 * titleTextView, thumbImageView, replayTextView) and overrides its lifecycle and UI hooks, calling
 * super at chosen points.
 */
public class MovieVideoView extends JzvdStd {
    /**
     * Context given to the constructor. It is used for string resources, the subtitle dialog and
     * analytics, and shareText casts it to Activity, so sharing needs an Activity context.
     */
    private Context mContext;
    public AppCompatActivity mActivity;
    public NewsInfo mNewsBean;
    /**
     * Set once PLAY_SUCCESS has been sent for this view. setUp copies it into a fullscreen
     * instance, so a report already sent inline is not sent again there.
     */
    public boolean isReportService = false;
    /**
     * When non-empty, the start click plays this path instead of resolving a network URL. setEpId
     * clears it, and a completed download task for the item overwrites it.
     */
    private String mLocalPlayUrl;
    private ImageView mIvCast, mIvDownload, subtitles, start, mIvLock, mIvBackVideo, mIvSkipVideo, mIvStartPause, mIvShare, mIvFavorite;
    private TextView tvSpeed;
    /**
     * Index 0..4 into getSpeedFromIndex, where 2 means 1x. It is mirrored in
     * jzDataSource.objects[0] so that setUp can restore it.
     */
    int currentSpeedIndex = 2;

    /**
     * False on a fresh inline view. The first onStatePlaying then pauses playback and sets it
     * true. setPrepare(true), which the fullscreen setUp calls, skips that pause.
     */
    private boolean isPrepare = false;
    private boolean isZoom = false;
    /**
     * When true, the view is in a preview mode: it sends the title-video reports, enforces the
     * trial time in onProgress, and uses its own control visibility. play() resets it to false.
     */
    private boolean isOverView = false;
    /**
     * Channel flags passed to setData. Only isLockChannel is copied into a fullscreen instance.
     */
    private int isLockChannel = 1;
    private int isFreeChannel = 0;

    private int channelId = 0;
    private boolean isMute = false;
    /**
     * Gates the list-mode height change in onStatePlaying. That method declares a local of the
     * same name, which shadows this field after the check.
     */
    private boolean adjustHigh = true;

    /**
     * Item type from the bound NewsInfo. Types 104 and 105 get their list height reset in
     * changeUiToNormal and onCompletion.
     */
    private int itemType = 0;
    public int tagId;
    /**
     * showType of the bean passed to setData. It is written back onto the bean that getFullNews4
     * returns, which replaces mNewsBean.
     */
    int subShowType;
    /**
     * Set after the first DETAIL_VIDEO_PLAYSCUESS report. It also stops onStateError from sending
     * DETAIL_VIDEO_PLAYFAIL once playback has succeeded.
     */
    private boolean isReportUm;
    private ArrayList<NewsInfo.VideoSubtitle> mSubtitleList;
    private IVideoPlay mCallback;

    /**
     * Episode id. It is written onto the bean, passed to getFullNews4, and restored onto the
     * refreshed bean so getTitle can pick the episode title.
     */
    private String epId;

    private SubtitleView mSubtitleView;
    /**
     * Latch for the interval-ad window in onProgress. It keeps the ad to one showing per window
     * and clears when progress leaves the window.
     */
    private boolean isShowInterAd = false;
    /**
     * Wall-clock time of the last saveProgress call. onProgress uses it to save at most once every
     * 3 seconds.
     */
    private long lastSaveProgressTime = 0;
    /**
     * Playback position at the last share prompt. A new prompt needs the position to be more than
     * 1000 ms past it.
     */
    private long lastShareSharePosition = 0;

    /**
     * The callback also reaches a fullscreen instance, because setUp copies it from the
     * first-floor view.
     */
    public void setCallback(IVideoPlay callback) {
        mCallback = callback;
    }

    public MovieVideoView(Context context) {
        super(context);
        mContext = context;
    }

    public MovieVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    private VideoPlayListener mVideoPlayListener;

    /**
     * The listener gets onPlaying on each preparing state and onPlayError on each failed URL
     * resolution in onClick.
     */
    public void setVideoPlayListener(VideoPlayListener videoPlayListener) {
        this.mVideoPlayListener = videoPlayListener;
    }

    /**
     * True skips the pause that onStatePlaying applies on the first playing state.
     */
    public void setPrepare(boolean prepare) {
        this.isPrepare = prepare;
    }

    /**
     * Switching episode. Clearing videoKey and cloudVideoUrl makes the start click's fast path
     * fail its non-empty check, so the next start fetches fresh info with the new epId. Download
     * stays hidden until a new URL is resolved. mNewsBean must already be set by setData, or the
     * assignments throw NullPointerException.
     */
    public void setEpId(String epId) {
        this.epId = epId;
        mNewsBean.epid = epId;
        mNewsBean.videoKey = null;
        mNewsBean.cloudVideoUrl = null;
        mLocalPlayUrl = null;
        if (mIvDownload != null) mIvDownload.setVisibility(GONE);
    }

    /**
     * Used by the next start click. A completed download of the item found at that time takes its
     * place.
     */
    public void setLocalPlayUrl(String localPlayUrl) {
        mLocalPlayUrl = localPlayUrl;
    }

    /**
     * Binds the item and channel data without touching the UI. Call it before any click or
     * setEpId, since most paths read mNewsBean.
     */
    public void setData(NewsInfo newsBean, AppCompatActivity activity, int isLock, int isFree, int channelId) {
        this.mActivity = activity;
        this.mNewsBean = newsBean;
        itemType = mNewsBean.getItemType();
        tagId = newsBean.tagId;
        this.channelId = channelId;
        Timber.i("setData tagId: %s", mNewsBean.tagId);
        isLockChannel = isLock;
        isFreeChannel = isFree;
        subShowType = newsBean.showType;
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        Timber.i("onStatePreparing");
        // Only items without an original video hand their videoKey to the media manager. For
        // original-source items setVideoKey is not called.
        if (mNewsBean != null && !mNewsBean.hasOriginalVideo) {
            //for cloud video
            JZMediaManager.setVideoKey(mNewsBean.videoKey);
        }
        if (mVideoPlayListener != null) {
            mVideoPlayListener.onPlaying();
        }
        if (mNewsBean != null) {
            DataReportUtils.postReport("PLAY_LOADING", "FILM", mNewsBean.id, mNewsBean.tagId, 0L, null);
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
        canClick.set(true);
        Timber.i("init");
        tvSpeed = findViewById(R.id.tv_speed);
        tvSpeed.setOnClickListener(this);
        start = findViewById(R.id.start);
        start.setOnClickListener(this);
        mIvBackVideo = findViewById(R.id.iv_back_video);
        mIvSkipVideo = findViewById(R.id.iv_skip_video);
        mIvBackVideo.setOnClickListener(this);
        mIvSkipVideo.setOnClickListener(this);
        mIvStartPause = findViewById(R.id.iv_play_pause_video);
        mIvStartPause.setOnClickListener(this);
        mIvLock = findViewById(R.id.bt_lock);
        mIvLock.setOnClickListener(this);
        subtitles = findViewById(R.id.subtitles);
        subtitles.setOnClickListener(this);
        mIvDownload = findViewById(R.id.iv_movie_download);
        mIvDownload.setOnClickListener(this);
        mIvCast = findViewById(R.id.iv_movie_cast);
        mIvCast.setOnClickListener(this);

        mIvShare = findViewById(R.id.iv_movie_share);
        mIvShare.setOnClickListener(this);

        mIvFavorite = findViewById(R.id.iv_movie_favorite);
        mIvFavorite.setOnClickListener(this);
        mSubtitleView = findViewById(R.id.exo_subtitles);
        // White text on a fully transparent background with no edge, scaled to the user's system
        // caption size.
        if (mSubtitleView != null) {
            mSubtitleView.setStyle(new CaptionStyleCompat(Color.WHITE, Color.parseColor("#00000000"), 0, CaptionStyleCompat.EDGE_TYPE_NONE, Color.WHITE, null));
            mSubtitleView.setUserDefaultTextSize();
        }
        // Sets the favorite icon for whatever item is bound at this point.
        updateIconAndData();
    }

    @Override
    public int getLayoutId() {
        // Every id that init looks up must exist in this layout: findViewById would return null
        // and the following setOnClickListener call would throw.
        return R.layout.lay_std_movie;
    }

    /**
     * Static click gate shared by all instances. onClick accepts a click only when it is true and
     * closes it at once. Each case reopens it: most at once, play() after 300 ms, and the network
     * branch only in its Retrofit callback, so taps in between are ignored.
     */
    private static AtomicBoolean canClick = new AtomicBoolean(true);


    /**
     * Time at which the start click was handled. onStatePlaying and onStateError measure load and
     * fail times from it.
     */
    private long startTime = 0;
    /**
     * Load time from start click to first playing state. It is sent in PLAY_SUCCESS. play() sends
     * whatever value it holds at that moment, which is 0 before any playing state.
     */
    private long loadTime = 0;
    private boolean isReportTitleVideo = false;


    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);
        Timber.i("setUp");
        // Fullscreen copies binding and report flags from JzvdMgr.getFirstFloor(). The cast means
        // the first-floor player must be a MovieVideoView. setPrepare(true) avoids a second
        // initial pause.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            setPrepare(true);
            mNewsBean = ((MovieVideoView) JzvdMgr.getFirstFloor()).mNewsBean;
            mActivity = ((MovieVideoView) JzvdMgr.getFirstFloor()).mActivity;
            tagId = ((MovieVideoView) JzvdMgr.getFirstFloor()).tagId;
            isLockChannel = ((MovieVideoView) JzvdMgr.getFirstFloor()).isLockChannel;
            isReportService = ((MovieVideoView) JzvdMgr.getFirstFloor()).isReportService;
            isReportUm = ((MovieVideoView) JzvdMgr.getFirstFloor()).isReportUm;
            mSubtitleList = ((MovieVideoView) JzvdMgr.getFirstFloor()).mSubtitleList;
            mCallback = ((MovieVideoView) JzvdMgr.getFirstFloor()).mCallback;
        }
        // The speed control is shown only in fullscreen.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            tvSpeed.setVisibility(View.VISIBLE);
        } else {
            tvSpeed.setVisibility(View.GONE);
        }
        // A source with no objects gets index 2 (1x) stored. A source that already has objects
        // keeps its stored index. The cast needs an Integer in objects[0], or it throws
        // ClassCastException.
        if (jzDataSource.objects == null) {
            jzDataSource.objects = new Object[]{2};
            currentSpeedIndex = 2;
        } else {
            currentSpeedIndex = (int) jzDataSource.objects[0];
        }
        // At 1x the label is a string resource. Other speeds show the numeric form, for example
        // index 3 shows "1.5X".
        if (currentSpeedIndex == 2) {
            tvSpeed.setText(R.string.double_speed);
        } else {
            tvSpeed.setText(getSpeedFromIndex(currentSpeedIndex) + "X");
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        Timber.i("video is prepare: %s", isPrepare);
        // A fresh inline view pauses on its first playing state, so playback holds until the user
        // acts. Because isPrepare becomes true here, the PLAY_SUCCESS check further down still
        // passes on this same call.
        if (!isPrepare) {
            isPrepare = true;
            JZMediaManager.pause();
        }
        Timber.i("current video url: %s", getCurrentUrl());
        Timber.i("playing event is report: %s", isReportUm);
        // The first-success report runs once per view. It is skipped in preview mode, where the
        // title report below is sent instead.
        if (!isReportUm && !isOverView) {
            loadTime = System.currentTimeMillis() - startTime;
            Timber.i("load time: %s", loadTime);
            if (mNewsBean != null) {
                HashMap<String, String> map = new HashMap<>();
                map.put("tagId", "" + tagId);
                map.put("newsId", mNewsBean.id);
                map.put("times", loadTime + "");
                DataSource.postReport("DETAIL_VIDEO_PLAYSCUESS", map);
                MobclickAgent.onEvent(mContext.getApplicationContext(), "umeng_detail_video_playscuess");
            }
            isReportUm = true;
        }
        if (mNewsBean != null) {
            // In preview mode the title-video success is reported once, latched by
            // isReportTitleVideo.
            if (!isReportTitleVideo) {
                if (isOverView) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("tagId", "" + tagId);
                    map.put("newsId", mNewsBean.id);
                    DataSource.postReport("DETAIL_VIDEO_TITLE_PLAYSCUESS", map);
                    isReportTitleVideo = true;
                }

            }
        }
        Timber.i("video watch event is report: %s", isReportService);
        if (mNewsBean != null) {
            // PLAY_SUCCESS is sent once, carrying the load time and the playUrlType chosen when
            // the URL was resolved.
            if (!isReportService && this.isPrepare && !isOverView) {
                DataReportUtils.postReport("PLAY_SUCCESS", "FILM", mNewsBean.id, mNewsBean.tagId, loadTime, null, "", playUrlType);
                isReportService = true;
            }
        }
        // In preview mode with no views left, the title is replaced by the disk-cached
        // movie_playing_tip text, or by the bundled string if the cache is empty.
        // changeUiToComplete, changeUiToNormal and onAutoCompletion restore the title.
        int surplusViews = DbUtils.getUserInfo4Db().getSurplusViews();
        if (isOverView && surplusViews <= 0) {
            if (titleTextView != null) {
                String messageTemp = CacheDiskStaticUtils.getString("movie_playing_tip");
                if (!TextUtils.isEmpty(messageTemp)) {
                    titleTextView.setText(messageTemp);
                } else {
                    titleTextView.setText(R.string.movie_playing_tip);
                }
            }
        }
        // In list mode the first playing state resizes the item to fit the video. isZoom stops
        // repeats until onCompletion clears it.
        if (currentScreen == SCREEN_WINDOW_LIST) {
            Timber.i("adjust High start");
            if (adjustHigh && !isZoom) {
                isZoom = true;
                int screenWidth = ScreenUtils.getScreenWidth();
                int videoHeight = JZMediaManager.instance().currentVideoHeight;
                int videoWidth = JZMediaManager.instance().currentVideoWidth;
                // Example: on a 1080 px wide screen, a 1280x720 video gives 720*0.84375=607 and
                // the 16:9 floor is 1080*0.5625=607, so 607 px. A 1920x800 video gives 450, which
                // is raised to 607. A 0x0 size gives NaN, cast to 0, which also falls back to 607.
                int adjustHigh = (int) (videoHeight * (screenWidth / (float) videoWidth));
                adjustHigh = Math.max(adjustHigh, (int) (screenWidth * 0.5625f));
                Timber.i("video height: " + videoHeight + "  adjust high: " + adjustHigh);
                ViewParent parent = getParent();
                if (parent instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) parent;
                    // Stores the parent's original height so onCompletion can restore it.
                    parentViewHeight = group.getLayoutParams().height;
                    group.getLayoutParams().height = adjustHigh;
                    getLayoutParams().height = adjustHigh;
                    invalidate();
                }
            }

        }
        // A successful playing state resets the error counter that onStateError increments, and
        // attaches the subtitle view to the media manager.
        Utils.cleanErrorCount();
        JZMediaManager.setSubtitleView(mActivity, mSubtitleView);
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        // Throttled to one save per 3 seconds, so up to about 3 seconds of progress may be lost on
        // exit.
        if (System.currentTimeMillis() - lastSaveProgressTime > 3000) {
            saveProgress(position);
            lastSaveProgressTime = System.currentTimeMillis();
        }
        if (mNewsBean != null) {
            // Example: with shareTime 60, the prompt fires after 60000 ms and then calls
            // goOnPlayOnPause. If playback goes on, it can prompt again once the position is more
            // than 1000 ms past the last prompt. This repeats until the UserLockMovie flag for the
            // item is true. A null callback never prompts.
            if (mNewsBean.shareTime > 0 && position > (mNewsBean.shareTime * 1000) && position - lastShareSharePosition > 1000 && !MMKVUtils.getBoolean("UserLockMovie" + mNewsBean.id, false)) {
                if (mCallback != null) {
                    lastShareSharePosition = position;
                    mCallback.onOpenShareDialog(mNewsBean);
                    goOnPlayOnPause();
                }
            }

            // Example: skipTitleTime 90 gives a target of 90000 to 90999 ms. If that is beyond the
            // duration, for example a 60 s clip, the target becomes 2000. A seek to 2000 then
            // happens only while the position is below 1000.
            long skipTitle = mNewsBean.skipTitleTime * 1000 + new Random().nextInt(1000);
            if (skipTitle > duration) {
                skipTitle = 2000;
            }
            // A skipTitleTime of 0 gives a target below 1000, so no seek happens. The seek only
            // runs while playback is more than the random margin before the target, so a later
            // tick's new jitter does not seek again.
            if (skipTitle > 1999 && skipTitle - 1000 > position) {
                JZMediaManager.seekTo(skipTitle);
            }
            // The trial limit applies in preview mode only. Example: trySeeTime 300 on a 240 s
            // video exceeds the duration, so the limit becomes 80000 ms. Past it, with no title
            // URL, playback is paused and rewound to 0. trySeeTime 0 trips as soon as the position
            // is above 0.
            if (isOverView) {
                long tryTime = mNewsBean.trySeeTime * 1000;
                if (tryTime > duration) {
                    tryTime = duration / 3;
                }
                if (position > tryTime && TextUtils.isEmpty(mNewsBean.videoTitleUrl)) {
                    JZMediaManager.pause();
                    JZMediaManager.seekTo(0);
                }
            }

            // Example: interval 600 s gives value = seconds mod 600, so the window is seconds 591
            // to 599 of each 600 s block. One ad shows per window, and closing it restarts
            // playback. With an interval below 10, every value is in the window, so the latch
            // never clears and only one ad ever shows.
            if (mNewsBean.playIntervalTime > 0) {
                long value = (position / 1000) % mNewsBean.playIntervalTime;
                if (value < mNewsBean.playIntervalTime && value > (mNewsBean.playIntervalTime - 10)) {
                    if (!isShowInterAd) {
                        AdsManager.LoadAndShowAd(getContext(), "movie_interval", new AdListener.CallBack() {
                            @Override
                            public void onAdClose(BaseAd ad, boolean isShow, String errorCode) {
                                super.onAdClose(ad, isShow, errorCode);
                                JZMediaManager.start();
                            }
                        });
                    }
                    isShowInterAd = true;
                } else {
                    isShowInterAd = false;
                }
            }
        }
    }

    /**
     * Static last known position, shared by all instances. It is updated by the start click,
     * pause() and each seek completion, and onSeekComplete uses it to measure seek jumps.
     */
    private static long lastPosition = 0L;

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        changeUiToPreparing();
        Timber.i("onSeekComplete: " + currentState);
        if (mNewsBean != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("tagId", "" + tagId);
            map.put("newsId", mNewsBean.id);
            DataSource.postReport("DETAIL_VIDEO_FAST_FORWARD", map);
        }
        // The position is read asynchronously. A jump of more than 20 s either way shows the seek
        // ad, and closing it restarts playback. Example: lastPosition 30000 and a result of 65000
        // gives 35000, so the ad shows. Time played since the last update counts as part of the
        // jump.
        JZMediaManager.getCurrentPosition(new JZMediaManager.IResult<Long>() {
            @Override
            public void onResult(Long result) {
                long seekTime = result - lastPosition;
                lastPosition = result;
                Timber.i("seek time: %s", seekTime);
                if (Math.abs(seekTime) > 20000) {
                    Timber.i("show seek ad : %s", result);
                    AdsManager.LoadAndShowAd(getContext(), "movie_seek", new AdListener.CallBack() {
                        @Override
                        public void onAdClose(BaseAd ad, boolean isShow, String errorCode) {
                            super.onAdClose(ad, isShow, errorCode);
                            JZMediaManager.start();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onStateError() {
        Timber.i("onStateError url: " + getCurrentUrl());
        MobclickAgent.onEvent(getApplicationContext(), "umeng_detail_video_playfail");

        long playTime = System.currentTimeMillis() - startTime;
        if (mNewsBean != null) {
            DataReportUtils.postReport("PLAY_FAIL", "FILM", mNewsBean.id, mNewsBean.tagId, playTime, null, "", playUrlType);
        }
        // Preview-mode failures send two reports. Otherwise DETAIL_VIDEO_PLAYFAIL is sent only if
        // playback never succeeded on this view.
        if (isOverView) {
            if (mNewsBean != null) {
                HashMap<String, String> map = new HashMap<>();
                map.put("tagId", "" + tagId);
                map.put("newsId", mNewsBean.id);
                DataSource.postReport("DETAIL_VIDEO_TITLE_PLAYFAIL", map);
                DataSource.postReport("ORIGINAL_VIDEO_TIMEOUT", map);
            }
        } else {
            if (!isReportUm) {
                loadTime = System.currentTimeMillis() - startTime;
                if (mNewsBean != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("tagId", "" + tagId);
                    map.put("newsId", mNewsBean.id);
                    map.put("times", loadTime + "");
                    DataSource.postReport("DETAIL_VIDEO_PLAYFAIL", map);
                }
            }
        }
        // The error count rises here and is reset on the next successful playing state.
        Utils.increaseErrorCount();
        // Sets a black thumbnail before super shows the error UI.
        thumbImageView.setImageResource(R.color.black);
        super.onStateError();
    }

    @Override
    public void onClick(final View v) {
        if (!canClick.get()) return;
        canClick.set(false);
        // Without a bound item there is nothing to play, so the error UI is shown. canClick is
        // released on this path.
        if (mNewsBean == null) {
            changeUiToError();
            canClick.set(true);
            return;
        }
        final int i = v.getId();
        switch (i) {
            case R.id.bt_favorite:
                canClick.set(true);
                doFavorite();
                break;
            case R.id.bt_share:
                canClick.set(true);
                if (mCallback != null) mCallback.onShareClick(mNewsBean);
                // Share text: the URL template comes from the cached SHARE_URL, then the user's
                // share domain, then the default. Its two %s slots take the invitation code and
                // the channel in that order.
                String invitationCode = DbUtils.getUserInfo4Db().getInvitationCode();
                String shareUrl = "http://share.example/?inviteCode=%s&channel=%s";
                String shareUrlTemplate = APP.mACache.getAsString("SHARE_URL");
                if (TextUtils.isEmpty(shareUrlTemplate)) {
                    shareUrlTemplate = DbUtils.getUserInfo4Db().getShareDomain();
                    if (TextUtils.isEmpty(shareUrlTemplate)) {
                        shareUrlTemplate = shareUrl;
                    }
                }
                String channel = APP.mACache.getAsString("SHARE_CHANNEL");
                // promotion_info is formatted with the app name and the filled URL, and the cached
                // SHARE_DES text is appended.
                String shareContent = String.format(mContext.getString(R.string.promotion_info), mContext.getString(R.string.app_name), String.format(shareUrlTemplate, invitationCode, channel));
                String shareDes = APP.mACache.getAsString("SHARE_DES");
                shareText(mContext.getString(R.string.share_to), shareContent + shareDes);
                MobclickAgent.onEvent(getContext(), "umeng_detail_video_share");
                Utils.getAdsInfo();

                break;
            // The movie share button only passes the item to the callback.
            case R.id.iv_movie_share:
                canClick.set(true);
                if (mNewsBean != null) {
                    if (null != mCallback) {
                        mCallback.onShareClick(mNewsBean);
                    }
                }
                break;
            // Leaves fullscreen or the tiny window before handing the item to the cast callback.
            case R.id.iv_movie_cast:
                canClick.set(true);
                if (mNewsBean != null && mCallback != null) {
                    quitFullscreenOrTinyWindow();
                    mCallback.onCastClick(mNewsBean);
                }
                break;
            // Toggles the favorite and updates the icon at once. doFavorite refreshes it again
            // after 1 s.
            case R.id.iv_movie_favorite:
                canClick.set(true);
                if (mNewsBean != null && mCallback != null) {
                    doFavorite();
                    updateIconAndData();
                    mCallback.onFavoriteClick(mNewsBean);
                }
                break;
            case R.id.subtitles:
                canClick.set(true);
                showSubtitleList();
                break;
            // The download is queued only when the ad closes. The DOWNLOAD report is sent right
            // away if the item is not yet in the download list. The gate reopens without waiting
            // for the ad.
            case R.id.iv_movie_download:
                if (mNewsBean != null) {
                    AdsManager.LoadAndShowAd(getContext(), "movie_down", new AdListener.CallBack() {
                        @Override
                        public void onAdClose(BaseAd ad, boolean isShow, String errorCode) {
                            super.onAdClose(ad, isShow, errorCode);
                            DbUtils.addDownloadNews(mNewsBean);
                            String urlStr = Utils.getDownloadUrlWithNewsInfo(mNewsBean);
                            VideoTaskItem item = new VideoTaskItem(urlStr, null, mNewsBean.title);
                            VideoDownloadManager.getInstance().startDownload(item);
                            ToastUtils.showLong(R.string.start_download);
                            if (!TextUtils.isEmpty(epId)) {
                                mNewsBean.epid = epId;
                            }
                        }
                    });
                    if (!DbUtils.isInDownloadNews(mNewsBean)) {
                        DataReportUtils.postReport("DOWNLOAD", "FILM", mNewsBean.id, mNewsBean.tagId, 0L, null);
                    }
                }
                canClick.set(true);
                break;
            // While playing, the start button acts as pause. Otherwise it begins a new play: it
            // releases all players, records the position, sends PLAY and stamps startTime.
            case R.id.start:
                Timber.i("click start button.");
                if (currentState == CURRENT_STATE_PLAYING) {
                    onEvent(3);
                    Log.d("JZVD", "pauseVideo [" + this.hashCode() + "] ");
                    JZMediaManager.pause();
                    onStatePause();
                    canClick.set(true);
                    return;
                }
                releaseAllVideos();
                JZMediaManager.getCurrentPosition(new JZMediaManager.IResult<Long>() {
                    @Override
                    public void onResult(Long result) {
                        lastPosition = result;
                    }
                });
                if (mNewsBean != null) {
                    DataReportUtils.postReport("PLAY", "FILM", mNewsBean.id, mNewsBean.tagId, 0L, null);
                }

                startTime = System.currentTimeMillis();

                // A completed download of this item replaces any local URL set earlier.
                if (DbUtils.getDownloadNews(mNewsBean) != null) {
                    String urlStr = Utils.getDownloadUrlWithNewsInfo(mNewsBean);
                    VideoTaskItem item = VideoDownloadManager.getInstance().getTaskItem(urlStr);
                    if (item != null && item.isCompleted()) {
                        mLocalPlayUrl = item.getFilePath();
                    }
                }
                // Local playback. Subtitle tracks come from the original video if present.
                // APP.canShowPushAd chooses whether an ad comes before play. The flag is set true
                // afterwards, so clearing it skips the ad for one start only.
                if (!TextUtils.isEmpty(mLocalPlayUrl)) {
                    if (mNewsBean != null && mNewsBean.hasOriginalVideo && mNewsBean.originalVideo != null) {
                        mSubtitleList = new ArrayList<>(mNewsBean.originalVideo.tracks);
                        JZExoPlayerNew.setSubtitleInfoList(new ArrayList<>(mNewsBean.originalVideo.tracks));
                    }

                    if (APP.canShowPushAd) {
                        AdsManager.LoadAndShowAd(getContext(), "movie_down_play", new AdListener.CallBack() {
                            @Override
                            public void onAdClose(BaseAd ad, boolean isShow, String errorCode) {
                                super.onAdClose(ad, isShow, errorCode);
                                setUp(mLocalPlayUrl, getTitle(mNewsBean), 1);
                                play(v);
                            }
                        });
                    } else {
                        setUp(mLocalPlayUrl, getTitle(mNewsBean), 1);
                        play(v);
                    }
                    APP.canShowPushAd = true;
                    canClick.set(true);
                } else {
                    // The fast path needs videoKey, cloudVideoUrl and sourceUrl all non-empty. It
                    // plays without a network fetch and returns, skipping the fetch below.
                    if (!TextUtils.isEmpty(mNewsBean.videoKey) && !TextUtils.isEmpty(mNewsBean.cloudVideoUrl) && !TextUtils.isEmpty(mNewsBean.sourceUrl)) {
                        canClick.set(true);
                        // getVideoUrl may also show the download and cast buttons and set
                        // sourcePlayUrl.
                        String playUrl = getVideoUrl(mNewsBean);
                        if (!TextUtils.isEmpty(playUrl)) {
                            if (mNewsBean != null && mNewsBean.hasOriginalVideo) {
                                playUrlType = "analyze_url";
                            } else {
                                playUrlType = "video_cloud";
                            }
                            if (APP.canShowPushAd) {
                                AdsManager.LoadAndShowAd(getContext(), "movie_play", new AdListener.CallBack() {
                                    @Override
                                    public void onAdClose(BaseAd ad, boolean isShow, String errorCode) {
                                        super.onAdClose(ad, isShow, errorCode);
                                        // The resolved URL passes through Utils.decryptString
                                        // before setUp, on every network-URL path.
                                        setUp(Utils.decryptString(playUrl), getTitle(mNewsBean), 1);
                                        play(v);
                                    }
                                });
                            } else {
                                setUp(Utils.decryptString(playUrl), getTitle(mNewsBean), 1);
                                play(v);
                            }
                            APP.canShowPushAd = true;
                        } else {
                            changeUiToError();
                            canClick.set(true);
                            if (mVideoPlayListener != null) {
                                mVideoPlayListener.onPlayError();
                            }
                        }
                        return;
                    }

                    // This local shadows the field. It measures only the API request, and the
                    // field keeps the load-time start.
                    long startTime = System.currentTimeMillis();
                    DataSource.getFullNews4(new Callback<ResultInfo<NewsInfo>>() {
                        @Override
                        public void onResponse(Call<ResultInfo<NewsInfo>> call, Response<ResultInfo<NewsInfo>> response) {
                            // The gate reopens when the response arrives. On success, play()
                            // closes it again until 300 ms later.
                            canClick.set(true);
                            long apiDurationTime = System.currentTimeMillis() - startTime;
                            DataReportUtils.postReport("API_REQUEST_SUCCESS", "", mNewsBean.id, mNewsBean.tagId, apiDurationTime, "", "v1/news4/{newsId}", "");
                            if (response.isSuccessful() && response.body() != null && response.body().model != null) {
                                // The server model replaces the bound bean. epId is carried over
                                // onto it here, and the showType from setData further down.
                                mNewsBean = response.body().model;
                                AppConfig.setAdSwitch(mNewsBean.adFreeEndTime);
                                mNewsBean.epid = epId;
                                if (mCallback != null) {
                                    mCallback.onNewsInfo(mNewsBean);
                                }
                                Timber.e(Utils.decryptString(mNewsBean.sourceUrl));
                                if (mNewsBean != null) {
                                    DbUtils.addHistoryNews(mNewsBean);
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("newsId", mNewsBean.id);
                                    map.put("ssId", mNewsBean.ssId);
                                    map.put("epid", mNewsBean.epid);
                                    map.put("tagId", String.valueOf(mNewsBean.tagId));
                                    DataReportUtils.postReport("WATCH_HISTORY", mNewsBean.newsType, map);
                                }
                                mNewsBean.showType = subShowType;
                                thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                if (mNewsBean != null && mNewsBean.hasOriginalVideo && mNewsBean.originalVideo != null) {
                                    mSubtitleList = new ArrayList<>(mNewsBean.originalVideo.tracks);
                                    JZExoPlayerNew.setSubtitleInfoList(new ArrayList<>(mNewsBean.originalVideo.tracks));
                                } else {
                                    JZExoPlayerNew.setSubtitleInfoList(null);
                                }
                                // An empty sourceUrl chooses playUrlType from hasOriginalVideo. A
                                // non-empty one always uses analyze_url, and if getVideoUrl
                                // returns empty there, nothing else happens: no error UI and no
                                // listener call.
                                if (TextUtils.isEmpty(mNewsBean.sourceUrl)) {
                                    String playUrl = getVideoUrl(mNewsBean);
                                    if (!TextUtils.isEmpty(playUrl)) {
                                        canClick.set(true);
                                        if (mNewsBean != null && mNewsBean.hasOriginalVideo) {
                                            playUrlType = "analyze_url";
                                        } else {
                                            playUrlType = "video_cloud";
                                        }
                                        // Resolving a URL shows download and cast, tells the
                                        // callback, and records sourcePlayUrl, which
                                        // changeUiToPlayingShow checks.
                                        if (mIvDownload != null) mIvDownload.setVisibility(VISIBLE);
                                        if (mCallback != null) mCallback.onShowDownloadBtn(true);
                                        if (mIvCast != null) mIvCast.setVisibility(VISIBLE);
                                        if (mNewsBean != null) mNewsBean.sourcePlayUrl = playUrl;
                                        if (APP.canShowPushAd) {
                                            AdsManager.LoadAndShowAd(getContext(), "movie_play", new AdListener.CallBack() {
                                                @Override
                                                public void onAdClose(BaseAd ad, boolean isShow, String errorCode) {
                                                    super.onAdClose(ad, isShow, errorCode);
                                                    setUp(Utils.decryptString(playUrl), getTitle(mNewsBean), 1);
                                                    play(v);
                                                }
                                            });
                                        } else {
                                            setUp(Utils.decryptString(playUrl), getTitle(mNewsBean), 1);
                                            play(v);
                                        }
                                        APP.canShowPushAd = true;
                                    } else {
                                        changeUiToError();
                                        canClick.set(true);
                                        if (mVideoPlayListener != null) {
                                            mVideoPlayListener.onPlayError();
                                        }
                                    }
                                } else {
                                    String playUrl = getVideoUrl(mNewsBean);
                                    if (!TextUtils.isEmpty(playUrl)) {
                                        playUrlType = "analyze_url";
                                        if (mIvDownload != null) mIvDownload.setVisibility(VISIBLE);
                                        if (mCallback != null) mCallback.onShowDownloadBtn(true);
                                        if (mIvCast != null) mIvCast.setVisibility(VISIBLE);
                                        if (mNewsBean != null) mNewsBean.sourcePlayUrl = playUrl;
                                        if (APP.canShowPushAd) {
                                            AdsManager.LoadAndShowAd(getContext(), "movie_play", new AdListener.CallBack() {
                                                @Override
                                                public void onAdClose(BaseAd ad, boolean isShow, String errorCode) {
                                                    super.onAdClose(ad, isShow, errorCode);
                                                    setUp(Utils.decryptString(playUrl), getTitle(mNewsBean), 1);
                                                    play(v);
                                                }
                                            });
                                        } else {
                                            setUp(Utils.decryptString(playUrl), getTitle(mNewsBean), 1);
                                            play(v);
                                        }
                                        APP.canShowPushAd = true;
                                    }
                                }
                            } else {
                                // A failed HTTP response or empty body shows the error UI and
                                // notifies the listener, the same as a network failure.
                                changeUiToError();
                                canClick.set(true);
                                if (mVideoPlayListener != null) {
                                    mVideoPlayListener.onPlayError();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResultInfo<NewsInfo>> call, Throwable t) {
                            long apiDurationTime = System.currentTimeMillis() - startTime;
                            DataReportUtils.postReport("API_REQUEST_FAIL", "", mNewsBean.id, mNewsBean.tagId, apiDurationTime, "", "v1/news4/{newsId}", "");
                            changeUiToError();
                            canClick.set(true);
                            if (mVideoPlayListener != null) {
                                mVideoPlayListener.onPlayError();
                            }
                        }
                    }, mNewsBean.id, "" + mNewsBean.tagId, epId, "");
                }
                break;
            case R.id.iv_play_pause_video:
                canClick.set(true);
                pause();
                break;
            // Both seeks run on the media handler thread. Forward adds 15 s with no upper bound.
            // Back clamps at 0, so 10000 becomes 0.
            case R.id.iv_skip_video:
                canClick.set(true);
                JZMediaManager.instance().mMediaHandler.post(() -> {
                    long cPosition = JZMediaManager.getCurrentPosition() + 15000;
                    JZMediaManager.seekTo(cPosition);
                });
                break;
            case R.id.iv_back_video:
                canClick.set(true);
                JZMediaManager.instance().mMediaHandler.post(() -> {
                    long cPosition = JZMediaManager.getCurrentPosition() - 15000;
                    if (cPosition < 0) cPosition = 0;
                    JZMediaManager.seekTo(cPosition);
                });
                break;
            // Toggles the inherited isLock. Locking clears the controls and leaves only the lock
            // icon. Unlocking shows them again.
            case R.id.bt_lock:
                canClick.set(true);
                isLock = !isLock;
                if (mIvLock != null) {
                    if (isLock) {
                        mIvLock.setImageResource(R.drawable.icon_lock_on);
                        changeUiToPlayingClear();
                    } else {
                        mIvLock.setImageResource(R.drawable.icon_lock_off);
                        changeUiToPlayingShow();
                    }
                }
                break;
            case R.id.thumb:
                canClick.set(true);
                break;
            // Cycles 0.5, 0.75, 1, 1.5, 2 and wraps from index 4 to 0. The index is stored in
            // objects[0], which setUp always fills, and here the label always uses the numeric
            // form, so 1x shows "1.0X".
            case R.id.tv_speed:
                canClick.set(true);
                if (currentSpeedIndex == 4) {
                    currentSpeedIndex = 0;
                } else {
                    currentSpeedIndex += 1;
                }
                JZMediaManager.setSpeed(getSpeedFromIndex(currentSpeedIndex));
                tvSpeed.setText(getSpeedFromIndex(currentSpeedIndex) + "X");
                jzDataSource.objects[0] = currentSpeedIndex;
                break;
            // Ids not handled here go to the library's handler.
            default:
                canClick.set(true);
                super.onClick(v);
                break;
        }
    }

    /**
     * Toggles favorite state by the current DataSource.isFavorite result. Only adding sends the
     * analytics events. The icon refresh is posted 1 s later on the main looper.
     */
    private void doFavorite() {
        if (DataSource.isFavorite(mNewsBean)) {
            DbUtils.removeFavoriteNews(mNewsBean);
            com.belsaren.mango.tubeflim.utils.ToastUtils.showToastCustom(APP.getAppContext(), R.string.remove_favorite);
        } else {
            DbUtils.addFavoriteNews(mNewsBean);
            com.belsaren.mango.tubeflim.utils.ToastUtils.showToastCustom(APP.getAppContext(), R.string.add_favorite);
            MobclickAgent.onEvent(getContext(), "umeng_detail_video_like");
            HashMap<String, String> map = new HashMap<>();
            map.put("newsId", mNewsBean.id);
            map.put("tagId", "" + mNewsBean.tagId);
            DataSource.postReport("DETAIL_VIDEO_LIKE", map);
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> updateIconAndData(), 1000);
    }

    /**
     * Chooses the filled or outline favorite icon from DataSource.isFavorite.
     */
    private void updateIconAndData() {
        if (DataSource.isFavorite(mNewsBean)) {
            if (mIvFavorite != null)
                mIvFavorite.setImageResource(R.drawable.ic_baseline_favorite_24_p);
        } else {
            if (mIvFavorite != null)
                mIvFavorite.setImageResource(R.drawable.ic_baseline_favorite_24_n);
        }
    }

    /**
     * Returns the first original source URL when there is one, otherwise cloudDownloadUrl, or ""
     * for a null item. Only the original-source case also shows download and cast and sets
     * sourcePlayUrl, so callers on the other paths do that themselves.
     */
    private String getVideoUrl(NewsInfo newsInfo) {
        if (newsInfo == null) return "";
        if (newsInfo.hasOriginalVideo) {
            if (newsInfo.originalVideo != null && newsInfo.originalVideo.sources != null && newsInfo.originalVideo.sources.size() > 0) {
                if (mIvDownload != null) mIvDownload.setVisibility(VISIBLE);
                if (mCallback != null) mCallback.onShowDownloadBtn(true);
                if (mIvCast != null) mIvCast.setVisibility(VISIBLE);
                if (mNewsBean != null) mNewsBean.sourcePlayUrl = newsInfo.originalVideo.sources.get(0).url;
                return newsInfo.originalVideo.sources.get(0).url;
            } else {
                return newsInfo.cloudDownloadUrl;
            }
        }
        return newsInfo.cloudDownloadUrl;
    }

    /**
     * Returns the title of the episode whose epid matches the item's epid, otherwise the item
     * title. It returns null for a null item.
     */
    private String getTitle(NewsInfo newsInfo) {
        if (newsInfo != null) {
            if (!TextUtils.isEmpty(newsInfo.epid) && newsInfo.tvList != null && newsInfo.tvList.size() > 0) {
                for (NewsInfo.EpisodesInfo info : newsInfo.tvList) {
                    if (newsInfo.epid.equals(info.epid)) {
                        return info.title;
                    }
                }
            }
            return newsInfo.title;
        }
        return null;
    }

    /**
     * Calls the library's click handling directly, without this class's onClick or the canClick
     * gate.
     */
    private void click(View view) {
        super.onClick(view);
    }

    /**
     * Records how the playing URL was obtained, for the PLAY_SUCCESS and PLAY_FAIL reports. It is
     * null until a network URL is resolved, and local playback leaves the previous value.
     */
    private String playUrlType;

    /**
     * v is the start button, so super.onClick runs the library's start handling with the source
     * just set up. Preview mode ends here. Reopening the gate 300 ms later stops a quick second
     * tap from starting again.
     */
    private void play(final View v) {
        if (mNewsBean != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("tagId", "" + tagId);
            map.put("newsId", mNewsBean.id);
            map.put("times", loadTime + "");
            DataSource.postReport("DETAIL_VIDEO_PLAY", map);
        }

        isOverView = false;
        super.onClick(v);
        postDelayed(() -> canClick.set(true), 300);
    }

    /**
     * Play/pause button logic. It records lastPosition asynchronously, and without a current URL
     * it only shows a toast.
     */
    private void pause() {
        JZMediaManager.getCurrentPosition(new JZMediaManager.IResult<Long>() {
            @Override
            public void onResult(Long result) {
                lastPosition = result;
            }
        });
        canClick.set(true);
        Timber.i("iv_play_pause_video");
        if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null) {
            Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
            return;
        }
        // From normal state, a network URL on a non-Wi-Fi connection shows the library's Wi-Fi
        // dialog once per process flag. URLs starting with "file" or "/" count as local. Playing
        // pauses, paused resumes, complete restarts, and error state does nothing.
        if (currentState == CURRENT_STATE_NORMAL) {
            if (!jzDataSource.getCurrentUrl().toString().startsWith("file") && !
                    jzDataSource.getCurrentUrl().toString().startsWith("/") &&
                    !JZUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                showWifiDialog();
                return;
            }
            startVideo();
            onEvent(0);
        } else if (currentState == CURRENT_STATE_PLAYING) {
            onEvent(3);
            JZMediaManager.pause();
            onStatePause();
        } else if (currentState == CURRENT_STATE_PAUSE) {
            onEvent(4);
            JZMediaManager.start();
            onStatePlaying();
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            onEvent(2);
            startVideo();
        }
    }

    @Override
    public void dissmissControlView() {
        Timber.i("dissmissControlView");
        super.dissmissControlView();
        if (mIvLock != null) mIvLock.post(() -> mIvLock.setVisibility(GONE));
    }

    @Override
    public void changeUiToPlayingShow() {
        Timber.i("changeUiToPlayingShow current state: %s", currentScreen);
        if (JzvdMgr.getCurrentJzvd().currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            if (!isLock) {
                super.changeUiToPlayingShow();
                if (mIvSkipVideo != null && mIvBackVideo != null) {
                    mIvSkipVideo.post(() -> {
                        mIvBackVideo.setVisibility(VISIBLE);
                        mIvSkipVideo.setVisibility(VISIBLE);
                        mIvLock.setImageResource(R.drawable.icon_lock_off);
                        mIvLock.setVisibility(VISIBLE);
                    });
                }
            } else {
                if (mIvLock != null) mIvLock.post(() -> {
                    mIvLock.setImageResource(R.drawable.icon_lock_on);
                    mIvLock.setVisibility(VISIBLE);
                });
            }
        }
        // Download and cast appear only once sourcePlayUrl is known. Share and favorite are always
        // shown.
        if (mIvDownload != null) {
            if (mNewsBean != null && !TextUtils.isEmpty(mNewsBean.sourcePlayUrl)) {
                mIvDownload.setVisibility(VISIBLE);
            }
        }
        if (mIvCast != null) {
            if (mNewsBean != null && !TextUtils.isEmpty(mNewsBean.sourcePlayUrl)) {
                mIvCast.setVisibility(VISIBLE);
            }
        }
        if (mIvShare != null) {
            mIvShare.setVisibility(VISIBLE);
        }
        if (mIvFavorite != null) {
            mIvFavorite.setVisibility(VISIBLE);

        }

        if (mIvSkipVideo != null && mIvBackVideo != null &&
                (JzvdMgr.getCurrentJzvd().currentScreen == SCREEN_WINDOW_LIST ||
                        JzvdMgr.getCurrentJzvd().currentScreen == SCREEN_WINDOW_NORMAL)) {
            super.changeUiToPlayingShow();
            mIvSkipVideo.post(() -> {
                mIvBackVideo.setVisibility(GONE);
                mIvSkipVideo.setVisibility(GONE);
            });
        }
        updateIconAndData();
    }

    @Override
    public void changeUiToPreparing() {
        Timber.i("changeUiToPreparing");
        if (isOverView) {
            if (currentScreen == SCREEN_WINDOW_NORMAL || currentScreen == SCREEN_WINDOW_LIST || currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                setAllControlsVisiblity(VISIBLE, INVISIBLE,
                        INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
            }
        } else {
            super.changeUiToPreparing();
        }
    }

    @Override
    public void changeUiToPlayingClear() {
        Timber.i("changeUiToPlayingClear");
        if (isOverView) {
            if (currentScreen == SCREEN_WINDOW_NORMAL || currentScreen == SCREEN_WINDOW_LIST || currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                setAllControlsVisiblity(VISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
            }
            if (titleTextView != null && mNewsBean != null) {
                titleTextView.setText(mNewsBean.title);
            }
        } else {
            super.changeUiToPlayingClear();

        }

        Timber.i("changeUiToPlayingClear");
        // In fullscreen unlocked, the posted block makes the controls visible again. It runs after
        // the synchronous hiding below, so the buttons stay visible in fullscreen and end hidden
        // elsewhere.
        if (JzvdMgr.getCurrentJzvd().currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            if (!isLock) {
                if (mIvSkipVideo != null && mIvBackVideo != null) {
                    mIvSkipVideo.post(() -> {
                        mIvBackVideo.setVisibility(VISIBLE);
                        mIvSkipVideo.setVisibility(VISIBLE);
                        mIvLock.setImageResource(R.drawable.icon_lock_off);
                        mIvLock.setVisibility(VISIBLE);
                        if (mIvDownload != null) {
                            if (mNewsBean != null && !TextUtils.isEmpty(mNewsBean.sourceUrl)) {
                                mIvDownload.setVisibility(VISIBLE);
                            }
                        }
                        if (mIvCast != null) {
                            if (mNewsBean != null && !TextUtils.isEmpty(mNewsBean.sourcePlayUrl)) {
                                mIvCast.setVisibility(VISIBLE);
                            }
                        }
                        if (mIvShare != null) {
                            mIvShare.setVisibility(VISIBLE);
                        }
                        if (mIvFavorite != null) {
                            mIvFavorite.setVisibility(VISIBLE);

                        }
                    });
                }
            } else {
                if (mIvLock != null) mIvLock.post(() -> {
                    mIvLock.setImageResource(R.drawable.icon_lock_on);
                    mIvLock.setVisibility(VISIBLE);
                });
            }
        }

        // In list and normal mode, skip, back and lock are hidden on the next frame.
        if (mIvSkipVideo != null && mIvBackVideo != null &&
                (JzvdMgr.getCurrentJzvd().currentScreen == SCREEN_WINDOW_LIST ||
                        JzvdMgr.getCurrentJzvd().currentScreen == SCREEN_WINDOW_NORMAL)) {
            mIvSkipVideo.post(() -> {
                mIvBackVideo.setVisibility(GONE);
                mIvSkipVideo.setVisibility(GONE);
                mIvLock.setVisibility(GONE);
            });
        }

        // Hides download only when sourceUrl is set, and cast only when sourcePlayUrl is set.
        // Share and favorite are always hidden here.
        if (mIvDownload != null) {
            if (mNewsBean != null && !TextUtils.isEmpty(mNewsBean.sourceUrl)) {
                mIvDownload.setVisibility(GONE);
            }
        }
        if (mIvCast != null) {
            if (mNewsBean != null && !TextUtils.isEmpty(mNewsBean.sourcePlayUrl)) {
                mIvCast.setVisibility(GONE);
            }
        }
        if (mIvShare != null) {
            mIvShare.setVisibility(GONE);
        }
        if (mIvFavorite != null) {
            mIvFavorite.setVisibility(GONE);
        }

        dismissProgressDialog();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
        Timber.i("changeUiToError");
    }

    @Override
    public void changeUiToComplete() {
        Timber.i("changeUiToComplete");
        super.changeUiToComplete();

        if (isOverView) {
            replayTextView.setVisibility(GONE);
        }
        if (titleTextView != null && mNewsBean != null) {
            titleTextView.setText(mNewsBean.title);
        }
    }

    /**
     * Parent height saved before the list-mode resize in onStatePlaying. It is 0 until such a
     * resize happens, and onCompletion writes it back.
     */
    private int parentViewHeight;

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        Timber.i("changeUiToNormal currentScreen: %s", currentScreen);
        if (titleTextView != null && mNewsBean != null) {
            titleTextView.setText(mNewsBean.title);
        }
        if (currentScreen == SCREEN_WINDOW_LIST) {
            if (itemType == 105 || itemType == 104) {
                Timber.i("adjust High end");
                ViewParent parent = getParent();
                if (parent instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) parent;
                    group.getLayoutParams().height = ScreenUtil.dip2px(mContext, 200);
                    getLayoutParams().height = ScreenUtil.dip2px(mContext, 200);
                    invalidate();
                }
            }
        }

    }

    @Override
    public void updateStartImage() {
        super.updateStartImage();
        if (currentState == CURRENT_STATE_PLAYING) {
            mIvStartPause.setImageResource(R.drawable.icon_player_pause);

        } else if (currentState == CURRENT_STATE_ERROR || currentState == CURRENT_STATE_AUTO_COMPLETE) {
            //Ignore this state
        } else {
            mIvStartPause.setImageResource(R.drawable.icon_player_start);
        }
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        Timber.i("onAutoCompletion");
        if (titleTextView != null && mNewsBean != null) {
            titleTextView.setText(mNewsBean.title);
        }
    }

    @Override
    public void onCompletion() {
        Timber.i("onCompletion");
        isZoom = false;
        if (currentScreen == SCREEN_WINDOW_LIST) {
            if (itemType == 105 || itemType == 104) {
                Timber.i("adjust High end");
                ViewParent parent = getParent();
                if (parent instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) parent;
                    group.getLayoutParams().height = parentViewHeight;
                    getLayoutParams().height = parentViewHeight;
                    invalidate();
                }
            }
        }
        super.onCompletion();
    }

    /**
     * mContext must be an Activity or the cast throws ClassCastException. APP.canShowBackAd is
     * cleared after the share sheet is requested.
     */
    private void shareText(String title, String content) {
        new Share2.Builder((Activity) mContext)
                .setContentType("text/plain")
                .setTextContent(content)
                .setTitle(title)
                .build()
                .shareBySystem();
        APP.canShowBackAd = false;
    }

    /**
     * Entry 0 is "Off", so the dialog index is one ahead of mSubtitleList: which 0 means off and
     * which k means mSubtitleList[k-1]. It is passed to selectSubtitle unchanged. Labels fall back
     * to language, then "unknown". A null or empty list shows nothing.
     */
    private void showSubtitleList() {
        if (mSubtitleList != null && mSubtitleList.size() > 0) {
            ArrayList<String> items = new ArrayList<>();
            items.add("Off");
            for (NewsInfo.VideoSubtitle subtitle : mSubtitleList) {
                if (!TextUtils.isEmpty(subtitle.label)) {
                    items.add(subtitle.label);
                } else if (!TextUtils.isEmpty(subtitle.language)) {
                    items.add(subtitle.language);
                } else {
                    items.add("unknown");
                }
            }
            MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                    .title("Subtitle")
                    .items(items)
                    .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            JZMediaManager.selectSubtitle(which);
                            return true;
                        }
                    })
                    .positiveText("Ok")
                    .show();
            // Preselects the globally stored last choice. Any failure is printed and the dialog
            // stays open.
            try {
                dialog.setSelectedIndex(APP.gLastSubtitleSelectedIndex);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void saveProgress(long progress) {
        DbUtils.saveProgress(mNewsBean, progress);
    }

    @Override
    public long getProgress() {
        return DbUtils.getProgress(mNewsBean).getProgress();
    }

    /**
     * Maps index 0..4 to 0.5, 0.75, 1, 1.5 and 2. Any other index returns 0.
     */
    private float getSpeedFromIndex(int speedIndex) {
        float v = 0;
        if (speedIndex == 0) {
            v = (float) 0.5;
        } else if (speedIndex == 1) {
            v = (float) 0.75;
        } else if (speedIndex == 2) {
            v = (float) 1;
        } else if (speedIndex == 3) {
            v = (float) 1.5;
        } else if (speedIndex == 4) {
            v = (float) 2;
        }
        return v;
    }

}
