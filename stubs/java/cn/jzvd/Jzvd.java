// Stand-in for JiaoZiVideoPlayer (cn.jzvd): only the members this app calls; written from the app's callers.
package cn.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A video player view built in code: a surface container (the TextureView is added while this view
 * plays), a start button, a top bar and a bottom bar with time and a seek bar. If getLayoutId()
 * names a layout that can be inflated, it is laid on top, and its views with the ids "start",
 * "start_layout" and "thumb" replace the built-in ones. Playback goes through JZMediaManager;
 * the engine reports back through onPrepared(), onAutoCompletion(), onError(..), onSeekComplete(),
 * onVideoSizeChanged() and setBufferProgress(..), always on the main thread.
 */
public abstract class Jzvd extends FrameLayout implements View.OnClickListener {

    public static final String TAG = "JZVD";

    public static final int SCREEN_WINDOW_NORMAL = 0;
    public static final int SCREEN_WINDOW_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** Set once the user accepted playing on a mobile network. */
    public static boolean WIFI_TIP_DIALOG_SHOWED = false;

    private static final long PROGRESS_INTERVAL_MS = 300;
    private static Context sAppContext;
    private static int sStateBeforeLifecyclePause = -1;
    private static boolean sPauseWhenPrepared = false;
    private static int sOrientationBeforeFullscreen = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private static int sSystemUiBeforeFullscreen = 0;

    public int currentState = CURRENT_STATE_NORMAL;
    public int currentScreen = SCREEN_WINDOW_NORMAL;
    public JZDataSource jzDataSource;
    /** A position (ms) to start from at the next prepare, instead of the saved progress. */
    public long seekToInAdvance = 0;
    /** When true, leaving fullscreen keeps the current screen orientation. */
    protected boolean cancelResumeOrientation = false;

    public ImageView startButton;

    FrameLayout textureViewContainer;
    FrameLayout startLayout;
    FrameLayout stdLayer;
    LinearLayout topContainer;
    LinearLayout bottomContainer;
    SeekBar progressBar;
    TextView currentTimeTextView;
    TextView totalTimeTextView;
    TextView fullscreenButton;
    TextView seekHintView;

    long lastPosition = 0;
    long lastDuration = 0;
    private boolean touchingSeekBar = false;
    private boolean restoreProgress = true;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (currentState != CURRENT_STATE_PLAYING || JzvdMgr.getCurrentJzvd() != Jzvd.this) {
                return;
            }
            final long position = getCurrentPositionWhenPlaying();
            final long duration = getDuration();
            final int progress = duration > 0 ? (int) Math.min(100, position * 100 / duration) : 0;
            JZMediaManager.instance().mainThreadHandler.post(() -> {
                if (currentState == CURRENT_STATE_PLAYING && JzvdMgr.getCurrentJzvd() == Jzvd.this) {
                    onProgress(progress, position, duration);
                }
            });
            JZMediaManager.instance().mMediaHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public Jzvd(Context context) {
        super(context);
        init(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** 0 means: no layout, only the views built in code. */
    public abstract int getLayoutId();

    public void init(Context context) {
        if (sAppContext == null) {
            sAppContext = context.getApplicationContext();
        }
        setBackgroundColor(Color.BLACK);
        createViews(context);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            try {
                View.inflate(context, layoutId, this);
            } catch (RuntimeException e) {
                Log.w(TAG, "layout " + layoutId + " could not be inflated; using the built-in views", e);
            }
        }
        adoptLayoutViews();
    }

    // ---------------------------------------------------------------- views

    void createViews(Context context) {
        textureViewContainer = new FrameLayout(context);
        // The library's surface container also takes swipe gestures for seeking, volume and
        // brightness; this stub gives it only a click listener, which onClick ignores.
        textureViewContainer.setOnClickListener(this);
        addView(textureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        stdLayer = new FrameLayout(context);
        addView(stdLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        startLayout = new FrameLayout(context);
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        startButton.setOnClickListener(this);
        startLayout.addView(startButton, new LayoutParams(dp(56), dp(56)));
        addView(startLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        topContainer = new LinearLayout(context);
        topContainer.setOrientation(LinearLayout.HORIZONTAL);
        topContainer.setGravity(Gravity.CENTER_VERTICAL);
        topContainer.setBackgroundColor(0x66000000);
        topContainer.setPadding(dp(8), 0, dp(8), 0);
        addView(topContainer, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44), Gravity.TOP));

        bottomContainer = new LinearLayout(context);
        bottomContainer.setOrientation(LinearLayout.HORIZONTAL);
        bottomContainer.setGravity(Gravity.CENTER_VERTICAL);
        bottomContainer.setBackgroundColor(0x66000000);
        bottomContainer.setPadding(dp(8), 0, dp(8), 0);
        bottomContainer.setVisibility(INVISIBLE);
        currentTimeTextView = timeText(context);
        progressBar = new SeekBar(context);
        progressBar.setMax(100);
        totalTimeTextView = timeText(context);
        fullscreenButton = new TextView(context);
        fullscreenButton.setText("\u2922");
        fullscreenButton.setTextColor(Color.WHITE);
        fullscreenButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        fullscreenButton.setPadding(dp(8), 0, 0, 0);
        fullscreenButton.setOnClickListener(this);
        bottomContainer.addView(currentTimeTextView);
        bottomContainer.addView(progressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bottomContainer.addView(totalTimeTextView);
        bottomContainer.addView(fullscreenButton);
        addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40), Gravity.BOTTOM));

        seekHintView = new TextView(context);
        seekHintView.setTextColor(Color.WHITE);
        seekHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        seekHintView.setBackgroundColor(0x99000000);
        seekHintView.setPadding(dp(12), dp(6), dp(12), dp(6));
        seekHintView.setVisibility(GONE);
        addView(seekHintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && lastDuration > 0) {
                    seekHintView.setText(JZUtils.stringForTime(progress * lastDuration / 100)
                            + " / " + JZUtils.stringForTime(lastDuration));
                    seekHintView.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                touchingSeekBar = true;
                onSeekBarTouch(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                touchingSeekBar = false;
                dismissProgressDialog();
                if ((currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) && lastDuration > 0) {
                    long time = seekBar.getProgress() * lastDuration / 100;
                    JZMediaManager.seekTo(time);
                }
                onSeekBarTouch(false);
            }
        });
    }

    /** Swaps in the inflated layout's own views where it has them, or gives ours the app's ids. */
    void adoptLayoutViews() {
        View layoutStart = findLayoutView("start", startButton);
        if (layoutStart instanceof ImageView) {
            removeView(startLayout);
            startButton = (ImageView) layoutStart;
            startButton.setOnClickListener(this);
        } else {
            assignId(startButton, "start");
            assignId(startLayout, "start_layout");
        }
    }

    /** Hook for the seek bar being dragged (true) or released (false). */
    void onSeekBarTouch(boolean touching) {
    }

    View findLayoutView(String idName, View builtIn) {
        int id = idFor(idName);
        if (id == 0) {
            return null;
        }
        View found = findViewById(id);
        return found == builtIn ? null : found;
    }

    void assignId(View view, String idName) {
        int id = idFor(idName);
        if (view != null && id != 0 && findViewById(id) == null) {
            view.setId(id);
        }
    }

    private int idFor(String name) {
        try {
            return getResources().getIdentifier(name, "id", getContext().getPackageName());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView timeText(Context context) {
        TextView t = new TextView(context);
        t.setTextColor(Color.WHITE);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        t.setText("00:00");
        return t;
    }

    // ---------------------------------------------------------------- setup and start

    public void setUp(String url, String title, int screen) {
        setUp(new JZDataSource(url, title), screen);
    }

    public void setUp(JZDataSource dataSource, int screen) {
        if (jzDataSource != null && dataSource.getCurrentUrl() != null
                && jzDataSource.containsTheUrl(dataSource.getCurrentUrl())) {
            return;
        }
        if (this == JzvdMgr.getFirstFloor() && JzvdMgr.getSecondFloor() == null
                && jzDataSource != null && currentState != CURRENT_STATE_NORMAL) {
            // This view was playing another source (e.g. a recycled list row): stop it.
            releaseAllVideos();
        }
        jzDataSource = dataSource;
        currentScreen = screen;
        fullscreenButton.setText(screen == SCREEN_WINDOW_FULLSCREEN ? "\u2921" : "\u2922");
        onStateNormal();
    }

    public void startVideo() {
        if (jzDataSource == null || jzDataSource.getCurrentUrl() == null) {
            Toast.makeText(getContext(), "No url", Toast.LENGTH_SHORT).show();
            return;
        }
        restoreProgress = currentState != CURRENT_STATE_AUTO_COMPLETE;
        long resumeAt = seekToInAdvance;
        JZMediaManager manager = JZMediaManager.instance();
        if (this == JzvdMgr.getSecondFloor()) {
            manager.releaseMediaPlayer();
            if (manager.textureView == null) {
                manager.attachTextureView(textureViewContainer, new FitTextureView(getContext()));
            }
        } else {
            JzvdMgr.completeAll();
            JzvdMgr.setFirstFloor(this);
            manager.attachTextureView(textureViewContainer, new FitTextureView(getContext()));
        }
        seekToInAdvance = resumeAt;
        sPauseWhenPrepared = false;
        sStateBeforeLifecyclePause = -1;
        // No audio focus is requested here; the library's startVideo asks for transient audio
        // focus and reacts to losing it.
        setKeepScreenOn(true);
        // The state hook runs first, so engine settings made there (e.g. a video key) reach the
        // engine before it prepares.
        onStatePreparing();
        manager.prepare(jzDataSource);
    }

    public Object getCurrentUrl() {
        return jzDataSource == null ? null : jzDataSource.getCurrentUrl();
    }

    /** Reads the engine directly; call it on the media thread. */
    public long getCurrentPositionWhenPlaying() {
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            return JZMediaManager.getCurrentPosition();
        }
        return 0;
    }

    /** Reads the engine directly; call it on the media thread. */
    public long getDuration() {
        return JZMediaManager.getDuration();
    }

    public Context getApplicationContext() {
        return getContext().getApplicationContext();
    }

    // ---------------------------------------------------------------- states

    void onStateNormal() {
        currentState = CURRENT_STATE_NORMAL;
        seekToInAdvance = 0;
        cancelProgressTimer();
        resetProgressViews();
    }

    public void onStatePreparing() {
        currentState = CURRENT_STATE_PREPARING;
        resetProgressViews();
    }

    public void onStatePlaying() {
        currentState = CURRENT_STATE_PLAYING;
        startProgressTimer();
    }

    public void onStatePause() {
        currentState = CURRENT_STATE_PAUSE;
        cancelProgressTimer();
        if (lastPosition > 0) {
            saveProgress(lastPosition);
        }
    }

    public void onStateError() {
        currentState = CURRENT_STATE_ERROR;
        seekToInAdvance = 0;
        cancelProgressTimer();
    }

    void onStateAutoComplete() {
        currentState = CURRENT_STATE_AUTO_COMPLETE;
        seekToInAdvance = 0;
        cancelProgressTimer();
        progressBar.setProgress(100);
        currentTimeTextView.setText(totalTimeTextView.getText());
    }

    /** Moves this view to the given state, running the matching state hook. */
    void applyState(int state) {
        switch (state) {
            case CURRENT_STATE_PREPARING:
                onStatePreparing();
                break;
            case CURRENT_STATE_PLAYING:
                onStatePlaying();
                break;
            case CURRENT_STATE_PAUSE:
                onStatePause();
                break;
            case CURRENT_STATE_ERROR:
                onStateError();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                onStateAutoComplete();
                break;
            default:
                onStateNormal();
                break;
        }
    }

    // ---------------------------------------------------------------- engine callbacks

    /** The engine is ready: the first time after startVideo() this starts playing. */
    public void onPrepared() {
        if (currentState == CURRENT_STATE_PREPARING) {
            final long position = seekToInAdvance != 0 ? seekToInAdvance : (restoreProgress ? getProgress() : 0);
            seekToInAdvance = 0;
            if (position > 0) {
                JZMediaManager.instance().mMediaHandler.post(() -> {
                    long duration = JZMediaManager.getDuration();
                    if (duration <= 0 || position < duration - 5000) {
                        JZMediaManager.instance().jzMediaInterface.seekTo(position);
                    }
                });
            }
            if (sPauseWhenPrepared) {
                sPauseWhenPrepared = false;
                sStateBeforeLifecyclePause = CURRENT_STATE_PLAYING;
                JZMediaManager.pause();
                onStatePause();
            } else {
                onStatePlaying();
            }
        } else if (currentState == CURRENT_STATE_PLAYING) {
            // Ready again after buffering or a seek.
            onStatePlaying();
        } else if (currentState == CURRENT_STATE_PAUSE) {
            onStatePause();
        }
    }

    public void onAutoCompletion() {
        // The library's onAutoCompletion also leaves fullscreen, releases the engine and sets the
        // saved progress to 0; this stub only changes state, and a replay skips the saved position
        // through restoreProgress instead.
        setKeepScreenOn(false);
        onStateAutoComplete();
    }

    /** The playing session of this view ends (release, or another video starts). */
    public void onCompletion() {
        if ((currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) && lastPosition > 0) {
            saveProgress(lastPosition);
        }
        cancelProgressTimer();
        setKeepScreenOn(false);
        onStateNormal();
        lastPosition = 0;
        lastDuration = 0;
    }

    public void onError(int what, int extra) {
        Log.e(TAG, "onError " + what + " - " + extra);
        if (what == 38 || what == -38 || extra == -38) {
            return;
        }
        onStateError();
        JZMediaManager.instance().releaseMediaPlayer();
    }

    public void onSeekComplete() {
    }

    public void onVideoSizeChanged() {
        TextureView view = JZMediaManager.instance().textureView;
        if (view != null) {
            view.requestLayout();
        }
    }

    public void setBufferProgress(int bufferProgress) {
        if (bufferProgress > 0) {
            progressBar.setSecondaryProgress(bufferProgress);
        }
    }

    public void onProgress(int progress, long position, long duration) {
        lastPosition = position;
        lastDuration = duration;
        if (!touchingSeekBar && progress > 0) {
            progressBar.setProgress(progress);
        }
        if (position > 0) {
            currentTimeTextView.setText(JZUtils.stringForTime(position));
        }
        totalTimeTextView.setText(JZUtils.stringForTime(duration));
    }

    // ---------------------------------------------------------------- progress storage

    /** Stores the position of the current url so the next start can continue from it. */
    public void saveProgress(long position) {
        Object url = getCurrentUrl();
        if (url != null) {
            preferences().edit().putLong("progress:" + url, position).apply();
        }
    }

    public long getProgress() {
        Object url = getCurrentUrl();
        return url == null ? 0 : preferences().getLong("progress:" + url, 0);
    }

    private SharedPreferences preferences() {
        return getContext().getSharedPreferences("JZVD_PROGRESS", Context.MODE_PRIVATE);
    }

    // ---------------------------------------------------------------- user actions

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            clickStart();
        } else if (v == fullscreenButton) {
            if (this == JzvdMgr.getSecondFloor()) {
                quitFullscreen();
            } else if (currentState != CURRENT_STATE_AUTO_COMPLETE) {
                startWindowFullscreen();
            }
        }
    }

    void clickStart() {
        if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null) {
            Toast.makeText(getContext(), "No url", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (currentState) {
            case CURRENT_STATE_NORMAL:
                String url = jzDataSource.getCurrentUrl().toString();
                if (!url.startsWith("file") && !url.startsWith("/")
                        && !JZUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                    showWifiDialog();
                    return;
                }
                startVideo();
                onEvent(0);
                break;
            case CURRENT_STATE_PLAYING:
                sStateBeforeLifecyclePause = -1;
                onEvent(3);
                JZMediaManager.pause();
                onStatePause();
                break;
            case CURRENT_STATE_PAUSE:
                sStateBeforeLifecyclePause = -1;
                onEvent(4);
                JZMediaManager.start();
                onStatePlaying();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                onEvent(2);
                startVideo();
                break;
            case CURRENT_STATE_ERROR:
                startVideo();
                break;
            default:
                break;
        }
    }

    /** Asks before playing on a mobile network; the base view just plays. */
    public void showWifiDialog() {
        // In the library the base view's showWifiDialog does nothing and only its standard
        // subclass asks; this stub plays at once and marks the tip as shown.
        WIFI_TIP_DIALOG_SHOWED = true;
        startVideo();
        onEvent(0);
    }

    /** User action hook: 0 start, 2 replay, 3 pause, 4 resume. */
    public void onEvent(int type) {
        // This stub only logs; the library's onEvent passes the action, url and screen to its
        // JZ_USER_EVENT listener when one is set.
        Log.d(TAG, "onEvent " + type + " [" + hashCode() + "]");
    }

    public void dismissProgressDialog() {
        seekHintView.setVisibility(GONE);
    }

    public void quitFullscreenOrTinyWindow() {
        // The library's static quitFullscreenOrTinyWindow also releases the engine and completes
        // all views; this stub only leaves fullscreen, and playback goes on.
        quitFullscreen();
    }

    // ---------------------------------------------------------------- fullscreen

    void startWindowFullscreen() {
        Activity activity = JZUtils.scanForActivity(getContext());
        if (activity == null || JzvdMgr.getSecondFloor() != null) {
            return;
        }
        if (JzvdMgr.getFirstFloor() != this) {
            JzvdMgr.completeAll();
            JzvdMgr.setFirstFloor(this);
        }
        Jzvd full;
        try {
            full = getClass().getConstructor(Context.class).newInstance(activity);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "cannot create the fullscreen player", e);
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        sOrientationBeforeFullscreen = activity.getRequestedOrientation();
        sSystemUiBeforeFullscreen = decor.getSystemUiVisibility();
        decor.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        // The library asks for its FULLSCREEN_ORIENTATION setting here; this stub always asks for
        // sensor landscape.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        cancelProgressTimer();
        // The copy is current before its setUp, so it can look itself and the first floor up.
        JzvdMgr.setSecondFloor(full);
        full.setUp(jzDataSource, SCREEN_WINDOW_FULLSCREEN);
        full.takeProgressFrom(this);
        JZMediaManager.instance().moveTextureView(full.textureViewContainer);
        full.setKeepScreenOn(currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PREPARING);
        full.restoreProgress = restoreProgress;
        full.applyState(currentState);
    }

    static void quitFullscreen() {
        Jzvd full = JzvdMgr.getSecondFloor();
        if (full == null) {
            return;
        }
        Jzvd first = JzvdMgr.getFirstFloor();
        full.cancelProgressTimer();
        JzvdMgr.setSecondFloor(null);
        if (first != null) {
            JZMediaManager.instance().moveTextureView(first.textureViewContainer);
        }
        full.removeFullscreenView(first);
        if (first != null) {
            first.takeProgressFrom(full);
            first.restoreProgress = full.restoreProgress;
            first.setKeepScreenOn(full.currentState == CURRENT_STATE_PLAYING);
            first.applyState(full.currentState);
        }
    }

    /** Takes this fullscreen copy off the window and gives back the page's orientation. */
    void removeFullscreenView(Jzvd first) {
        Activity activity = JZUtils.scanForActivity(getContext());
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (activity != null) {
            activity.getWindow().getDecorView().setSystemUiVisibility(sSystemUiBeforeFullscreen);
            boolean keep = cancelResumeOrientation || (first != null && first.cancelResumeOrientation);
            if (!keep) {
                // The library sets its NORMAL_ORIENTATION setting on leaving fullscreen; this stub
                // goes back to the orientation saved when fullscreen opened.
                activity.setRequestedOrientation(sOrientationBeforeFullscreen);
            }
        }
    }

    void takeProgressFrom(Jzvd other) {
        lastPosition = other.lastPosition;
        lastDuration = other.lastDuration;
        progressBar.setProgress(other.progressBar.getProgress());
        progressBar.setSecondaryProgress(other.progressBar.getSecondaryProgress());
        currentTimeTextView.setText(other.currentTimeTextView.getText());
        totalTimeTextView.setText(other.totalTimeTextView.getText());
    }

    // ---------------------------------------------------------------- timers and helpers

    void startProgressTimer() {
        cancelProgressTimer();
        JZMediaManager.instance().mMediaHandler.postDelayed(progressTick, PROGRESS_INTERVAL_MS);
    }

    void cancelProgressTimer() {
        JZMediaManager.instance().mMediaHandler.removeCallbacks(progressTick);
    }

    void resetProgressViews() {
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
        currentTimeTextView.setText("00:00");
        totalTimeTextView.setText("00:00");
    }

    static Context contextOf() {
        return sAppContext;
    }

    // ---------------------------------------------------------------- static controls

    public static void setMediaInterface(JZMediaInterface mediaInterface) {
        JZMediaManager.instance().jzMediaInterface = mediaInterface;
    }

    /** Stops everything: both floors end their session and the engine is released. */
    public static void releaseAllVideos() {
        // The library skips this release within a short delay after leaving fullscreen; this stub
        // always goes on.
        JzvdMgr.completeAll();
        sStateBeforeLifecyclePause = -1;
        sPauseWhenPrepared = false;
    }

    /** Pauses for a page going to the background; goOnPlayOnResume() resumes what was playing. */
    public static void goOnPlayOnPause() {
        Jzvd jzvd = JzvdMgr.getCurrentJzvd();
        if (jzvd == null) {
            return;
        }
        // This stub leaves a view that is idle, completed or in error as it is; the library's
        // goOnPlayOnPause releases all videos in those states.
        if (jzvd.currentState == CURRENT_STATE_PLAYING) {
            sStateBeforeLifecyclePause = CURRENT_STATE_PLAYING;
            JZMediaManager.pause();
            jzvd.onStatePause();
        } else if (jzvd.currentState == CURRENT_STATE_PREPARING) {
            sPauseWhenPrepared = true;
        } else if (jzvd.currentState == CURRENT_STATE_PAUSE && sStateBeforeLifecyclePause != CURRENT_STATE_PLAYING) {
            sStateBeforeLifecyclePause = CURRENT_STATE_PAUSE;
        }
    }

    public static void goOnPlayOnResume() {
        sPauseWhenPrepared = false;
        Jzvd jzvd = JzvdMgr.getCurrentJzvd();
        if (jzvd != null && jzvd.currentState == CURRENT_STATE_PAUSE
                && sStateBeforeLifecyclePause == CURRENT_STATE_PLAYING) {
            JZMediaManager.start();
            jzvd.onStatePlaying();
        }
        sStateBeforeLifecyclePause = -1;
    }

    /** Leaves fullscreen if it is shown; returns whether the back press was used. */
    public static boolean backPress() {
        // This stub has no delay here; the library's backPress returns false for a short time
        // after its last fullscreen exit.
        if (JzvdMgr.getSecondFloor() != null) {
            quitFullscreen();
            return true;
        }
        return false;
    }

    /**
     * Accelerometer listener: turning the device to landscape while a video plays opens
     * fullscreen; turning it back closes a fullscreen opened this way.
     */
    public static class JZAutoFullscreenListener implements SensorEventListener {

        private long lastChange = 0;
        private boolean enteredBySensor = false;

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor == null || event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
                return;
            }
            float x = event.values[0];
            float y = event.values[1];
            long now = SystemClock.uptimeMillis();
            if (now - lastChange < 2000) {
                return;
            }
            Jzvd jzvd = JzvdMgr.getCurrentJzvd();
            if (jzvd == null) {
                return;
            }
            if (Math.abs(x) > 8 && Math.abs(y) < 4) {
                if (JzvdMgr.getSecondFloor() == null && jzvd.currentState == CURRENT_STATE_PLAYING
                        && jzvd.currentScreen != SCREEN_WINDOW_FULLSCREEN) {
                    lastChange = now;
                    enteredBySensor = true;
                    jzvd.startWindowFullscreen();
                }
            } else if (Math.abs(y) > 8 && Math.abs(x) < 4) {
                if (enteredBySensor && JzvdMgr.getSecondFloor() != null) {
                    lastChange = now;
                    enteredBySensor = false;
                    quitFullscreen();
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    /** Draws the video centred in the container, keeping its aspect ratio. */
    private static class FitTextureView extends TextureView {

        FitTextureView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int videoWidth = JZMediaManager.instance().currentVideoWidth;
            int videoHeight = JZMediaManager.instance().currentVideoHeight;
            if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
                // Only fitting inside the container is done here; the library's resize view also
                // follows its VIDEO_IMAGE_DISPLAY_TYPE setting for fill, crop or original size.
                if ((long) videoWidth * height > (long) width * videoHeight) {
                    height = (int) ((long) width * videoHeight / videoWidth);
                } else {
                    width = (int) ((long) height * videoWidth / videoHeight);
                }
            }
            setMeasuredDimension(width, height);
        }
    }
}
