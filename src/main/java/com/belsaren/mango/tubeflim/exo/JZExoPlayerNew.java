/*
 * Adapts one ExoPlayer instance to the JZ media interface, so the JZ player can drive playback and
 * receive player events. prepare builds a new player from cached renderer and load-control
 * objects, registers this object as its listener, and plays a source that merges the current URL
 * with any subtitle entries staged beforehand through the static setSubtitleInfoList. Player
 * callbacks reach the current Jzvd through the JZ manager's main-thread handler, and a polling
 * runnable reports buffer progress while the player is buffering. Subtitle tracks are read from
 * the track selector's mapped info twice: on the first rendered frame after each prepare, to pick
 * a default, and in selectSubtitle, to apply a chosen group. The player and the staged subtitle
 * list are static, so every instance shares them.
 */
package com.belsaren.mango.tubeflim.exo;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JzvdMgr;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.ui.TrackNameProvider;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.video.VideoSize;
import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.utils.UtilKtKt;
import com.belsaren.mango.tubeflim.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class JZExoPlayerNew extends JZMediaInterface implements Player.Listener {

    private String TAG = "JZExoPlayer";
    private Runnable callback;
    private Handler mainHandler;
    /**
     * Static, so every instance shares one player; prepare releases whatever player is held here,
     * whichever instance built it, before building its own.
     */
    private static SimpleExoPlayer simpleExoPlayer;
    protected Context mAppContext;
    /**
     * Last time passed to seekTo; the next request is compared against it so that repeats can be
     * dropped.
     */
    private long previousSeek = 0;
    /**
     * Created on the first prepare and reused by later prepares on the same instance.
     */
    private RenderersFactory mRenderersFactory;
    private String videoKey;
    /**
     * Created on the first prepare and reused by later prepares on the same instance, like
     * mRenderersFactory.
     */
    private LoadControl mLoadControl;
    private Map<String, String> mHeaders;
    /**
     * Staging list: setSubtitleInfoList fills it, and prepare reads it into the media source and
     * then clears it, so a staged list applies to the next prepare only. It is also cleared when
     * playback ends.
     */
    private static List<NewsInfo.VideoSubtitle> mSubtitleList = new ArrayList<>();

    /**
     * Held weakly, so keeping it here does not keep the view alive; onCues skips delivery once the
     * view is collected or the reference is set to null.
     */
    private WeakReference<SubtitleView> mSubtitleView;
    private DefaultTrackSelector mTrackSelector;
    /**
     * Reset on each prepare and set by the first onRenderedFirstFrame, so the default subtitle
     * choice runs once per prepared source.
     */
    private boolean isRendered = false;

    @Override
    public void start() {
        // Only sets playWhenReady; before any prepare this does nothing.
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void prepare() {
        Timber.e("JZExoPlayer prepare");
        // Bound to the looper of the thread calling prepare; setVolume and the buffering poll post
        // to it, so calls made before the first prepare find it null.
        mainHandler = new Handler();
        // A player left by an earlier prepare, from this or another instance, is released, the
        // calling thread waits 500 ms, and only then is the reference dropped.
        if (simpleExoPlayer != null) {
            simpleExoPlayer.release();
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            simpleExoPlayer = null;
        }
        isRendered = false;
        mAppContext = APP.getAppContext();
        RenderersFactory renderersFactory = mRenderersFactory;
        if (mRenderersFactory == null) {
            mRenderersFactory = new DefaultRenderersFactory(mAppContext);
            renderersFactory = mRenderersFactory;
        }
        mTrackSelector = new DefaultTrackSelector(mAppContext);
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(mAppContext);
        LoadControl loadControl = mLoadControl;
        if (loadControl == null) {
            loadControl = new DefaultLoadControl();
            mLoadControl = loadControl;
        }
        //你也可以新增其他配置loadControl

        DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(mAppContext);
        AnalyticsCollector analyticsCollector = new AnalyticsCollector(Clock.DEFAULT);
        //这里你也可以配置RenderersFactory,DefaultTrackSelector等等的参数
        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(mAppContext, renderersFactory, mTrackSelector, mediaSourceFactory, loadControl, bandwidthMeter, analyticsCollector);
        simpleExoPlayer = builder.build();
        simpleExoPlayer.addListener(this);
        // The staged subtitles are read here, before the list is cleared, so this source is the
        // one that gets them.
        MediaSource mediaSource = createMediaSource(jzDataSource.getCurrentUrl().toString(), videoKey, mSubtitleList);

        // After this, a second prepare without a new setSubtitleInfoList call builds a source with
        // no external subtitles.
        mSubtitleList.clear();

        simpleExoPlayer.setMediaSource(mediaSource);
        simpleExoPlayer.prepare();
        // Playback starts by itself as soon as the player reaches the ready state.
        simpleExoPlayer.setPlayWhenReady(true);
        // Created here but posted only when the state becomes buffering.
        callback = new onBufferingUpdate();
    }

    /**
     * Builds the video source from the URL and key, and when subtitle entries exist wraps it in a
     * MergingMediaSource whose index 0 is the video and index i is subtitle i-1. Each entry's URL
     * goes through Utils.decryptString, is typed as WebVTT and is flagged auto-select, carrying
     * its language and label. For example, two entries give an array of three sources, while a
     * null or empty list returns the video source unchanged.
     */
    private MediaSource createMediaSource(String url, String key, List<NewsInfo.VideoSubtitle> subtitleList) {
        MediaSource videoSource = UtilKtKt.createMediaSource(url, key);

        if (subtitleList != null && subtitleList.size() > 0) {
            List<MediaItem.Subtitle> subtitles = new ArrayList<>();
            MediaItem.Subtitle subtitle;
            for (NewsInfo.VideoSubtitle temp : subtitleList) {
                Timber.i("subtitle url: %s", Utils.decryptString(temp.url));
                subtitle = new MediaItem.Subtitle(
                        Uri.parse(Utils.decryptString(temp.url)),
                        MimeTypes.TEXT_VTT,
                        temp.language,
                        C.SELECTION_FLAG_AUTOSELECT,
                        0,
                        temp.label
                );
                subtitles.add(subtitle);
            }
            // 创建 SingleSampleMediaSource.Factory
            SingleSampleMediaSource.Factory singleSampleMediaSourceFactory = new SingleSampleMediaSource.Factory(
                    new DefaultHttpDataSource.Factory()
            );

            // One slot for the video plus one for each subtitle.
            MediaSource[] mediaSources = new MediaSource[subtitles.size() + 1];
            mediaSources[0] = videoSource;
            // Each subtitle gets a SingleSampleMediaSource with C.TIME_UNSET, so its duration is
            // left unknown.
            for (int i = 1; i <= subtitles.size(); i++) {
                // 将每个字幕转换为 SingleSampleMediaSource
                mediaSources[i] = singleSampleMediaSourceFactory.createMediaSource(subtitles.get(i - 1), C.TIME_UNSET);
            }
            return new MergingMediaSource(mediaSources);

        }

        return videoSource;
    }


    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // The size is stored on the shared manager first, then the current Jzvd is notified on the
        // main-thread handler and can read the values there.
        JZMediaManager.instance().currentVideoWidth = videoSize.width;
        JZMediaManager.instance().currentVideoHeight = videoSize.height;
        JZMediaManager.instance().mainThreadHandler.post(() -> {
            if (JzvdMgr.getCurrentJzvd() != null) {
                JzvdMgr.getCurrentJzvd().onVideoSizeChanged();
            }
        });
    }

    @Override
    public void onRenderedFirstFrame() {
        Timber.e("onRenderedFirstFrame");
        // The stored headers are cleared on every first-frame callback, including repeats that the
        // guard below stops.
        mHeaders = null;
        // The rest runs once per prepare; later first-frame events, such as after a surface
        // change, keep whatever selection is already in place.
        if (isRendered) {
            return;
        }
        isRendered = true;
        try {
            if (mTrackSelector == null) {
                return;
            }
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = mTrackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo == null) {
                return;
            }

            // rowList collects every handled text track across all text renderers, in renderer,
            // group and track order. rowArray collects the index of each text renderer, including
            // renderers with no handled tracks.
            List<TrackInfo> rowList = new ArrayList<>();
            List<Integer> rowArray = new ArrayList<>();

            TrackNameProvider trackNameProvider = new DefaultTrackNameProvider(APP.getAppContext().getResources());

            for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
                //只需要处理字幕
                if (mappedTrackInfo.getRendererType(rendererIndex) != C.TRACK_TYPE_TEXT) {
                    continue;
                }
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
                // The current selection for this renderer, used to mark which listed tracks are
                // already chosen.
                TrackSelection trackSelection = simpleExoPlayer.getCurrentTrackSelections().get(rendererIndex);
                for (int i = 0; i < trackGroups.length; i++) {
                    TrackGroup group = trackGroups.get(i);
                    for (int j = 0; j < group.length; j++) {
                        Format format = group.getFormat(j);
                        Timber.e("trackName: " + (trackNameProvider.getTrackName(format)) + " groupIndex: " + i + " trackIndex: " + j);
                        String language = "";
                        try {
                            language = group.getFormat(0).language;
                            Timber.e("language: %s", language);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        // Tracks the device cannot handle are left out, so positions in rowList
                        // count handled tracks only.
                        if (mappedTrackInfo.getTrackSupport(rendererIndex, i, j) == C.FORMAT_HANDLED) {
                            boolean selected = false;
                            if (trackSelection != null && trackSelection.indexOf(format) != -1) {
                                selected = true;
                            }
                            rowList.add(
                                    new TrackInfo(
                                            rendererIndex,
                                            i,
                                            j,
                                            trackNameProvider.getTrackName(format),
                                            language,
                                            selected
                                    )
                            );
                        }
                    }
                }
                rowArray.add(rendererIndex);
            }

            DefaultTrackSelector.ParametersBuilder builder = mTrackSelector.buildUponParameters();

            // Language code of the current locale, matched against both the track name and the
            // track language.
            String systemLanguage = APP.getAppContext().getResources().getConfiguration().locale.getLanguage();

            // englishId keeps the group index of the first track whose language is "eng" or "en";
            // systemLanguageId keeps that of the last track matching the system language. Both
            // start at 0, and below a value of 0 counts as no match.
            int englishId = 0;
            int systemLanguageId = 0;
            boolean hasEnglish = false;
            // The inner loop does not use row, so the same rowList is scanned once for each text
            // renderer; with one text renderer it runs once.
            for (int row : rowArray) {
                for (TrackInfo item : rowList) {
                    Timber.i(item.toString());
                    if (!hasEnglish && ("eng".equals(item.language) || "en".equals(item.language))) {
                        englishId = item.groupIndex;
                        hasEnglish = true;
                    }
                    if (systemLanguage.equals(item.trackName) || systemLanguage.equals(item.language)) {
                        systemLanguageId = item.groupIndex;
                    }
                }
            }

            TrackInfo trackInfo;
            // Priority: a stored choice that is a valid rowList position above 0, then English,
            // then the system language, then position 0; except in the first case, the chosen
            // value is written back to APP.gLastSubtitleSelectedIndex. Example: stored 0 and
            // English in group 2 give rowList.get(2), and 2 is stored. If rowList is empty, get(0)
            // throws and the outer catch leaves the selector unchanged.
            if (APP.gLastSubtitleSelectedIndex > 0 && APP.gLastSubtitleSelectedIndex < rowList.size()) {//上次选择过
                trackInfo = rowList.get(APP.gLastSubtitleSelectedIndex);
            } else if (englishId > 0) {//优先英语
                trackInfo = rowList.get(englishId);
                APP.gLastSubtitleSelectedIndex = englishId;
            } else if (systemLanguageId > 0) {//其次系统默认语言
                trackInfo = rowList.get(systemLanguageId);
                APP.gLastSubtitleSelectedIndex = systemLanguageId;
            } else {//最后选第一个
                trackInfo = rowList.get(0);
                APP.gLastSubtitleSelectedIndex = 0;
            }
            //记录当前状态
            boolean rendererDisabled = mTrackSelector.getParameters().getRendererDisabled(trackInfo.rendererIndex);
            DefaultTrackSelector.SelectionOverride selectionOverride = new DefaultTrackSelector.SelectionOverride(trackInfo.groupIndex, trackInfo.trackIndex);
            // The renderer's current disabled flag is applied again unchanged, so the override
            // only picks a track and does not turn subtitles on or off.
            builder.setRendererDisabled(trackInfo.rendererIndex, rendererDisabled);
            // The override is tied to this renderer's current track groups and applies only while
            // those groups stay the same.
            builder.setSelectionOverride(trackInfo.rendererIndex, mappedTrackInfo.getTrackGroups(trackInfo.rendererIndex), selectionOverride);
            // None of the builder changes take effect until the parameters are set on the
            // selector.
            mTrackSelector.setParameters(builder);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void pause() {
        if (simpleExoPlayer != null) {
            try {
                // Blocks the calling thread for 600 ms before clearing playWhenReady; an interrupt
                // ends the wait early, and the pause still happens.
                Thread.sleep(600);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            simpleExoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public boolean isPlaying() {
        if (simpleExoPlayer != null) {
            // Reports the play-when-ready flag, not actual playback, so it is true while buffering
            // or before the player is ready.
            return simpleExoPlayer.getPlayWhenReady();
        }
        return false;
    }

    @Override
    public void seekTo(long time) {
        // Seeking to the same position as the previous seek is ignored while the player is still
        // there; once playback has moved on, the same time is sought again.
        if (time != previousSeek || (simpleExoPlayer != null && simpleExoPlayer.getCurrentPosition() != time)) {
            if (simpleExoPlayer != null) {
                simpleExoPlayer.seekTo(time);
            }
            previousSeek = time;
            // The requested time is also handed to the current Jzvd as seekToInAdvance, even when
            // no player exists.
            if (JzvdMgr.getCurrentJzvd() != null) {
                JzvdMgr.getCurrentJzvd().seekToInAdvance = time;
            }
        }
    }

    @Override
    public void release() {
        Timber.i("release");
        // The static reference is kept after release, and the next prepare calls release on it
        // again before building a new player.
        if (simpleExoPlayer != null) {
            simpleExoPlayer.release();
        }
        if (mainHandler != null) {
            // Stops any pending buffering poll; skipped when prepare has never created
            // mainHandler.
            mainHandler.removeCallbacks(callback);
        }
    }

    @Override
    public long getCurrentPosition() {
        if (simpleExoPlayer != null) {
            return simpleExoPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if (simpleExoPlayer != null) {
            return simpleExoPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public void setSurface(Surface surface) {
        Timber.e("setSurface");
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setVideoSurface(surface);
        }
    }

    @Override
    public void setVolume(final float leftVolume, final float rightVolume) {
        try {
            // Posted to mainHandler rather than run directly. Before the first prepare,
            // mainHandler is null and the resulting NullPointerException is caught and printed, so
            // the call has no effect.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    //执行时播放器可能已被置为null，需要判空
                    if (simpleExoPlayer != null) {
                        simpleExoPlayer.setVolume(leftVolume);
                        simpleExoPlayer.setVolume(rightVolume);
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSpeed(float speed) {
        // Pitch stays at 1; this needs a prepared player, since the reference is used without a
        // null check.
        PlaybackParameters playbackParameters = new PlaybackParameters(speed, 1f);
        simpleExoPlayer.setPlaybackParameters(playbackParameters);
    }

    @Override
    public void showSubtitleSelector(Activity activity, View view) {
        // After these checks the method only logs; it shows no selector.
        if (simpleExoPlayer == null || mTrackSelector == null || view == null) {
            return;
        }
        Timber.i("showSubtitleSelector");
    }

    /**
     * Replaces the staged list with the NewsInfo.VideoSubtitle elements of the argument and skips
     * elements of other types; a null or empty argument just clears it. It must run before prepare
     * for the entries to be used, because prepare reads the list and then clears it. Example:
     * [subA, "x", subB] stages subA and subB.
     */
    public static void setSubtitleInfoList(List<Object> subtitleList) {
        Timber.i("setSubtitleInfoList");
        if (subtitleList != null && subtitleList.size() > 0) {
            Timber.i("setSubtitleInfoList: %s", Arrays.toString(subtitleList.toArray()));
            if (mSubtitleList != null) {
                mSubtitleList.clear();
            }
            for (Object temp : subtitleList) {
                if (temp instanceof NewsInfo.VideoSubtitle) {
                    mSubtitleList.add((NewsInfo.VideoSubtitle) temp);
                }
            }
        } else {
            if (mSubtitleList != null) {
                mSubtitleList.clear();
            }
        }
    }

    @Override
    public void setSubtitleView(Activity activity, View view) {
        Timber.i("setSubtitleView");
        // Any other view type, or null, drops the reference, so cues are no longer shown anywhere.
        if (view != null && view instanceof SubtitleView) {
            mSubtitleView = new WeakReference<>((SubtitleView) view);
        } else {
            mSubtitleView = null;
        }
    }

    @Override
    public void selectSubtitle(int groupIndex) {
        Timber.i("selectSubtitle pos: %s", groupIndex);
        try {
            if (mTrackSelector == null) {
                return;
            }
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = mTrackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo == null) {
                return;
            }

            List<TrackInfo> rowList = new ArrayList<>();
            List<Integer> rowArray = new ArrayList<>();

            TrackNameProvider trackNameProvider = new DefaultTrackNameProvider(APP.getAppContext().getResources());

            for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
                //只需要处理字幕
                if (mappedTrackInfo.getRendererType(rendererIndex) != C.TRACK_TYPE_TEXT) {
                    continue;
                }
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
                TrackSelection trackSelection = simpleExoPlayer.getCurrentTrackSelections().get(rendererIndex);
                for (int i = 0; i < trackGroups.length; i++) {
                    TrackGroup group = trackGroups.get(i);
                    for (int j = 0; j < group.length; j++) {
                        Format format = group.getFormat(j);
                        Timber.e("trackName: " + (trackNameProvider.getTrackName(format)) + " groupIndex: " + i + " trackIndex: " + j);
                        String language = "";
                        try {
                            language = group.getFormat(0).language;
                            Timber.e("language: %s", language);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        if (mappedTrackInfo.getTrackSupport(rendererIndex, i, j) == C.FORMAT_HANDLED) {
                            boolean selected = false;
                            if (trackSelection != null && trackSelection.indexOf(format) != -1) {
                                selected = true;
                            }
                            rowList.add(
                                    new TrackInfo(
                                            rendererIndex,
                                            i,
                                            j,
                                            trackNameProvider.getTrackName(format),
                                            language,
                                            selected
                                    )
                            );
                        }
                    }
                }
                rowArray.add(rendererIndex);
            }

            DefaultTrackSelector.ParametersBuilder builder = mTrackSelector.buildUponParameters();

            for (int row : rowArray) {
                for (TrackInfo item : rowList) {
                    Timber.i(item.toString());
                    // An entry also counts as a mismatch when it belongs to a different renderer
                    // than the one being processed.
                    if (groupIndex != item.groupIndex || item.rendererIndex != row) {
                        builder.clearSelectionOverrides(row).setRendererDisabled(row, true);
                        continue;
                    }
                    //记录当前状态
                    boolean rendererDisabled = mTrackSelector.getParameters().getRendererDisabled(item.rendererIndex);
                    builder.setRendererDisabled(item.rendererIndex, rendererDisabled);
                    DefaultTrackSelector.SelectionOverride selectionOverride = new DefaultTrackSelector.SelectionOverride(item.groupIndex, item.trackIndex);
                    builder.setSelectionOverride(item.rendererIndex, mappedTrackInfo.getTrackGroups(item.rendererIndex), selectionOverride);

                    APP.gLastSubtitleSelectedIndex = item.groupIndex;
                    // Stops at the first match, so later entries for this renderer are not
                    // visited.
                    break;
                }
            }


            // All the builder changes take effect together here.
            mTrackSelector.setParameters(builder);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Immutable row describing one handled text track by renderer, group and track position, plus
     * display name, language and whether the current selection includes it; onRenderedFirstFrame
     * and selectSubtitle choose overrides from these indices.
     */
    private static final class TrackInfo {

        public final int rendererIndex;

        public final int groupIndex;

        public final int trackIndex;

        public final String trackName;

        public final String language;

        public final boolean selected;

        public TrackInfo(int rendererIndex, int groupIndex, int trackIndex, String trackName, String language, boolean selected) {
            this.rendererIndex = rendererIndex;
            this.groupIndex = groupIndex;
            this.trackIndex = trackIndex;
            this.language = language;
            this.trackName = trackName;
            this.selected = selected;
        }

        @Override
        public String toString() {
            return "TrackInfo{" +
                    "rendererIndex=" + rendererIndex +
                    ", groupIndex=" + groupIndex +
                    ", trackIndex=" + trackIndex +
                    ", trackName='" + trackName + '\'' +
                    ", language='" + language + '\'' +
                    ", selected=" + selected +
                    '}';
        }
    }

    @Override
    public void addHeaders(Map<String, String> header) {
        // Only stored here; onRenderedFirstFrame sets the field back to null.
        mHeaders = header;
    }

    @Override
    public void setVideoKey(String videoKey) {
        // A null or empty key keeps the previous key; otherwise the value from Utils.decryptString
        // is what prepare passes when it builds the media source.
        if (!TextUtils.isEmpty(videoKey)) {
            this.videoKey = Utils.decryptString(videoKey);
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Timber.e("onTimelineChanged");
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Timber.e("onTracksChanged");
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        Timber.e("onPlaybackStateChanged");
        // Handled on the JZ manager's main-thread handler; nothing happens when there is no
        // current Jzvd.
        JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (JzvdMgr.getCurrentJzvd() == null) return;

                switch (state) {
                    case Player.STATE_READY://装载完成 STATE_PREPARED
                        JzvdMgr.getCurrentJzvd().onPrepared();
                        break;
                    case Player.STATE_BUFFERING://缓冲中 STATE_LOADING
                        // Starts the buffering poll; each transition into buffering posts another
                        // run of the same runnable.
                        mainHandler.post(callback);
                        break;
                    case Player.STATE_ENDED://结束
                        Timber.i("onPlaybackStateChanged  STATE_ENDED!");
                        JzvdMgr.getCurrentJzvd().onAutoCompletion();
                        // Ending also clears staged subtitles, so they do not carry over into the
                        // next prepare.
                        if (mSubtitleList != null){
                            mSubtitleList.clear();
                        }
                        break;
                }

            }
        });
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Timber.e("onPlayWhenReadyChanged");
    }

    @Override
    public void onRepeatModeChanged(@Player.RepeatMode int repeatMode) {
        Timber.e("onRepeatModeChanged");
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Timber.e("onShuffleModeEnabledChanged");
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Timber.e("onPositionDiscontinuity");
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Timber.e("onPlaybackParametersChanged");
    }

    @Override
    public void onSeekProcessed() {
        // Seek completion is reported to the current Jzvd on the main-thread handler.
        JZMediaManager.instance().mainThreadHandler.post(() -> {
            if (JzvdMgr.getCurrentJzvd() != null) {
                JzvdMgr.getCurrentJzvd().onSeekComplete();
            }
        });
    }

    @Override
    public void onCues(List<Cue> cues) {
        Timber.i("onCues");
        if (cues != null && cues.size() > 0){
            for (Cue cue : cues){
                Timber.i("cue: %s", cue.text);
            }
        }
        // After logging the cue text, delivery runs on the main looper because SubtitleView is a
        // view; the checks inside the task cover a view that was cleared or collected before the
        // task runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mSubtitleView != null){
                    SubtitleView view = mSubtitleView.get();
                    if (view != null){
                        view.onCues(cues);
                    }
                }
            }
        });
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
    }

    /**
     * Reads the buffered percentage, posts it to the current Jzvd, and re-posts itself on
     * mainHandler every 300 ms until the value reaches 100. Example: 40 is reported and checked
     * again 300 ms later, while 100 is reported and the pending runs are removed. release also
     * removes it.
     */
    private class onBufferingUpdate implements Runnable {
        @Override
        public void run() {
            // Reads the static player directly, so a run needs a player to exist.
            final int bufferPercentage = simpleExoPlayer.getBufferedPercentage();

            JZMediaManager.instance().mainThreadHandler.post(() -> {
                if (JzvdMgr.getCurrentJzvd() != null) {
                    JzvdMgr.getCurrentJzvd().setBufferProgress(bufferPercentage);
                }
            });

            if (bufferPercentage < 100) {
                mainHandler.postDelayed(callback, 300);
            } else {
                mainHandler.removeCallbacks(callback);
            }
        }
    }
}
