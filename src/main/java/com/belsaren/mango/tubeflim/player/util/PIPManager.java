/*
 * Keeps one app-wide video player, created with the application context and registered with
 * VideoViewManager; every caller shares its state through the lazily built singleton.
 * startFloatWindow moves the player into a draggable overlay window with a close button, and
 * stopFloatWindow detaches it again. mIsShowing records which mode is active and makes pause,
 * resume, reset and onBackPress act only when the player is not floating. The film being played is
 * stored alongside, so a page can check whether the floating player is its own.
 */
package com.belsaren.mango.tubeflim.player.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.player.widget.ExoVideoView;

import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Holds the player that can float over the app in a small window ("pip" in VideoViewManager): the
 * film pages play in it, hand it to the float window when the user leaves with picture in picture,
 * and take it back when the same film is opened again. The home screens ask whether the float
 * window is running (their list player is then kept) and give it the back key first.
 */
public class PIPManager {

    /** The tag of the floating player in VideoViewManager. */
    public static final String TAG_PIP = "pip";

    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile PIPManager instance;

    private final ExoVideoView mVideoView;

    /** Whether the float window is running. */
    private boolean mIsShowing;

    /** The film the floating player plays, so its page can take the player back. */
    private NewsInfo mCurrentNewsInfo;

    /**
     * Created on the first float and reused afterwards.
     */
    private FrameLayout mFloatView;

    private PIPManager() {
        // The application context lets the player outlive any single activity that shows it.
        mVideoView = new ExoVideoView(APP.getAppContext());
        VideoViewManager.instance().add(mVideoView, TAG_PIP);
    }

    public static PIPManager getInstance() {
        if (instance == null) {
            synchronized (PIPManager.class) {
                if (instance == null) {
                    instance = new PIPManager();
                }
            }
        }
        return instance;
    }

    public boolean isStartFloatWindow() {
        return mIsShowing;
    }

    public NewsInfo getCurrentNewsInfo() {
        return mCurrentNewsInfo;
    }

    public void setCurrentNewsInfo(NewsInfo currentNewsInfo) {
        mCurrentNewsInfo = currentNewsInfo;
    }

    /**
     * Moves the player, still playing, into a small window over every screen (it needs the overlay
     * permission). Its controls are taken off; a close button stops it.
     */
    public void startFloatWindow() {
        // A second call while floating returns here instead of adding the same view to the window
        // manager twice.
        if (mIsShowing) return;
        Context context = APP.getAppContext();
        // The player must leave its page's layout first, since a view that already has a parent
        // cannot be added to another.
        Utils.removeViewFormParent(mVideoView);
        mVideoView.setVideoController(null);
        if (mFloatView == null) {
            mFloatView = new FrameLayout(context);
            mFloatView.setBackgroundColor(0xFF000000);
        }
        // The container is reused, so the old player and close button from an earlier float are
        // removed before adding again.
        mFloatView.removeAllViews();
        mFloatView.addView(mVideoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView close = new ImageView(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(v -> {
            // Stopping comes first because it clears mIsShowing; only then does reset get past its
            // guard and release the player.
            stopFloatWindow();
            reset();
        });
        int closeSize = dp(context, 32);
        mFloatView.addView(close, new FrameLayout.LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.END));
        mFloatView.setOnTouchListener(new DragListener());
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.addView(mFloatView, floatLayoutParams(context));
        }
        mIsShowing = true;
    }

    /** Takes the float window away; the player is left without a parent for its page to take. */
    public void stopFloatWindow() {
        if (!mIsShowing) return;
        WindowManager windowManager = (WindowManager) APP.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        // removeView is called only while the container is attached to a window.
        if (windowManager != null && mFloatView != null && mFloatView.getParent() != null) {
            windowManager.removeView(mFloatView);
        }
        Utils.removeViewFormParent(mVideoView);
        mIsShowing = false;
    }

    /** Pauses the page's player; the floating one keeps playing. */
    public void pause() {
        if (mIsShowing) return;
        mVideoView.pause();
    }

    /** Resumes the page's player; the floating one is left as it is. */
    public void resume() {
        if (mIsShowing) return;
        mVideoView.resume();
    }

    /** Stops and releases the page's player; the floating one is left as it is. */
    public void reset() {
        if (mIsShowing) return;
        Utils.removeViewFormParent(mVideoView);
        mVideoView.release();
        mVideoView.setVideoController(null);
    }

    /**
     * Returns true when the back press was consumed: the page's player leaves full screen first.
     */
    public boolean onBackPress() {
        // While floating this returns false, leaving the back key to the screen.
        return !mIsShowing && mVideoView.onBackPressed();
    }

    private static WindowManager.LayoutParams floatLayoutParams(Context context) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.gravity = Gravity.END | Gravity.BOTTOM;
        // The window is half the screen width at 16:9. On a 1080 px wide screen it is 540 by 303
        // px, since 540 * 9 / 16 = 303.75 truncates to 303.
        int width = context.getResources().getDisplayMetrics().widthPixels / 2;
        params.width = width;
        params.height = width * 9 / 16;
        // Offsets are measured from the bottom-right corner because of the gravity. At density
        // 2.75, 8 dp and 80 dp give 22 px and 220 px.
        params.x = dp(context, 8);
        params.y = dp(context, 80);
        return params;
    }

    private static int dp(Context context, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 5 dp at density 2.75 is 13.75,
        // plus 0.5 is 14.25, which becomes 14.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Lets the user drag the float window around. */
    private static class DragListener implements View.OnTouchListener {
        private float mDownX;
        private float mDownY;
        private int mStartX;
        private int mStartY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only a view added through the window manager carries these params; any other view is
            // left to normal touch handling.
            if (!(v.getLayoutParams() instanceof WindowManager.LayoutParams)) return false;
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) v.getLayoutParams();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    mStartX = params.x;
                    mStartY = params.y;
                    // Returning true for the down event is what makes the later move events
                    // arrive.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // The window is anchored at the bottom right, so moving right or down lowers x and y.
                    params.x = mStartX - (int) (event.getRawX() - mDownX);
                    // With x at 22 on the press and the finger moved 100 px to the left, x becomes
                    // 22 - (-100) = 122, putting the window 122 px from the right edge; y works
                    // the same way from the bottom.
                    params.y = mStartY - (int) (event.getRawY() - mDownY);
                    WindowManager windowManager = (WindowManager) v.getContext().getSystemService(Context.WINDOW_SERVICE);
                    if (windowManager != null) windowManager.updateViewLayout(v, params);
                    return true;
                default:
                    return false;
            }
        }
    }
}
