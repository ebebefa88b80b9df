/*
 * Extends the JiaoZi standard player (JzvdStd) with a speed button, a fullscreen lock, 15-second
 * back and skip buttons, an ExoPlayer subtitle view, automatic title skipping, a timed preview
 * limit, and ad and analytics hooks. setData must run before playback so that mNewsBean is set
 * when onStatePreparing reads its videoKey; when the player goes fullscreen, setUp copies the news
 * item and report flags from the first-floor player. The playback callbacks (preparing, playing,
 * progress, seek complete, error) feed load-time, watch and seek reports and trigger ads, while
 * the changeUiTo overrides lay the extra buttons over the base control visibility. Every instance
 * shares one static AtomicBoolean click gate and one static last-position value.
 */
package com.belsaren.mango.tubeflim.view.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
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

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.umeng.analytics.MobclickAgent;
import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.ad.AdListener;
import com.belsaren.mango.tubeflim.ad.AdsConfig;
import com.belsaren.mango.tubeflim.ad.AdsManager;
import com.belsaren.mango.tubeflim.ad.BaseAd;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.bean.WatchResultBean;
import com.belsaren.mango.tubeflim.datasource.BaseDataLoadListener;
import com.belsaren.mango.tubeflim.datasource.DataSource;
import com.belsaren.mango.tubeflim.utils.AppConfig;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;
import com.belsaren.mango.tubeflim.utils.DbUtils;
import com.belsaren.mango.tubeflim.utils.ScreenUtil;
import com.belsaren.mango.tubeflim.utils.ToastUtils;
import com.belsaren.mango.tubeflim.utils.Utils;

import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MvVideoView extends JzvdStd {
    public AppCompatActivity mActivity;
    /**
     * Static, so a click in any MvVideoView blocks clicks in every instance until a branch sets it
     * back; init sets it to true for each newly inflated view.
     */
    private static AtomicBoolean canClick = new AtomicBoolean(true);

    private ImageView start;
    private ImageView mIvStartPause;
    private ImageView mIvBackVideo;
    private ImageView mIvSkipVideo;
    private ImageView mIvLock;

    public NewsInfo mNewsBean;
    private Context mContext;
    public int tagId;
    public boolean isReportService = false;
    /**
     * Set when onStatePreparing runs; onStatePlaying and onStateError subtract it from the current
     * time to get the load time sent in reports, e.g. preparing at 1000 ms and playing at 3500 ms
     * gives times 2500.
     */
    private long startTime = 0;
    private long loadTime = 0;
    /**
     * Set once the first play-success report is sent, so later playing events do not repeat it and
     * onStateError sends no failure report after a success.
     */
    private boolean isReportUm;
    private boolean isReportTitleVideo = false;
    /**
     * Index into the getSpeedFromIndex table, where 2 is 1.0x; it is mirrored in
     * jzDataSource.objects[0] so the choice carries over into the next setUp.
     */
    int currentSpeedIndex = 2;
    private ImageView subtitles;
    private TextView tvSpeed;
    private IStatus mIStatus;
    /**
     * While false, the first onStatePlaying pauses the player at once and then sets it true, so a
     * view can be readied without playing; fullscreen setUp forces it true.
     */
    private boolean isPrepare = false;
    /**
     * Guards the one-time height change in onStatePlaying; onCompletion clears it.
     */
    private boolean isZoom = false;
    /**
     * When true, onProgress limits playback to trySeeTime, the watch post and play-success report
     * are skipped in favour of title-video reports, and the UI overrides use their own layouts;
     * play() sets it false.
     */
    private boolean isOverView = false;
    /**
     * Static position in ms taken at a start click, a play/pause click or a completed seek, shared
     * by all instances; onSeekComplete measures the jump from it.
     */
    private static long lastPosition = 0;
    private int isLockChannel = 1;
    private int isFreeChannel = 0;
    private int channelId = 0;

    private boolean isMute = false; //视频关闭声音

    private boolean notShowDialog = false;
    private boolean adjustHigh = false;
    private int itemType = 0;

    public void setIPlaying(IPlaying IPlaying){

    }
    /**
     * True while playback is inside an interval-ad window, so each window loads only one ad.
     */
    private boolean isShowInterAd = false;


    public void setIStatus(IStatus IStatus) {
        mIStatus = IStatus;
    }

    public void setAdjustHigh(boolean adjustHigh) {
        this.adjustHigh = adjustHigh;
    }

    private SubtitleView mSubtitleView;

    public MvVideoView(Context context) {
        super(context);
        mContext = context;
    }

    public MvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void setPrepare(boolean prepare) {
        isPrepare = prepare;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        Timber.i("onStatePreparing");
        // mNewsBean must already be set by setData, or copied by fullscreen setUp, before
        // preparing starts.
        JZMediaManager.setVideoKey(mNewsBean.videoKey);
        startTime = System.currentTimeMillis();

    }

    /**
     * showType captured in setData and written back onto the news item fetched on a start click,
     * since that fetched copy replaces mNewsBean.
     */
    int subShowType;

    /**
     * Stores the item and channel flags; itemType later selects the list-height reset and tagId
     * goes into every report.
     */
    public void setData(NewsInfo newsInfo, AppCompatActivity activity, int isLockChannel, int isFreeChannel, int channelId) {
        mActivity = activity;
        mNewsBean = newsInfo;
        itemType = newsInfo.getItemType();
        tagId = newsInfo.tagId;
        this.channelId = channelId;
        Timber.i("setData tagId: %s", mNewsBean.tagId);
        this.isLockChannel = isLockChannel;
        this.isFreeChannel = isFreeChannel;
        subShowType = newsInfo.showType;
        //转换下载状态
        NewsInfo download = DbUtils.getDownloadNews(mNewsBean);
        // When a downloaded record exists it replaces mNewsBean and the player is set up straight
        // from its decrypted cloudVideoUrl; otherwise no source is set here and the start click
        // uses or fetches the item's URLs.
        if (download != null && download.isDownload) {
            mNewsBean = download;
            thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            setUp(Utils.decryptString(mNewsBean.cloudVideoUrl), mNewsBean.title, 1);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.lay_std_movie;
    }

    @Override
    public void init(final Context context) {
        super.init(context);
        // The gate is static, so a newly built view reopens it even if another instance left it
        // closed.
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

        // The subtitle view is optional in the layout; when present it gets white text on a
        // transparent background at the user's default caption size, and onStatePlaying hands it
        // to JZMediaManager.
        mSubtitleView = findViewById(R.id.exo_subtitles);
        if (mSubtitleView != null) {
            mSubtitleView.setStyle(new CaptionStyleCompat(Color.WHITE, Color.parseColor("#00000000"), 0, 0, Color.WHITE, null));
            mSubtitleView.setUserDefaultTextSize();
        }
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);
        Timber.i("setUp");
        // In fullscreen, the news item, activity, tag and report flags are copied from the
        // first-floor player in JzvdMgr, so reports and clicks act on the same item, and the
        // player is marked prepared so onStatePlaying does not pause it.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            setPrepare(true);
            mNewsBean = ((MvVideoView) JzvdMgr.getFirstFloor()).mNewsBean;
            mActivity = ((MvVideoView) JzvdMgr.getFirstFloor()).mActivity;
            tagId = ((MvVideoView) JzvdMgr.getFirstFloor()).tagId;
            isLockChannel = ((MvVideoView) JzvdMgr.getFirstFloor()).isLockChannel;
            isReportService = ((MvVideoView) JzvdMgr.getFirstFloor()).isReportService;
            isReportUm = ((MvVideoView) JzvdMgr.getFirstFloor()).isReportUm;
        }
        // The speed button is shown only in fullscreen.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            tvSpeed.setVisibility(VISIBLE);
        } else {
            tvSpeed.setVisibility(GONE);
        }
        // objects[0] carries the speed index between setUp calls: a source without it starts at
        // index 2 (1.0x), and an existing one restores the earlier choice, e.g. index 3 shows
        // "1.5X".
        if (jzDataSource.objects == null) {
            jzDataSource.objects = new Object[]{2};
            currentSpeedIndex = 2;
        } else {
            currentSpeedIndex = (int) jzDataSource.objects[0];
        }
        // Index 2 shows the double_speed string resource instead of a numeric label.
        if (currentSpeedIndex == 2) {
            tvSpeed.setText(R.string.double_speed);
        } else {
            tvSpeed.setText(getSpeedFromIndex(currentSpeedIndex) + "X");
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        Timber.i("onStatePlaying");
        Timber.i("video is prepare: " + isPrepare);
        // The first playing event on a view not yet marked prepared is paused at once; later
        // playing events pass through.
        if (!isPrepare) {
            isPrepare = true;
            JZMediaManager.pause();
        }
        Timber.i("current video url: %s", getCurrentUrl());
        Timber.i("playing event is report: %s", isReportUm);
        // The play-success report with load time and the analytics event go out at most once per
        // view, and never for the preview.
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
        // The preview's own success report is sent once, and only in preview mode.
        if (mNewsBean != null && !isReportTitleVideo && isOverView) {
            HashMap<String, String> map = new HashMap<>();
            map.put("tagId", "" + tagId);
            map.put("newsId", mNewsBean.id);
            DataSource.postReport("DETAIL_VIDEO_TITLE_PLAYSCUESS", map);

            isReportTitleVideo = true;
        }
        Timber.i("video watch event is report: %s", isReportService);
        // The watch post needs a prepared, non-preview play not yet confirmed. isReportService
        // turns true only on a successful response with data, so after a failure or an empty body
        // the next playing event posts again; on success the returned user info is saved, the item
        // is added to history and WATCH_HISTORY is reported.
        if (mNewsBean != null && !isReportService && isPrepare && !isOverView) {
            DataSource.postWatch(mNewsBean.id, "" + tagId, new Callback<WatchResultBean>() {
                @Override
                public void onResponse(Call<WatchResultBean> call, Response<WatchResultBean> response) {
                    if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                        Timber.i("post video watch success: " + mNewsBean.id);
                        DbUtils.saveUserInfo(response.body().data);
                        isReportService = true;
                        DbUtils.addHistoryNews(mNewsBean);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("newsId", mNewsBean.id);
                        map.put("ssId", mNewsBean.ssId);
                        map.put("epid", mNewsBean.epid);
                        map.put("tagId", String.valueOf(mNewsBean.tagId));
                        DataReportUtils.postReport("WATCH_HISTORY", mNewsBean.newsType, map);
                    }
                }

                @Override
                public void onFailure(Call<WatchResultBean> call, Throwable t) {
                    Timber.i("post video watch event failure.");
                }
            });
        }

        // With no views left, the preview title shows the cached movie_playing_tip text, or the
        // string resource when the cache is empty.
        int surplusViews = DbUtils.getUserInfo4Db().getSurplusViews();
        if (isOverView && (surplusViews <= 0) && titleTextView != null) {
            String mPlayingTipMsg = CacheDiskStaticUtils.getString("movie_playing_tip");
            if (!TextUtils.isEmpty(mPlayingTipMsg)) {
                titleTextView.setText(mPlayingTipMsg);
            } else {
                titleTextView.setText(R.string.movie_playing_tip);
            }
        }

        // scale the view height to the video's aspect ratio
        if (currentScreen == SCREEN_WINDOW_LIST) {
            Timber.i("adjust High start");
            // Height is scaled once per play to the screen width: height = videoHeight ×
            // screenWidth / videoWidth, e.g. a 1280×720 video on a 1080-px screen gives scale
            // 0.84375 and height 607. Both the parent's and this view's layout params change;
            // changeUiToNormal and onCompletion restore 200 dp for item types 104 and 105.
            if (adjustHigh && !isZoom) {
                isZoom = true;
                int maxWidth = ScreenUtils.getScreenWidth();
                float scale = (float) maxWidth / JZMediaManager.instance().currentVideoWidth;
                int maxHeight = (int) (JZMediaManager.instance().currentVideoHeight * scale);
                ViewParent viewParent = getParent();
                if (viewParent instanceof ViewGroup) {
                    ViewGroup.LayoutParams params = ((ViewGroup) viewParent).getLayoutParams();
                    params.height = maxHeight;
                    getLayoutParams().height = maxHeight;
                    invalidate();
                }
            }
        }

        // mIStatus.onStart runs on every playing event, including the resume in pause(). Each
        // successful play clears the error count and reattaches the subtitle view.
        if (mIStatus != null) {
            mIStatus.onStart();
        }
        Utils.cleanErrorCount();
        JZMediaManager.setSubtitleView(mActivity, mSubtitleView);
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        if (mNewsBean != null) {
            //长视片头跳转间隔和时间
            long skipTitleTime = mNewsBean.skipTitleTime * 1000;
            long skipTime = skipTitleTime + new Random().nextInt(1000);
            if (skipTime > duration) {
                skipTime = 2000;
            }
            // Only targets of 2000 ms or more seek, so skipTitleTime 0 (0–999 ms) never seeks. The
            // seek only happens while playback is more than the random margin before the target.
            if (skipTime > 1999) {
                if (skipTime - 1000 > position) {
                    JZMediaManager.seekTo(skipTime);
                }
            }
            //未解锁
            if (isOverView) {
                //福利视频时间
                long videoTime = mNewsBean.trySeeTime * 1000;
                if (videoTime > duration) {
                    videoTime = duration / 3;
                }
                if (position > videoTime) {
                    if (TextUtils.isEmpty(mNewsBean.videoTitleUrl) ) {
                        //暂停+切片头
                        JZMediaManager.pause();
                        JZMediaManager.seekTo(0);
                    }
                }
            }
            //播放间隔广告
            if (mNewsBean.playIntervalTime > 0) {
                // overTime is the whole seconds into the current interval, and after the modulo
                // the first check always holds, so the window is the interval's last nine seconds.
                // E.g. playIntervalTime 600 gives a window at 591–599 s, 1191–1199 s and so on;
                // closing the ad resumes playback.
                long overTime = position / 1000 % mNewsBean.playIntervalTime;
                if (overTime < mNewsBean.playIntervalTime
                        && overTime > mNewsBean.playIntervalTime - 10) {
                    if (!isShowInterAd) {
                        AdsManager.LoadAndShowAd(getContext(), "mv_seek", new AdListener.CallBack() {
                            @Override
                            public void onAdClose(BaseAd baseAd, boolean isUserClick, String message) {
                                super.onAdClose(baseAd, isUserClick, message);
                                JZMediaManager.start();
                            }
                        });
                    }
                    // The flag stays true for the whole window and clears once progress leaves it,
                    // so the next window can load again.
                    isShowInterAd = true;
                } else {
                    isShowInterAd = false;
                }
            }
        }



    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        // Every completed seek, in either direction, reverts the controls to the preparing layout
        // and sends a fast-forward report.
        changeUiToPreparing();
        Timber.i("onSeekComplete: " + currentState);
        if (mNewsBean != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("tagId", "" + tagId);
            map.put("newsId", mNewsBean.id);
            DataSource.postReport("DETAIL_VIDEO_FAST_FORWARD", map);
        }
        // The jump is measured against the static lastPosition, which is then updated; a move of
        // more than 20 s either way shows an ad and restarts playback. E.g. lastPosition 10000 and
        // a result of 45000 gives 35000, so the ad shows; one 15-s back or skip press from an
        // up-to-date lastPosition stays under the limit.
        JZMediaManager.getCurrentPosition(new JZMediaManager.IResult<Long>() {
            @Override
            public void onResult(Long result) {
                long currentPosition = result;
                long seekTime = currentPosition - lastPosition;
                lastPosition = currentPosition;
                Timber.i("seek time: " + seekTime);
                if (Math.abs(seekTime) > 20 * 1000) {
                    Timber.i("show seek ad : " + currentPosition);
                    AdsManager.LoadAndShowAd(getContext(), "video_seek", null);
                    JZMediaManager.start();
                }
            }
        });
    }

    @Override
    public void onStateError() {
        super.onStateError();
        Timber.i("onStateError url: " + getCurrentUrl());
        // The failure analytics event is always sent; the preview sends its title-failure report,
        // and a full play sends one with load time only if no success was reported. The error
        // count raised here is cleared by onStatePlaying and checked against the ads config on a
        // start click.
        MobclickAgent.onEvent(getApplicationContext(), "umeng_detail_video_playfail");
        if (isOverView) {
            if (mNewsBean != null) {
                HashMap<String, String> map = new HashMap<>();
                map.put("tagId", "" + tagId);
                map.put("newsId", mNewsBean.id);
                DataSource.postReport("DETAIL_VIDEO_TITLE_PLAYFAIL", map);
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
        Utils.increaseErrorCount();

    }

    @Override
    public void onClick(View v) {
        // Branches that finish at once reopen the gate themselves, the start branch leaves it
        // closed until play() reopens it 300 ms later, and the play/pause button reopens it inside
        // pause(). A null news item reopens it and ignores the click.
        if (!canClick.get()) {
            return;
        }
        canClick.set(false);
        if (mNewsBean == null) {
            canClick.set(true);
            return;
        }
        switch (v.getId()) {
            case R.id.tv_speed:
                canClick.set(true);
                // Speed cycles through indexes 0 to 4 (0.5x to 2.0x) and wraps back to 0; the new
                // index goes into objects[0] so the next setUp keeps it.
                if (currentSpeedIndex == 4) {
                    currentSpeedIndex = 0;
                } else {
                    currentSpeedIndex += 1;
                }
                JZMediaManager.setSpeed(getSpeedFromIndex(currentSpeedIndex));
                tvSpeed.setText(getSpeedFromIndex(currentSpeedIndex) + "X");
                jzDataSource.objects[0] = currentSpeedIndex;
                break;
            case R.id.start:
                Timber.i("click start button.");
                // Recording the position here lets the next seek be measured from where playback
                // was started.
                JZMediaManager.getCurrentPosition(new JZMediaManager.IResult<Long>() {
                    @Override
                    public void onResult(Long result) {
                        lastPosition = result;
                    }
                });
                // An item missing its videoKey or cloudVideoUrl is fetched again first; otherwise
                // playback starts at once.
                if (mNewsBean == null || (TextUtils.isEmpty(mNewsBean.videoKey) || TextUtils.isEmpty(mNewsBean.cloudVideoUrl))) {
                    DataSource.getSingleNews(mNewsBean.id, "" + mNewsBean.tagId, new BaseDataLoadListener<NewsInfo>() {
                        @Override
                        public void onLoadSuccess(NewsInfo newsInfo) {
                            // The fetched item replaces mNewsBean but keeps the showType saved in
                            // setData.
                            mNewsBean = newsInfo;
                            mNewsBean.showType = subShowType;
                            thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            if (!TextUtils.isEmpty(mNewsBean.cloudVideoUrl)) {
                                // An ad plays first only when an ads config exists and its
                                // maxErrorCount is above the recorded play errors, and playback
                                // then starts from the ad's close callback. E.g. maxErrorCount 3
                                // with 1 recorded error shows the ad; with 3 errors it plays
                                // directly.
                                AdsConfig adsConfig = AppConfig.getAdsConfig();
                                int playErrorCount = Utils.getPlayErrorCount();
                                if (adsConfig != null && adsConfig.getMaxErrorCount() > playErrorCount) {
                                    //显示播放错误广告
                                    AdsManager.LoadAndShowAd(getContext(), "music_play", new AdListener.CallBack() {
                                        @Override
                                        public void onAdClose(BaseAd baseAd, boolean isUserClick, String message) {
                                            super.onAdClose(baseAd, isUserClick, message);
                                            setUp(Utils.decryptString(mNewsBean.cloudVideoUrl), mNewsBean.title, 1);
                                            play(v);
                                        }
                                    });
                                } else {
                                    setUp(Utils.decryptString(mNewsBean.cloudVideoUrl), mNewsBean.title, 1);
                                    play(v);
                                }
                            } else {
                                setUp(Utils.decryptString(mNewsBean.cloudVideoUrl), mNewsBean.title, 1);
                                play(v);
                            }
                        }

                        @Override
                        public void onLoadFailure(String error) {
                            Timber.i("onLoadFailure: " + error);
                            // On fetch failure the dynamic domain is refreshed and playback starts
                            // with the item already held.
                            Utils.getDynamicDomain(true);
                            thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            Timber.i("onLoadFailure changer url: %s", Utils.decryptString(mNewsBean.cloudVideoUrl));
                            setUp(Utils.decryptString(mNewsBean.cloudVideoUrl), mNewsBean.title, 1);
                            play(v);
                        }
                    });
                } else {
                    play(v);
                }

                break;
            case R.id.thumb:
                canClick.set(true);
                break;
            case R.id.bt_share:
                canClick.set(true);
                // The share link template comes from the cached SHARE_URL, then the user's share
                // domain, then the built-in template. It is filled with the invitation code and
                // the cached channel in that order, set into promotion_info with the app name, and
                // followed by the cached SHARE_DES.
                String invitationCode = DbUtils.getUserInfo4Db().getInvitationCode();
                String domain = APP.mACache.getAsString("SHARE_URL");
                if (TextUtils.isEmpty(domain)) {
                    domain = DbUtils.getUserInfo4Db().getShareDomain();
                    if (TextUtils.isEmpty(domain)) {
                        domain = "http://www.share.example/?inviteCode=%s&channel=%s";
                    }
                }
                String channel = APP.mACache.getAsString("SHARE_CHANNEL");
                String msg = String.format(mContext.getString(R.string.promotion_info),
                        mContext.getString(R.string.app_name), String.format(domain, invitationCode, channel));
                String share_des = APP.mACache.getAsString("SHARE_DES");
                msg = msg + share_des;
                shareText(mContext.getString(R.string.share_to), msg);
                MobclickAgent.onEvent(getContext(), "umeng_detail_video_share");
                Utils.getAdsInfo();
                break;
            case R.id.bt_favorite:
                canClick.set(true);
                doFavorite();


                break;
            case R.id.bt_lock:

                canClick.set(true);
                // isLock is inherited; locking clears the controls and unlocking shows them, and
                // changeUiToPlayingShow and changeUiToPlayingClear read it to leave only the lock
                // button visible while locked.
                isLock = !isLock;
                if (null != mIvLock) {
                    if (isLock) {
                        mIvLock.setImageResource(R.drawable.icon_lock_on);
                        changeUiToPlayingClear();
                    } else {
                        mIvLock.setImageResource(R.drawable.icon_lock_off);
                        changeUiToPlayingShow();
                    }
                }
                break;
            case R.id.iv_back_video:

                canClick.set(true);
                // The position read and the seek run together on JZMediaManager's media handler;
                // the position is clamped at 0, so 10000 ms goes to 0.
                JZMediaManager.instance().mMediaHandler.post(() -> {
                    JZMediaManager.instance();
                    long currentPosition = JZMediaManager.getCurrentPosition();
                    currentPosition -= 15 * 1000;
                    if (currentPosition < 0) {
                        currentPosition = 0;
                    }
                    JZMediaManager.instance();
                    JZMediaManager.seekTo(currentPosition);
                });
                break;
            case R.id.iv_skip_video:
                canClick.set(true);
                // Moves 15 s forward on the same handler.
                JZMediaManager.instance().mMediaHandler.post(() -> {
                    long currentPosition = JZMediaManager.getCurrentPosition();
                    currentPosition += 15 * 1000;
                    JZMediaManager.seekTo(currentPosition);
                });
                break;
            case R.id.subtitles:
                canClick.set(true);
                JZMediaManager.showSubtitleSelector(mActivity, mSubtitleView);
                break;
            case R.id.iv_play_pause_video:
                // pause() reopens the click gate itself.
                pause();
                break;
            default:
                canClick.set(true);
                super.onClick(v);
                break;
        }
    }

    private void doFavorite() {
        // Toggles the favorite: removing shows a toast, and adding also sends the like analytics
        // event and a DETAIL_VIDEO_LIKE report.
        if (DataSource.isFavorite(mNewsBean)) {
            DbUtils.removeFavoriteNews(mNewsBean);
            ToastUtils.showToastCustom(APP.getAppContext(), R.string.remove_favorite);

        } else {
            DbUtils.addFavoriteNews(mNewsBean);
            ToastUtils.showToastCustom(APP.getAppContext(), R.string.add_favorite);
            MobclickAgent.onEvent(getContext(), "umeng_detail_video_like");
            //喜欢上报
            HashMap<String, String> params = new HashMap<>();
            params.put("newsId", mNewsBean.id);
            params.put("tagId", mNewsBean.tagId + "");
            DataSource.postReport("DETAIL_VIDEO_LIKE", params);
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            updateIconAndData();

        }, 1000);
    }

    private void updateIconAndData() {

    }

    /**
     * Calls the base JzvdStd click handling directly, skipping this class's gate and switch;
     * play() uses it to start the source it has just set up.
     */
    private void click(View view) {
        super.onClick(view);
    }

    /**
     * Drives the extra play/pause button from currentState: idle starts the video, playing pauses,
     * paused resumes and reruns onStatePlaying, and auto-complete restarts; other states do
     * nothing. An idle remote URL (not starting with "file" or "/") without Wi-Fi shows the Wi-Fi
     * dialog instead, until it has been shown once.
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
        // A missing source, an empty URL map or a null current URL only shows a no_url toast.
        if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null) {
            Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
            return;
        }
        if (currentState == CURRENT_STATE_NORMAL) {
            if (!jzDataSource.getCurrentUrl().toString().startsWith("file") && !
                    jzDataSource.getCurrentUrl().toString().startsWith("/") &&
                    !JZUtils.isWifiConnected(getContext()) &&
                    !WIFI_TIP_DIALOG_SHOWED) {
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
     * Reports the play with the last measured load time, ends preview mode, sets up the decrypted
     * cloudDownloadUrl as the source the base click starts, and reopens the click gate 300 ms
     * later.
     */
    private void play(View view) {
        if (mNewsBean != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("tagId", "" + tagId);
            map.put("newsId", mNewsBean.id);
            map.put("times", loadTime + "");
            DataSource.postReport("DETAIL_VIDEO_PLAY", map);
        }
        isOverView = false;
        setUp(Utils.decryptString(mNewsBean.cloudDownloadUrl), mNewsBean.title, 1);
        click(view);
        postDelayed(() -> {
            canClick.set(true);
        }, 300);
    }

    @Override
    public void dissmissControlView() {
        // After the base hides the controls, the lock button is hidden too, posted to its own view
        // queue.
        Timber.i("dissmissControlView");
        super.dissmissControlView();
        if (mIvLock != null) {
            mIvLock.post(() -> mIvLock.setVisibility(GONE));
        }

    }

    @Override
    public void changeUiToPlayingShow() {
        Timber.i("changeUiToPlayingShow current state: " + currentScreen);
        // The screen mode is read from JzvdMgr's current player, not from this view. In fullscreen
        // and unlocked, the base controls show along with back, skip and the unlocked lock icon;
        // when locked, only the lock button appears.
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
        // In list and normal screens the base controls show, but back and skip are hidden.
        if (mIvSkipVideo == null || mIvBackVideo == null) return;
        if (JzvdMgr.getCurrentJzvd().currentScreen == SCREEN_WINDOW_LIST || JzvdMgr.getCurrentJzvd().currentScreen == SCREEN_WINDOW_NORMAL) {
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
        // The preview uses its own fixed visibility set in these three screens, then refreshes the
        // start icons.
        if (isOverView) {
            if (currentScreen == SCREEN_WINDOW_NORMAL ||
                    currentScreen == SCREEN_WINDOW_LIST ||
                    currentScreen == SCREEN_WINDOW_FULLSCREEN) {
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
        // In preview mode the fixed visibility set applies and the title goes back to the news
        // title.
        if (isOverView) {
            if (currentScreen == SCREEN_WINDOW_NORMAL ||
                    currentScreen == SCREEN_WINDOW_LIST ||
                    currentScreen == SCREEN_WINDOW_FULLSCREEN) {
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
        // Same fullscreen lock handling as changeUiToPlayingShow; list and normal screens also
        // hide the lock button, and the progress dialog is always dismissed.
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
        if (mIvSkipVideo != null && mIvBackVideo != null
                && (JzvdMgr.getCurrentJzvd().currentScreen == SCREEN_WINDOW_LIST ||
                JzvdMgr.getCurrentJzvd().currentScreen == SCREEN_WINDOW_NORMAL)) {
            mIvSkipVideo.post(() -> {
                mIvBackVideo.setVisibility(GONE);
                mIvSkipVideo.setVisibility(GONE);
                mIvLock.setVisibility(GONE);
            });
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
        // A preview completion hides the replay label; every completion restores the news title.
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
        /**恢复默认**/
        if (currentScreen == SCREEN_WINDOW_LIST) {
            // For item types 104 and 105 in a list, the height change from onStatePlaying is
            // undone, returning parent and view to 200 dp.
            if (itemType == 105 || itemType == 104) {
                Timber.i("adjust High end");
                ViewParent viewParent = getParent();
                if (viewParent instanceof ViewGroup) {
                    ViewGroup.LayoutParams params = ((ViewGroup) viewParent).getLayoutParams();
                    params.height = ScreenUtil.dip2px(mContext, 200);
                    getLayoutParams().height = ScreenUtil.dip2px(mContext, 200);
                    invalidate();
                }
            }
        }
    }

    @Override
    public void updateStartImage() {
        super.updateStartImage();
        // Mirrors the start state on the extra play/pause button: pause icon while playing, no
        // change on error or auto-completion, start icon otherwise.
        if (currentState == CURRENT_STATE_PLAYING) {
            mIvStartPause.setImageResource(R.drawable.icon_player_pause);
        } else if (currentState == CURRENT_STATE_ERROR) {
            //dont change the state
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            //dont change the state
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
        // Clearing isZoom lets the next play rescale the height. The view then restores 200 dp for
        // item types 104 and 105 in a list, hides itself, and notifies mIStatus before the base
        // completion runs.
        isZoom = false;
        if (currentScreen == SCREEN_WINDOW_LIST) {
            if (itemType == 105 || itemType == 104) {
                Timber.i("adjust High end");
                ViewParent viewParent = getParent();
                if (viewParent instanceof ViewGroup) {
                    ViewGroup.LayoutParams params = ((ViewGroup) viewParent).getLayoutParams();
                    params.height = ScreenUtil.dip2px(mContext, 200);
                    getLayoutParams().height = ScreenUtil.dip2px(mContext, 200);
                    invalidate();
                }
            }
        }
        setVisibility(GONE);
        if (mIStatus != null) {
            mIStatus.onCompletion();
        }
        super.onCompletion();
    }


    private void shareText(final String title, final String text) {
        // Wraps a plain-text ACTION_SEND intent in a chooser titled with the share_to text, then
        // clears APP.canShowBackAd.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        mContext.startActivity(Intent.createChooser(shareIntent, title));
        APP.canShowBackAd = false;
    }


    /**
     * Maps indexes 0–4 to 0.5, 0.75, 1.0, 1.5 and 2.0; any other index gives 0.0f, which the speed
     * button's cycling never produces.
     */
    private float getSpeedFromIndex(int index) {
        if (index == 0) {
            return 0.5f;
        } else if (index == 1) {
            return 0.75f;
        } else if (index == 2) {
            return 1.0f;
        } else if (index == 3) {
            return 1.5f;
        } else if (index == 4) {
            return 2.0f;
        }
        return 0.0f;
    }

    /**
     * Listener set through setIStatus: onStart fires on every playing event, and onCompletion
     * fires from onCompletion before the base handling.
     */
    public interface IStatus {
        void onStart();

        void onCompletion();
    }

}
