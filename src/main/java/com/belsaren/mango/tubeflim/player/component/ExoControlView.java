/*
 * Builds the player's own control overlay: portrait and landscape bottom bars, a thin bottom
 * progress bar, a centre skip and play/pause row, and pop-up panels for subtitles, episodes,
 * playback speed and related actor films. The player framework drives it through the
 * IControlComponent callbacks. attach hands over the ControlWrapper, onPlayStateChanged and
 * onPlayerStateChanged switch which widgets show, setProgress moves the bars, and
 * onVisibilityChanged follows the controller showing or hiding. Clicks and seek-bar drags go back
 * to the player through the wrapper. Higher-level events such as next episode, episode choice,
 * actor film choice and picture-in-picture go to an IControlViewEvent listener that is held
 * weakly.
 */
package com.belsaren.mango.tubeflim.player.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.okhttp3.AppGlide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.modules.movie.adapter.FilmActorListAdapter;
import com.belsaren.mango.tubeflim.modules.movie.adapter.FilmEpisodesAdapter;
import com.belsaren.mango.tubeflim.player.adapter.SpeedInfoAdapter;
import com.belsaren.mango.tubeflim.player.adapter.TrackInfoAdapter;
import com.belsaren.mango.tubeflim.player.bean.SpeedInfo;
import com.belsaren.mango.tubeflim.player.util.PIPManager;
import com.belsaren.mango.tubeflim.player.widget.ExoVideoView;
import com.belsaren.mango.tubeflim.utils.LocaleUtils;
import com.belsaren.mango.tubeflim.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.exo.TrackInfo;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * The view starts GONE and becomes VISIBLE only once playback reaches the playing state. It is its
 * own click and seek-bar listener, so onClick and the three SeekBar callbacks dispatch on the
 * view's id or on the shared drag flag.
 */
public class ExoControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Set by attach. Nearly every callback and click handler reads it without a null check, so
     * attach must run before the player sends any state, progress or click.
     */
    protected ControlWrapper mControlWrapper;

    /**
     * bottom ViewGroup
     */
    private LinearLayout mBottomContainer;
    /**
     * Shown only in full screen, where it replaces the portrait bar; onVisibilityChanged and
     * onPlayerStateChanged keep exactly one of the two visible.
     */
    private LinearLayout mBottomContainerLandscape;
    /**
     * total time
     */
    private TextView mTotalTimeLandscape;
    /**
     * curr time
     */
    private TextView mCurrTimeLandscape;

    /**
     * video seek progress
     */
    private SeekBar mVideoProgressLandscape;
    /**
     * play button
     */
    private ImageView mPlayButtonLandscape;
    /**
     * Visible only for series content; setSeries toggles it together with the episodes button.
     */
    private ImageView mPlayNextButtonLandscape;
    /**
     * full screen button
     */
    private ImageView mFullScreenLandscape;

    private ImageView mSubtitleLandscape;

    /**
     * Its text is replaced with the chosen speed name when a speed is picked from the speed panel.
     */
    private TextView mEpisodesLandscape;
    private TextView mSpeedLandscape;
    /**
     * Its icon shows which of the two scale types is active; it is updated both on click and on
     * entering full screen.
     */
    private ImageView mScreenScale;

    /**
     * Portrait counterpart of the landscape bar, shown whenever the player is not full screen.
     */
    private LinearLayout mBottomContainerPortrait;
    /**
     * full screen button
     */
    private ImageView mFullScreen;

    /**
     * video seek progress
     */
    private SeekBar mVideoProgress;
    /**
     * total time
     */
    private TextView mTotalTime;
    /**
     * curr time
     */
    private TextView mCurrTime;
    /**
     * play button
     */
    private ImageView mPlayButton;

    /**
     * Clicks only forward to the listener's onPipClick; this view does not change any layout
     * itself.
     */
    private ImageView mIvPip;

    private ImageView mSubtitlePortrait;

    /**
     * bottom progress bar
     */
    private ProgressBar mBottomProgress;

    /**
     * 字幕列表
     */
    private RelativeLayout mRlSubtitle;
    /**
     * Rebuilt with a fresh adapter and layout manager on each landscape subtitle click.
     */
    private RecyclerView mRvSubtitle;

    //---------------影片演员列表-------------
    private ConstraintLayout mClActor;
    private ImageView mIvActor;
    private ImageView mIvActorStart;
    private ImageView mIvActorEnd;
    private RecyclerView mRvActorList;

    /**
     * Filled by setActorChannelList. It drives the actor thumbnail in onVisibilityChanged and the
     * horizontal list built on the actor click.
     */
    private List<ChannelInfo> mActorChannelList = new ArrayList<>();

    /**
     * Copied in by setEpisodesList; the episodes panel opens only when it is non-empty.
     */
    private List<NewsInfo.EpisodesInfo> mEpisodesList = new ArrayList<>();
    private RelativeLayout mRlEpisodes;
    private RecyclerView mRvEpisodes;

    private RelativeLayout mRlSpeed;
    private RecyclerView mRvSpeed;
    /**
     * Remembered so onVisibilityChanged can re-apply setSeries each time the controls appear, and
     * so a completed episode triggers onPlayNext.
     */
    private boolean isSeries = false;
    /**
     * Matched by epid against mEpisodesList to scroll the episodes grid to the current item; null
     * leaves the grid at position 0.
     */
    private NewsInfo.EpisodesInfo mCurrentEpisodes;
    /**
     * 中央前进回退控制
     * */
    private LinearLayout mCenterForwardAfter;
    private ImageView mIvBack30;
    private ImageView mIvPlayPause;
    private ImageView mIvForward30;

    private ExoVideoView mVideoView;
    /**
     * True while the user drags either seek bar. setProgress then skips moving the bars so the
     * thumb is not pulled away from the finger.
     */
    private boolean mIsDragging;
    /**
     * When true, the thin bottom progress bar replaces the bottom controls whenever they hide, and
     * the reverse when they show.
     */
    private boolean mIsShowBottomProgress = true;

    /**
     * These three flags track which pop-up panel is open, so that showing the controls or leaving
     * full screen can close it and clear the flag.
     */
    private boolean mSubtitleIsShow = false;
    private boolean mEpisodesIsShow = false;
    private boolean mSpeedIsShow = false;

    /**
     * Only stores the flag; it takes effect at the next visibility or play-state change.
     */
    public void showBottomProgress(boolean isShow) {
        mIsShowBottomProgress = isShow;
    }

    /**
     * Needed for subtitle tracks, screen scale changes and resizing the video's parent; the
     * handlers that use it skip that work when it is null, except the screen scale click and
     * full-screen switch, which read it directly.
     */
    public void setVideoView(ExoVideoView videoView) {
        mVideoView = videoView;
    }

    /**
     * The elements are copied into this view's own list, so later changes to the caller's list are
     * not seen.
     */
    public void setActorChannelList(List<ChannelInfo> channelList){
        if (mActorChannelList == null)
            mActorChannelList = new ArrayList<>();
        mActorChannelList.clear();
        mActorChannelList.addAll(channelList);
    }

    /**
     * Same copy-in pattern as the actor list; the episodes panel reads this copy when it is
     * opened.
     */
    public void setEpisodesList(List<NewsInfo.EpisodesInfo> episodesList) {
        if (mEpisodesList == null)
            mEpisodesList  = new ArrayList<>();
        mEpisodesList.clear();
        mEpisodesList.addAll(episodesList);
    }

    /**
     * Only stored; it is read when the episodes panel is built.
     */
    public void setCurrentEpisodes(NewsInfo.EpisodesInfo episodesInfo) {
        this.mCurrentEpisodes = episodesInfo;
    }

    /**
     * Besides storing the flag, it shows or hides the episodes and play-next buttons at once.
     * onVisibilityChanged calls it again so those buttons follow the flag after other code changes
     * visibility.
     */
    public void setSeries(boolean series) {
        this.isSeries = series;
        if (series){
            mEpisodesLandscape.setVisibility(VISIBLE);
            mPlayNextButtonLandscape.setVisibility(VISIBLE);
        }else {
            mEpisodesLandscape.setVisibility(GONE);
            mPlayNextButtonLandscape.setVisibility(GONE);
        }
    }

    /**
     * Held through a WeakReference, so this view does not keep the listener alive. Every use calls
     * get() and silently skips the event once the listener is gone.
     */
    private WeakReference<IControlViewEvent> mControlViewEvent;

    /**
     * Each call wraps the listener in a new weak reference and replaces the previous one.
     */
    public void setControlViewEvent(IControlViewEvent controlViewEvent) {
        mControlViewEvent = new WeakReference<>(controlViewEvent);
    }

    public ExoControlView(@NonNull Context context) {
        this(context, null);
    }

    public ExoControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every child lookup below needs the inflated layout. The ids are shared across the portrait
     * and landscape variants, and onClick tells them apart by id.
     */
    public ExoControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stays hidden until onPlayStateChanged receives the playing state, so no controls appear
        // while preparing.
        setVisibility(GONE);
        // Calls the overridable getLayoutId during construction. A subclass override therefore
        // runs before that subclass's own fields are set and must not depend on them.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        mBottomContainer = findViewById(R.id.bottom_container);
        mBottomContainerLandscape = findViewById(R.id.bottom_container_landscape);
        mTotalTimeLandscape = findViewById(R.id.total_time_l);
        mCurrTimeLandscape = findViewById(R.id.curr_time_l);
        mVideoProgressLandscape = findViewById(R.id.seekBar_l);
        // Both seek bars share this listener; the drag and seek math in the callbacks always
        // scales by the portrait bar's max.
        mVideoProgressLandscape.setOnSeekBarChangeListener(this);

        mPlayButtonLandscape = findViewById(R.id.iv_play_l);
        mPlayButtonLandscape.setOnClickListener(this);

        mPlayNextButtonLandscape = findViewById(R.id.iv_play_next);
        mPlayNextButtonLandscape.setOnClickListener(this);

        mFullScreenLandscape = findViewById(R.id.fullscreen_l);
        mFullScreenLandscape.setOnClickListener(this);
        mSubtitleLandscape = findViewById(R.id.iv_subtitle);
        mSubtitleLandscape.setOnClickListener(this);
        mEpisodesLandscape = findViewById(R.id.tv_episodes);
        mEpisodesLandscape.setOnClickListener(this);
        mSpeedLandscape = findViewById(R.id.tv_speed);
        mSpeedLandscape.setOnClickListener(this);
        mScreenScale = findViewById(R.id.iv_screen_scale);
        mScreenScale.setOnClickListener(this);

        mBottomContainerPortrait = findViewById(R.id.bottom_container_portrait);
        mFullScreen = findViewById(R.id.fullscreen);
        mFullScreen.setOnClickListener(this);
        mVideoProgress = findViewById(R.id.seekBar);
        mVideoProgress.setOnSeekBarChangeListener(this);
        mTotalTime = findViewById(R.id.total_time);
        mCurrTime = findViewById(R.id.curr_time);
        mPlayButton = findViewById(R.id.iv_play);
        mPlayButton.setOnClickListener(this);
        mIvPip = findViewById(R.id.iv_pip);
        mIvPip.setOnClickListener(this);
        mSubtitlePortrait = findViewById(R.id.iv_subtitle_h);
        mSubtitlePortrait.setOnClickListener(this);

        mBottomProgress = findViewById(R.id.bottom_progress);

        mRlSubtitle = findViewById(R.id.rl_subtitle);
        mRvSubtitle = findViewById(R.id.rv_subtitles);

        //演员列表
        mClActor = findViewById(R.id.cl_video_player_actor);
        mIvActor = findViewById(R.id.iv_actor);
        mIvActor.setOnClickListener(this);
        mIvActorStart = findViewById(R.id.iv_actor_start);
        mIvActorStart.setOnClickListener(this);

        mIvActorEnd = findViewById(R.id.iv_actor_end);
        mIvActorEnd.setOnClickListener(this);

        mRvActorList = findViewById(R.id.rv_play_actor_list);

        mRlEpisodes = findViewById(R.id.rl_episodes);
        mRvEpisodes = findViewById(R.id.rv_episodes);

        //倍速播放
        mRlSpeed = findViewById(R.id.rl_speed);
        mRvSpeed = findViewById(R.id.rv_speed);

        // 前进与后退
        mCenterForwardAfter = findViewById(R.id.center_forward_after);
        mIvBack30 = findViewById(R.id.iv_after_30);
        mIvBack30.setOnClickListener(this);
        mIvPlayPause = findViewById(R.id.iv_play_pause);
        mIvPlayPause.setOnClickListener(this);
        mIvForward30 = findViewById(R.id.iv_forward_30);
        mIvForward30.setOnClickListener(this);

        //sdk 22及以下 SeekBar 高度改为 wrap_content
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT; only the portrait seek bar's height is
            // changed here.
            mVideoProgress.getLayoutParams().height = -2;
        }
    }

    /**
     * Overridable so a subclass can inflate a different layout, which must still contain every id
     * looked up in the constructor.
     */
    protected int getLayoutId() {
        return R.layout.player_layout_vod_control_view;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * 绑定ControlWrapper，粘合性代码
     */
    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        // Only stores the wrapper. The controller calls this before routing any other callback to
        // the component.
        mControlWrapper = controlWrapper;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Called by the controller when the controls show or hide. The same animation object is
        // applied to the bottom container in both directions.
        Timber.i("onVisibilityChanged: %s", isVisible);
        if (isVisible) {
            mBottomContainer.setVisibility(VISIBLE);

            // The full-screen state picks which bar and whether the centre skip row appear, so the
            // controls always open in the layout that matches the current mode.
            if (mControlWrapper.isFullScreen()) {
                mBottomContainerLandscape.setVisibility(VISIBLE);
                mBottomContainerPortrait.setVisibility(GONE);
                mCenterForwardAfter.setVisibility(VISIBLE);
            } else {
                mBottomContainerLandscape.setVisibility(GONE);
                mBottomContainerPortrait.setVisibility(VISIBLE);
                mCenterForwardAfter.setVisibility(GONE);
            }

            if (anim != null) {
                mBottomContainer.startAnimation(anim);
            }
            // With the thin-bar mode on, the thin bar and the bottom controls swap places: hidden
            // here, shown with a fade in the else branch.
            if (mIsShowBottomProgress) {
                mBottomProgress.setVisibility(GONE);
            }

            // Showing the controls closes any open subtitle, episodes or speed panel. Each panel's
            // click handler hides the controls, so the two never stay on screen together.
            if (mSubtitleIsShow) {
                mRlSubtitle.setVisibility(GONE);
                mSubtitleIsShow = false;
            }

            if (mEpisodesIsShow) {
                mRlEpisodes.setVisibility(GONE);
                mEpisodesIsShow = false;
            }

            if (mSpeedIsShow) {
                mRlSpeed.setVisibility(GONE);
                mSpeedIsShow = false;
            }

            //显示actor卡片
            if (mControlWrapper.isFullScreen() && mActorChannelList != null && mActorChannelList.size() > 0) {
                // Uses the first channel whose model list is non-empty and loads its first entry's
                // thumbnail after passing the URL through Utils.decryptString; channels with null
                // or empty models are skipped. If none qualifies, the card is still shown without
                // a new image.
                for (ChannelInfo channelInfo : mActorChannelList) {
                    if (channelInfo.model == null || channelInfo.model.size() <= 0) {
                        continue;
                    }
                    NewsInfo newsInfo = channelInfo.model.get(0);
                    AppGlide.load_fitCenter_transition(getContext(), Utils.decryptString(newsInfo.thumbnailUrl), mIvActor);
                    break;
                }
                mClActor.setVisibility(VISIBLE);
                mIvActorStart.setVisibility(VISIBLE);
                mIvActor.setVisibility(VISIBLE);
            }else {
                mClActor.setVisibility(GONE);
                mIvActorStart.setVisibility(GONE);
                mIvActor.setVisibility(GONE);
            }
            // Re-applies the stored series flag, because the episodes and play-next buttons sit
            // inside the landscape bar whose visibility was just changed.
            setSeries(isSeries);
        } else {
            // Hiding leaves the actor card container and any open panel as they are, and hides
            // only the card's thumbnail and start button.
            mBottomContainer.setVisibility(GONE);
            mCenterForwardAfter.setVisibility(GONE);
            //隐藏actor卡片
            mIvActorStart.setVisibility(GONE);
            mIvActor.setVisibility(GONE);
            if (anim != null) {
                mBottomContainer.startAnimation(anim);
            }
            if (mIsShowBottomProgress) {
                mBottomProgress.setVisibility(VISIBLE);
                // A 300 ms fade from transparent to opaque, so the thin bar does not pop in when
                // the controls go away.
                AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                animation.setDuration(300);
                mBottomProgress.startAnimation(animation);
            }
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // The numbered cases follow the player's play-state constants, as the inline labels show.
        Timber.i("onPlayStateChanged: %s", playState);
        switch (playState) {
            // Preparing and stopped first reset the first-play flag and notify the listener, then
            // fall through into the hide branch below, so all four of these states end with the
            // view GONE.
            case 1: // 准备中
            case 8: // 中止播放
                IControlViewEvent controlPreparingViewEvent = null;
                if (mControlViewEvent!= null) {
                    controlPreparingViewEvent = mControlViewEvent.get();
                }
                if (controlPreparingViewEvent != null) {
                    // Set only when a listener is present, so onPlayPlaying is sent once per
                    // preparation and only if someone was told about the preparation.
                    isFirstPlaying = true;
                    controlPreparingViewEvent.onPlayPreparing();
                }
            case -1: // 出错
            case 2: // 准备完成
                setVisibility(GONE);
                break;
            // Reaching this state is the only path that makes this view visible.
            case 3: // 播放中

                IControlViewEvent controlPlayingViewEvent = null;
                if (mControlViewEvent!= null) {
                    controlPlayingViewEvent = mControlViewEvent.get();
                }
                // The isFirstPlaying guard means resuming from pause or buffering does not send
                // onPlayPlaying again.
                if (controlPlayingViewEvent != null && isFirstPlaying) {
                    isFirstPlaying = false;
                    controlPlayingViewEvent.onPlayPlaying();
                }

                // Selected state on the three play/pause buttons is how the layout shows playing
                // against paused.
                mPlayButton.setSelected(true);
                mPlayButtonLandscape.setSelected(true);
                mIvPlayPause.setSelected(true);
                // With the thin-bar mode on, the wrapper's isShowing decides whether the bottom
                // controls or the thin bar is shown. With it off, the controls stay hidden until
                // onVisibilityChanged shows them.
                if (mIsShowBottomProgress) {
                    if (mControlWrapper.isShowing()) {
                        mBottomProgress.setVisibility(GONE);
                        mBottomContainer.setVisibility(VISIBLE);
                    } else {
                        mBottomContainer.setVisibility(GONE);
                        mBottomProgress.setVisibility(VISIBLE);
                    }
                } else {
                    mBottomContainer.setVisibility(GONE);
                    mCenterForwardAfter.setVisibility(GONE);
                }
                setVisibility(VISIBLE);

                // 开始刷新进度
                mControlWrapper.startProgress();
                // Resizes only outside full screen. The height fits the video's aspect ratio to
                // the screen width but is never shorter than 16:9.
                if (!mControlWrapper.isFullScreen() && mVideoView != null) {
                    int screenWidth = ScreenUtils.getScreenWidth();
                    int[] videoSize = mControlWrapper.getVideoSize();

                    // For example, screen width 1080 and video size 1920x800 give 800 *
                    // (1080/1920) = 450.
                    int realVideoHeight = (int) (videoSize[1] * ((float) screenWidth / videoSize[0]));

                    // 0.5625 is 9/16; at width 1080 the floor is 607, so the 450 above becomes 607
                    // and only taller videos raise it.
                    int miniHeight = (int) (screenWidth * 0.5625f);

                    int videoHeight = Math.max(realVideoHeight,miniHeight);

                    ViewParent parentView = mVideoView.getParent();

                    // The parent's layout params are changed together with the video view's so
                    // that the container and the video keep the same height.
                    if (parentView instanceof ViewGroup) {
                        ((ViewGroup) parentView).getLayoutParams().height = videoHeight;
                        mVideoView.getLayoutParams().height = videoHeight;
                        mVideoView.invalidate();
                    }
                }

                break;
            case 4: // 暂停
                // Paused only clears the selected state; visibility and progress are left as they
                // were.
                mPlayButton.setSelected(false);
                mPlayButtonLandscape.setSelected(false);
                mIvPlayPause.setSelected(false);
                break;
            // Idle and completed reset the inline player to plain 16:9. This is skipped in full
            // screen or while the floating window is running, where the height must not change.
            case 0: // 空闲
            case 5: // 播放完成

                if (!mControlWrapper.isFullScreen() && !PIPManager.getInstance().isStartFloatWindow() && mVideoView != null) {
                    int screenWidth = ScreenUtils.getScreenWidth();

                    int videoHeight = (int) (screenWidth * 0.5625f);

                    ViewParent parentView = mVideoView.getParent();

                    if (parentView instanceof ViewGroup) {
                        ((ViewGroup) parentView).getLayoutParams().height = videoHeight;
                        mVideoView.getLayoutParams().height = videoHeight;
                        mVideoView.invalidate();
                    }
                }

                // Hides the controls and zeroes both progress levels on all three bars, so a later
                // start does not show stale positions.
                setVisibility(GONE);
                mBottomProgress.setProgress(0);
                mBottomProgress.setSecondaryProgress(0);
                mVideoProgress.setProgress(0);
                mVideoProgress.setSecondaryProgress(0);
                mVideoProgressLandscape.setProgress(0);
                mVideoProgressLandscape.setSecondaryProgress(0);

                // Only a series advances by itself, and only on completion; idle goes through the
                // same reset without asking for the next episode.
                if (isSeries) {
                    if (5 == playState) {
                        if (mControlViewEvent != null) {
                            IControlViewEvent controlViewEvent = mControlViewEvent.get();
                            if (controlViewEvent != null) {
                                controlViewEvent.onPlayNext();
                            }
                        }
                    }
                }
                break;
            // While buffering starts or ends, the buttons are set from the wrapper's live
            // isPlaying rather than assumed.
            case 6: // 缓冲中
            case 7: // 缓冲结束
                mPlayButton.setSelected(mControlWrapper.isPlaying());
                mPlayButtonLandscape.setSelected(mControlWrapper.isPlaying());
                mIvPlayPause.setSelected(mControlWrapper.isPlaying());
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // Handles the switch between normal and full-screen player modes and passes every state on
        // to the listener at the end.
        Timber.i("onPlayerStateChanged: %s", playerState);
        switch (playerState) {
            // The default branch handles every state except full screen, for example the normal
            // state. It switches to the portrait bar and closes the open panels, the actor card
            // and the episodes panel.
            default:

                mBottomContainerLandscape.setVisibility(GONE);
                mBottomContainerPortrait.setVisibility(VISIBLE);
                mCenterForwardAfter.setVisibility(GONE);
                if (mSubtitleIsShow) {
                    mRlSubtitle.setVisibility(GONE);
                    mSubtitleIsShow = false;
                }
                if (mSpeedIsShow) {
                    mRlSpeed.setVisibility(GONE);
                    mSpeedIsShow = false;
                }


                //隐藏actor卡片
                mClActor.setVisibility(GONE);
                mRlEpisodes.setVisibility(GONE);

                break;
            // Entering full screen shows the landscape bar and the actor card and syncs the scale
            // icon with the video view's current scale type. mVideoView must be set here, because
            // it is read without a null check.
            case 11: // 全屏

                mBottomContainerLandscape.setVisibility(VISIBLE);
                mBottomContainerPortrait.setVisibility(GONE);
                mClActor.setVisibility(VISIBLE);
                if (mScreenScale != null) {
                    if (mVideoView.mCurrentScreenScaleType == 5) {
                        mScreenScale.setImageResource(R.drawable.ic_baseline_settings_overscan_red_24);
                    } else {
                        mScreenScale.setImageResource(R.drawable.ic_baseline_settings_overscan_24);
                    }
                }
                break;
        }
        // A second switch sets only the full-screen buttons' selected state; states other than 10
        // and 11 leave them unchanged.
        switch (playerState) {
            case 10: // 普通
                mFullScreen.setSelected(false);
                mFullScreenLandscape.setSelected(false);
                break;
            case 11: // 全屏
                mFullScreen.setSelected(true);
                mFullScreenLandscape.setSelected(true);
                break;
        }
        // Cutout padding applies only when an Activity can be found and the display has a cutout;
        // otherwise paddings stay as they are.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity != null && mControlWrapper.hasCutout()) {
            // The requested orientation, not the current one, decides which side gets the cutout
            // height as padding.
            int orientation = activity.getRequestedOrientation();
            int index = mControlWrapper.getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                mBottomContainer.setPadding(0, 0, 0, 0);
                mBottomProgress.setPadding(0, 0, 0, 0);
                mClActor.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                // In landscape the cutout is taken to be on the left, so the bottom bar, thin bar
                // and actor card are pushed right by the cutout height; reverse landscape pads the
                // right instead.
                mBottomContainer.setPadding(index, 0, 0, 0);
                mBottomProgress.setPadding(index, 0, 0, 0);
                mClActor.setPadding(index, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                mBottomContainer.setPadding(0, 0, index, 0);
                mBottomProgress.setPadding(0, 0, index, 0);
                mClActor.setPadding(0, 0, index, 0);
            }
        }

        // The listener receives the same player state after this view has updated its own layout.
        if (mControlViewEvent!= null) {
            IControlViewEvent controlViewEvent = mControlViewEvent.get();
            if (controlViewEvent != null) {
                controlViewEvent.onPlayerStateChanged(playerState);
            }
        }
    }

    /**
     * Armed when preparing or stopping is reported and cleared by the first playing state. Its
     * only reader is the playing branch.
     */
    private boolean isFirstPlaying = false;

    @Override
    public void setProgress(int duration, int position) {
        // The listener gets every progress tick, including during a drag, before the drag check
        // below returns.
        if (mControlViewEvent!= null) {
            IControlViewEvent controlViewEvent = mControlViewEvent.get();
            if (controlViewEvent != null) {
                controlViewEvent.onProgress(duration, position);
            }
        }
        if (mIsDragging) {
            return;
        }
        if (mVideoProgress != null) {
            // A duration of zero or less disables both seek bars and leaves their positions
            // unchanged, since no position can be scaled against it.
            if (duration > 0) {
                mVideoProgress.setEnabled(true);
                // Scales the position to the bar's range. For example, with position 30000,
                // duration 120000 and a max of 1000, pos is 250. The same value goes to the
                // landscape bar and the thin bar.
                int pos = (int) (position * 1.0 / duration * mVideoProgress.getMax());
                mVideoProgress.setProgress(pos);
                mVideoProgressLandscape.setEnabled(true);
                mVideoProgressLandscape.setProgress(pos);
                mBottomProgress.setProgress(pos);
            } else {
                mVideoProgress.setEnabled(false);
                mVideoProgressLandscape.setEnabled(false);
            }
            int percent = mControlWrapper.getBufferedPercentage();
            // From 95 percent buffered, all three bars show full secondary progress.
            if (percent >= 95) { //缓冲达到95%即视为完成
                mVideoProgress.setSecondaryProgress(mVideoProgress.getMax());
                mVideoProgressLandscape.setSecondaryProgress(mVideoProgress.getMax());
                mBottomProgress.setSecondaryProgress(mBottomProgress.getMax());
            } else {
                // Below 95, the buffered percent is multiplied by 10; for example 40 percent gives
                // 400.
                mVideoProgress.setSecondaryProgress(percent * 10);
                mVideoProgressLandscape.setSecondaryProgress(percent * 10);
                mBottomProgress.setSecondaryProgress(percent * 10);
            }
        }

        // Both time labels use PlayerUtils.stringForTime on the raw duration and position given by
        // the player.
        if (mTotalTime != null) {
            mTotalTime.setText(PlayerUtils.stringForTime(duration));
            mTotalTimeLandscape.setText(PlayerUtils.stringForTime(duration));
        }

        if (mCurrTime != null) {
            mCurrTime.setText(PlayerUtils.stringForTime(position));
            mCurrTimeLandscape.setText(PlayerUtils.stringForTime(position));
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the controls and unlocking shows them, with no animation.
        Timber.i("onLockStateChanged: %s", isLocked);
        onVisibilityChanged(!isLocked, null);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Dispatches by the clicked view's id; portrait and landscape buttons with the same role
        // share a branch.
        int id = v.getId();
        if (id == R.id.fullscreen || id == R.id.fullscreen_l) {
            toggleFullScreen();
        } else if (id == R.id.iv_play || id == R.id.iv_play_l) {
            // Play and pause are left to the wrapper's togglePlay; the button icons follow later
            // through onPlayStateChanged.
            mControlWrapper.togglePlay();
        }else if (id == R.id.iv_play_next) {
            // Play next only notifies the listener; loading the next episode is left to the
            // listener.
            if (mControlViewEvent != null) {
                IControlViewEvent controlViewEvent = mControlViewEvent.get();
                if (controlViewEvent != null) {
                    controlViewEvent.onPlayNext();
                }
            }
        }else if(id == R.id.iv_subtitle){
            // The landscape subtitle button opens an in-view list panel; the portrait button
            // further down opens a dialog over the same track data instead.
            if (mVideoView != null){
                List<TrackInfo> textTrackInfoList = mVideoView.getTextTrackInfoList();
                // Keeps only tracks whose name is not "Unknown" and whose language is non-empty.
                List<TrackInfo> subtitles = new ArrayList<>();
                // Starts true and becomes false if any text track is selected, including tracks
                // filtered out above. It becomes the Off entry's selected state.
                boolean subtitleSelected = true;
                for (TrackInfo trackInfo : textTrackInfoList) {
                    if (!"Unknown".equals(trackInfo.trackName) && !TextUtils.isEmpty(trackInfo.language)) {
                        subtitles.add(trackInfo);
                    }
                    if (trackInfo.selected) {
                        subtitleSelected = false;
                    }
                }

                // With no usable subtitle, or if the panel views are missing, only a toast is
                // shown and no panel opens.
                if (subtitles.size() > 0 && mRlSubtitle != null && mRvSubtitle != null){
                    TrackInfo trackInfo = subtitles.get(0);
                    // Prepends a synthetic Off entry that copies the first subtitle's renderer and
                    // track indexes with -1 as its second argument, so choosing it goes through
                    // the same selectSubtitle path.
                    subtitles.add(0,new TrackInfo(trackInfo.rendererIndex,-1,trackInfo.trackIndex,"Off","Off",subtitleSelected,"Off"));

                    mRvSubtitle.setLayoutManager(new LinearLayoutManager(getContext()));
                    TrackInfoAdapter infoAdapter = new TrackInfoAdapter(new TrackInfoAdapter.OnTrackClickListener() {
                        @Override
                        public void onClick(TrackInfo trackInfo) {
                            // Choosing the entry that is already selected does nothing and keeps
                            // the panel open.
                            if (!trackInfo.selected && mVideoView != null) {//没有select
                                //选中字幕
                                mVideoView.selectSubtitle(trackInfo.groupIndex);
                                mRlSubtitle.setVisibility(GONE);
                                mSubtitleIsShow = false;
                            }
                        }
                    });
                    mRvSubtitle.setAdapter(infoAdapter);

                    // Scrolls to the first selected entry, or to the top (the Off entry) when none
                    // is selected.
                    int selectedPosition = 0;
                    for (int i = 0; i < subtitles.size(); i++) {
                        if (subtitles.get(i).selected) {//是否select 其中一个
                            selectedPosition = i;
                            break;
                        }
                    }

                    infoAdapter.submitList(subtitles);
                    mRvSubtitle.scrollToPosition(selectedPosition);

                    mRlSubtitle.setVisibility(VISIBLE);
                    mSubtitleIsShow = true;
                    // The controls hide once the panel opens; showing them again closes the panel
                    // through onVisibilityChanged.
                    mControlWrapper.hide();
                }else {
                    ToastUtils.showLong(R.string.no_subtitles_found);
                }
            }
        }else if(id == R.id.iv_subtitle_h){
            if (mVideoView != null){
                // The whole dialog build is wrapped, so any failure while reading tracks or
                // mapping locales ends in the same no-subtitles toast.
                try {
                    List<TrackInfo> textTrackInfoList = mVideoView.getTextTrackInfoList();
                    List<TrackInfo> subtitles = new ArrayList<>();
                    boolean subtitleSelected = true;
                    for (TrackInfo trackInfo : textTrackInfoList) {
                        if (!"Unknown".equals(trackInfo.trackName) && !TextUtils.isEmpty(trackInfo.language)) {
                            subtitles.add(trackInfo);
                        }
                        if (trackInfo.selected) {
                            subtitleSelected = false;
                        }
                    }

                    // Returns early with a toast when no track passes the filter; the Off entry is
                    // never offered alone.
                    if (subtitles.size() <= 0) {
                        ToastUtils.showLong(R.string.no_subtitles_found);
                        return;
                    }
                    TrackInfo trackInfo = subtitles.get(0);
                    subtitles.add(0,new TrackInfo(trackInfo.rendererIndex,-1,trackInfo.trackIndex,"Off","Off",subtitleSelected,"Off"));
                    List<String> subTitleList = new ArrayList<>();
                    // The last selected entry wins here, unlike the landscape panel, which takes
                    // the first.
                    int subtitleSelectIndex = 0;
                    for (int i = 0; i < subtitles.size(); i++){
                        TrackInfo trackInfoI = subtitles.get(i);
                        if (trackInfoI.selected)
                            subtitleSelectIndex = i;
                        // Each dialog label is the track's language and label turned into a Locale
                        // and back into a display string by LocaleUtils.
                        Locale locale = LocaleUtils.INSTANCE.getString2Locale(trackInfoI.language, trackInfoI.label);
                        String language = LocaleUtils.INSTANCE.getLocaleStr(locale);
                        subTitleList.add(language);
                    }
                    new MaterialDialog.Builder(getContext())
                            .title("Subtitle")
                            .items(subTitleList)
                            .itemsCallbackSingleChoice(subtitleSelectIndex, (dialog, itemView, which, text) -> {
                                // The dialog's index maps straight into subtitles, because
                                // subTitleList was built in the same order.
                                TrackInfo info = subtitles.get(which);
                                if (!info.selected) {//没有select
                                    //选中字幕
                                    if (mVideoView != null)
                                        mVideoView.selectSubtitle(info.groupIndex);
                                }
                                // Returning true accepts the choice in the single-choice callback;
                                // selecting the already active track changes nothing.
                                return true;
                            })
                            .positiveText("Ok")
                            .show();
                }catch (Throwable throwable){
                    ToastUtils.showLong(R.string.no_subtitles_found);
                }
            }else {
                ToastUtils.showLong(R.string.no_subtitles_found);
            }
        }else if (id == R.id.tv_episodes){
            // An empty or null episodes list makes this button do nothing.
            if (mEpisodesList != null && mEpisodesList.size() > 0){
                FilmEpisodesAdapter episodesAdapter = new FilmEpisodesAdapter(mEpisodesList, mCurrentEpisodes);
                episodesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Picking an episode pauses playback and closes the panel and controls
                        // before the listener gets the item and its adapter position.
                        mControlWrapper.pause();
                        mRlEpisodes.setVisibility(GONE);
                        mEpisodesIsShow = false;
                        mControlWrapper.hide();
                        if (mControlViewEvent != null) {
                            IControlViewEvent controlViewEvent = mControlViewEvent.get();
                            Object item = adapter.getItem(position);
                            if (controlViewEvent != null && item instanceof NewsInfo.EpisodesInfo) {
                                controlViewEvent.onEpisodesClick(((NewsInfo.EpisodesInfo) item),position);
                            }
                        }
                    }
                });
                int screenWidth = ScreenUtils.getScreenWidth();
                // Columns are whatever fits after reserving 200dp, at 72dp each, with integer
                // division. At 2340 px and density 3 this is (2340 - 600) / 216 = 8.
                // GridLayoutManager needs the result to be at least 1.
                int spanCount = (screenWidth - Utils.dip2px(getContext(),200)) / Utils.dip2px(getContext(),72);
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
                mRvEpisodes.setLayoutManager(layoutManager);

                mRvEpisodes.setAdapter(episodesAdapter);

                int currentItem = 0;
                // Finds the current episode by epid to scroll it into view; with no match, or no
                // current episode, the grid starts at 0.
                if (mCurrentEpisodes != null) {
                    for (int i = 0; i < mEpisodesList.size(); i++) {
                        NewsInfo.EpisodesInfo episodesInfo = mEpisodesList.get(i);
                        if (episodesInfo.epid.equals(mCurrentEpisodes.epid)) {
                            currentItem = i;
                            break;
                        }
                    }
                }

                mRvEpisodes.scrollToPosition(currentItem);

                mRlEpisodes.setVisibility(VISIBLE);
                mControlWrapper.hide();
                mEpisodesIsShow = true;
            }
        }else if (id == R.id.tv_speed){
            // The speed adapter is built once and reused, so the chosen speed's state stays across
            // openings. It is rebuilt only when no adapter is attached or its list is empty.
            RecyclerView.Adapter adapter = mRvSpeed.getAdapter();
            if (!(adapter instanceof SpeedInfoAdapter) || ((SpeedInfoAdapter) adapter).getSpeedInfoList().size() == 0) {
                mRvSpeed.setLayoutManager(new LinearLayoutManager(getContext()));
                // The adapter starts from getSpeedInfoList, where 1.0X is the selected entry.
                adapter = new SpeedInfoAdapter(getSpeedInfoList(), new SpeedInfoAdapter.OnSpeedClickListener() {
                    @Override
                    public void onClick(SpeedInfo speedInfo) {
                        // Picking the already selected speed leaves the panel open and the speed
                        // unchanged.
                        if (!speedInfo.selected) {
                            mControlWrapper.setSpeed(speedInfo.speedValue);
                            mRlSpeed.setVisibility(GONE);

                            mSpeedLandscape.setText(speedInfo.speedName);
                            mSpeedIsShow = false;
                        }
                    }
                });
                mRvSpeed.setAdapter(adapter);
            }

            if (adapter instanceof SpeedInfoAdapter){
                SpeedInfoAdapter infoAdapter = (SpeedInfoAdapter) adapter;
                // Resubmits the adapter's own list and forces a full redraw each time the panel
                // opens.
                infoAdapter.submitList(infoAdapter.getSpeedInfoList());
                adapter.notifyDataSetChanged();
            }
            mRlSpeed.setVisibility(VISIBLE);
            mSpeedIsShow = true;
            mControlWrapper.hide();
        }else if(id == R.id.iv_screen_scale) {
            // 在缩放类型 5 与默认 0 之间切换
            if (mVideoView.mCurrentScreenScaleType == 5){
                // The video view must be set here, since it is used without a null check; the
                // scale icon is null-checked.
                mVideoView.setScreenScaleType(0);
                if (mScreenScale != null)
                    mScreenScale.setImageResource(R.drawable.ic_baseline_settings_overscan_24);
            }else {
                mVideoView.setScreenScaleType(5);
                if (mScreenScale != null)
                    mScreenScale.setImageResource(R.drawable.ic_baseline_settings_overscan_red_24);
            }
        }else if (id == R.id.iv_actor_start || id ==R.id.iv_actor){
            // With no actor channels, clicking only hides the list and its close button.
            if (mActorChannelList == null || mActorChannelList.size() <= 0) {
                mIvActorEnd.setVisibility(GONE);
                mRvActorList.setVisibility(GONE);
                return;
            }
            mIvActorEnd.setVisibility(VISIBLE);
            mRvActorList.setVisibility(VISIBLE);
            // A fresh adapter and layout manager are built on every open from the current actor
            // channel list.
            FilmActorListAdapter actorListAdapter = new FilmActorListAdapter(mActorChannelList, new FilmActorListAdapter.IActorFilm() {
                @Override
                public void onActorFilmClick(NewsInfo newsInfo) {
                    if (mControlViewEvent != null) {
                        IControlViewEvent controlViewEvent = mControlViewEvent.get();
                        if (controlViewEvent != null) {
                            Activity activity = PlayerUtils.scanForActivity(getContext());
                            // When in full screen, the orientation is forced to portrait and full
                            // screen is left before the listener is told about the chosen film.
                            if (activity != null && mControlWrapper.isFullScreen()) {
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                mControlWrapper.stopFullScreen();
                            }
                            // The listener call waits 1000 ms, after the orientation change and
                            // full-screen exit above. It is still made if the view is detached in
                            // the meantime.
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    controlViewEvent.onActorFilmClick(newsInfo);
                                }
                            },1000);
                        }
                    }
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            mRvActorList.setLayoutManager(linearLayoutManager);
            mRvActorList.setAdapter(actorListAdapter);

            // Opening the actor list hides the controls and pauses playback; the close button
            // below undoes both by resuming with start.
            mControlWrapper.hide();
            mControlWrapper.pause();
        }else if (id == R.id.iv_actor_end){
            mIvActorEnd.setVisibility(GONE);
            mRvActorList.setVisibility(GONE);
            mControlWrapper.hide();
            mControlWrapper.start();
        }else if(id == R.id.iv_after_30){
            // Steps back 100 * 300 = 30000 in the wrapper's position units, clamped at 0.
            mControlWrapper.seekTo(Math.max(0, mControlWrapper.getCurrentPosition() - (100 * 300)));
        }else if(id == R.id.iv_play_pause){
            mControlWrapper.togglePlay();
        }else if (id == R.id.iv_forward_30){
            // Steps forward the same 30000, clamped at the duration returned by getDuration.
            mControlWrapper.seekTo(Math.min(mControlWrapper.getDuration(), mControlWrapper.getCurrentPosition() + (100 * 300)));
        }else if (id == R.id.iv_pip){
            if (mControlViewEvent != null) {
                IControlViewEvent controlViewEvent = mControlViewEvent.get();
                if (controlViewEvent != null) {
                    controlViewEvent.onPipClick();
                }
            }
        }
    }

    /**
     * Returns a new list on each call, fastest first, with 1.0X as the only entry marked selected.
     */
    private List<SpeedInfo> getSpeedInfoList(){
        List<SpeedInfo> speedInfoList = new ArrayList<>();
        speedInfoList.add(new SpeedInfo("2.0X",2.0f,false));
        speedInfoList.add(new SpeedInfo("1.5X",1.5f,false));
        speedInfoList.add(new SpeedInfo("1.25X",1.25f,false));
        speedInfoList.add(new SpeedInfo("1.0X",1.0f,true));
        speedInfoList.add(new SpeedInfo("0.75X",0.75f,false));

        return speedInfoList;
    }

    private void toggleFullScreen() {
        // The Activity is looked up from the view's context on each toggle and passed to the
        // wrapper, which handles the actual switch.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        mControlWrapper.toggleFullScreen(activity);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops progress updates and the controls' fade-out for the whole drag, so neither moves
        // the thumb nor hides the bar under the finger.
        mIsDragging = true;
        mControlWrapper.stopProgress();
        mControlWrapper.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = mControlWrapper.getDuration();
        // Converts the thumb to a time using long arithmetic so duration times progress cannot
        // overflow int. For example, duration 600000, progress 500 and max 1000 give 300000, which
        // is cast back to int for seekTo.
        long newPosition = (duration * seekBar.getProgress()) / mVideoProgress.getMax();
        mControlWrapper.seekTo((int) newPosition);
        // The drag flag is cleared only after the seek, then progress updates and fade-out restart
        // in the reverse order of onStartTrackingTouch.
        mIsDragging = false;
        mControlWrapper.startProgress();
        mControlWrapper.startFadeOut();
    }

    /**
     * @param fromUser True if the progress change was initiated by the user.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made by setProgress are ignored here, so only user drags rewrite the time
        // labels.
        if (!fromUser) {
            return;
        }

        // Only previews the target time in both current-time labels with the same scaling as
        // onStopTrackingTouch; the actual seek waits until the drag ends.
        long duration = mControlWrapper.getDuration();
        long newPosition = (duration * progress) / mVideoProgress.getMax();
        if (mCurrTime != null)
            mCurrTime.setText(PlayerUtils.stringForTime((int) newPosition));
        if (mCurrTimeLandscape != null)
            mCurrTimeLandscape.setText(PlayerUtils.stringForTime((int) newPosition));
    }
}
