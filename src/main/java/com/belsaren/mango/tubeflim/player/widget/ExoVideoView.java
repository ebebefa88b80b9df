/*
 * Extends DKPlayer's VideoView so that its player factory always builds an ExoMediaPlayer tied to
 * this view. The view is where the screen sets the playback inputs the player reads: the video
 * key, the cache switch, and the side-loaded subtitles with their preferred language. Set these
 * before the url is played, because the player reads them at init and when the source is set. The
 * player reports seeks and subtitle cues back through the package-private onSeekComplete and
 * onCues, and errors reach onError, where an optional listener can suppress them. The text-track
 * methods read and change the player's DefaultTrackSelector once the media is prepared.
 */
package com.belsaren.mango.tubeflim.player.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import xyz.doikki.videoplayer.exo.ISeek;
import xyz.doikki.videoplayer.exo.SubtitleInfo;
import xyz.doikki.videoplayer.exo.TrackInfo;
import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The app's DKPlayer video view on ExoPlayer ({@link ExoMediaPlayer}): it plays with a video key,
 * request headers and side-loaded subtitles, lists and switches the text tracks, tells a listener
 * about seeks, and lets the screen try another source when playback fails.
 */
public class ExoVideoView extends VideoView {

    /** Asked when playback fails; true means another source is on its way, so no error is shown. */
    public interface OnPlayerErrorListener {
        boolean onPlayerError();
    }

    /**
     * The current scale type, readable by the control views (the one in BaseVideoView is
     * protected); kept equal to it by {@link #setScreenScaleType(int)}.
     */
    public int mCurrentScreenScaleType;

    /**
     * Owned by the view and filled only by copying, so later changes to the caller's list do not
     * reach the player.
     */
    private final List<SubtitleInfo> mSubtitleInfoList = new ArrayList<>();
    private String mPreferredSubtitleLanguage;
    private String mVideoKey;
    /**
     * Caching is on unless the screen turns it off; ExoMediaPlayer applies it only to http and
     * https sources.
     */
    private boolean mCacheEnabled = true;
    private ISeek mSeek;
    private OnPlayerErrorListener mPlayerError;
    private TextOutput mTextOutput;

    public ExoVideoView(@NonNull Context context) {
        this(context, null);
    }

    public ExoVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExoVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each player the base view creates gets a reference back to this view, which is how it
        // reads the key, subtitles and cache switch, and reports cues and seeks.
        setPlayerFactory(new PlayerFactory<AbstractPlayer>() {
            @Override
            public AbstractPlayer createPlayer(Context context) {
                return new ExoMediaPlayer(context, ExoVideoView.this);
            }
        });
    }

    public void setVideoKey(String videoKey) {
        mVideoKey = videoKey;
    }

    public String getVideoKey() {
        return mVideoKey;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        mCacheEnabled = cacheEnabled;
    }

    public boolean isCacheEnabled() {
        return mCacheEnabled;
    }

    public void setSeek(ISeek seek) {
        mSeek = seek;
    }

    public void setPlayerError(OnPlayerErrorListener playerError) {
        mPlayerError = playerError;
    }

    /**
     * The subtitles loaded beside the next url set, and the language chosen first among them.
     */
    public void setSubtitleInfoList(List<SubtitleInfo> subtitleInfoList, String preferredLanguage) {
        mSubtitleInfoList.clear();
        // A null list leaves no subtitles, and the preferred language is replaced even then.
        if (subtitleInfoList != null) mSubtitleInfoList.addAll(subtitleInfoList);
        mPreferredSubtitleLanguage = preferredLanguage;
    }

    public List<SubtitleInfo> getSubtitleInfoList() {
        // Returns the internal list itself; ExoMediaPlayer iterates it whenever a source is set.
        return mSubtitleInfoList;
    }

    public String getPreferredSubtitleLanguage() {
        return mPreferredSubtitleLanguage;
    }

    /** The view the subtitle cues are drawn in; one at a time. */
    public void setTextOutput(TextOutput textOutput) {
        mTextOutput = textOutput;
    }

    void onCues(List<Cue> cues) {
        if (mTextOutput != null) mTextOutput.onCues(cues);
    }

    void onSeekComplete() {
        if (mSeek != null) mSeek.onSeekComplete();
    }

    @Override
    public void setScreenScaleType(int screenScaleType) {
        super.setScreenScaleType(screenScaleType);
        mCurrentScreenScaleType = screenScaleType;
    }

    @Override
    public void onError() {
        // The listener is asked on every failure; only a true answer stops the base view's error
        // handling.
        if (mPlayerError != null && mPlayerError.onPlayerError()) {
            // Another source is coming: the view waits for it instead of showing the error.
            return;
        }
        super.onError();
    }

    @Override
    public void release() {
        super.release();
        // After release the output is given an empty cue list, so the last subtitle does not stay
        // on screen.
        if (mTextOutput != null) mTextOutput.onCues(Collections.emptyList());
    }

    @Nullable
    private ExoMediaPlayer exoPlayer() {
        // mMediaPlayer comes from the base view; this is null before a player is created and when
        // the player is of another type.
        return mMediaPlayer instanceof ExoMediaPlayer ? (ExoMediaPlayer) mMediaPlayer : null;
    }

    /**
     * Every text track of the playing media, with whether it is the one shown. Empty before the
     * media is prepared.
     */
    public List<TrackInfo> getTextTrackInfoList() {
        List<TrackInfo> list = new ArrayList<>();
        ExoMediaPlayer player = exoPlayer();
        // Any missing piece (no player yet, released, or no selector) gives an empty list instead
        // of an exception.
        if (player == null || player.getTrackSelector() == null || player.getExoPlayer() == null) return list;
        DefaultTrackSelector trackSelector = player.getTrackSelector();
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        // The mapped info is null until the player has mapped tracks, which is the case before
        // preparation.
        if (mappedTrackInfo == null) return list;
        SimpleExoPlayer exoPlayer = player.getExoPlayer();
        TrackSelectionArray selections = exoPlayer.getCurrentTrackSelections();
        DefaultTrackNameProvider nameProvider = new DefaultTrackNameProvider(getResources());
        for (int r = 0; r < mappedTrackInfo.getRendererCount(); r++) {
            if (mappedTrackInfo.getRendererType(r) != C.TRACK_TYPE_TEXT) continue;
            TrackGroupArray groups = mappedTrackInfo.getTrackGroups(r);
            // Selections are indexed by renderer; the length check guards a renderer index with no
            // selection entry.
            TrackSelection selection = r < selections.length ? selections.get(r) : null;
            for (int g = 0; g < groups.length; g++) {
                TrackGroup group = groups.get(g);
                for (int t = 0; t < group.length; t++) {
                    Format format = group.getFormat(t);
                    // A track counts as shown only if the renderer's selection uses this same
                    // group object and contains index t. For example, with group 1 of renderer 2
                    // selected at track 0, the track (2, 1, 0) is marked selected and every other
                    // track is not.
                    boolean selected = selection != null && selection.getTrackGroup() == group
                            && selection.indexOf(t) != C.INDEX_UNSET;
                    list.add(new TrackInfo(r, g, t, nameProvider.getTrackName(format),
                            format.language, selected, format.label));
                }
            }
        }
        return list;
    }

    /**
     * Shows the text track group at groupIndex; a negative index turns subtitles off.
     */
    public void selectSubtitle(int groupIndex) {
        ExoMediaPlayer player = exoPlayer();
        if (player == null || player.getTrackSelector() == null) return;
        DefaultTrackSelector trackSelector = player.getTrackSelector();
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) return;
        DefaultTrackSelector.ParametersBuilder builder = trackSelector.buildUponParameters();
        for (int r = 0; r < mappedTrackInfo.getRendererCount(); r++) {
            if (mappedTrackInfo.getRendererType(r) != C.TRACK_TYPE_TEXT) continue;
            TrackGroupArray groups = mappedTrackInfo.getTrackGroups(r);
            // Old overrides are cleared first, so a previous choice cannot outlive the new one.
            builder.clearSelectionOverrides(r);
            // Any index outside the renderer's groups switches that renderer off, not just
            // negative ones; for example, with 3 groups, index 3 disables subtitles.
            if (groupIndex < 0 || groupIndex >= groups.length) {
                builder.setRendererDisabled(r, true);
            } else {
                builder.setRendererDisabled(r, false);
                // The same group index is applied to every text renderer, and always picks track 0
                // of that group.
                builder.setSelectionOverride(r, groups, new DefaultTrackSelector.SelectionOverride(groupIndex, 0));
            }
        }
        trackSelector.setParameters(builder);
    }

    /**
     * The side-loaded subtitle now shown, matched by language and label; null when none is.
     */
    @Nullable
    public SubtitleInfo getCurrentSubtitleInfo() {
        // The list is rebuilt from the player on each call; the first selected track that matches
        // any subtitle entry decides the result.
        for (TrackInfo trackInfo : getTextTrackInfoList()) {
            if (!trackInfo.selected) continue;
            for (SubtitleInfo info : mSubtitleInfoList) {
                // The language must match exactly. An entry without a label matches any label, so
                // with two entries of the same language, the first unlabeled one wins.
                if (TextUtils.equals(info.language, trackInfo.language)
                        && (TextUtils.isEmpty(info.label) || TextUtils.equals(info.label, trackInfo.label))) {
                    return info;
                }
            }
        }
        return null;
    }
}
