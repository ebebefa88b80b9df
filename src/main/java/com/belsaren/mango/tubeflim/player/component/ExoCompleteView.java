/*
 * Overlay for a video player that appears when playback finishes, offering replay, a way out of
 * fullscreen and, in fullscreen, an actor panel whose thumbnail opens a horizontal list of actor
 * films. The player must call attach first, since every click handler and callback here uses the
 * control wrapper. onPlayStateChanged then drives visibility, and both state callbacks shift
 * content clear of a display cutout. Actor data comes from setActorChannelList and is read when
 * the view becomes visible or the panel is opened. Choosing a film leaves fullscreen and forwards
 * the film to the registered IControlViewEvent one second later.
 */
package com.belsaren.mango.tubeflim.player.component;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.okhttp3.AppGlide;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.modules.movie.adapter.FilmActorListAdapter;
import com.belsaren.mango.tubeflim.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class ExoCompleteView extends FrameLayout implements IControlComponent, View.OnClickListener {
    private ControlWrapper mControlWrapper;
    /**
     * Held weakly so this view does not keep the event receiver alive; once it is collected, film
     * clicks are dropped.
     */
    private WeakReference<IControlViewEvent> mControlViewEvent;
    private ImageView mStopFullscreen;

    private ConstraintLayout mClActor;
    private ImageView mIvActor;
    private ImageView mIvActorStart;
    private ImageView mIvActorEnd;
    private RecyclerView mRvActorList;
    /**
     * Starts empty; its contents are replaced by setActorChannelList.
     */
    private List<ChannelInfo> mActorChannelList = new ArrayList<>();

    public ExoCompleteView(Context context) {
        this(context, null);
    }

    public ExoCompleteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExoCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Hidden until onPlayStateChanged reports a completed playback.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_complete_view, this, true);
        findViewById(R.id.iv_replay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.replay(true);
            }
        });

        mStopFullscreen = findViewById(R.id.stop_fullscreen);
        mStopFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing outside fullscreen. Portrait is requested before leaving
                // fullscreen, and both steps are skipped if no activity is found or it is
                // finishing.
                if (mControlWrapper.isFullScreen()) {
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if (activity != null && !activity.isFinishing()) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        mControlWrapper.stopFullScreen();
                    }
                }
            }
        });

        // A clickable root consumes touches, so taps on the overlay's empty areas do not reach the
        // views beneath it.
        setClickable(true);

        mClActor = findViewById(R.id.cl_video_player_actor);
        mIvActor = findViewById(R.id.iv_actor);
        mIvActor.setOnClickListener(this);
        mIvActorStart = findViewById(R.id.iv_actor_start);
        mIvActorStart.setOnClickListener(this);
        mIvActorEnd = findViewById(R.id.iv_actor_end);
        mIvActorEnd.setOnClickListener(this);
        mRvActorList = findViewById(R.id.rv_play_actor_list);
    }

    public void setControlViewEvent(IControlViewEvent controlViewEvent) {
        mControlViewEvent = new WeakReference<>(controlViewEvent);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        Timber.i("complete view onVisibilityChanged: %s", isVisible);
        // Only a change to visible is handled; becoming hidden leaves the actor views as they are.
        if (isVisible) {
            if (mControlWrapper.isFullScreen() && mActorChannelList != null && mActorChannelList.size() > 0){
                // Loads the thumbnail of the first news item of the first channel that has any.
                // For channels [A with no model, B with [n1, n2]] the image comes from n1. If no
                // channel has items, the panel is still shown with whatever image it held before.
                for (ChannelInfo channelInfo : mActorChannelList) {
                    if (channelInfo.model != null && channelInfo.model.size() > 0) {
                        NewsInfo newsInfo = channelInfo.model.get(0);
                        AppGlide.load_fitCenter_transition(getContext(), Utils.decryptString(newsInfo.thumbnailUrl), mIvActor);
                        break;
                    }
                }

                mClActor.setVisibility(VISIBLE);
                mIvActorStart.setVisibility(VISIBLE);
                mIvActor.setVisibility(VISIBLE);
            } else {
                mClActor.setVisibility(GONE);
                mIvActorStart.setVisibility(GONE);
                mIvActor.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Shown only in the completed state and hidden for every other state. bringToFront raises
        // it above the other player components in the same parent so its buttons receive taps.
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            setVisibility(VISIBLE);
            mStopFullscreen.setVisibility(mControlWrapper.isFullScreen() ? VISIBLE : GONE);
            mClActor.setVisibility(VISIBLE);
            bringToFront();
        } else {
            setVisibility(GONE);
        }

        // Runs for every state, visible or not. With a cutout, portrait clears the padding, while
        // landscape pads the left side and reverse landscape the right side by the cutout height,
        // e.g. 80 px on the left in landscape. Any other requested orientation keeps the padding
        // unchanged.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity != null && mControlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = mControlWrapper.getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                mClActor.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                mClActor.setPadding(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                mClActor.setPadding(0, 0, cutoutHeight, 0);
            }
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        if (playerState == VideoView.PLAYER_FULL_SCREEN) {
            mStopFullscreen.setVisibility(VISIBLE);
        } else if (playerState == VideoView.PLAYER_NORMAL) {
            mStopFullscreen.setVisibility(GONE);
        }

        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity != null && mControlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = mControlWrapper.getCutoutHeight();
            // The button's layout params are edited in place. Only landscape gets a left margin
            // equal to the cutout height; portrait and reverse landscape reset all margins to
            // zero.
            LayoutParams lp = (LayoutParams) mStopFullscreen.getLayoutParams();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                lp.setMargins(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                lp.setMargins(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                lp.setMargins(0, 0, 0, 0);
            }
        }
    }

    /**
     * Progress and lock changes have no effect on this overlay.
     */
    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The thumbnail and the start icon both open the film list; with no actor channels they
        // hide the list and its close icon instead.
        if (id == R.id.iv_actor_start || id == R.id.iv_actor) {
            if (mActorChannelList != null && mActorChannelList.size() > 0) {
                mIvActorEnd.setVisibility(VISIBLE);
                mRvActorList.setVisibility(VISIBLE);

                // A new adapter is built from the current actor list on each open, so data set
                // since the last open is shown.
                FilmActorListAdapter adapter = new FilmActorListAdapter(mActorChannelList, new FilmActorListAdapter.IActorFilm() {
                    @Override
                    public void onActorFilmClick(NewsInfo newsInfo) {
                        if (mControlViewEvent != null) {
                            IControlViewEvent event = mControlViewEvent.get();
                            if (event != null) {
                                Activity activity = PlayerUtils.scanForActivity(getContext());
                                // Leaves fullscreen in portrait before forwarding. The film is
                                // delivered 1000 ms later through this view's handler, after the
                                // orientation request and the fullscreen exit have been issued,
                                // and the runnable holds the receiver strongly until then.
                                if (activity != null && mControlWrapper.isFullScreen()) {
                                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                    mControlWrapper.stopFullScreen();
                                }
                                postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        event.onActorFilmClick(newsInfo);
                                    }
                                }, 1000);
                            }
                        }
                    }
                });

                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
                mRvActorList.setLayoutManager(layoutManager);
                mRvActorList.setAdapter(adapter);
                // The controller is hidden and playback paused while the list is open; closing it
                // with iv_actor_end resumes playback.
                mControlWrapper.hide();
                mControlWrapper.pause();
            } else {
                mIvActorEnd.setVisibility(GONE);
                mRvActorList.setVisibility(GONE);
            }
        } else if (id == R.id.iv_actor_end) {
            mIvActorEnd.setVisibility(GONE);
            mRvActorList.setVisibility(GONE);
            mControlWrapper.hide();
            mControlWrapper.start();
        }
    }

    /**
     * Copies the entries into the existing list without touching any view; the new data is used at
     * the next change to visible or the next opening of the panel.
     */
    public void setActorChannelList(List<ChannelInfo> channelList) {
        if (mActorChannelList == null) {
            mActorChannelList = new ArrayList<>();
        }
        mActorChannelList.clear();
        mActorChannelList.addAll(channelList);
    }
}
