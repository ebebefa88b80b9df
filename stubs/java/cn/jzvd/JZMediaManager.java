// Stand-in for JiaoZiVideoPlayer (cn.jzvd): only the members this app calls; written from the app's callers.
package cn.jzvd;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

/**
 * Owns the single media engine (a JZMediaInterface), the thread it runs on and the TextureView it
 * draws into. Every engine call is posted to mMediaHandler, in order; results go back to the main
 * thread through mainThreadHandler.
 */
public class JZMediaManager {

    private static final String TAG = "JZMediaManager";
    private static JZMediaManager sInstance;

    /** Result of an engine query, delivered on the main thread. */
    public interface IResult<T> {
        void onResult(T result);
    }

    public volatile JZMediaInterface jzMediaInterface = new JZMediaSystem();
    public volatile int currentVideoWidth = 0;
    public volatile int currentVideoHeight = 0;
    public final Handler mMediaHandler;
    public final Handler mainThreadHandler;

    TextureView textureView;
    private SurfaceTexture savedSurfaceTexture;
    private volatile Surface surface;
    private JZDataSource currentDataSource;
    private volatile int session = 0;
    private boolean mediaActive = false;

    private final TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
            // On the first texture this stub only hands the surface to the engine; the library's
            // manager starts preparing here, so there playback waits for the texture.
            if (savedSurfaceTexture == null) {
                savedSurfaceTexture = st;
                final Surface s = new Surface(st);
                surface = s;
                mMediaHandler.post(() -> {
                    if (surface == s) {
                        jzMediaInterface.setSurface(s);
                    }
                });
            } else if (textureView != null && textureView.getSurfaceTexture() != savedSurfaceTexture) {
                // The view was moved (e.g. into fullscreen): keep drawing into the same texture.
                textureView.setSurfaceTexture(savedSurfaceTexture);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
            // The playing texture is kept alive so playback survives moving the view; it is
            // released in releaseAll().
            return st != savedSurfaceTexture;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture st) {
        }
    };

    private JZMediaManager() {
        HandlerThread thread = new HandlerThread("JZVD");
        thread.start();
        mMediaHandler = new Handler(thread.getLooper());
        mainThreadHandler = new Handler(Looper.getMainLooper());
    }

    public static synchronized JZMediaManager instance() {
        if (sInstance == null) {
            sInstance = new JZMediaManager();
        }
        return sInstance;
    }

    public static Object getCurrentUrl() {
        JZDataSource ds = instance().currentDataSource;
        return ds == null ? null : ds.getCurrentUrl();
    }

    public static void start() {
        // This stub queues start, pause and seekTo on the media thread; the library's manager
        // calls the engine at once on the caller's thread.
        instance().post(() -> instance().jzMediaInterface.start());
    }

    public static void pause() {
        instance().post(() -> instance().jzMediaInterface.pause());
    }

    public static void seekTo(long time) {
        instance().post(() -> instance().jzMediaInterface.seekTo(time));
    }

    public static void setSpeed(float speed) {
        instance().post(() -> instance().jzMediaInterface.setSpeed(speed));
    }

    /** Reads the position directly; call it on the media thread (mMediaHandler). */
    public static long getCurrentPosition() {
        try {
            // Negative values and engine exceptions become 0 in this stub; the library's manager
            // returns the engine's value as it comes.
            return Math.max(0, instance().jzMediaInterface.getCurrentPosition());
        } catch (RuntimeException e) {
            Log.w(TAG, "getCurrentPosition", e);
            return 0;
        }
    }

    /** Reads the position on the media thread and hands it to result on the main thread. */
    public static void getCurrentPosition(IResult<Long> result) {
        JZMediaManager m = instance();
        m.post(() -> {
            long position = getCurrentPosition();
            m.mainThreadHandler.post(() -> result.onResult(position));
        });
    }

    static long getDuration() {
        try {
            return Math.max(0, instance().jzMediaInterface.getDuration());
        } catch (RuntimeException e) {
            Log.w(TAG, "getDuration", e);
            return 0;
        }
    }

    public static void setVideoKey(String videoKey) {
        instance().post(() -> instance().jzMediaInterface.setVideoKey(videoKey));
    }

    public static void addHeaders(Map<String, String> header) {
        instance().post(() -> instance().jzMediaInterface.addHeaders(header));
    }

    public static void setSubtitleView(Activity activity, View view) {
        instance().post(() -> instance().jzMediaInterface.setSubtitleView(activity, view));
    }

    /** A UI action, so it runs on the calling (main) thread. */
    public static void showSubtitleSelector(Activity activity, View view) {
        instance().jzMediaInterface.showSubtitleSelector(activity, view);
    }

    public static void selectSubtitle(int index) {
        instance().post(() -> instance().jzMediaInterface.selectSubtitle(index));
    }

    // ---- used by the player views ----

    private void post(Runnable r) {
        mMediaHandler.post(() -> {
            try {
                r.run();
            } catch (RuntimeException e) {
                Log.e(TAG, "media call failed", e);
            }
        });
    }

    void prepare(JZDataSource dataSource) {
        currentDataSource = dataSource;
        currentVideoWidth = 0;
        currentVideoHeight = 0;
        final int mySession = ++session;
        final JZMediaInterface engine = jzMediaInterface;
        if (mediaActive) {
            post(engine::release);
        }
        mediaActive = true;
        post(() -> {
            // A queued prepare is dropped once session has moved on through a later prepare or a
            // release; the library's manager runs every queued prepare.
            if (session != mySession) {
                return;
            }
            engine.jzDataSource = dataSource;
            engine.prepare();
            Surface s = surface;
            if (s != null) {
                engine.setSurface(s);
            }
        });
    }

    void attachTextureView(ViewGroup container, TextureView view) {
        textureView = view;
        view.setSurfaceTextureListener(surfaceListener);
        container.addView(view, 0, new android.widget.FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.Gravity.CENTER));
    }

    void moveTextureView(ViewGroup to) {
        TextureView view = textureView;
        if (view == null || to == null || view.getParent() == to) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        to.addView(view, 0, new android.widget.FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.Gravity.CENTER));
    }

    /** Stops the engine and frees the drawing surface. */
    void releaseAll() {
        session++;
        currentDataSource = null;
        currentVideoWidth = 0;
        currentVideoHeight = 0;
        TextureView view = textureView;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        textureView = null;
        final SurfaceTexture oldTexture = savedSurfaceTexture;
        final Surface oldSurface = surface;
        savedSurfaceTexture = null;
        surface = null;
        final JZMediaInterface engine = jzMediaInterface;
        final boolean wasActive = mediaActive;
        mediaActive = false;
        post(() -> {
            if (wasActive) {
                engine.release();
            }
            if (oldSurface != null) {
                oldSurface.release();
            }
            if (oldTexture != null) {
                mainThreadHandler.post(oldTexture::release);
            }
        });
    }

    /** Stops the engine only (the surface stays), e.g. before restarting in the same view. */
    void releaseMediaPlayer() {
        session++;
        if (mediaActive) {
            mediaActive = false;
            final JZMediaInterface engine = jzMediaInterface;
            post(engine::release);
        }
    }
}
