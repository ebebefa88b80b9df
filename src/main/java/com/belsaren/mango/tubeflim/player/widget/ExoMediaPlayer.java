/*
 * Adapts ExoPlayer to DKPlayer's AbstractPlayer contract. The view's calls (initPlayer,
 * setDataSource, prepareAsync, start, pause, seekTo, reset, release) drive a SimpleExoPlayer, and
 * ExoPlayer's listener callbacks go back out as DKPlayer event codes. initPlayer must run first,
 * because every other method does nothing while the player is null. setDataSource only builds a
 * MediaSource, which prepareAsync later hands to the player. The owning ExoVideoView supplies the
 * video key, the cache switch, the subtitle list and the preferred language, and it receives seeks
 * and subtitle cues directly. One disk cache is shared by every instance in the process.
 */
package com.belsaren.mango.tubeflim.player.widget;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.video.VideoSize;
import com.belsaren.mango.tubeflim.exo.CustomDataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import xyz.doikki.videoplayer.exo.SubtitleInfo;
import xyz.doikki.videoplayer.player.AbstractPlayer;

/**
 * The DKPlayer engine of {@link ExoVideoView}: an ExoPlayer whose events are reported to the
 * video view, playing HTTP, HLS and local files with the view's headers, video key, subtitles and
 * cache setting.
 */
public class ExoMediaPlayer extends AbstractPlayer implements Player.Listener {

    /**
     * Static, so every player instance and every source in the process writes to the same cache
     * folder; it is created lazily by getCache.
     */
    private static SimpleCache sCache;

    private final Context mAppContext;
    private final ExoVideoView mVideoView;
    private SimpleExoPlayer mMediaPlayer;
    private DefaultTrackSelector mTrackSelector;
    private MediaSource mMediaSource;
    /**
     * Kept apart from the player, so a speed set before initPlayer or before a new source is
     * applied again in prepareAsync. It survives reset and is cleared only by release.
     */
    private PlaybackParameters mSpeedPlaybackParameters;
    /**
     * True from prepareAsync until the first READY state or an error. While it is set,
     * onPlaybackStateChanged reports READY as prepared instead of as buffering end.
     */
    private boolean mIsPreparing;

    public ExoMediaPlayer(Context context, ExoVideoView videoView) {
        mAppContext = context.getApplicationContext();
        mVideoView = videoView;
    }

    /** One cache for the whole process: SimpleCache allows a single instance per folder. */
    private static synchronized SimpleCache getCache(Context context) {
        // The method is synchronized, so two players starting together cannot both see null and
        // build a second cache on the same folder; the evictor caps the folder at 512 MiB and
        // drops the least recently used data first.
        if (sCache == null) {
            sCache = new SimpleCache(new File(context.getCacheDir(), "exo-video-cache"),
                    new LeastRecentlyUsedCacheEvictor(512L * 1024 * 1024),
                    new ExoDatabaseProvider(context));
        }
        return sCache;
    }

    public DefaultTrackSelector getTrackSelector() {
        return mTrackSelector;
    }

    public SimpleExoPlayer getExoPlayer() {
        return mMediaPlayer;
    }

    @Override
    public void initPlayer() {
        mTrackSelector = new DefaultTrackSelector(mAppContext);
        // Read once here, so a language set on the view later only takes effect on the next player
        // this method builds.
        String language = mVideoView.getPreferredSubtitleLanguage();
        if (!TextUtils.isEmpty(language)) {
            mTrackSelector.setParameters(mTrackSelector.buildUponParameters().setPreferredTextLanguage(language));
        }
        // The track selector must exist before the builder, because the player keeps the selector
        // it is built with, and ExoVideoView later reads and changes selections through it.
        mMediaPlayer = new SimpleExoPlayer.Builder(mAppContext).setTrackSelector(mTrackSelector).build();
        // Runs after build because setOptions works only on a non-null player; the listener is
        // added last, so no events arrive before setup is done.
        setOptions();
        mMediaPlayer.addListener(this);
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        DataSource.Factory upstream;
        String key = mVideoView.getVideoKey();
        // With a key, the custom factory is used and the headers argument is ignored entirely.
        if (!TextUtils.isEmpty(key)) {
            // A keyed stream reads its "CustomScheme" key URIs from the key, the rest over HTTP.
            upstream = new CustomDataSource.Factory(key);
        } else {
            DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory()
                    .setAllowCrossProtocolRedirects(true);
            // The User-Agent header also sets the factory's agent; all headers, that one included,
            // are sent as default request properties on every request.
            if (headers != null && !headers.isEmpty()) {
                String userAgent = headers.get("User-Agent");
                if (!TextUtils.isEmpty(userAgent)) {
                    http.setUserAgent(userAgent);
                }
                http.setDefaultRequestProperties(headers);
            }
            // Local files and content URIs go through the default source, web addresses through http.
            upstream = new DefaultDataSourceFactory(mAppContext, http);
        }
        DataSource.Factory factory = upstream;
        Uri uri = Uri.parse(path);
        boolean remote = uri.getScheme() != null && uri.getScheme().startsWith("http");
        if (mVideoView.isCacheEnabled() && remote) {
            // The cache wraps whichever upstream was chosen, the keyed one included. With
            // FLAG_IGNORE_CACHE_ON_ERROR, reads go straight to the upstream after a cache error
            // instead of failing playback.
            factory = new CacheDataSource.Factory()
                    .setCache(getCache(mAppContext))
                    .setUpstreamDataSourceFactory(upstream)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
        }
        MediaItem.Builder builder = new MediaItem.Builder().setUri(uri);
        List<MediaItem.Subtitle> subtitles = new ArrayList<>();
        for (SubtitleInfo info : mVideoView.getSubtitleInfoList()) {
            // Null entries and entries without a URL are skipped. Each subtitle is added with no
            // selection or role flags, so the track selector's language preference decides which
            // one is shown.
            if (info == null || TextUtils.isEmpty(info.url)) continue;
            subtitles.add(new MediaItem.Subtitle(Uri.parse(info.url), subtitleMimeType(info.url),
                    info.language, 0, 0, info.label));
        }
        builder.setSubtitles(subtitles);
        // The default factory chooses the source type (HLS, progressive and so on) from the media
        // item and merges the side-loaded subtitles into it.
        mMediaSource = new DefaultMediaSourceFactory(factory).createMediaSource(builder.build());
    }

    /** The subtitle format by the file's extension; WebVTT when it names none. */
    static String subtitleMimeType(String url) {
        String path = Uri.parse(url).getPath();
        String lower = path == null ? "" : path.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".srt")) return MimeTypes.APPLICATION_SUBRIP;
        if (lower.endsWith(".ass") || lower.endsWith(".ssa")) return MimeTypes.TEXT_SSA;
        if (lower.endsWith(".ttml") || lower.endsWith(".xml") || lower.endsWith(".dfxp")) return MimeTypes.APPLICATION_TTML;
        return MimeTypes.TEXT_VTT;
    }

    @Override
    public void setDataSource(AssetFileDescriptor fd) {
        // Asset playback is not used by this app's players.
    }

    @Override
    public void start() {
        // start and pause only flip playWhenReady; the player moves between playing and paused as
        // it becomes ready.
        if (mMediaPlayer == null) return;
        mMediaPlayer.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        if (mMediaPlayer == null) return;
        mMediaPlayer.setPlayWhenReady(false);
    }

    @Override
    public void stop() {
        if (mMediaPlayer == null) return;
        mMediaPlayer.stop();
    }

    @Override
    public void prepareAsync() {
        // Does nothing until initPlayer and setDataSource have both run.
        if (mMediaPlayer == null || mMediaSource == null) return;
        if (mSpeedPlaybackParameters != null) {
            mMediaPlayer.setPlaybackParameters(mSpeedPlaybackParameters);
        }
        mIsPreparing = true;
        // The stored source is set anew on each call, so after reset the same source can be
        // prepared again without calling setDataSource.
        mMediaPlayer.setMediaSource(mMediaSource);
        mMediaPlayer.prepare();
    }

    @Override
    public void reset() {
        // reset keeps the ExoPlayer instance, its listener and the stored speed for reuse; only
        // release discards them.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.clearMediaItems();
            // Detaching the surface means the next setSurface or setDisplay is needed before video
            // is drawn again.
            mMediaPlayer.setVideoSurface(null);
            mIsPreparing = false;
        }
    }

    @Override
    public boolean isPlaying() {
        if (mMediaPlayer == null) return false;
        // Counts as playing only while buffering or ready with playWhenReady set; IDLE and ENDED
        // always give false, even after start.
        int state = mMediaPlayer.getPlaybackState();
        switch (state) {
            case Player.STATE_BUFFERING:
            case Player.STATE_READY:
                return mMediaPlayer.getPlayWhenReady();
            default:
                return false;
        }
    }

    @Override
    public void seekTo(long time) {
        if (mMediaPlayer == null) return;
        mMediaPlayer.seekTo(time);
    }

    @Override
    public void release() {
        if (mMediaPlayer != null) {
            // The listener is removed before release, so no callback reaches the view for a player
            // that is already gone.
            mMediaPlayer.removeListener(this);
            mMediaPlayer.release();
            // Setting the field to null makes every other method a no-op, and makes prepareAsync
            // do nothing until initPlayer builds a new player.
            mMediaPlayer = null;
        }
        mIsPreparing = false;
        mSpeedPlaybackParameters = null;
    }

    @Override
    public long getCurrentPosition() {
        if (mMediaPlayer == null) return 0;
        return mMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (mMediaPlayer == null) return 0;
        long duration = mMediaPlayer.getDuration();
        // ExoPlayer reports C.TIME_UNSET while the length is unknown, for example before
        // preparation; callers get 0 instead of that sentinel.
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    @Override
    public int getBufferedPercentage() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getBufferedPercentage();
    }

    @Override
    public void setSurface(Surface surface) {
        if (mMediaPlayer != null) mMediaPlayer.setVideoSurface(surface);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        if (holder == null) setSurface(null);
        else setSurface(holder.getSurface());
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // ExoPlayer has a single volume, so the two channels are averaged; for example 0.2 and 0.6
        // give 0.4.
        if (mMediaPlayer != null) mMediaPlayer.setVolume((leftVolume + rightVolume) / 2);
    }

    @Override
    public void setLooping(boolean isLooping) {
        if (mMediaPlayer != null) {
            // REPEAT_MODE_ALL loops the whole playlist, which here is the single source that was
            // set.
            mMediaPlayer.setRepeatMode(isLooping ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
        }
    }

    @Override
    public void setOptions() {
        // Playback starts as soon as the source is ready.
        if (mMediaPlayer != null) mMediaPlayer.setPlayWhenReady(true);
    }

    @Override
    public void setSpeed(float speed) {
        PlaybackParameters parameters = new PlaybackParameters(speed);
        // Stored even when no player exists yet; prepareAsync applies it later.
        mSpeedPlaybackParameters = parameters;
        if (mMediaPlayer != null) mMediaPlayer.setPlaybackParameters(parameters);
    }

    @Override
    public float getSpeed() {
        // Before any setSpeed call, or after release, the speed is reported as normal speed, 1.
        if (mSpeedPlaybackParameters != null) return mSpeedPlaybackParameters.speed;
        return 1f;
    }

    @Override
    public long getTcpSpeed() {
        return 0;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (mPlayerEventListener == null) return;
        // During preparation only READY is reported, as prepared followed by rendering start;
        // BUFFERING and other states are swallowed until then.
        if (mIsPreparing) {
            if (playbackState == Player.STATE_READY) {
                mPlayerEventListener.onPrepared();
                mPlayerEventListener.onInfo(MEDIA_INFO_RENDERING_START, 0);
                mIsPreparing = false;
            }
            return;
        }
        // After preparation, buffering and READY become buffering start and end, each with the
        // buffered percentage; IDLE is not reported.
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                mPlayerEventListener.onInfo(MEDIA_INFO_BUFFERING_START, getBufferedPercentage());
                break;
            case Player.STATE_READY:
                mPlayerEventListener.onInfo(MEDIA_INFO_BUFFERING_END, getBufferedPercentage());
                break;
            case Player.STATE_ENDED:
                mPlayerEventListener.onCompletion();
                break;
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Clearing the flag means the next READY, if any, is reported as buffering end rather than
        // as prepared, until prepareAsync sets it again.
        mIsPreparing = false;
        if (mPlayerEventListener != null) mPlayerEventListener.onError();
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // Only discontinuities caused by seeks are reported, and they go to the view itself, not
        // to the event listener.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            mVideoView.onSeekComplete();
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onVideoSizeChanged(videoSize.width, videoSize.height);
            // A rotation event is sent only when ExoPlayer left rotation for the display to apply;
            // 0 degrees sends only the size.
            if (videoSize.unappliedRotationDegrees > 0) {
                mPlayerEventListener.onInfo(MEDIA_INFO_VIDEO_ROTATION_CHANGED, videoSize.unappliedRotationDegrees);
            }
        }
    }

    @Override
    public void onCues(List<Cue> cues) {
        // Cues go straight to the view, which forwards them to its text output, if one is set.
        mVideoView.onCues(cues);
    }
}
