/*
 * Plays one news or MV item inside a list cell or in fullscreen, on top of the JzvdStd player,
 * with ads placed in front of playback, downloads, long seeks and timed intervals. setData fills
 * the overlay (run time, score, play count, favourite) from the item, and a click on the start
 * button picks a source: a local file, a URL already on the item, or a full record fetched from
 * DataSource whose play list feeds playWithList. Each source is handed to setUp and started only
 * when its ad closes. Playback callbacks then report analytics, save progress every three seconds,
 * skip the opening titles, cut off a trial and trigger interval ads. All instances share the
 * static canClick gate and lastPosition, and a fullscreen copy takes its state from the list
 * instance in setUp.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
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
import com.belsaren.mango.tubeflim.bean.NewsPlaySource;
import com.belsaren.mango.tubeflim.bean.ResultInfo;
import com.belsaren.mango.tubeflim.bean.WatchResultBean;
import com.belsaren.mango.tubeflim.callback.VideoPlayListener;
import com.belsaren.mango.tubeflim.datasource.DataSource;
import com.belsaren.mango.tubeflim.utils.AppConfig;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;
import com.belsaren.mango.tubeflim.utils.DbUtils;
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

public class ListVideoStandard extends JzvdStd {

    /**
     * Passed to JZMediaManager for the subtitle view and the subtitle selector, and copied into
     * the fullscreen instance in setUp.
     */
    public AppCompatActivity mActivity;
    /**
     * The item being played. setData sets it, and a start click can replace it with the full
     * record fetched from the server, so keep no other references to the old object.
     */
    public NewsInfo mNewsBean;
    public int tagId;
    private TextView mTvVideoTime;
    private TextView mTvScore;
    private TextView mPlayCount;
    private ImageView mIvFavorite;
    private ImageView subtitles;
    private TextView tvSpeed;
    private TextView mTvUpdateTime;
    private VideoPlayListener mVideoPlayListener;

    /**
     * Kept apart from mNewsBean because the fetched full record replaces mNewsBean, and this value
     * is written back into that record afterwards.
     */
    int subShowType;
    /**
     * Becomes true only after postWatch returns user data. setUp copies it into the fullscreen
     * instance so the same viewing is not posted twice.
     */
    public boolean isReportService = false;

    private ImageView mIvBackVideo;
    private ImageView mIvSkipVideo;
    private ImageView mIvStartPause;
    private ImageView mIvLock;
    private ImageView mIvVip;
    private ImageView mIvDownload;
    private ImageView start;
    private SubtitleView mSubtitleView;
    private RelativeLayout bannerAdContainer;
    private ImageView bannerAdClose;

    /**
     * Set when preparing starts and again on a start click. The load time in PLAY_SUCCESS and
     * PLAY_FAIL is measured from this value.
     */
    private long startTime = 0;
    private long loadTime = 0;
    /**
     * Latch that makes PLAY_SUCCESS go out at most once per instance. onStateError also reads it
     * to tell a failure before first playback from a later one.
     */
    private boolean isReportUm = false;
    private boolean isReportTitleVideo = false;
    /**
     * An index from 0 to 4 into getSpeedFromIndex, where 2 is 1.0x. It is mirrored in
     * jzDataSource.objects[0] so a later setUp on the same data source restores it.
     */
    int currentSpeedIndex = 2;
    /**
     * Latch for the interval ad. It is set inside each timed window and cleared outside it, so
     * each window loads one ad and not one per progress tick.
     */
    private boolean isShowInterAd = false;
    /**
     * While false, the first onStatePlaying pauses at once, so the video is prepared but waits.
     * setUp forces it to true in fullscreen.
     */
    private boolean isPrepare = false;
    /**
     * Stops the height adjustment from repeating on every onStatePlaying. onCompletion clears it.
     */
    private boolean isZoom = false;
    private boolean isOverView = false;
    private int isLockChannel = 1;
    private int isFreeChannel = 0;
    private int channelId = 0;
    private boolean isMute = false;
    private boolean notShowDialog = false;
    /**
     * 自适应高度
     */
    private boolean adjustHigh = false;
    /**
     * Item type from NewsInfo. Types 104 and 105 get their list height reset in changeUiToNormal
     * and onCompletion.
     */
    private int itemType = 0;
    /**
     * Either "analyze_url" or "video_cloud", chosen when a source is picked. It goes out with the
     * PLAY_SUCCESS and PLAY_FAIL reports.
     */
    private String playUrlType;
    /**
     * Set by onCompletion. While true, play() does nothing. A start click that opens a new
     * playback clears it.
     */
    private boolean isCompletion = false;
    /**
     * When non-empty, a start click plays this path after the ad and skips all network sources.
     */
    private String mLocalPlayUrl;
    private boolean isShowDownload = true;
    /**
     * Parent height saved just before onStatePlaying enlarges the list cell. onCompletion writes
     * it back.
     */
    private int parentViewHeight;
    /**
     * Timestamp of the last saveProgress call. It throttles onProgress to one database write every
     * three seconds.
     */
    private long lastSaveProgressTime = 0;
    /**
     * Set by onProgress inside a banner window, and only while the current player is in
     * fullscreen.
     */
    private boolean isShowBannerAd = false;

    /**
     * Queue of play sources taken from the fetched record. playWithList removes its head each time
     * it runs.
     */
    private ArrayList<NewsPlaySource> mNewsPlaySourceList = new ArrayList<>();
    /**
     * Duration read on the media handler thread in onStatePlaying. onCompletion reports it when
     * the item has no run time.
     */
    private long mDuration = 0;
    /**
     * The constructor context. shareText casts it to Activity, so sharing requires this view to be
     * inflated with an Activity context.
     */
    private Context mContext;


    public ListVideoStandard(Context context) {
        super(context);
        mContext = context;
    }

    public ListVideoStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        // Layout that must contain every extra id looked up in init, because those lookups are
        // cast and used without null checks.
        return R.layout.lay_std_discovery;
    }

    /**
     * setData turns this off for MV items regardless of any earlier call.
     */
    public void setShowDownload(boolean showDownload) {
        isShowDownload = showDownload;
    }

    public void setVideoPlayListener(VideoPlayListener videoPlayListener) {
        this.mVideoPlayListener = videoPlayListener;
    }

    /**
     * This path takes priority over every other source on the next start click.
     */
    public void setLocalPlayUrl(String localPlayUrl) {
        this.mLocalPlayUrl = localPlayUrl;
    }

    /**
     * 自适应高度
     *
     * @param adjustHigh
     */
    public void setAdjustHigh(boolean adjustHigh) {
        // When true, onStatePlaying resizes the list cell to the video's aspect ratio once per
        // playback.
        this.adjustHigh = adjustHigh;
    }

    /**
     * 已经准备好播放
     *
     * @param prepare
     */
    public void setPrepare(boolean prepare) {
        // Passing false makes the next onStatePlaying pause playback right after it starts.
        isPrepare = prepare;
    }

    /**
     * 静音
     *
     * @param mute
     */
    public void setMute(boolean mute) {
        isMute = mute;
    }

    @Override
    public void onStatePreparing() {
        // Notifies the listener through onPlaying and starts the load timer when preparing begins,
        // not when frames appear. Only VIDEO and MV items send PLAY_LOADING; other news types are
        // not reported here.
        super.onStatePreparing();
        Timber.i("onStatePreparing");
        if (mVideoPlayListener != null) {
            mVideoPlayListener.onPlaying();
        }
        startTime = System.currentTimeMillis();
        if (mNewsBean != null) {
            if ("VIDEO".equals(mNewsBean.newsType)) {
                DataReportUtils.postReport("PLAY_LOADING", "VIDEO", mNewsBean.id, mNewsBean.tagId, 0, null);
            } else if ("MV".equals(mNewsBean.newsType)) {
                DataReportUtils.postReport("PLAY_LOADING", "MV", mNewsBean.id, mNewsBean.tagId, 0, null);
            }
        }
    }

    /**
     * Needs a non-null newsBean, because its newsType is read on the first step. It must run after
     * init, since it writes to views that init looks up.
     */
    public void setData(NewsInfo newsBean, AppCompatActivity activity, int isLock, int isFree, int channelId) {
        this.mActivity = activity;
        this.mNewsBean = newsBean;
        if ("MV".equals(mNewsBean.newsType)) {//MV不需要下载
            isShowDownload = false;
        }
        this.itemType = mNewsBean.getItemType();
        this.tagId = newsBean.tagId;
        this.channelId = channelId;
        Timber.i("setData tagId: %s", mNewsBean.tagId);
        this.isLockChannel = isLock;
        this.isFreeChannel = isFree;
        subShowType = mNewsBean.showType;
        // The length label appears only for a positive run time. Otherwise it keeps the visibility
        // it already had.
        if (mNewsBean.runTime > 0) {
            mTvVideoTime.setText(Utils.second2String(mNewsBean.runTime));
            mTvVideoTime.setVisibility(VISIBLE);
        }

        // When the item has no play count, the label shows a random number instead. nextInt(10000)
        // gives 0 to 9999, so the shown value is from 10000 to 19999.
        if (mNewsBean.plays > 0) {
            mPlayCount.setText(String.format(mContext.getString(R.string.video_play_count), "" + mNewsBean.plays));
            mPlayCount.setVisibility(VISIBLE);
        } else {
            mPlayCount.setText(String.format(mContext.getString(R.string.video_play_count), "" + ((new Random()).nextInt(10000) + 10000)));
            mPlayCount.setVisibility(VISIBLE);
        }
        mTvScore.setText(mNewsBean.score);

        if (mNewsBean != null && mNewsBean.updatedTime > 0) {
            // updatedTime is treated as epoch milliseconds and shown as a date only.
            mTvUpdateTime.setText(TimeUtils.millis2String(mNewsBean.updatedTime, "yyyy-MM-dd"));
            mTvUpdateTime.setVisibility(VISIBLE);
        }

        // The icon shows the stored favourite state at bind time. doFavorite refreshes it later.
        if (mIvFavorite != null) {
            if (DataSource.isFavorite(mNewsBean)) {
                mIvFavorite.setImageResource(R.drawable.ic_baseline_favorite_24_p);
            } else {
                mIvFavorite.setImageResource(R.drawable.ic_baseline_favorite_24_n);
            }
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
        canClick.set(true);
        Timber.i("init");
        // Each control given this as its listener is handled by the switch in onClick, which falls
        // back to the base class for any id it does not list.
        tvSpeed = (TextView) findViewById(R.id.tv_speed);
        tvSpeed.setOnClickListener(this);
        start = (ImageView) findViewById(R.id.start);
        start.setOnClickListener(this);
        mIvBackVideo = (ImageView) findViewById(R.id.iv_back_video);
        mIvSkipVideo = (ImageView) findViewById(R.id.iv_skip_video);
        mIvBackVideo.setOnClickListener(this);
        mIvSkipVideo.setOnClickListener(this);

        mIvStartPause = (ImageView) findViewById(R.id.iv_play_pause_video);
        mIvStartPause.setOnClickListener(this);
        mIvLock = (ImageView) findViewById(R.id.bt_lock);
        mIvLock.setOnClickListener(this);
        mIvVip = (ImageView) findViewById(R.id.iv_lock_item);

        mTvVideoTime = (TextView) findViewById(R.id.tv_video_time);
        mTvScore = (TextView) findViewById(R.id.tv_score);
        mPlayCount = (TextView) findViewById(R.id.tv_play_count);
        mTvUpdateTime = (TextView) findViewById(R.id.tv_update_time);
        mIvFavorite = (ImageView) findViewById(R.id.iv_movie_favorite);
        mIvFavorite.setOnClickListener(this);
        subtitles = (ImageView) findViewById(R.id.subtitles);
        subtitles.setOnClickListener(this);
        mIvDownload = (ImageView) findViewById(R.id.iv_video_download);
        mIvDownload.setOnClickListener(this);
        mSubtitleView = findViewById(R.id.exo_subtitles);
        if (mSubtitleView != null) {
            // Captions get white text over a transparent background and window with no edge.
            // setUserDefaultTextSize then takes the text size from the system caption settings.
            mSubtitleView.setStyle(new CaptionStyleCompat(Color.WHITE, Color.parseColor("#00000000"), Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_NONE,
                    Color.WHITE, null));
            mSubtitleView.setUserDefaultTextSize();
        }
        // These fields are looked up again on the current player whenever the banner is shown or
        // hidden.
        bannerAdContainer = (RelativeLayout) findViewById(R.id.banner_ad_container);
        bannerAdClose = (ImageView) findViewById(R.id.iv_banner_close);
        bannerAdClose.setOnClickListener(this);
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);
        Timber.i("setUp");
        try {
            // In fullscreen the base library shows a separate instance, which starts with none of
            // this item's state, so the list instance (the first floor) gives it the news item,
            // activity, flags and local path. setPrepare(true) keeps the new instance from pausing
            // on its first playing state.
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                setPrepare(true);
                mNewsBean = ((ListVideoStandard) JzvdMgr.getFirstFloor()).mNewsBean;
                mActivity = ((ListVideoStandard) JzvdMgr.getFirstFloor()).mActivity;
                tagId = ((ListVideoStandard) JzvdMgr.getFirstFloor()).tagId;
                this.isLockChannel = ((ListVideoStandard) JzvdMgr.getFirstFloor()).isLockChannel;
                this.isReportService = ((ListVideoStandard) JzvdMgr.getFirstFloor()).isReportService;
                this.isReportUm = ((ListVideoStandard) JzvdMgr.getFirstFloor()).isReportUm;
                if (mNewsBean.plays > 0) {
                    mPlayCount.setText(String.format(mContext.getString(R.string.video_play_count), "" + mNewsBean.plays));
                    mPlayCount.setVisibility(VISIBLE);
                }
                this.mLocalPlayUrl = ((ListVideoStandard) JzvdMgr.getFirstFloor()).mLocalPlayUrl;
            }
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                tvSpeed.setVisibility(View.VISIBLE);
            } else {
                tvSpeed.setVisibility(View.GONE);
            }
            // The first setUp of a data source seeds objects with speed index 2. Later setUps,
            // such as entering fullscreen with the same source, read the stored index back.
            if (jzDataSource.objects == null) {
                jzDataSource.objects = new Object[]{2};
                currentSpeedIndex = 2;
            } else {
                currentSpeedIndex = (int) jzDataSource.objects[0];
            }
            // At the default index the label is a string resource. Any other index shows a number
            // such as "1.5X".
            if (currentSpeedIndex == 2) {
                tvSpeed.setText(R.string.double_speed);
            } else {
                tvSpeed.setText(getSpeedFromIndex(currentSpeedIndex) + "X");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        Timber.i("onStatePlaying");
        Timber.i("video is prepare: " + isPrepare);
        // The first playing state after an unprepared setData pauses and marks the item prepared,
        // so a cell can buffer without playing. Later playing states go on as normal.
        if (!isPrepare) {
            isPrepare = true;
            JZMediaManager.pause();
        }

        // getDuration is run on the media handler thread, so mDuration is filled in asynchronously
        // and may still be zero for a moment.
        JZMediaManager.instance().mMediaHandler.post(new Runnable() {
            @Override
            public void run() {
                mDuration = getDuration();
            }
        });

        // The overlay labels are hidden while playing. changeUiToNormal shows them again.
        mIvVip.setVisibility(GONE);

        mTvVideoTime.setVisibility(GONE);
        mTvScore.setVisibility(GONE);
        mPlayCount.setVisibility(GONE);
        mTvUpdateTime.setVisibility(GONE);
        Timber.i("current video url: %s", getCurrentUrl());
        Timber.i("playing event is report: %s", isReportUm);
        // Load time is now minus startTime. For example, preparing at 10 000 ms and playing at 11
        // 250 ms reports 1250. After this the latch stops any repeat within this instance.
        if (!isReportUm && !isOverView) {
            loadTime = System.currentTimeMillis() - startTime;
            Timber.i("load time: %s", loadTime);
            if (mNewsBean != null) {

                if ("VIDEO".equals(mNewsBean.newsType)) {
                    DataReportUtils.postReport("PLAY_SUCCESS", "VIDEO", mNewsBean.id, mNewsBean.tagId, loadTime, null, "", playUrlType);
                } else if ("MV".equals(mNewsBean.newsType)) {
                    DataReportUtils.postReport("PLAY_SUCCESS", "MV", mNewsBean.id, mNewsBean.tagId, loadTime, null, "", playUrlType);
                }

            }
            isReportUm = true;
        }

        if (mNewsBean != null && !isReportTitleVideo && isOverView) {
            HashMap<String, String> otherParams = new HashMap<>();
            otherParams.put("tagId", "" + tagId);
            otherParams.put("newsId", mNewsBean.id);
            DataSource.postReport("DETAIL_VIDEO_TITLE_PLAYSCUESS", otherParams);
            isReportTitleVideo = true;
        }

        Timber.i("video watch event is report: %s", isReportService);
        // The watch is posted only for a prepared, non-overview playback. A failed or empty
        // response leaves isReportService false, so the next playing state posts again.
        if (mNewsBean != null && !isReportService && isPrepare && !isOverView) {
            DataSource.postWatch(mNewsBean.id, "" + tagId, new Callback<WatchResultBean>() {
                @Override
                public void onResponse(Call<WatchResultBean> call, Response<WatchResultBean> response) {
                    if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                        Timber.i("post video watch success: " + mNewsBean.id);
                        DbUtils.saveUserInfo(response.body().data);
                        isReportService = true;
                    }
                }

                @Override
                public void onFailure(Call<WatchResultBean> call, Throwable t) {
                    Timber.i("post video watch event failure.");
                }
            });
        }

        // While isOverView is set and the stored user has no views left, the title shows a tip:
        // the cached one if present, otherwise the built-in string.
        int isVip = DbUtils.getUserInfo4Db().getSurplusViews();
        if (isOverView && isVip <= 0) {
            if (titleTextView != null) {
                String movieTip = CacheDiskStaticUtils.getString("movie_playing_tip");
                if (!TextUtils.isEmpty(movieTip)) {
                    titleTextView.setText(movieTip);
                } else {
                    titleTextView.setText(R.string.movie_playing_tip);
                }
            }
        }
        // The list cell takes the screen width and the video's aspect ratio. For example, a
        // 1280×720 video on a 1080 px wide screen gives a height of 1080 × 720 / 1280 = 607 px.
        // The parent's old height is saved first so onCompletion can restore it.
        if (currentScreen == SCREEN_WINDOW_LIST) {
            Timber.i("adjust High start");
            if (adjustHigh && !isZoom) {
                isZoom = true;
                int width = ScreenUtils.getScreenWidth();
                int height = (int) ((float) width * ((JZMediaManager.instance().currentVideoHeight) / (float) (JZMediaManager.instance().currentVideoWidth)));
                ViewParent parentView = getParent();
                if (parentView instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) parentView;
                    parentViewHeight = viewGroup.getLayoutParams().height;
                    viewGroup.getLayoutParams().height = height;
                    getLayoutParams().height = height;
                    invalidate();
                }
            }
        }
        // Pairs with Utils.increaseErrorCount in onStateError, so a successful start clears the
        // error count.
        Utils.cleanErrorCount();
        // The subtitle view is attached again each time playback resumes, including after
        // fullscreen switches.
        JZMediaManager.setSubtitleView(mActivity, mSubtitleView);
    }


    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        // Progress is written at most every three seconds. Ticks at 1000, 2500 and 4200 ms after
        // the last save write only at 4200.
        if (System.currentTimeMillis() - lastSaveProgressTime > 3000) {
            saveProgress(position);
            lastSaveProgressTime = System.currentTimeMillis();
        }

        // The banner flag is evaluated only while the current player is fullscreen. With
        // bannerShowInterval 120 and position 236 000 ms, 236 % 120 = 116, which is above 115 and
        // past the first minute, so the flag is set.
        Jzvd localJzvd = JzvdMgr.getCurrentJzvd();
        if (localJzvd != null && localJzvd.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            if (mNewsBean != null) {
                if (mNewsBean.bannerShowInterval > 0) {
                    long totalTime = position / 1000;
                    long  leave = totalTime % mNewsBean.bannerShowInterval;
                    if (totalTime > 60 && leave < mNewsBean.bannerShowInterval && leave > mNewsBean.bannerShowInterval - 5) {
                        isShowBannerAd = true;
                    }
                }
            } else {
                isShowBannerAd = false;
            }
        } else {
            isShowBannerAd = false;
        }

        if (mNewsBean != null) {
            // skipTitleTime is in seconds. A value of 90 gives a target between 90 000 and 90 999
            // ms. A value of 0 gives at most 999 ms, which fails the 1999 test, so no seek
            // happens.
            long startPosition = mNewsBean.skipTitleTime * 1000;
            startPosition = startPosition + new Random().nextInt(1000);
            // A target past the end of the clip falls back to 2 s. That value still passes the >
            // 1999 test below, so playback before 1 s jumps to 2 s.
            if (startPosition > duration) {
                startPosition = 2000;
            }
            // Seeks only while playback is more than the random margin before the target. Each
            // tick rolls fresh jitter, so this keeps a later tick from seeking again.
            if (startPosition > 1999 && startPosition - 1000 > position) {
                JZMediaManager.seekTo(startPosition);
            }

            // Trial cutoff: trySeeTime is in seconds, and a value past the clip end is replaced by
            // a third of the duration. Past that point playback pauses and rewinds to zero unless
            // the item has a videoTitleUrl. A trySeeTime of 0 cuts off as soon as the position
            // passes zero.
            if (isOverView) {
                long endPosition = mNewsBean.trySeeTime * 1000;
                if (endPosition > duration) {
                    endPosition = duration / 3;
                }
                if (position > endPosition && TextUtils.isEmpty(mNewsBean.videoTitleUrl)) {
                    JZMediaManager.pause();
                    JZMediaManager.seekTo(0);
                }
            }
            // The ad window is the last nine seconds before each multiple of playIntervalTime.
            // With 300, leave values from 291 to 299 fall inside. With an interval of 10 s or less
            // every tick falls inside, so the latch lets one ad through and never clears.
            if (mNewsBean.playIntervalTime > 0) {
                long totalTime = position / 1000;
                long  leave = totalTime % mNewsBean.playIntervalTime;
                if (leave < mNewsBean.playIntervalTime && leave > (mNewsBean.playIntervalTime - 10)) {
                    if (!isShowInterAd) {
                        String pos = "video_interval";
                        if (mNewsBean != null && "MV".equals(mNewsBean.newsType)) {
                            pos = "mv_interval";
                        }

                        DataReportUtils.postReport("TIME_INTERVAL_AD_LOAD", mNewsBean.newsType, mNewsBean.id, mNewsBean.tagId, 0, null);
                        long showAdStart = System.currentTimeMillis();

                        // Playback resumes when the ad closes, whether or not it was shown. Both
                        // outcome reports measure time from the moment the ad was requested.
                        AdsManager.LoadAndShowAd(getContext(), pos, new AdListener.CallBack() {
                            @Override
                            public void onAdClose(BaseAd ad, boolean isShow, String info) {
                                super.onAdClose(ad, isShow, info);
                                JZMediaManager.start();
                                if (mNewsBean != null) {
                                    if (isShow) {
                                        DataReportUtils.postReport("TIME_INTERVAL_AD_SHOW_SUCCESS", mNewsBean.newsType, mNewsBean.id, mNewsBean.tagId, System.currentTimeMillis() - showAdStart, null);
                                    } else {
                                        DataReportUtils.postReport("TIME_INTERVAL_AD_SHOW_FAIL", mNewsBean.newsType, mNewsBean.id, mNewsBean.tagId, System.currentTimeMillis() - showAdStart, null);
                                    }
                                }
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
     * Static, so all players share it. A start click and pause() set it, and each completed seek
     * moves it to the new position. onSeekComplete measures seek distance from it.
     */
    private static long lastPosition = 0;

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        changeUiToPreparing();
        Timber.i("onSeekComplete: " + currentState);


        if (mNewsBean != null) {
            HashMap<String, String> otherParams = new HashMap<>();
            otherParams.put("tagId", "" + tagId);
            otherParams.put("newsId", mNewsBean.id);
            DataSource.postReport("DETAIL_VIDEO_FAST_FORWARD", otherParams);
        }

        // The position arrives through a callback. A jump of more than 20 s either way shows a
        // seek ad, and an ad close resumes playback. For example, a last position of 30 000 and a
        // new one of 75 000 gives 45 000, which shows an ad. A single 15 s button press does not.
        JZMediaManager.getCurrentPosition(new JZMediaManager.IResult<Long>() {
            @Override
            public void onResult(Long result) {
                long position = result;
                long seekTime = position - lastPosition;
                lastPosition = position;
                Timber.i("seek time: %s", seekTime);
                if (Math.abs(seekTime) > (20 * 1000)) {
                    Timber.i("show seek ad : %s", position);

                    String pos = "video_seek";
                    if (mNewsBean != null && "MV".equals(mNewsBean.newsType)) {
                        pos = "mv_seek";
                    }

                    if (mNewsBean != null) {
                        DataReportUtils.postReport("FAST_FORWARD_AD_LOAD", mNewsBean.newsType, mNewsBean.id, mNewsBean.tagId, 0, null);
                    }

                    long loadAdStart = System.currentTimeMillis();
                    AdsManager.LoadAndShowAd(getContext(), pos, new AdListener.CallBack() {
                        @Override
                        public void onAdClose(BaseAd ad, boolean isShow, String info) {
                            super.onAdClose(ad, isShow, info);
                            JZMediaManager.start();

                            if (mNewsBean != null) {
                                if (isShow) {
                                    DataReportUtils.postReport("FAST_FORWARD_AD_SHOW_SUCCESS", mNewsBean.newsType, mNewsBean.id, mNewsBean.tagId, System.currentTimeMillis() - loadAdStart, null);
                                } else {
                                    DataReportUtils.postReport("FAST_FORWARD_AD_SHOW_FAIL", mNewsBean.newsType, mNewsBean.id, mNewsBean.tagId, System.currentTimeMillis() - loadAdStart, null);
                                }
                            }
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
        long loadFail = System.currentTimeMillis() - startTime;
        if (mNewsBean != null) {
            DataReportUtils.postReport("PLAY_FAIL", "VIDEO", mNewsBean.id, mNewsBean.tagId, loadFail, null, "", playUrlType);
        }
        // With isOverView set, the title-clip failure events go out. Otherwise
        // DETAIL_VIDEO_PLAYFAIL goes out, but only if PLAY_SUCCESS was never reported for this
        // instance.
        if (isOverView) {
            if (mNewsBean != null) {
                HashMap<String, String> otherParams = new HashMap<>();
                otherParams.put("tagId", "" + tagId);
                otherParams.put("newsId", mNewsBean.id);
                DataSource.postReport("DETAIL_VIDEO_TITLE_PLAYFAIL", otherParams);
                DataSource.postReport("ORIGINAL_VIDEO_TIMEOUT", otherParams);
            }
        } else if (!isReportUm) {
            loadTime = System.currentTimeMillis() - startTime;
            if (mNewsBean != null) {
                HashMap<String, String> otherParams = new HashMap<>();
                otherParams.put("tagId", "" + tagId);
                otherParams.put("newsId", mNewsBean.id);
                otherParams.put("times", "" + loadTime);
                DataSource.postReport("DETAIL_VIDEO_PLAYFAIL", otherParams);
            }
        }
        if (mVideoPlayListener != null) {
            mVideoPlayListener.onPlayError();
        }
        // Counts failures in Utils. onStatePlaying clears the count again.
        Utils.increaseErrorCount();
        super.onStateError();
    }

    /**
     * Debounce shared by every instance. onClick closes it on entry, so each branch must reopen
     * it, directly or in an async callback. A branch that fails to reopen it blocks clicks on all
     * players.
     */
    private static AtomicBoolean canClick = new AtomicBoolean(true);

    @Override
    public void onClick(View v) {
        if (!canClick.get()) {
            return;
        }
        canClick.set(false);
        // Without a bound item no click is handled, including the base class ids in the default
        // branch.
        if (mNewsBean == null) {
            canClick.set(true);
            return;
        }
        switch (v.getId()) {
            // The share URL comes from the cache, then from the user's share domain, then from the
            // built-in template. It is formatted with the invitation code and the channel, so any
            // template must take two %s slots.
            case R.id.bt_share:
                canClick.set(true);
                String inviteCode = DbUtils.getUserInfo4Db().getInvitationCode();
                String url = APP.mACache.getAsString("SHARE_URL");
                if (TextUtils.isEmpty(url)) {
                    url = DbUtils.getUserInfo4Db().getShareDomain();
                    if (TextUtils.isEmpty(url)) {
                        url = "http://www.share-host.example/?inviteCode=%s&channel=%s";
                    }
                }
                String share_channel = APP.mACache.getAsString("SHARE_CHANNEL");
                String msg = String.format(mContext.getString(R.string.promotion_info), mContext.getString(R.string.app_name), String.format(url, inviteCode, share_channel));
                String SHARE_DES = APP.mACache.getAsString("SHARE_DES");
                shareText(mContext.getString(R.string.share_to), msg + SHARE_DES);
                MobclickAgent.onEvent(getContext(), "umeng_detail_video_share");

                Utils.getAdsInfo();

                break;
            case R.id.iv_video_download:
                // Downloads only items with a sourceUrl. The download task is queued and the item
                // stored only when the ad closes, whether or not the ad was shown.
                if (mNewsBean != null && !TextUtils.isEmpty(mNewsBean.sourceUrl)) {

                    AdsManager.LoadAndShowAd(getContext(), "video_down", new AdListener.CallBack() {
                        @Override
                        public void onAdClose(BaseAd ad, boolean isShow, String info) {
                            super.onAdClose(ad, isShow, info);
                            DbUtils.addDownloadNews(mNewsBean);
                            VideoTaskItem item = new VideoTaskItem(Utils.getDownloadUrlWithNewsInfo(mNewsBean),
                                    null, mNewsBean.title);
                            VideoDownloadManager.getInstance().startDownload(item);
                            ToastUtils.showLong(R.string.start_download);
                        }
                    });

                    // DOWNLOAD is reported only if the item is not yet in the stored download list
                    // when this check runs.
                    if (!DbUtils.isInDownloadNews(mNewsBean)) {
                        DataReportUtils.postReport("DOWNLOAD", "VIDEO", mNewsBean.id, mNewsBean.tagId, 0, null);
                    }
                }
                canClick.set(true);

                break;
            case R.id.tv_speed:
                canClick.set(true);
                // Cycles through the indexes 0, 1, 2, 3, 4 and back to 0, that is 0.5x, 0.75x, 1x,
                // 1.5x, 2x. setUp has made sure objects exists, so the index can be stored for
                // later setUps.
                if (currentSpeedIndex == 4) currentSpeedIndex = 0;
                else currentSpeedIndex++;
                JZMediaManager.setSpeed(getSpeedFromIndex(currentSpeedIndex));
                tvSpeed.setText(getSpeedFromIndex(currentSpeedIndex) + "X");
                jzDataSource.objects[0] = currentSpeedIndex;
                break;
            case R.id.bt_lock:
                canClick.set(true);
                // Locking clears every control except the lock icon. Unlocking shows the controls
                // again.
                this.isLock = !this.isLock;
                if (mIvLock != null) {
                    if (this.isLock) {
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
            case R.id.iv_movie_favorite:
                canClick.set(true);
                doFavorite();
                break;
            case R.id.subtitles:
                canClick.set(true);
                JZMediaManager.showSubtitleSelector(mActivity, mSubtitleView);
                break;
            // Playing pauses and paused resumes, both reopening the gate at once. Any other state
            // starts a fresh playback from one of three sources.
            case R.id.start:
                Timber.i("click start button.");
                if (currentState == CURRENT_STATE_PLAYING) {
                    onEvent(3);
                    Log.d(TAG, "pauseVideo [" + this.hashCode() + "] ");
                    JZMediaManager.pause();
                    onStatePause();
                    canClick.set(true);
                } else if (currentState == CURRENT_STATE_PAUSE) {
                    onEvent(4);
                    JZMediaManager.start();
                    onStatePlaying();
                    canClick.set(true);
                } else {
                    // Releases every player before loading, and records the position now so a
                    // later seek ad measures from here.
                    isCompletion = false;

                    releaseAllVideos();
                    startButton.setVisibility(GONE);
                    loadingProgressBar.setVisibility(VISIBLE);

                    JZMediaManager.getCurrentPosition(new JZMediaManager.IResult<Long>() {
                        @Override
                        public void onResult(Long result) {
                            lastPosition = result;
                        }
                    });

                    if (mNewsBean != null) {
                        DataReportUtils.postReport("PLAY", "VIDEO", mNewsBean.id, mNewsBean.tagId, 0, null);
                    }
                    startTime = System.currentTimeMillis();
                    // The local path plays with no key. The gate reopens right away, while
                    // playback starts only when the ad closes.
                    if (!TextUtils.isEmpty(mLocalPlayUrl)) {
                        Timber.i("mLocalPlayUrl: %s", mLocalPlayUrl);
                        String pos = "video_down_play";
                        if (mNewsBean != null && "MV".equals(mNewsBean.newsType)) {
                            pos = "mv_play";
                        }
                        if (mNewsBean != null) {
                            DataReportUtils.postReport("PLAY_AD_LOAD", mNewsBean.newsType, mNewsBean.id, mNewsBean.tagId, 0, null);
                        }

                        long showAdStart = System.currentTimeMillis();
                        AdsManager.LoadAndShowAd(getContext(), pos, new AdListener.CallBack() {
                            @Override
                            public void onAdClose(BaseAd ad, boolean isShow, String info) {
                                super.onAdClose(ad, isShow, info);
                                JZMediaManager.setVideoKey(null);
                                setUp(mLocalPlayUrl, mNewsBean.title, Jzvd.SCREEN_WINDOW_LIST);
                                isCompletion = false;
                                play(v);
                                if (mNewsBean != null) {
                                    if (isShow) {
                                        DataReportUtils.postReport("PLAY_AD_SHOW_SUCCESS", mNewsBean.newsType, mNewsBean.id, mNewsBean.tagId, System.currentTimeMillis() - showAdStart, null);
                                    } else {
                                        DataReportUtils.postReport("PLAY_AD_SHOW_FAIL", mNewsBean.newsType, mNewsBean.id, mNewsBean.tagId, System.currentTimeMillis() - showAdStart, null);
                                    }
                                }
                            }
                        });
                        canClick.set(true);
                        return;
                    }

                    // When the item already has a key, a cloud URL and a source URL, it plays
                    // directly. Otherwise the full record is fetched and its play list is used.
                    if (!TextUtils.isEmpty(mNewsBean.videoKey) && !TextUtils.isEmpty(mNewsBean.cloudVideoUrl)
                            && !TextUtils.isEmpty(mNewsBean.sourceUrl)) {
                        canClick.set(true);
                        // getVideoUrl prefers the first original source and falls back to the
                        // cloud download URL. An empty result shows the error UI without any ad.
                        String playUrl = getVideoUrl(mNewsBean);
                        if (!TextUtils.isEmpty(playUrl)) {
                            String pos = "video_play";
                            if (mNewsBean == null) {
                                changeUiToError();
                                if (mVideoPlayListener != null) {
                                    mVideoPlayListener.onPlayError();
                                }
                                return;
                            } else if ("MV".equals(mNewsBean.newsType)) {
                                pos = "mv_play";
                            }
                            // playUrlType follows hasOriginalVideo only, even when getVideoUrl
                            // fell back to the cloud URL.
                            if (mNewsBean != null && mNewsBean.hasOriginalVideo) {
                                playUrlType = "analyze_url";
                            } else {
                                playUrlType = "video_cloud";
                            }
                            if (mNewsBean != null) {
                                DataReportUtils.postReport("PLAY_AD_LOAD", mNewsBean.newsType, mNewsBean.id, mNewsBean.tagId, 0, null);
                            }

                            long showAdStart = System.currentTimeMillis();
                            AdsManager.LoadAndShowAd(getContext(), pos, new AdListener.CallBack() {
                                @Override
                                public void onAdClose(BaseAd ad, boolean isShow, String info) {
                                    super.onAdClose(ad, isShow, info);
                                    setUp(Utils.decryptString(playUrl), mNewsBean.title, Jzvd.SCREEN_WINDOW_LIST);
                                    play(v);
                                    if (mNewsBean != null) {
                                        if (isShow) {
                                            DataReportUtils.postReport("PLAY_AD_SHOW_SUCCESS", mNewsBean.newsType, mNewsBean.id, mNewsBean.tagId, System.currentTimeMillis() - showAdStart, null);
                                        } else {
                                            DataReportUtils.postReport("PLAY_AD_SHOW_FAIL", mNewsBean.newsType, mNewsBean.id, mNewsBean.tagId, System.currentTimeMillis() - showAdStart, null);
                                        }
                                    }
                                }
                            });
                        } else {
                            changeUiToError();
                            if (mVideoPlayListener != null) {
                                mVideoPlayListener.onPlayError();
                            }
                        }
                    } else {
                        // This local variable hides the field, so the API reports time only the
                        // request. The field keeps the time of the click for the load-time
                        // reports.
                        long startTime = System.currentTimeMillis();
                        DataSource.getFullNews5(new Callback<ResultInfo<NewsInfo>>() {
                            @Override
                            public void onResponse(Call<ResultInfo<NewsInfo>> call, Response<ResultInfo<NewsInfo>> response) {
                                DataReportUtils.postReport("API_REQUEST_SUCCESS", "", mNewsBean.id, mNewsBean.tagId, System.currentTimeMillis() - startTime, "", "v1/news5/{newsId}", "");
                                if (response.isSuccessful() && response.body() != null && response.body().model != null) {
                                    mNewsBean = response.body().model;
                                    // The fetched record replaces mNewsBean, so the ad switch,
                                    // watch history, showType and download icon are all set from
                                    // the new record before playback.
                                    AppConfig.setAdSwitch(mNewsBean.adFreeEndTime);
                                    if (mNewsBean != null) {
                                        DbUtils.addHistoryNews(mNewsBean);
                                        HashMap<String, String> otherParams = new HashMap<>();
                                        otherParams.put("newsId", mNewsBean.id);
                                        otherParams.put("ssId", mNewsBean.ssId);
                                        otherParams.put("epid", mNewsBean.epid);
                                        otherParams.put("tagId", String.valueOf(mNewsBean.tagId));
                                        DataReportUtils.postReport("WATCH_HISTORY", mNewsBean.newsType, otherParams);
                                    }
                                    mNewsBean.showType = subShowType;
                                    thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                    if (mNewsBean.downloadList != null && mNewsBean.downloadList.size() > 0) {
                                        if (mIvDownload != null && isShowDownload) {
                                            mIvDownload.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        if (mIvDownload != null) {
                                            mIvDownload.setVisibility(View.GONE);
                                        }
                                    }
                                    // A non-empty play list replaces the queue before
                                    // playWithList. With an empty list, API_REQUEST_FAIL is also
                                    // sent, and playWithList uses whatever is left in the queue,
                                    // showing the error UI if nothing is left.
                                    if (mNewsBean.playList != null && mNewsBean.playList.size() > 0) {
                                        mNewsPlaySourceList.clear();
                                        mNewsPlaySourceList.addAll(mNewsBean.playList);
                                        playWithList();
                                    } else {
                                        DataReportUtils.postReport("API_REQUEST_FAIL", "", mNewsBean.id, mNewsBean.tagId, System.currentTimeMillis() - startTime, "", "v1/news5/{newsId}", "");
                                        playWithList();
                                    }
                                } else {
                                    DataReportUtils.postReport("API_REQUEST_FAIL", "", mNewsBean.id, mNewsBean.tagId, System.currentTimeMillis() - startTime, "", "v1/news5/{newsId}", "");
                                    playWithList();
                                }
                                canClick.set(true);
                            }

                            @Override
                            public void onFailure(Call<ResultInfo<NewsInfo>> call, Throwable t) {
                                // A network failure shows the error UI and reopens the gate. No
                                // source is tried.
                                DataReportUtils.postReport("API_REQUEST_FAIL", "", mNewsBean.id, mNewsBean.tagId, System.currentTimeMillis() - startTime, "", "v1/news5/{newsId}", "");
                                changeUiToError();
                                canClick.set(true);
                            }
                        }, mNewsBean.id, "" + mNewsBean.tagId, "", "");
                    }
                }
                break;

            case R.id.iv_back_video:
                canClick.set(true);
                // Runs on the media handler thread, where the position is read and the seek
                // issued. The target is clamped at zero, so at 10 s it seeks to 0.
                JZMediaManager.instance().mMediaHandler.post(() -> {
                    long currentTime = JZMediaManager.getCurrentPosition() - 15 * 1000;
                    if (currentTime < 0) {
                        currentTime = 0;
                    }
                    JZMediaManager.seekTo(currentTime);
                });
                break;
            case R.id.iv_skip_video:
                canClick.set(true);
                JZMediaManager.instance().mMediaHandler.post(() -> {
                    long currentTime = JZMediaManager.getCurrentPosition() + 15 * 1000;
                    JZMediaManager.seekTo(currentTime);
                });
                break;

            // pause() handles play and pause for this separate button, including the first start
            // and the Wi-Fi prompt.
            case R.id.iv_play_pause_video:
                canClick.set(true);
                pause();
                break;

            case R.id.iv_banner_close:
                goneBannerLayout();
                canClick.set(true);
                break;
            // Any other id goes to JzvdStd after the gate reopens.
            default:
                canClick.set(true);
                super.onClick(v);
                break;
        }
    }

    /**
     * Returns "" only for a null item. Otherwise it returns the first original source, or
     * cloudDownloadUrl, which may itself be empty. Choosing an original source also shows the
     * download icon.
     */
    private String getVideoUrl(NewsInfo newsBean) {
        if (newsBean == null) {
            return "";
        }
        String customUrl = "";
        if (newsBean.hasOriginalVideo) {
            if (newsBean.originalVideo != null && newsBean.originalVideo.sources != null
                    && newsBean.originalVideo.sources.size() > 0) {
                if (mIvDownload != null && isShowDownload) {
                    mIvDownload.setVisibility(View.VISIBLE);
                }
                customUrl = newsBean.originalVideo.sources.get(0).url;
            } else {
                customUrl = newsBean.cloudDownloadUrl;
            }
        } else {
            customUrl = newsBean.cloudDownloadUrl;
        }
        return customUrl;
    }

    /**
     * Same choice as getVideoUrl, but without the cloud fallback and without touching the download
     * icon, so any item without original sources gives "".
     */
    private String getOriginalUrl(NewsInfo newsBean) {
        if (newsBean == null) {
            return "";
        }

        String customUrl = "";
        if (newsBean.hasOriginalVideo) {
            if (newsBean.originalVideo != null && newsBean.originalVideo.sources != null
                    && newsBean.originalVideo.sources.size() > 0) {
                return newsBean.originalVideo.sources.get(0).url;
            }
        }
        return customUrl;
    }


    /**
     * Adding a favourite also sends the like analytics, while removing one does not. The icon is
     * not changed here: one second later on the main thread it re-reads the stored state.
     */
    private void doFavorite() {
        if (DataSource.isFavorite(mNewsBean)) {
            DbUtils.removeFavoriteNews(mNewsBean);
            com.belsaren.mango.tubeflim.utils.ToastUtils.showToastCustom(APP.getAppContext(), R.string.remove_favorite);
        } else {
            DbUtils.addFavoriteNews(mNewsBean);
            com.belsaren.mango.tubeflim.utils.ToastUtils.showToastCustom(APP.getAppContext(), R.string.add_favorite);

            MobclickAgent.onEvent(getContext(), "umeng_detail_video_like");
            HashMap<String, String> otherParams = new HashMap<>();
            otherParams.put("newsId", mNewsBean.id);
            otherParams.put("tagId", "" + mNewsBean.tagId);
            DataSource.postReport("DETAIL_VIDEO_LIKE", otherParams);
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> updateIconAndData(), 1000);
    }

    /**
     * Needs mIvFavorite from init, since it is used without a null check.
     */
    private void updateIconAndData() {
        if (DataSource.isFavorite(mNewsBean)) {
            mIvFavorite.setImageResource(R.drawable.ic_baseline_favorite_24_p);
        } else {
            mIvFavorite.setImageResource(R.drawable.ic_baseline_favorite_24_n);
        }
    }

    /**
     * Hands the view straight to JzvdStd, bypassing the canClick gate and the switch in onClick.
     */
    private void click(View view) {
        super.onClick(view);
    }

    /**
     * The position is requested first so a following seek ad measures from it, even when the
     * method returns early.
     */
    private void pause() {
        JZMediaManager.getCurrentPosition(new JZMediaManager.IResult<Long>() {
            @Override
            public void onResult(Long result) {
                lastPosition = result;
            }
        });

        Timber.i("iv_play_pause_video");
        // Without a data source or a current URL only a toast appears. The play state does not
        // change.
        if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null) {
            Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
            return;
        }

        // A normal-state start from a network URL (one not starting with "file" or "/") on a
        // connection other than Wi-Fi shows the Wi-Fi dialog until it has been shown once.
        // Preparing and error states fall through with no effect.
        if (currentState == CURRENT_STATE_NORMAL) {
            if (!jzDataSource.getCurrentUrl().toString().startsWith("file") && !jzDataSource.getCurrentUrl().toString().startsWith("/") &&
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


    /**
     * Does nothing after a completion until a new start click clears isCompletion. The report
     * reuses the last measured loadTime. Passing the start view to super.onClick starts playback,
     * and the gate reopens 300 ms later.
     */
    private void play(View view) {
        if (isCompletion) {
            return;
        }

        if (mNewsBean != null) {
            HashMap<String, String> otherParams = new HashMap<>();
            otherParams.put("tagId", "" + tagId);
            otherParams.put("newsId", mNewsBean.id);
            otherParams.put("times", "" + loadTime);
            DataSource.postReport("DETAIL_VIDEO_PLAY", otherParams);
        }

        isOverView = false;
        super.onClick(view);
        postDelayed(() -> canClick.set(true), 300);
    }

    /**
     * Ad slot used by playWithList. It is a field so the value set on entry is the one passed to
     * the ad call.
     */
    private String pos = "";

    /**
     * Takes the head of the queue. Only a "URL" source plays: after the ad closes its key and URL
     * are decrypted, the key set before setUp, and the video started. A source of another type is
     * removed and nothing is played or shown. An empty queue shows the error UI.
     */
    private void playWithList() {
        if (mNewsBean != null && "MV".equals(mNewsBean.newsType)) {
            pos = "mv_play";
        } else {
            pos = "video_play";
        }
        if (mNewsPlaySourceList != null && mNewsPlaySourceList.size() > 0) {
            NewsPlaySource newsPlaySource = mNewsPlaySourceList.remove(0);
            if ("URL".equals(newsPlaySource.type)) {
                playUrlType = "video_cloud";
                AdsManager.LoadAndShowAd(getContext(), pos, new AdListener.CallBack() {
                    @Override
                    public void onAdClose(BaseAd ad, boolean isShow, String info) {
                        super.onAdClose(ad, isShow, info);
                        JZMediaManager.setVideoKey(Utils.decryptString(newsPlaySource.videoKey));
                        setUp(Utils.decryptString(newsPlaySource.url), mNewsBean.title, Jzvd.SCREEN_WINDOW_LIST);
                        startVideo();
                    }
                });
            }
        } else {
            changeUiToError();
        }
    }


    @Override
    public void dissmissControlView() {
        Timber.i("dissmissControlView");
        super.dissmissControlView();
        if (mIvLock != null) {
            mIvLock.post(() -> {
                mIvLock.setVisibility(GONE);
            });
        }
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
                if (mIvLock != null) {
                    mIvLock.post(() -> {
                        mIvLock.setImageResource(R.drawable.icon_lock_on);
                        mIvLock.setVisibility(VISIBLE);
                    });
                }
            }
        }
        if (mIvDownload != null && isShowDownload) {
            if (mNewsBean != null && !TextUtils.isEmpty(mNewsBean.sourceUrl)) {
                mIvDownload.setVisibility(VISIBLE);
            }
        }
        if (mIvSkipVideo != null && mIvBackVideo != null && (JzvdMgr.getCurrentJzvd().currentScreen == SCREEN_WINDOW_LIST
                || JzvdMgr.getCurrentJzvd().currentScreen == SCREEN_WINDOW_NORMAL)) {
            super.changeUiToPlayingShow();
            mIvSkipVideo.post(() -> {
                mIvBackVideo.setVisibility(GONE);
                mIvSkipVideo.setVisibility(GONE);
            });
        }
    }


    @Override
    public void changeUiToPreparing() {
        Timber.i("changeUiToPreparing");
        if (isOverView) {
            if (currentScreen == SCREEN_WINDOW_NORMAL || currentScreen == SCREEN_WINDOW_LIST
                    || currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                setAllControlsVisiblity(VISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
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
            if (currentScreen == SCREEN_WINDOW_NORMAL || currentScreen == SCREEN_WINDOW_LIST
                    || currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                setAllControlsVisiblity(VISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
            }
            if (titleTextView != null && mNewsBean != null) {
                titleTextView.setText(mNewsBean.title);
            }
        } else {
            super.changeUiToPlayingClear();
        }
        Timber.i("changeUiToPlayingClear");
        if (JzvdMgr.getCurrentJzvd().currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            if (!isLock) {
                if (mIvSkipVideo != null && mIvBackVideo != null) {
                    mIvSkipVideo.post(() -> {
                        mIvBackVideo.setVisibility(VISIBLE);
                        mIvSkipVideo.setVisibility(VISIBLE);
                        mIvLock.setImageResource(R.drawable.icon_lock_off);
                        mIvLock.setVisibility(VISIBLE);
                    });
                }
            } else {
                if (mIvLock != null) {
                    mIvLock.post(() -> {
                        mIvLock.setImageResource(R.drawable.icon_lock_on);
                        mIvLock.setVisibility(VISIBLE);
                    });
                }
            }
        }
        if (mIvSkipVideo != null && mIvBackVideo != null && (JzvdMgr.getCurrentJzvd().currentScreen == SCREEN_WINDOW_LIST
                || JzvdMgr.getCurrentJzvd().currentScreen == SCREEN_WINDOW_NORMAL)) {
            mIvSkipVideo.post(() -> {
                mIvBackVideo.setVisibility(GONE);
                mIvSkipVideo.setVisibility(GONE);
                mIvLock.setVisibility(GONE);

                if (mIvDownload != null && isShowDownload) {
                    if (mNewsBean != null && !TextUtils.isEmpty(mNewsBean.sourceUrl)) {
                        mIvDownload.setVisibility(GONE);
                    }
                }
            });
        }
        if (mIvDownload != null && isShowDownload) {
            if (mNewsBean != null && !TextUtils.isEmpty(mNewsBean.sourceUrl)) {
                mIvDownload.setVisibility(GONE);
            }
        }
        dismissProgressDialog();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
        Timber.i("changeUiToError");
        if (mIvDownload != null) {
            mIvDownload.setVisibility(GONE);
        }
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

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        Timber.i("changeUiToNormal");
        if (titleTextView != null && mNewsBean != null) {
            titleTextView.setText(mNewsBean.title);
        }
        mTvVideoTime.setVisibility(VISIBLE);
        mTvScore.setVisibility(VISIBLE);
        mPlayCount.setVisibility(VISIBLE);
        mIvFavorite.setVisibility(View.VISIBLE);
        if (mIvDownload != null && isShowDownload) {
            if (mNewsBean != null && !TextUtils.isEmpty(mNewsBean.sourceUrl) && isShowDownload) {
                mIvDownload.setVisibility(VISIBLE);
            }
        }
        if (currentScreen == SCREEN_WINDOW_LIST) {
            if (itemType == 105 || itemType == 104) {
                Timber.i("adjust High end");
                ViewParent parentView = getParent();
                if (parentView instanceof ViewGroup) {
                    ((ViewGroup) parentView).getLayoutParams().height = ScreenUtil.dip2px(mContext, 200);
                    getLayoutParams().height = ScreenUtil.dip2px(mContext, 200f);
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
        if (mIvDownload != null) {
            mIvDownload.setVisibility(GONE);
        }

    }

    @Override
    public void onCompletion() {
        Timber.i("onCompletion");
        if (mNewsBean != null) {
            HashMap<String, String> otherParams = new HashMap<>();
            otherParams.put("newsId", mNewsBean.id);
            otherParams.put("ssId", mNewsBean.ssId);
            otherParams.put("epid", mNewsBean.epid);
            otherParams.put("tagId", String.valueOf(mNewsBean.tagId));
            otherParams.put("watchTime", String.valueOf((int) (DbUtils.getProgress(mNewsBean).getProgress() / 1000)));
            if (mNewsBean.runTime == 0) {
                otherParams.put("runTime", String.valueOf((int) (mDuration / 1000)));
            }
            DataReportUtils.postReport("WATCH_HISTORY", mNewsBean.newsType, otherParams);
        }
        isCompletion = true;
        isZoom = false;
        if (mIvDownload != null) {
            mIvDownload.setVisibility(GONE);
        }
        // Writes back the parent height saved before the zoom for types 104 and 105. If no zoom
        // happened, parentViewHeight still holds its initial 0.
        if (currentScreen == SCREEN_WINDOW_LIST) {
            if (itemType == 105 || itemType == 104) {
                Timber.i("adjust High end");
                ViewParent parentView = getParent();
                if (parentView instanceof ViewGroup) {
                    ((ViewGroup) parentView).getLayoutParams().height = parentViewHeight;
                    getLayoutParams().height = parentViewHeight;
                    invalidate();
                }
            }
        }

        // The listener is notified through onPlayError, the same callback onStateError uses.
        if (mVideoPlayListener != null) {
            mVideoPlayListener.onPlayError();
        }
        super.onCompletion();
    }

    /**
     * 分享文字
     *
     * @param title
     * @param text
     */
    private void shareText(String title, String text) {
        // mContext must be an Activity or the cast throws. canShowBackAd is then cleared in APP.
        new Share2.Builder((Activity) mContext)
                .setContentType("text/plain")
                .setTextContent(text)
                .setTitle(title)
                .build().shareBySystem();
        APP.canShowBackAd = false;
    }

    @Override
    public void saveProgress(long position) {
        DbUtils.saveProgress(mNewsBean, position);
    }

    @Override
    public long getProgress() {
        return DbUtils.getProgress(mNewsBean).getProgress();
    }

    /**
     * Looks the banner views up on the current player rather than this one, because in fullscreen
     * a different instance is on screen. The fields then point at that player's views.
     */
    public void visibleBannerLayout() {
        bannerAdContainer = (RelativeLayout) JzvdMgr.getCurrentJzvd().findViewById(R.id.banner_ad_container);
        bannerAdClose = (ImageView) JzvdMgr.getCurrentJzvd().findViewById(R.id.iv_banner_close);
        bannerAdContainer.setVisibility(VISIBLE);
        bannerAdClose.setVisibility(VISIBLE);
    }

    public void goneBannerLayout() {
        bannerAdContainer = (RelativeLayout) JzvdMgr.getCurrentJzvd().findViewById(R.id.banner_ad_container);
        bannerAdClose = (ImageView) JzvdMgr.getCurrentJzvd().findViewById(R.id.iv_banner_close);
        bannerAdContainer.setVisibility(GONE);
        bannerAdClose.setVisibility(GONE);
    }


    /**
     * Maps 0 to 4 onto 0.5x, 0.75x, 1x, 1.5x and 2x. Any other index returns 0.0f.
     */
    private float getSpeedFromIndex(int index) {
        float speed = 0.0f;
        switch (index) {
            case 0:
                speed = 0.50f;
                break;
            case 1:
                speed = 0.75f;
                break;
            case 2:
                speed = 1.0f;
                break;
            case 3:
                speed = 1.50f;
                break;
            case 4:
                speed = 2.0f;
                break;
        }
        return speed;
    }
}
