/*
 * Full-screen title bar for the player, plugged into the controller as a control component. The
 * controller's callbacks decide its visibility. It is hidden outside full screen, while the player
 * is idle, preparing, failed or finished, and while the controls are locked; otherwise it shows
 * with the other controls. Button clicks go to a weakly held ITitleEvent. On devices with a
 * display cutout, the bar is padded on one side depending on the landscape orientation.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.belsaren.mango.tubeflim.R;

import java.lang.ref.WeakReference;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * The player's title bar in full screen: back (leaves full screen), the title, and the download,
 * cast, favourite, share and Chromecast buttons, whose clicks go to the {@link ITitleEvent} set.
 * Like DKPlayer's TitleView it shows only in full screen, with the other controls.
 */
public class ExoTitleView extends FrameLayout implements IControlComponent, View.OnClickListener {

    private ControlWrapper mControlWrapper;
    /**
     * Held weakly so the bar does not keep the handling screen alive. Clicks made after that
     * screen is collected, or before it is set, do nothing.
     */
    private WeakReference<ITitleEvent> mTitleEvent;

    private final View mTitleContainer;
    private final TextView mTitle;
    private final ImageView mIvDownload;
    private final ImageView mIvCast;
    private final ImageView mIvFavorite;
    private final ImageView mIvShare;
    private final MediaRouteButton mIvChromecast;

    public ExoTitleView(@NonNull Context context) {
        this(context, null);
    }

    public ExoTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExoTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts hidden; it only appears once the controller reports full screen.
        setVisibility(GONE);
        // Inflated into this view itself, so the findViewById calls below find the layout's
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_title_view, this, true);
        mTitleContainer = findViewById(R.id.title_container);
        mTitle = findViewById(R.id.title);
        mIvDownload = findViewById(R.id.iv_title_download);
        mIvCast = findViewById(R.id.iv_title_cast);
        mIvFavorite = findViewById(R.id.iv_title_favorite);
        mIvShare = findViewById(R.id.iv_title_share);
        mIvChromecast = findViewById(R.id.iv_title_chromecast);
        findViewById(R.id.back).setOnClickListener(v -> {
            Activity activity = PlayerUtils.scanForActivity(getContext());
            // Acts only in full screen. The orientation is forced back to portrait before full
            // screen is stopped; outside full screen the click does nothing.
            if (activity != null && mControlWrapper != null && mControlWrapper.isFullScreen()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mControlWrapper.stopFullScreen();
            }
        });
        mIvDownload.setOnClickListener(this);
        mIvCast.setOnClickListener(this);
        mIvFavorite.setOnClickListener(this);
        mIvShare.setOnClickListener(this);
        // All five buttons share onClick, which tells them apart by view id.
        mIvChromecast.setOnClickListener(this);
    }

    public void setTitleEvent(ITitleEvent titleEvent) {
        mTitleEvent = new WeakReference<>(titleEvent);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setFavoriteIcon(boolean isFavorite) {
        mIvFavorite.setImageResource(isFavorite ? R.drawable.ic_baseline_favorite_24_p : R.drawable.ic_baseline_favorite_24_n);
    }

    /** The Chromecast button shows while a cast device is connected. */
    public void setIvChromeVisibility(boolean visible) {
        mIvChromecast.setVisibility(visible ? VISIBLE : GONE);
        if (visible) {
            try {
                // Any failure while setting up the Cast route button is caught and printed, so the
                // caller is never interrupted and the button stays visible.
                CastButtonFactory.setUpMediaRouteButton(getContext().getApplicationContext(), mIvChromecast);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void setIvDownloadVisibility(boolean visible) {
        mIvDownload.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIvShareVisibility(boolean visible) {
        mIvShare.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // The handler is read once into a local, so it cannot be collected between the null check
        // and the call.
        ITitleEvent titleEvent = mTitleEvent == null ? null : mTitleEvent.get();
        if (titleEvent == null) return;
        int id = v.getId();
        if (id == R.id.iv_title_download) {
            titleEvent.onDownloadClick();
        } else if (id == R.id.iv_title_cast) {
            titleEvent.onCastClick();
        } else if (id == R.id.iv_title_favorite) {
            titleEvent.onFavoriteClick();
        } else if (id == R.id.iv_title_share) {
            titleEvent.onShareClick();
        } else if (id == R.id.iv_title_chromecast) {
            titleEvent.onChromecastClick();
        }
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
        // Only in full screen.
        if (mControlWrapper == null || !mControlWrapper.isFullScreen()) return;
        // Visibility changes only when it differs from the current one, so the animation runs once
        // per real change and not on repeated callbacks.
        if (isVisible) {
            if (getVisibility() == GONE) {
                setVisibility(VISIBLE);
                if (anim != null) startAnimation(anim);
            }
        } else {
            if (getVisibility() == VISIBLE) {
                setVisibility(GONE);
                if (anim != null) startAnimation(anim);
            }
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Only the listed states hide the bar; states such as playing or paused leave it as it is.
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_START_ABORT:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        if (playerState == VideoView.PLAYER_FULL_SCREEN) {
            // Entering full screen shows the bar only if the controls are on screen and not
            // locked, matching the rest of the controller; any other player state hides it.
            if (mControlWrapper != null && mControlWrapper.isShowing() && !mControlWrapper.isLocked()) {
                setVisibility(VISIBLE);
            }
            mTitle.setSelected(true);
        } else {
            setVisibility(GONE);
            mTitle.setSelected(false);
        }
        Activity activity = PlayerUtils.scanForActivity(getContext());
        // Padding changes only on devices with a cutout. In landscape, a cutout height of 80 px
        // becomes 80 px of left padding; in reverse landscape it becomes 80 px of right padding;
        // any other requested orientation clears the padding.
        if (activity != null && mControlWrapper != null && mControlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = mControlWrapper.getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                mTitleContainer.setPadding(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                mTitleContainer.setPadding(0, 0, cutoutHeight, 0);
            } else {
                mTitleContainer.setPadding(0, 0, 0, 0);
            }
        }
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking always hides the bar; unlocking shows it again only in full screen.
        if (isLocked) {
            setVisibility(GONE);
        } else if (mControlWrapper != null && mControlWrapper.isFullScreen()) {
            setVisibility(VISIBLE);
        }
    }
}
