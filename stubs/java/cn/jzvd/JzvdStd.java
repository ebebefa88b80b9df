// Stand-in for JiaoZiVideoPlayer (cn.jzvd): only the members this app calls; written from the app's callers.
package cn.jzvd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The standard player: adds a cover image, title, back button (fullscreen), loading spinner,
 * replay and error texts and a thin bottom progress line, and switches them per state. Tapping
 * the video shows the controls; while playing they hide again after a short time.
 */
public class JzvdStd extends Jzvd {

    private static final long DISMISS_CONTROLS_MS = 2500;

    // Fields are assigned in createViews(), which runs from the super constructor, so none of
    // them has an initializer (it would overwrite the value afterwards).
    public ImageView thumbImageView;
    public TextView titleTextView;
    public TextView replayTextView;
    public ProgressBar loadingProgressBar;
    /** Controls are locked (fullscreen); subclasses decide what stays visible. */
    protected boolean isLock;

    TextView backButton;
    TextView retryTextView;
    ProgressBar bottomProgressBar;
    private Runnable dismissTask;

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub returns 0, so no layout is inflated and createViews builds every control in code;
     * the library returns its own standard layout resource here.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    void createViews(Context context) {
        super.createViews(context);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        thumbImageView.setBackgroundColor(Color.BLACK);
        thumbImageView.setOnClickListener(this);
        stdLayer.addView(thumbImageView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        loadingProgressBar = new ProgressBar(context);
        loadingProgressBar.setVisibility(INVISIBLE);
        stdLayer.addView(loadingProgressBar, new FrameLayout.LayoutParams(dp(40), dp(40), Gravity.CENTER));

        replayTextView = new TextView(context);
        // This label and the retry text below are fixed English strings here, where the library
        // takes its texts from string resources.
        replayTextView.setText("Replay");
        replayTextView.setTextColor(Color.WHITE);
        replayTextView.setVisibility(GONE);
        FrameLayout.LayoutParams replayParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        replayParams.topMargin = dp(64);
        stdLayer.addView(replayTextView, replayParams);

        retryTextView = new TextView(context);
        retryTextView.setText("Playback failed, tap to retry");
        retryTextView.setTextColor(Color.WHITE);
        retryTextView.setVisibility(INVISIBLE);
        retryTextView.setOnClickListener(this);
        FrameLayout.LayoutParams retryParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        retryParams.topMargin = dp(64);
        stdLayer.addView(retryTextView, retryParams);

        bottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bottomProgressBar.setMax(100);
        bottomProgressBar.setVisibility(INVISIBLE);
        stdLayer.addView(bottomProgressBar, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, dp(2), Gravity.BOTTOM));

        backButton = new TextView(context);
        backButton.setText("\u2039");
        backButton.setTextColor(Color.WHITE);
        backButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        backButton.setPadding(0, 0, dp(12), 0);
        backButton.setVisibility(GONE);
        backButton.setOnClickListener(this);
        topContainer.addView(backButton);

        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleTextView.setSingleLine(true);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        topContainer.addView(titleTextView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
    }

    @Override
    void adoptLayoutViews() {
        super.adoptLayoutViews();
        View layoutThumb = findLayoutView("thumb", thumbImageView);
        if (layoutThumb instanceof ImageView) {
            stdLayer.removeView(thumbImageView);
            thumbImageView = (ImageView) layoutThumb;
            thumbImageView.setOnClickListener(this);
        } else {
            assignId(thumbImageView, "thumb");
        }
    }

    @Override
    public void setUp(JZDataSource dataSource, int screen) {
        // In this stub only the title and the back button follow the screen; the library's setUp
        // also adjusts other controls for the fullscreen and tiny screens.
        super.setUp(dataSource, screen);
        titleTextView.setText(dataSource.title);
        backButton.setVisibility(currentScreen == SCREEN_WINDOW_FULLSCREEN ? VISIBLE : GONE);
    }

    // ---------------------------------------------------------------- states

    @Override
    void onStateNormal() {
        super.onStateNormal();
        cancelDismissControlViewTimer();
        changeUiToNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        cancelDismissControlViewTimer();
        changeUiToPreparing();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (bottomContainer.getVisibility() == VISIBLE) {
            changeUiToPlayingShow();
            startDismissControlViewTimer();
        } else {
            changeUiToPlayingClear();
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        cancelDismissControlViewTimer();
        changeUiToPauseShow();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        cancelDismissControlViewTimer();
        changeUiToError();
    }

    @Override
    void onStateAutoComplete() {
        super.onStateAutoComplete();
        cancelDismissControlViewTimer();
        changeUiToComplete();
        bottomProgressBar.setProgress(100);
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        cancelDismissControlViewTimer();
        bottomProgressBar.setProgress(0);
        bottomProgressBar.setSecondaryProgress(0);
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        if (progress > 0) {
            bottomProgressBar.setProgress(progress);
        }
    }

    @Override
    public void setBufferProgress(int bufferProgress) {
        super.setBufferProgress(bufferProgress);
        if (bufferProgress > 0) {
            bottomProgressBar.setSecondaryProgress(bufferProgress);
        }
    }

    // ---------------------------------------------------------------- clicks

    @Override
    public void onClick(View v) {
        if (v == textureViewContainer) {
            toggleControls();
        } else if (v == thumbImageView) {
            if (currentState == CURRENT_STATE_NORMAL) {
                // Goes through the start button so its click handling (in subclasses too) runs.
                startButton.performClick();
            } else {
                toggleControls();
            }
        } else if (v == retryTextView) {
            if (currentState == CURRENT_STATE_ERROR) {
                seekToInAdvance = lastPosition;
                startVideo();
            }
        } else if (v == backButton) {
            backPress();
        } else {
            super.onClick(v);
        }
    }

    private void toggleControls() {
        boolean shown = bottomContainer.getVisibility() == VISIBLE;
        if (currentState == CURRENT_STATE_PLAYING) {
            if (shown) {
                cancelDismissControlViewTimer();
                changeUiToPlayingClear();
            } else {
                changeUiToPlayingShow();
                startDismissControlViewTimer();
            }
        } else if (currentState == CURRENT_STATE_PAUSE) {
            if (shown) {
                changeUiToPauseClear();
            } else {
                changeUiToPauseShow();
            }
        }
    }

    @Override
    void onSeekBarTouch(boolean touching) {
        if (touching) {
            cancelDismissControlViewTimer();
        } else if (currentState == CURRENT_STATE_PLAYING) {
            startDismissControlViewTimer();
        }
    }

    @Override
    public void showWifiDialog() {
        Activity activity = JZUtils.scanForActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            super.showWifiDialog();
            return;
        }
        try {
            // The message and button labels are fixed English strings in this stub, while the
            // library reads them from its string resources.
            new AlertDialog.Builder(activity)
                    .setMessage("You are not on Wi-Fi. Playing will use mobile data. Continue?")
                    .setPositiveButton("Continue", (dialog, which) -> {
                        dialog.dismiss();
                        WIFI_TIP_DIALOG_SHOWED = true;
                        startVideo();
                        onEvent(0);
                    })
                    .setNegativeButton("Stop", (dialog, which) -> {
                        dialog.dismiss();
                        if (this == JzvdMgr.getSecondFloor()) {
                            quitFullscreen();
                        }
                    })
                    .show();
        } catch (RuntimeException e) {
            Log.w(TAG, "wifi dialog not shown", e);
            super.showWifiDialog();
        }
    }

    // ---------------------------------------------------------------- UI per state

    public void changeUiToNormal() {
        // Each changeUiTo method in this stub applies one visibility set for every screen, whereas
        // the library switches on currentScreen and uses a different set for the tiny window.
        setAllControlsVisiblity(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    public void changeUiToPreparing() {
        setAllControlsVisiblity(VISIBLE, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    public void changeUiToPlayingShow() {
        setAllControlsVisiblity(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    public void changeUiToPlayingClear() {
        setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    void changeUiToPauseShow() {
        setAllControlsVisiblity(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    void changeUiToPauseClear() {
        setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    public void changeUiToComplete() {
        setAllControlsVisiblity(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    public void changeUiToError() {
        setAllControlsVisiblity(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
        updateStartImage();
    }

    /** Visibility of: top bar, bottom bar, start button, loading, cover, bottom line, error text. */
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int thumbImg, int bottomPro, int retryLayout) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        thumbImageView.setVisibility(thumbImg);
        bottomProgressBar.setVisibility(bottomPro);
        retryTextView.setVisibility(retryLayout);
    }

    public void updateStartImage() {
        if (currentState == CURRENT_STATE_PLAYING) {
            startButton.setImageResource(android.R.drawable.ic_media_pause);
            replayTextView.setVisibility(GONE);
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButton.setImageResource(android.R.drawable.ic_menu_rotate);
            replayTextView.setVisibility(VISIBLE);
        } else {
            startButton.setImageResource(android.R.drawable.ic_media_play);
            replayTextView.setVisibility(GONE);
        }
    }

    /** Hides the controls of a playing video (called by the auto-hide timer). */
    public void dissmissControlView() {
        if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_ERROR
                || currentState == CURRENT_STATE_AUTO_COMPLETE) {
            return;
        }
        Runnable hide = () -> {
            topContainer.setVisibility(INVISIBLE);
            bottomContainer.setVisibility(INVISIBLE);
            startButton.setVisibility(INVISIBLE);
            bottomProgressBar.setVisibility(currentState == CURRENT_STATE_PLAYING ? VISIBLE : INVISIBLE);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            hide.run();
        } else {
            post(hide);
        }
    }

    void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        if (dismissTask == null) {
            dismissTask = () -> {
                if (currentState == CURRENT_STATE_PLAYING) {
                    dissmissControlView();
                }
            };
        }
        JZMediaManager.instance().mainThreadHandler.postDelayed(dismissTask, DISMISS_CONTROLS_MS);
    }

    void cancelDismissControlViewTimer() {
        if (dismissTask != null) {
            JZMediaManager.instance().mainThreadHandler.removeCallbacks(dismissTask);
        }
    }
}
