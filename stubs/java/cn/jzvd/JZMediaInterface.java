// Stand-in for JiaoZiVideoPlayer (cn.jzvd): only the members this app calls; written from the app's callers.
package cn.jzvd;

import android.app.Activity;
import android.view.Surface;
import android.view.View;

import java.util.Map;

/**
 * The engine behind the player views. JZMediaManager calls every method on its media thread (a
 * thread with a Looper); implementations report back by posting to
 * JZMediaManager.instance().mainThreadHandler and calling JzvdMgr.getCurrentJzvd().onPrepared(),
 * onAutoCompletion(), onError(..), onSeekComplete(), onVideoSizeChanged(), setBufferProgress(..).
 */
public abstract class JZMediaInterface {

    /** Set by JZMediaManager right before prepare(). */
    public JZDataSource jzDataSource;

    public abstract void start();

    public abstract void prepare();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setSurface(Surface surface);

    public abstract void setVolume(float leftVolume, float rightVolume);

    public abstract void setSpeed(float speed);

    public abstract void showSubtitleSelector(Activity activity, View view);

    public abstract void setSubtitleView(Activity activity, View view);

    public abstract void selectSubtitle(int index);

    public abstract void addHeaders(Map<String, String> header);

    public abstract void setVideoKey(String videoKey);
}
