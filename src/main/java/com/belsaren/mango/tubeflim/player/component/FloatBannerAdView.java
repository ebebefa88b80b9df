/*
 * Floats a native ad box at the bottom centre of the player and ties it to full screen. Entering
 * full screen shows the view and fills the box with a fresh ad of the "movie_banner" slot from
 * AdsManager, while any other player state hides the ad and the view. The film set here is only
 * stored and read back; play, progress, lock and control visibility callbacks do nothing.
 */
package com.belsaren.mango.tubeflim.player.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsaren.mango.tubeflim.ad.AdsManager;
import com.belsaren.mango.tubeflim.ad.NativeAdBox;
import com.belsaren.mango.tubeflim.bean.NewsInfo;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The "movie_banner" ad floating at the bottom of the player in full screen, where the page's own
 * banner is out of sight; the page takes the banner back when full screen ends.
 */
public class FloatBannerAdView extends FrameLayout implements IControlComponent {

    private final NativeAdBox mAdBox;
    private NewsInfo mNewsInfo;

    public FloatBannerAdView(@NonNull Context context) {
        this(context, null);
    }

    public FloatBannerAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatBannerAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAdBox = new NativeAdBox(context);
        addView(mAdBox, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Hidden until the controller reports full screen.
        setVisibility(GONE);
    }

    /** The film the banner is shown over. */
    public void setNewsInfo(NewsInfo newsInfo) {
        // Only stored; nothing in this class reads it except getNewsInfo.
        mNewsInfo = newsInfo;
    }

    public NewsInfo getNewsInfo() {
        return mNewsInfo;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        if (playerState == VideoView.PLAYER_FULL_SCREEN) {
            setVisibility(VISIBLE);
            // A new ad is requested on every entry into full screen rather than reusing the last
            // one.
            mAdBox.setNativeAd(AdsManager.getAd("movie_banner").newAd()).showAd();
        } else {
            mAdBox.hideAd();
            setVisibility(GONE);
        }
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
