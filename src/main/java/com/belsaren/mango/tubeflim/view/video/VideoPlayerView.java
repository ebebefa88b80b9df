/*
 * Adds a custom control layer on top of the Jzvd standard player: speed cycling, 15-second rewind
 * and skip, a screen lock, subtitle styling, download, cast, share and favorite buttons, a banner
 * ad slot, an actor strip and an episode grid. The player forwards the base player's lifecycle
 * hooks (preparing, playing, progress, seek, completion, error) to an IPlayCallback held through a
 * WeakReference. That callback also stores and returns saved progress. When setUp builds the
 * fullscreen instance, it copies the callback and the display flags from JzvdMgr's first-floor
 * player, so settings made on the window player carry into fullscreen. Many setters also write to
 * JzvdMgr's current player so the visible instance matches. In list mode the first playing state
 * can grow the parent container to the video's aspect ratio, and completion restores the saved
 * height.
 */
package com.belsaren.mango.tubeflim.view.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.okhttp3.AppGlide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.exo.JZExoPlayerNew;
import com.belsaren.mango.tubeflim.modules.movie.adapter.FilmActorListAdapter;
import com.belsaren.mango.tubeflim.modules.movie.adapter.FilmEpisodesAdapter;
import com.belsaren.mango.tubeflim.utils.CutoutUtil;
import com.belsaren.mango.tubeflim.utils.PlayerUtils;
import com.belsaren.mango.tubeflim.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * A subclass of JzvdStd that also handles clicks for its own extra controls and passes any other
 * id to the base onClick.
 */
public class VideoPlayerView extends JzvdStd implements View.OnClickListener {

    private ImageView mIvSubtitles;
    private SubtitleView mSubtitleView;

    /**
     * A WeakReference does not keep the callback reachable, so every use calls get() and treats a
     * null result the same as having no callback.
     */
    private WeakReference<IPlayCallback> mPlayCallback;
    /**
     * Enables list-mode height adjustment in onStatePlaying. Besides its initial value, it is only
     * assigned when setUp copies it from the first-floor player.
     */
    private boolean adjustHigh = true;
    /**
     * Set once the list-mode height has been adjusted, so later onStatePlaying calls (resuming
     * from pause goes through onStatePlaying) do not resize again. onCompletion clears it.
     */
    private boolean isZoom = false;
    /**
     * Index 0..4 into the getSpeedFromIndex table, where 2 means 1.0x. It is mirrored in
     * jzDataSource.objects[0] so that setUp can restore it for a new screen.
     */
    int currentSpeedIndex = 2;
    /**
     * Filled from the portrait status bar height, and only when a cutout is allowed. It is used as
     * the side margin of the actor arrows in landscape.
     */
    private int mCutoutHeight; // 刘海高度
    protected Activity mActivity;
    /**
     * Boxed so that null means "not checked yet". checkCutout fills it at most once per instance.
     */
    private Boolean mHasCutout;

    /**
     * Time in milliseconds of the last progress save, used to throttle onProgress to one save
     * every 3 seconds. Its starting value of 0 makes the first tick save.
     */
    private long lastSaveProgressTime = 0;

    /**
     * When true, the next onStatePlaying clears it and pauses at once, so playback starts paused.
     */
    private boolean isPrepare = false;
    /**
     * Height of the parent before the list-mode enlargement. 0 means it was never saved, and
     * onCompletion then skips the restore.
     */
    private int playerParentViewHeight;
    private TextView mTvSpeed;
    private ImageView mIvDownload;
    private ImageView mIvShare;
    private ImageView mIvBackVideo;
    private ImageView mIvSkipVideo;
    private ImageView mIvStartPause;
    private ImageView mIvLock;
    private ImageView mIvStart;
    /**
     * These visibility and favorite flags are kept so that changeUiToPlayingShow can re-apply them
     * each time the fullscreen controls appear, and so setUp can copy them into the fullscreen
     * instance.
     */
    private boolean downloadAndCastVisibility = false;
    private ImageView mIvFavorite;
    private boolean favoriteState = false;
    private RelativeLayout bannerAdContainer;
    private ImageView bannerAdClose;

    private boolean isShowShare = false;
    private boolean isShowDownload = false;
    private ImageView mIvCast;
    private ConstraintLayout mClActor;
    private ImageView ivActor;
    private ImageView ivStartActor;
    private ImageView ivEndActor;
    private RecyclerView rvActorList;
    /**
     * Static, so one list is shared by every VideoPlayerView. Actor data set on the window player
     * is therefore already present in the fullscreen instance.
     */
    private static List<ChannelInfo> mActorChannelInfoList = new ArrayList<>();
    /**
     * True while the expanded actor list is open. It keeps dissmissControlView and
     * changeUiToPlayingClear from hiding the actor panel.
     */
    private boolean isShowActor = false;
    private ImageView ivPlayNext;
    private TextView tvEpisodes;
    private RelativeLayout rlEpisodes;
    private RecyclerView rvEpisodes;
    /**
     * Episode data used by the play-next and episode-grid controls. setUp copies these three
     * fields into the fullscreen instance.
     */
    private List<NewsInfo.EpisodesInfo> mEpisodesList = new ArrayList<>();
    private NewsInfo.EpisodesInfo mCurrentEpisodes;
    private boolean isSeries = false;
    /**
     * Returns the duration captured on the media handler thread in onStatePlaying. It stays 0
     * until the first playing state has run there.
     */
    public long getVideoDuration() {
        return mDuration;
    }

    private long mDuration = 0;

    public VideoPlayerView(Context context) {
        super(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否刚进入播放页面
     */
    public void setPrepare(boolean prepare) {
        isPrepare = prepare;
    }

    /**
     * 设置回调
     */
    public void setCallback(IPlayCallback iPlayCallback) {
        mPlayCallback = new WeakReference<>(iPlayCallback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video_player;
    }

    @Override
    public void init(Context context) {
        Timber.i("init");
        super.init(context);
        mTvSpeed = findViewById(R.id.tv_speed);
        mTvSpeed.setOnClickListener(this);
        mIvBackVideo = findViewById(R.id.iv_back_video);
        mIvBackVideo.setOnClickListener(this);
        mIvSkipVideo = findViewById(R.id.iv_skip_video);
        mIvSkipVideo.setOnClickListener(this);
        mIvStartPause = findViewById(R.id.iv_play_pause_video);
        mIvStartPause.setOnClickListener(this);
        mIvSubtitles = findViewById(R.id.subtitles);
        mIvSubtitles.setOnClickListener(this);
        mSubtitleView = findViewById(R.id.exo_subtitles);
        // Subtitle style: white text, transparent background and window, no edge, and the user's
        // default text size.
        if (mSubtitleView != null) {
            mSubtitleView.setStyle(
                    new CaptionStyleCompat(Color.WHITE,
                            Color.parseColor("#00000000"),
                            Color.TRANSPARENT,
                            CaptionStyleCompat.EDGE_TYPE_NONE,
                            Color.WHITE,
                            null));
            mSubtitleView.setUserDefaultTextSize();
        }
        mIvDownload = findViewById(R.id.iv_movie_download);
        mIvDownload.setOnClickListener(this);
        mIvCast = findViewById(R.id.iv_movie_cast);
        mIvCast.setOnClickListener(this);
        mIvShare = findViewById(R.id.iv_movie_share);
        mIvShare.setOnClickListener(this);
        mIvFavorite = findViewById(R.id.iv_movie_favorite);
        mIvFavorite.setOnClickListener(this);
        mIvLock = findViewById(R.id.bt_lock);
        mIvLock.setOnClickListener(this);
        mIvStart = findViewById(R.id.start);
        mIvStart.setOnClickListener(this);
        bannerAdContainer = findViewById(R.id.banner_ad_container);
        bannerAdClose = findViewById(R.id.iv_banner_close);
        bannerAdClose.setOnClickListener(this);
        mClActor = findViewById(R.id.cl_video_player_actor);
        ivActor = findViewById(R.id.iv_actor);
        ivActor.setOnClickListener(this);
        ivStartActor = findViewById(R.id.iv_actor_start);
        ivStartActor.setOnClickListener(this);
        ivEndActor = findViewById(R.id.iv_actor_end);
        ivEndActor.setOnClickListener(this);
        rvActorList = findViewById(R.id.rv_play_actor_list);
        ivPlayNext = findViewById(R.id.iv_play_next);
        ivPlayNext.setOnClickListener(this);
        tvEpisodes = findViewById(R.id.tv_episodes);
        tvEpisodes.setOnClickListener(this);
        rlEpisodes = findViewById(R.id.rl_episodes);
        rlEpisodes.setOnClickListener(this);
        rvEpisodes = findViewById(R.id.rv_episodes);
        // The hosting Activity is found from the context for the cutout check and the rotation
        // lookup.
        mActivity = CutoutUtil.scanForActivity(getContext());
    }

    /**
     * Becomes true after the first playing state of a load. onStatePreparing resets it, so
     * onVideoLoadingSuccess fires once per load and not on every resume.
     */
    private boolean isPlayStarted = false;
    @Override
    public void onStatePreparing() {
        Timber.i("onStatePreparing url: %s", getCurrentUrl());
        super.onStatePreparing();
        isPlayStarted = false;
        if (mPlayCallback != null) {
            IPlayCallback callback = mPlayCallback.get();
            if (callback != null) {
                String mediaId = callback.getVideoKey();
                if (!TextUtils.isEmpty(mediaId)) {
                    JZMediaManager.setVideoKey(mediaId);
                }
            }
        }
        if (mPlayCallback != null) {
            IPlayCallback callback = mPlayCallback.get();
            if (callback != null) {
                callback.onStartLoadingVideo();
            }
        }
    }

    @Override
    public void onStatePlaying() {
        JZMediaManager.instance().mMediaHandler.post(new Runnable() {
            @Override
            public void run() {
                Timber.i("onStatePlaying :%s", getDuration());
                mDuration = getDuration();
            }
        });
        super.onStatePlaying();
        if (!isPlayStarted) {
            if (mPlayCallback != null) {
                IPlayCallback callback = mPlayCallback.get();
                if (callback != null) {
                    callback.onVideoLoadingSuccess();
                }
            }
        }
        isPlayStarted = true;
        // When the page asked to start prepared, this first playing state is immediately paused
        // through the media manager.
        if (isPrepare) {
            isPrepare = false;
            JZMediaManager.pause();
        }

        // 调整视频高度
        if (currentScreen == SCREEN_WINDOW_LIST) {
            // Example: on a 1080 px wide screen, a 1920x1080 video gives a ratio of 0.5625 and a
            // height of 607, and the 16:9 floor is also 607, so the result is 607. A 720x1280
            // video gives a ratio of 1.5 and a height of 1920, so it wins over the floor.
            if (adjustHigh && !isZoom) {
                isZoom = true;
                int screenWidth = ScreenUtils.getScreenWidth();
                int videoHeight = JZMediaManager.instance().currentVideoHeight;
                int videoWidth = JZMediaManager.instance().currentVideoWidth;
                float whParams = screenWidth / (float) videoWidth;
                int calculateVideoHeight = (int) (videoHeight * whParams);
                // 16:9
                int rate = (int) (screenWidth * 0.5625f);
                int newVideoHeight = Math.max(calculateVideoHeight, rate);

                ViewParent viewParent = this.getParent();
                if (viewParent instanceof ViewGroup) {
                    ViewGroup playViewParent = (ViewGroup) viewParent;
                    // The parent's old height is saved before it is overwritten, so that
                    // onCompletion can put it back.
                    playerParentViewHeight = playViewParent.getLayoutParams().height;
                    playViewParent.getLayoutParams().height = newVideoHeight;
                    getLayoutParams().height = newVideoHeight;
                    invalidate();
                }

            }
        }

        // The subtitle view is re-attached on every playing state, which includes a resume from
        // pause.
        JZMediaManager.setSubtitleView(null, mSubtitleView);
    }

    @Override
    public void onCompletion() {
        Timber.i("onCompletion");
        isZoom = false;

        if (mPlayCallback != null) {
            IPlayCallback callback = mPlayCallback.get();
            if (callback != null) {
                callback.onComplete();
            }
        }
        JZExoPlayerNew.setSubtitleInfoList(null);
        if (currentScreen == SCREEN_WINDOW_LIST) {
            // The restore runs only if onStatePlaying saved a positive parent height.
            if (adjustHigh && playerParentViewHeight > 0) {
                ViewParent viewParent = this.getParent();
                if (viewParent instanceof ViewGroup) {
                    // 重置调整高度
                    ViewGroup playViewParent = (ViewGroup) viewParent;
                    playViewParent.getLayoutParams().height = playerParentViewHeight;
                    getLayoutParams().height = playerParentViewHeight;
                    invalidate();
                }
            }
        }

        super.onCompletion();
    }

    @Override
    public void saveProgress(long position) {
        if (mPlayCallback != null) {
            IPlayCallback callback = mPlayCallback.get();
            if (callback != null) {
                callback.saveProgress(position);
            }
        }
    }

    @Override
    public long getProgress() {
        if (mPlayCallback != null) {
            IPlayCallback callback = mPlayCallback.get();
            if (callback != null) {
                return callback.getProgress();
            }
        }
        return 0;
    }

    @Override
    public void onPrepared() {
        Timber.i("onPrepared");
        super.onPrepared();
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        // 保存进度
        if (System.currentTimeMillis() - lastSaveProgressTime > 1000 * 3) {
            saveProgress(position);
            lastSaveProgressTime = System.currentTimeMillis();
        }
        if (mPlayCallback != null) {
            IPlayCallback callback = mPlayCallback.get();
            if (callback != null) {
                callback.onProgress(progress, position, duration);
            }
        }
    }

    @Override
    public void onSeekComplete() {
        Timber.i("onSeekComplete");
        super.onSeekComplete();
        if (mPlayCallback != null) {
            IPlayCallback callback = mPlayCallback.get();
            if (callback != null) {
                callback.onSeekComplete();
            }
        }
    }

    @Override
    public void onStateError() {
        Timber.i("onStateError");
        if (mPlayCallback != null) {
            IPlayCallback callback = mPlayCallback.get();
            if (callback != null) {
                if (!callback.onErrorHandler()) {
                    super.onStateError();
                }
            } else {
                super.onStateError();
            }
        } else {
            super.onStateError();
        }
    }

    @Override
    public void onError(int what, int extra) {
        Timber.i("onError");
        super.onError(what, extra);
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        Timber.i("setUp");
        super.setUp(jzDataSource, screen);
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            // A fullscreen instance starts in prepare mode. If the first floor is a
            // VideoPlayerView, the copied isPrepare below replaces this value.
            setPrepare(true);
            // 全屏时沿用普通窗口播放器的状态
            Jzvd firstFloor = JzvdMgr.getFirstFloor();
            if (firstFloor instanceof VideoPlayerView) {
                VideoPlayerView videoPlayerView = (VideoPlayerView) firstFloor;
                mPlayCallback = videoPlayerView.mPlayCallback;
                adjustHigh = videoPlayerView.adjustHigh;
                isZoom = videoPlayerView.isZoom;
                playerParentViewHeight = videoPlayerView.playerParentViewHeight;
                lastSaveProgressTime = videoPlayerView.lastSaveProgressTime;
                isPrepare = videoPlayerView.isPrepare;
                downloadAndCastVisibility = videoPlayerView.downloadAndCastVisibility;
                favoriteState = videoPlayerView.favoriteState;
                isShowShare = videoPlayerView.isShowShare;
                isShowDownload = videoPlayerView.isShowDownload;
                isPlayStarted = videoPlayerView.isPlayStarted;
                isSeries = videoPlayerView.isSeries;
                mEpisodesList = videoPlayerView.mEpisodesList;
                mCurrentEpisodes = videoPlayerView.mCurrentEpisodes;
                // From here on, mClActor points at the first-floor player's actor panel. Later
                // show and hide calls in this instance act on that view.
                mClActor = videoPlayerView.mClActor;
            }
        } else {
            mClActor.setVisibility(GONE);
        }
        // The speed label, and for series the next and episode buttons, are shown only in
        // fullscreen.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            mTvSpeed.setVisibility(VISIBLE);
            if (isSeries) {
                ivPlayNext.setVisibility(VISIBLE);
                tvEpisodes.setVisibility(VISIBLE);
            }
        } else {
            mTvSpeed.setVisibility(GONE);
            ivPlayNext.setVisibility(GONE);
            tvEpisodes.setVisibility(GONE);
        }
        // The speed index is stored as an Integer in objects[0]. Example: a data source saved with
        // index 3 shows "1.5X", while index 2 shows the plain "Speed" label.
        if (jzDataSource.objects == null) {
            jzDataSource.objects = new Object[]{2};
            currentSpeedIndex = 2;
        } else {
            currentSpeedIndex = (Integer) jzDataSource.objects[0];
        }
        if (currentSpeedIndex == 2) {
            mTvSpeed.setText("Speed");
        } else {
            mTvSpeed.setText(getSpeedFromIndex(currentSpeedIndex) + "X");
        }
        // The subtitle view that gets styled and attached belongs to JzvdMgr's current player,
        // which may differ from this instance.
        if (JzvdMgr.getCurrentJzvd() != null) {
            SubtitleView subtitleView = JzvdMgr.getCurrentJzvd().findViewById(R.id.exo_subtitles);
            if (subtitleView != null) {
                subtitleView.setStyle(
                        new CaptionStyleCompat(Color.WHITE,
                                Color.parseColor("#00000000"),
                                Color.TRANSPARENT,
                                CaptionStyleCompat.EDGE_TYPE_NONE,
                                Color.WHITE,
                                null));
                subtitleView.setUserDefaultTextSize();
                JZMediaManager.setSubtitleView(null, subtitleView);
            }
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
        if (!isShowActor && mClActor != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (JzvdMgr.getCurrentJzvd() != null) {
                        mClActor.setPadding(0, 0, 0, 0);
                    }

                }
            });
            mClActor.post(() -> {
                mClActor.setVisibility(GONE);
            });
        }
        post(() -> {
            if (ivStartActor != null) {
                ivStartActor.setVisibility(GONE);
            }
            if (ivActor != null) {
                ivActor.setVisibility(GONE);
            }
        });
    }

    @Override
    public void changeUiToPlayingShow() {
        Timber.i("changeUiToPlayingShow");
        if (JzvdMgr.getCurrentJzvd().currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            if (!isLock) {
                super.changeUiToPlayingShow();
                if (mActorChannelInfoList != null && mActorChannelInfoList.size() == 0) {
                    if (mPlayCallback != null) {
                        IPlayCallback callback = mPlayCallback.get();
                        if (callback != null) {
                            callback.onShowActorImg();
                        }
                    }
                }
                post(() -> {
                    if (mIvBackVideo != null) {
                        mIvBackVideo.setVisibility(VISIBLE);
                    }
                    if (mIvSkipVideo != null) {
                        mIvSkipVideo.setVisibility(VISIBLE);
                    }
                    if (mIvLock != null) {
                        mIvLock.setImageResource(R.drawable.icon_lock_off);
                        mIvLock.setVisibility(VISIBLE);
                    }

                    if (mActorChannelInfoList != null) {
                        if (mActorChannelInfoList.size() > 0) {
                            if (ivEndActor != null) {
                                if (this.mActivity != null) {
                                    // Only the side facing the cutout gets a margin. With a
                                    // sensor-landscape request, rotation 90 puts mCutoutHeight on
                                    // the left of the end arrow, and rotation 270 puts it on the
                                    // right of the start arrow. The layout params come from this
                                    // instance's views but are applied to the current player's
                                    // views.
                                    if (mHasCutout) {
                                        int current = this.mActivity.getRequestedOrientation();
                                        WindowManager windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
                                        int angle = windowManager.getDefaultDisplay().getRotation();
                                        Timber.i("angle: %s", angle);
                                        Timber.i("orientation: %s", current);
                                        Timber.i("mCutoutHeight: %s", mCutoutHeight);
                                        // 按屏幕旋转方向给刘海一侧的按钮留出边距
                                        if (current == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                                            Timber.i("SCREEN_ORIENTATION_SENSOR_LANDSCAPE");
                                            Jzvd jzvd = JzvdMgr.getCurrentJzvd();
                                            if (angle == Surface.ROTATION_90) {
                                                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivEndActor.getLayoutParams();
                                                layoutParams.setMargins(mCutoutHeight, 0, 0, 0);
                                                if (jzvd instanceof VideoPlayerView) {
                                                    VideoPlayerView videoPlayerView = (VideoPlayerView) jzvd;
                                                    videoPlayerView.ivEndActor.setLayoutParams(layoutParams);
                                                    videoPlayerView.ivEndActor.requestLayout();
                                                }
                                            } else if (angle == Surface.ROTATION_270) {
                                                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivStartActor.getLayoutParams();
                                                layoutParams.setMargins(0, 0, mCutoutHeight, 0);
                                                if (jzvd instanceof VideoPlayerView) {
                                                    VideoPlayerView videoPlayerView = (VideoPlayerView) jzvd;
                                                    videoPlayerView.ivStartActor.setLayoutParams(layoutParams);
                                                    videoPlayerView.ivStartActor.requestLayout();
                                                }
                                            }
                                        }
                                    }
                                }

                                // The thumbnail comes from the first channel whose model list is
                                // non-empty. It uses that channel's first item, with its URL
                                // passed through Utils.decryptString.
                                for (ChannelInfo channelInfo : mActorChannelInfoList) {
                                    if (channelInfo.model != null && channelInfo.model.size() > 0) {
                                        NewsInfo newsInfo = channelInfo.model.get(0);
                                        AppGlide.load_fitCenter_transition(getContext(), Utils.decryptString(newsInfo.thumbnailUrl), ivActor);
                                        break;
                                    }
                                }

                                // Shows the collapsed actor state: start arrow and thumbnail
                                // visible, end arrow and list hidden.
                                ivStartActor.setVisibility(VISIBLE);
                                ivActor.setVisibility(VISIBLE);
                                ivEndActor.setVisibility(GONE);
                                rvActorList.setVisibility(GONE);
                                mClActor.setVisibility(VISIBLE);
                            }
                        }
                    }

                });
            } else {
                post(() -> {
                    if (mIvLock != null) {
                        mIvLock.setImageResource(R.drawable.icon_lock_on);
                        mIvLock.setVisibility(VISIBLE);
                    }
                });
            }

            // 底部按钮显隐
            setDownloadAndCastVisible(downloadAndCastVisibility);
            setShareVisible(isShowShare);
            setDownloadVisible(isShowDownload);
            setFavoriteBg(favoriteState);
        }
        if (JzvdMgr.getCurrentJzvd().currentScreen == SCREEN_WINDOW_LIST
                || JzvdMgr.getCurrentJzvd().currentScreen == SCREEN_WINDOW_NORMAL) {
            super.changeUiToPlayingShow();
            post(() -> {
                if (mIvBackVideo != null) {
                    mIvBackVideo.setVisibility(GONE);
                }
                if (mIvSkipVideo != null) {
                    mIvSkipVideo.setVisibility(GONE);
                }
            });
        }
    }

    @Override
    public void changeUiToPlayingClear() {
        Timber.i("changeUiToPlayingClear");
        super.changeUiToPlayingClear();
        if (JzvdMgr.getCurrentJzvd().currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            if (!isLock) {
                post(() -> {
                    if (mIvBackVideo != null) {
                        mIvBackVideo.setVisibility(VISIBLE);
                    }
                    if (mIvSkipVideo != null) {
                        mIvSkipVideo.setVisibility(VISIBLE);
                    }
                    if (mIvLock != null) {
                        mIvLock.setImageResource(R.drawable.icon_lock_off);
                        mIvLock.setVisibility(VISIBLE);
                    }

                    if (!isShowActor && mClActor != null) {
                        mClActor.setVisibility(GONE);
                    }

                    if (ivStartActor != null) {
                        ivStartActor.setVisibility(GONE);
                    }
                    if (ivActor != null) {
                        ivActor.setVisibility(GONE);
                    }
                });
            } else {
                post(() -> {
                    if (mIvLock != null) {
                        mIvLock.setImageResource(R.drawable.icon_lock_on);
                        mIvLock.setVisibility(VISIBLE);
                    }
                });
            }

        }
        if (JzvdMgr.getCurrentJzvd().currentScreen == SCREEN_WINDOW_LIST
                || JzvdMgr.getCurrentJzvd().currentScreen == SCREEN_WINDOW_NORMAL) {
            if (mIvBackVideo != null) {
                mIvBackVideo.setVisibility(GONE);
            }
            if (mIvSkipVideo != null) {
                mIvSkipVideo.setVisibility(GONE);
            }
            if (mIvLock != null) {
                mIvLock.setVisibility(GONE);
            }
        }
        dismissProgressDialog();
    }

    @Override
    public void updateStartImage() {
        Timber.i("updateStartImage");
        super.updateStartImage();
        if (currentState == CURRENT_STATE_PLAYING) {
            mIvStartPause.setImageResource(R.drawable.icon_player_pause);
        } else if (currentState != CURRENT_STATE_ERROR && currentState != CURRENT_STATE_AUTO_COMPLETE) {
            mIvStartPause.setImageResource(R.drawable.icon_player_start);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tv_speed == id) {
            changeSpeed();
        } else if (R.id.iv_back_video == id) {
            // The position is read on the media handler thread. Rewind subtracts 15000 ms and
            // clamps at 0, so from 9000 ms it seeks to 0 instead of -6000.
            JZMediaManager.instance().mMediaHandler.post(() -> {
                long rewindTime = getCurrentPositionWhenPlaying() - 15000;
                JZMediaManager.seekTo(rewindTime < 0 ? 0 : rewindTime);
            });
        } else if (R.id.iv_skip_video == id) {
            JZMediaManager.instance().mMediaHandler.post(() -> {
                long forwardTime = getCurrentPositionWhenPlaying() + 15000;
                JZMediaManager.seekTo(forwardTime < 0 ? 0 : forwardTime);
            });
        } else if (R.id.iv_play_pause_video == id) {
            pause();
        } else if (R.id.subtitles == id) {
            // The toast appears only when no callback was ever set. A set but cleared reference
            // does nothing.
            if (mPlayCallback != null) {
                IPlayCallback callback = mPlayCallback.get();
                if (callback != null) {
                    callback.onShowSubtitleList();
                }
            } else {
                ToastUtils.showShort(R.string.no_subtitles_found);
            }
        } else if (R.id.iv_movie_download == id) {
            if (mPlayCallback != null) {
                IPlayCallback callback = mPlayCallback.get();
                if (callback != null) {
                    callback.doDownloadVideo();
                }
            } else {
                ToastUtils.showShort(R.string.download_error_tips);
            }
        } else if (R.id.iv_movie_cast == id) {
            if (mPlayCallback != null) {
                // Leaves fullscreen or the tiny window before the callback starts casting.
                quitFullscreenOrTinyWindow();
                IPlayCallback callback = mPlayCallback.get();
                if (callback != null) {
                    callback.doCast();
                }
            } else {
                ToastUtils.showShort(R.string.cast_error_tips);
            }
        } else if (R.id.iv_movie_share == id) {
            if (mPlayCallback != null) {
                IPlayCallback callback = mPlayCallback.get();
                if (callback != null) {
                    callback.doShare();
                }
            }
        } else if (R.id.iv_movie_favorite == id) {
            if (mPlayCallback != null) {
                IPlayCallback callback = mPlayCallback.get();
                if (callback != null) {
                    callback.doFavorite();
                }
            }
        } else if (R.id.bt_lock == id) {
            // isLock is flipped before the redraw, so the changeUi methods read the new value.
            // Locking clears the controls, and unlocking shows them.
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
        } else if (R.id.iv_banner_close == id) {
            // The banner hidden here belongs to JzvdMgr's current player, and the callback is then
            // told that the ad was closed.
            goneBannerLayout();
            IPlayCallback callback = mPlayCallback != null ? mPlayCallback.get() : null;
            if (callback != null) {
                callback.onBannerAdClose();
            }
        } else if (R.id.iv_actor == id || R.id.iv_actor_start == id) {
            // show actor list
            ivEndActor.setVisibility(VISIBLE);
            rvActorList.setVisibility(VISIBLE);
            ivStartActor.setVisibility(GONE);
            ivActor.setVisibility(GONE);
            // A new adapter is built over the shared actor list on each open. A tap on a film is
            // passed to the callback.
            if (mActorChannelInfoList != null && mActorChannelInfoList.size() > 0) {
                FilmActorListAdapter adapter = new FilmActorListAdapter(mActorChannelInfoList, new FilmActorListAdapter.IActorFilm() {
                    @Override
                    public void onActorFilmClick(NewsInfo newsInfo) {
                        if (mPlayCallback != null) {
                            IPlayCallback callback = mPlayCallback.get();
                            if (callback != null) {
                                callback.onActorFilmClick(newsInfo);
                            }
                        }
                    }
                });
                LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                rvActorList.setLayoutManager(manager);
                rvActorList.setAdapter(adapter);
            }

            // Playback pauses while the list is open. isShowActor is set before
            // dissmissControlView, so the panel itself stays visible while the other controls
            // hide.
            goOnPlayOnPause();
            isShowActor = true;
            dissmissControlView();
        } else if (R.id.iv_actor_end == id) {
            // hide actor list
            ivEndActor.setVisibility(GONE);
            rvActorList.setVisibility(GONE);
            ivActor.setVisibility(VISIBLE);
            ivStartActor.setVisibility(VISIBLE);
            // Closing the list resumes playback and returns to the collapsed thumbnail state. The
            // lock button is hidden.
            goOnPlayOnResume();
            isShowActor = false;
            if (mIvLock != null) {
                mIvLock.post(() -> {
                    mIvLock.setVisibility(GONE);
                });
            }
        } else if (R.id.rv_actor_list == id) {
            // do nothing
        } else if (R.id.iv_play_next == id) {
            // next
            if (mEpisodesList != null && mEpisodesList.size() > 0) {
                // Play-next does nothing when the episode list is empty or the callback is gone.
                if (mPlayCallback != null && mPlayCallback.get() != null) {
                    mPlayCallback.get().onPlayNext();
                }
            }
        } else if (R.id.tv_episodes == id) {
            // episodes
            if (mEpisodesList != null && mEpisodesList.size() > 0) {
                FilmEpisodesAdapter adapter = new FilmEpisodesAdapter(mEpisodesList, mCurrentEpisodes);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        NewsInfo.EpisodesInfo bean = (NewsInfo.EpisodesInfo) adapter.getItem(position);
                        if (bean != null) {
                            if (mCurrentEpisodes != null) {
                                // A tap is ignored when there is no current episode, and also when
                                // the tapped epid equals the current one. Only a different episode
                                // reaches onEpisodesClick along with its position.
                                if (!bean.epid.equals(mCurrentEpisodes.epid)) {
                                    if (mPlayCallback != null && mPlayCallback.get() != null) {
                                        mPlayCallback.get().onEpisodesClick(bean, position);
                                    }
                                }
                            }
                        }
                    }
                });
                // The column count uses the screen width minus 200 dp, divided by 72 dp per cell.
                // At density 3 on a 2340 px screen this gives (2340-600)/216 = 8.05, truncated to
                // 8 columns.
                int spans = (ScreenUtils.getScreenWidth() - Utils.dip2px(getContext(), 200)) / Utils.dip2px(getContext(), 72);
                GridLayoutManager manager = new GridLayoutManager(getContext(), spans);
                rvEpisodes.setLayoutManager(manager);
                rvEpisodes.setAdapter(adapter);

                // The scan reads mCurrentEpisodes.epid, so a current episode must be set before
                // the grid opens with a non-empty list. If no epid matches, the grid scrolls to
                // position 0.
                int index = 0;
                for (int i = 0; i < mEpisodesList.size(); i++) {
                    if (mEpisodesList.get(i).epid.equals(mCurrentEpisodes.epid)) {
                        index = i;
                        break;
                    }
                }
                rvEpisodes.scrollToPosition(index);

                rlEpisodes.setVisibility(VISIBLE);
            }

        } else if (R.id.rl_episodes == id) {
            // Tapping the overlay background closes the episode grid.
            rlEpisodes.setVisibility(GONE);
        } else {
            super.onClick(v);
        }
    }

    /**
     * Cycles the index 2 → 3 → 4 → 0 → 1 → 2, applies the new rate and updates the label. The
     * index is written into jzDataSource.objects[0], which setUp has already created, so a later
     * setUp restores the same speed.
     */
    private void changeSpeed() {
        if (currentSpeedIndex == 4) {
            currentSpeedIndex = 0;
        } else {
            currentSpeedIndex++;
        }
        JZMediaManager.setSpeed(getSpeedFromIndex(currentSpeedIndex));
        mTvSpeed.setText(getSpeedFromIndex(currentSpeedIndex) + "X");
        jzDataSource.objects[0] = currentSpeedIndex;
    }

    /**
     * Index table: 0 is 0.5x, 1 is 0.75x, 2 is 1.0x, 3 is 1.5x and 4 is 2.0x. Any other index
     * returns 0.
     */
    private float getSpeedFromIndex(int speedIndex) {
        if (speedIndex == 0) {
            return 0.5f;
        } else if (speedIndex == 1) {
            return 0.75f;
        } else if (speedIndex == 2) {
            return 1.0f;
        } else if (speedIndex == 3) {
            return 1.5f;
        } else if (speedIndex == 4) {
            return 2.0f;
        }
        return 0;
    }

    /**
     * A play/pause toggle for the centre button. With no usable URL it shows a toast and stops.
     * States not listed below, such as preparing or error, fall through with no action.
     */
    private void pause() {
        Timber.i("iv_play_pause_video");

        if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null) {
            Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
            return;
        }
        if (currentState == CURRENT_STATE_NORMAL) {
            // Playback starts directly for URLs beginning with "file" or "/", on Wi-Fi, or once
            // the Wi-Fi dialog has been shown. Otherwise the Wi-Fi dialog is shown instead.
            if (jzDataSource.getCurrentUrl().toString().startsWith("file") ||
                    jzDataSource.getCurrentUrl().toString().startsWith("/") ||
                    JZUtils.isWifiConnected(getContext()) ||
                    WIFI_TIP_DIALOG_SHOWED) {
                startVideo();
                onEvent(0);
            } else {
                showWifiDialog();
            }
        } else if (currentState == CURRENT_STATE_PLAYING) {
            onEvent(3);
            JZMediaManager.pause();
            onStatePause();
        } else if (currentState == CURRENT_STATE_PAUSE) {
            onEvent(4);
            JZMediaManager.start();
            // A resume goes through onStatePlaying. isPlayStarted is already true, so
            // onVideoLoadingSuccess does not fire again.
            onStatePlaying();
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            onEvent(2);
            startVideo();
        }
    }

    /**
     * The subtitle list is copied into a new List of Object and handed to JZExoPlayerNew's static
     * setter. onCompletion clears it again.
     */
    public void setSubtitleInfo(Activity context, ArrayList<NewsInfo.VideoSubtitle> subtitleInfoList) {
        Timber.e("video play view setSubtitleInfo: %s", subtitleInfoList);
        JZExoPlayerNew.setSubtitleInfoList(new ArrayList<Object>(subtitleInfoList));
    }

    /**
     * The request headers go straight to JZMediaManager.
     */
    public void addHeaders(Map<String, String> header) {
        JZMediaManager.addHeaders(header);
    }

    /**
     * 设置收藏状态
     */
    public void setFavoriteBg(boolean isBg) {
        favoriteState = isBg;
        View jzvd = JzvdMgr.getCurrentJzvd();
        if (jzvd instanceof VideoPlayerView) {
            VideoPlayerView videoPlayerView = (VideoPlayerView) jzvd;
            videoPlayerView.favoriteState = isBg;
        }
        if (isBg) {
            mIvFavorite.setImageResource(R.drawable.ic_baseline_favorite_24_p);
            if (jzvd != null) {
                ImageView imageView = jzvd.findViewById(R.id.iv_movie_favorite);
                imageView.setImageResource(R.drawable.ic_baseline_favorite_24_p);
            }
        } else {
            mIvFavorite.setImageResource(R.drawable.ic_baseline_favorite_24_n);
            if (jzvd != null) {
                ImageView imageView = jzvd.findViewById(R.id.iv_movie_favorite);
                imageView.setImageResource(R.drawable.ic_baseline_favorite_24_n);
            }
        }
    }

    /**
     * The flag is stored at once, but the visibility change is posted to the view's queue. The
     * download icon is shared with setDownloadVisible, so whichever posted change runs last
     * decides its state.
     */
    public void setDownloadAndCastVisible(boolean visible) {
        downloadAndCastVisibility = visible;
        post(() -> {
            if (visible) {
                mIvDownload.setVisibility(VISIBLE);
                mIvCast.setVisibility(VISIBLE);
            } else {
                mIvDownload.setVisibility(GONE);
                mIvCast.setVisibility(GONE);
            }
        });
    }

    /**
     * The flag is stored for changeUiToPlayingShow and setUp, and the share icon visibility is
     * posted.
     */
    public void setShareVisible(boolean visible) {
        isShowShare = visible;
        post(() -> {
            if (visible) {
                mIvShare.setVisibility(VISIBLE);
            } else {
                mIvShare.setVisibility(GONE);
            }
        });
    }

    /**
     * The flag is stored and the download icon visibility is posted. Inside changeUiToPlayingShow
     * this runs after setDownloadAndCastVisible, so its value wins.
     */
    public void setDownloadVisible(boolean visible) {
        isShowDownload = visible;
        post(() -> {
            if (visible) {
                mIvDownload.setVisibility(VISIBLE);
            } else {
                mIvDownload.setVisibility(GONE);
            }
        });

    }

    /**
     * Returns the banner container of JzvdMgr's current player, not necessarily this instance's
     * own view.
     */
    public RelativeLayout getBannerLayout() {
        View jzvd = JzvdMgr.getCurrentJzvd();
        RelativeLayout result = jzvd.findViewById(R.id.banner_ad_container);
        return result;
    }

    /**
     * Rebinds the banner fields to the current player's views before showing them, so later calls
     * on these fields act on that player.
     */
    public void visibleBannerLayout() {
        View jzvd = JzvdMgr.getCurrentJzvd();
        bannerAdContainer = jzvd.findViewById(R.id.banner_ad_container);
        bannerAdClose = jzvd.findViewById(R.id.iv_banner_close);
        bannerAdContainer.setVisibility(VISIBLE);
        bannerAdClose.setVisibility(VISIBLE);
    }

    /**
     * Like visibleBannerLayout, this rebinds the banner fields to the current player's views, then
     * hides them.
     */
    public void goneBannerLayout() {
        View jzvd = JzvdMgr.getCurrentJzvd();
        bannerAdContainer = jzvd.findViewById(R.id.banner_ad_container);
        bannerAdClose = jzvd.findViewById(R.id.iv_banner_close);
        bannerAdContainer.setVisibility(GONE);
        bannerAdClose.setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        checkCutout();
    }

    /**
     * Runs at most once per instance, since mHasCutout stays non-null after the first check. If
     * there is no Activity, it stays null and the check repeats on the next attach.
     */
    private void checkCutout() {
        if (this.mActivity != null && mHasCutout == null) {
            mHasCutout = CutoutUtil.allowDisplayToCutout(this.mActivity);
            if (mHasCutout) {
                mCutoutHeight = (int) PlayerUtils.getStatusBarHeightPortrait(this.mActivity);
            }
        }
    }

    /**
     * Replaces the contents of the shared static list, so every VideoPlayerView sees the new
     * actors. A null field is recreated first.
     */
    public void setActorChannelList(List<ChannelInfo> channelInfoList) {
        if (mActorChannelInfoList == null) {
            mActorChannelInfoList = new ArrayList<>();
        }
        mActorChannelInfoList.clear();
        mActorChannelInfoList.addAll(new ArrayList<>(channelInfoList));
    }

    /**
     * Controls whether fullscreen shows the next and episode buttons. Set it on the window player
     * before entering fullscreen, because setUp copies the value from the first floor.
     */
    public void setSeries(boolean series) {
        isSeries = series;
    }

    /**
     * Stores the caller's list itself, not a copy. The fullscreen instance then receives the same
     * reference through setUp.
     */
    public void setEpisodesList(List<NewsInfo.EpisodesInfo> episodesList) {
        mEpisodesList = episodesList;
    }

    /**
     * The current episode is used to mark and scroll the episode grid and to ignore taps on the
     * episode already playing.
     */
    public void setCurrentEpisodes(NewsInfo.EpisodesInfo episodesInfo) {
        mCurrentEpisodes = episodesInfo;
    }

    /**
     * Writes the inherited cancelResumeOrientation field.
     */
    public void setCancelResumeOrientation(boolean cancelResumeOrientation) {
        this.cancelResumeOrientation = cancelResumeOrientation;
    }

    public boolean getCancelResumeOrientation() {
        return cancelResumeOrientation;
    }
}
