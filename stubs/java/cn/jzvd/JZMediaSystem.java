// Stand-in for JiaoZiVideoPlayer (cn.jzvd): default engine used until the app sets its own; written from the app's callers.
package cn.jzvd;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/** android.media.MediaPlayer engine; runs on JZMediaManager's media thread. */
class JZMediaSystem extends JZMediaInterface {

    private MediaPlayer player;
    private final Map<String, String> headers = new HashMap<>();
    private boolean prepared;

    @Override
    public void start() {
        // Before the player is prepared this stub ignores start, pause and seekTo, and position
        // and duration read 0; the library's engine passes these calls to MediaPlayer in any
        // state.
        if (player != null && prepared) {
            player.start();
        }
    }

    @Override
    public void prepare() {
        release();
        prepared = false;
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            mp.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build());
            mp.setScreenOnWhilePlaying(true);
            mp.setOnPreparedListener(p -> {
                prepared = true;
                p.start();
                toView(jzvd -> jzvd.onPrepared());
            });
            mp.setOnCompletionListener(p -> toView(Jzvd::onAutoCompletion));
            mp.setOnBufferingUpdateListener((p, percent) -> toView(jzvd -> jzvd.setBufferProgress(percent)));
            mp.setOnSeekCompleteListener(p -> toView(Jzvd::onSeekComplete));
            mp.setOnErrorListener((p, what, extra) -> {
                toView(jzvd -> jzvd.onError(what, extra));
                return true;
            });
            mp.setOnVideoSizeChangedListener((p, width, height) -> {
                JZMediaManager.instance().currentVideoWidth = width;
                JZMediaManager.instance().currentVideoHeight = height;
                toView(Jzvd::onVideoSizeChanged);
            });
            Map<String, String> all = new HashMap<>(jzDataSource.headerMap);
            all.putAll(headers);
            Object url = jzDataSource.getCurrentUrl();
            mp.setDataSource(Jzvd.contextOf(), Uri.parse(String.valueOf(url)), all);
            mp.prepareAsync();
        } catch (Exception e) {
            Log.e("JZMediaSystem", "prepare failed", e);
            // A failed setup is reported here as onError(1, 0); the library's engine only prints
            // the exception.
            toView(jzvd -> jzvd.onError(1, 0));
        }
    }

    @Override
    public void pause() {
        if (player != null && prepared) {
            player.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (player != null && prepared) {
            player.seekTo((int) time);
        }
    }

    @Override
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    @Override
    public long getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    @Override
    public void setSurface(Surface surface) {
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (player != null) {
            player.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (player != null && prepared && Build.VERSION.SDK_INT >= 23) {
            PlaybackParams params = player.getPlaybackParams();
            player.setPlaybackParams(params.setSpeed(speed));
        }
    }

    @Override
    public void showSubtitleSelector(Activity activity, View view) {
        // MediaPlayer plays no side-loaded subtitles.
    }

    @Override
    public void setSubtitleView(Activity activity, View view) {
    }

    @Override
    public void selectSubtitle(int index) {
    }

    @Override
    public void addHeaders(Map<String, String> header) {
        headers.clear();
        if (header != null) {
            headers.putAll(header);
        }
    }

    @Override
    public void setVideoKey(String videoKey) {
    }

    private interface ViewCall {
        void run(Jzvd jzvd);
    }

    private static void toView(ViewCall call) {
        JZMediaManager.instance().mainThreadHandler.post(() -> {
            Jzvd jzvd = JzvdMgr.getCurrentJzvd();
            if (jzvd != null) {
                call.run(jzvd);
            }
        });
    }
}
