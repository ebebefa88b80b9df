/*
 * Shows a music player screen for a list of news items, with playback run by the
 * BackstageMusicService singleton. onCreate reads the start index from the arguments and the list
 * from the disk cache. onCreateView inflates the layout and wires the controls in initView.
 * initData then registers mStateChangeListener and gives the list and start position to the
 * service. Title, artwork, progress, the play/pause icon, download visibility and the current
 * NewsInfo are filled in from the listener's callbacks, and button taps send commands back to the
 * service. Downloading and choosing a playlist row each show an ad first and do their work when
 * the ad closes.
 */
package com.belsaren.mango.tubeflim.modules.music.view;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.okhttp3.AppGlide;
import com.fastgo.sydialoglib.DialogUtil;
import com.jeffmony.downloader.VideoDownloadManager;
import com.jeffmony.downloader.model.VideoTaskItem;
import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.ad.AdListener;
import com.belsaren.mango.tubeflim.ad.AdViewHelper;
import com.belsaren.mango.tubeflim.ad.AdsManager;
import com.belsaren.mango.tubeflim.ad.BaseAd;
import com.belsaren.mango.tubeflim.ad.NativeAdBox;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.common.music.Music;
import com.belsaren.mango.tubeflim.common.music.MusicService;
import com.belsaren.mango.tubeflim.common.music.RotateAnimator;
import com.belsaren.mango.tubeflim.datasource.DataSource;
import com.belsaren.mango.tubeflim.fragment.BaseFragment;
import com.belsaren.mango.tubeflim.modules.music.adapter.PlayingMusicAdapter;
import com.belsaren.mango.tubeflim.modules.music.server.BackstageMusicService;
import com.belsaren.mango.tubeflim.modules.music.viewmodel.MusicPlayViewModel;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;
import com.belsaren.mango.tubeflim.utils.DbUtils;
import com.belsaren.mango.tubeflim.utils.GlideCircleTransform;
import com.belsaren.mango.tubeflim.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment is also the click listener for the five transport buttons; onClick tells them apart
 * by view id.
 */
public class MusicPlayFragment extends BaseFragment  implements View.OnClickListener{

    /**
     * Cache key, not an argument key: onCreate reads the list from CacheDiskStaticUtils under this
     * name rather than from the arguments Bundle.
     */
    public static final String PARAM_MUSIC_LIST = "PARAM_MUSIC_LIST";
    /**
     * Argument key for the start position in that list; if the key is absent, getInt falls back to
     * 0.
     */
    public static final String PARAM_MUSIC_INDEX = "PARAM_MUSIC_INDEX";
    public static final String PARAM_MUSIC_IS_PLAY_ALL = "PARAM_MUSIC_IS_PLAY_ALL";


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private TextView musicTitleView;
    private TextView musicArtistView;
    private ImageView musicImgView;
    private ImageView btnPlayMode;
    private ImageView btnPlayOrPause;
    private ImageView btnPlayPre;
    private ImageView btnPlayNext;
    private ImageView btnPlayingList;
    private SeekBar seekBar;
    private TextView nowTimeView;
    private TextView totalTimeView;
    private RotateAnimator rotateAnimator;
    /**
     * Start position taken from the arguments; it is only used to seed mLastPos.
     */
    private int mMusicIndex = 0;
    /**
     * Position handed to the service. It starts as mMusicIndex, and the playlist dialog overwrites
     * it with the tapped row before calling playWithPos.
     */
    private int mLastPos = 0;
    /**
     * List read from the disk cache; it can be null, so initData and showPlayList check it first.
     * Deleting a row in the playlist dialog also removes that item from this list.
     */
    private List<NewsInfo> mNewsInfoList;

    private long loadTime = 0;
    private long startTime = 0;

    private MusicPlayViewModel mViewModel;
    private ImageView mFavorite;
    /**
     * Item last reported by the service through onFullNewsInfo, and the only place it is set. The
     * favorite, download and report calls all act on it, and it stays null until the first such
     * callback.
     */
    private NewsInfo mLastNewsInfo;
    private ImageView mIvDownload;
    private NativeAdBox mNativeAdBox;
    private Observer<NewsInfo> mNewsInfoObservable;

    /**
     * Only the two string arguments are stored and PARAM_MUSIC_INDEX is not set, so a fragment
     * built here starts at index 0.
     */
    public static MusicPlayFragment newInstance(String param1, String param2) {
        MusicPlayFragment fragment = new MusicPlayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mMusicIndex = getArguments().getInt(PARAM_MUSIC_INDEX, 0);
        }
        // Unchecked cast of whatever was cached under PARAM_MUSIC_LIST; the result may be null.
        mNewsInfoList = (List<NewsInfo>) CacheDiskStaticUtils.getSerializable(PARAM_MUSIC_LIST);
        mLastPos = mMusicIndex;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this).get(MusicPlayViewModel.class);

        View view =  inflater.inflate(R.layout.activity_music_play, container, false);

        // initView must run before initData, because initData sets btnPlayMode's icon and
        // registers the listener whose callbacks write to these views.
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        mFavorite = view.findViewById(R.id.bt_favorite);
        mFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doFavorite();
            }
        });
        mNativeAdBox = view.findViewById(R.id.ad_box);

        mIvDownload = view.findViewById(R.id.iv_download);
        // The download icon may be missing from the layout, so this and canDownload both guard
        // against null.
        if(mIvDownload != null){
            mIvDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A one-second debounce built on lastClick. For taps at 0 ms and 600 ms, the
                    // second is dropped; a tap at 1200 ms is accepted and becomes the new
                    // lastClick.
                    if (System.currentTimeMillis() - lastClick > 1000) {
                        lastClick = System.currentTimeMillis();
                        // Nothing happens until the service has reported an item whose sourceUrl
                        // is non-empty.
                        if (mLastNewsInfo != null && !TextUtils.isEmpty(mLastNewsInfo.sourceUrl)) {
                            // The DOWNLOAD report is sent only when the item is not yet in the
                            // download table. onAdClose then adds it, so a second download of the
                            // same item is not reported again.
                            if (!DbUtils.isInDownloadNews(mLastNewsInfo)) {
                                DataReportUtils.postReport("DOWNLOAD", "MUSIC",
                                        mLastNewsInfo.id, mLastNewsInfo.tagId, 0L, null);
                            }
                            DataReportUtils.postReport("PLAY_AD_LOAD", mLastNewsInfo.newsType,
                                    mLastNewsInfo.id, mLastNewsInfo.tagId, 0L, null);

                            // Start time kept so that onAdClose can report how long the ad took,
                            // as the difference in milliseconds.
                            long mAdLoadingStartTime = System.currentTimeMillis();
                            // The download starts in onAdClose whether or not the ad succeeded;
                            // succeed only chooses which report event is posted.
                            AdsManager.LoadAndShowAd(getActivity(), "music_down", new AdListener.CallBack() {
                                @Override
                                public void onAdClose(BaseAd mBaseAd, boolean succeed, String info) {
                                    super.onAdClose(mBaseAd, succeed, info);
                                    // The item is recorded before the task starts, so later taps
                                    // see it through isInDownloadNews.
                                    DbUtils.addDownloadNews(mLastNewsInfo);
                                    // The task URL comes from Utils.getDownloadUrlWithNewsInfo and
                                    // the task name from the item's title.
                                    VideoTaskItem task = new VideoTaskItem(Utils.getDownloadUrlWithNewsInfo(mLastNewsInfo), null, mLastNewsInfo.title);
                                    HashMap<String, String> headers = new HashMap<>();
                                    String ua = new WebView(requireActivity()).getSettings().getUserAgentString();
                                    headers.put("UserAgent", ua);
                                    VideoDownloadManager.getInstance().startDownload(task);
                                    ToastUtils.showLong(R.string.start_download);
                                    if (mLastNewsInfo != null) {
                                        if (succeed) {
                                            DataReportUtils.postReport("PLAY_AD_SHOW_SUCCESS", mLastNewsInfo.newsType,
                                                    mLastNewsInfo.id, mLastNewsInfo.tagId,  System.currentTimeMillis() - mAdLoadingStartTime,null);
                                        }else {
                                            DataReportUtils.postReport("PLAY_AD_SHOW_FAIL", mLastNewsInfo.newsType,
                                                    mLastNewsInfo.id, mLastNewsInfo.tagId,  System.currentTimeMillis() - mAdLoadingStartTime,null);

                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            });
        }

        // title
        musicTitleView = (TextView) view.findViewById(R.id.title);
        // artist
        musicArtistView = (TextView) view.findViewById(R.id.artist);
        // music image
        musicImgView = (ImageView) view.findViewById(R.id.imageView);
        // play mode
        btnPlayMode = (ImageView) view.findViewById(R.id.play_mode);
        // play or pause
        btnPlayOrPause = (ImageView) view.findViewById(R.id.play_or_pause);
        // play previous
        btnPlayPre = (ImageView) view.findViewById(R.id.play_pre);
        // play next
        btnPlayNext = (ImageView) view.findViewById(R.id.play_next);
        // playing list
        btnPlayingList = (ImageView) view.findViewById(R.id.playing_list);
        // seekbar
        seekBar = (SeekBar) view.findViewById(R.id.seek_bar);
        // now time
        nowTimeView = (TextView) view.findViewById(R.id.current_time);
        // total time
        totalTimeView = (TextView) view.findViewById(R.id.total_time);
        // Shows a formatted zero as the total time until the first progress callback supplies a
        // duration.
        totalTimeView.setText(Utils.formatTime(0));
        // needle
        ImageView needleView = (ImageView) view.findViewById(R.id.ivNeedle);

        //广告位
        if(mNativeAdBox.getHandler() == null) {
            // View.getHandler() returns null while a view is not attached to a window, which is
            // the case during onCreateView, so the ad helper is attached here when the view is
            // first created.
            mNativeAdBox.setAdHelper(new AdViewHelper(mNativeAdBox.getContext(), R.layout.native_ad_layout));
        }
        // A fresh ad from the "music_native" slot. onPlayNext and onPlayPre repeat this call so
        // the ad changes with each track change.
        mNativeAdBox.setNativeAd(AdsManager.getAd("music_native").newAd()).showAd();

        btnPlayMode.setOnClickListener(this);
        btnPlayOrPause.setOnClickListener(this);
        btnPlayPre.setOnClickListener(this);
        btnPlayNext.setOnClickListener(this);
        btnPlayingList.setOnClickListener(this);

        // Max and progress are set from the service's duration and position in
        // onPlayProgressChange, so progress is in the service's own time unit and is sent back to
        // seekTo unchanged.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for user drags and for programmatic setProgress alike, so the current-time
                // label follows both.
                nowTimeView.setText(Utils.formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the finger lifts, so dragging does not send a seek for every
                // step.
                BackstageMusicService.getInstance().seekTo(seekBar.getProgress());
            }
        });

        // intialization of musicService
        BackstageMusicService.getInstance().init(requireActivity().getApplication());
    }

    /**
     * Reads the play mode once to set the initial icon, then starts the list playing from
     * mLastPos.
     */
    private void initData() {
        // The listener is registered before the mode icon and list are set, so the service's
        // callbacks already reach this fragment when setNewsInfoList starts playback. It is
        // removed again in onDestroyView.
        BackstageMusicService.getInstance().addStateChangeListener(mStateChangeListener);
        // play mode: 4212 list loop, 4313 single cycle, 4414 shuffle
        int mode = BackstageMusicService.getInstance().getPlayMode();
        // A mode other than the three listed leaves the layout's default icon.
        switch (mode) {
            case 4313:
                btnPlayMode.setImageResource(R.drawable.ic_singlerecycler2);
                break;
            case 4212:
                btnPlayMode.setImageResource(R.drawable.ic_playre_cycler2);
                break;
            case 4414:
                btnPlayMode.setImageResource(R.drawable.ic_random2);
                break;
        }

        // If the list is null or empty, the service is given no list and the screen only reflects
        // what its callbacks report.
        if(mNewsInfoList != null && mNewsInfoList.size() > 0){
            BackstageMusicService.getInstance().setNewsInfoList(mNewsInfoList, mLastPos);
        }

    }

    /**
     * Each callback writes straight to the view fields. It is removed in onDestroyView before
     * those fields are cleared, so no callback reaches a nulled view.
     */
    private MusicService.OnStateChangeListener mStateChangeListener = new MusicService.OnStateChangeListener() {
        @Override
        public void onPlayProgressChange(long current, long duration) {
            // The long values are cast to int for the SeekBar. For example, duration 215000 sets
            // max to 215000 and the total label to formatTime(215000), while a negative duration,
            // meaning unknown, makes the label show formatTime(0).
            seekBar.setMax((int) duration);
            if(duration < 0){
                totalTimeView.setText(Utils.formatTime(0));
            }else {
                totalTimeView.setText(Utils.formatTime(duration));
            }
            nowTimeView.setText(Utils.formatTime(current));
            seekBar.setProgress((int) current);
        }

        @Override
        public void onPlay(Music item) {
            // Closes the loading dialog opened by onGetUrl once playback has started.
            DialogUtil.closeLoadingDialog(requireActivity());
            seekBar.setEnabled(true);
            musicTitleView.setText(item.title);
            musicArtistView.setText(item.artist);
            btnPlayOrPause.setImageResource(R.drawable.ic_pause2);
            // For online tracks, the artwork address goes through Utils.decryptString before
            // loading. For local tracks, a bitmap is read through the ContentResolver. Both use
            // the circle-cropped default image as placeholder and error image.
            if (item.isOnlineMusic){
                AppGlide.with(MusicPlayFragment.this).load(Utils.decryptString(item.imgUrl))
                        .placeholder(new BitmapDrawable(getResources(), GlideCircleTransform.circleCrop(ImageUtils.getBitmap(R.drawable.default_music_img))))
                        .transform(new CircleCrop())
                        .error(new BitmapDrawable(getResources(), GlideCircleTransform.circleCrop(ImageUtils.getBitmap(R.drawable.default_music_img))))
                        .into(musicImgView);
            }else {
                Bitmap bitmap = Utils.getLocalMusicBmp(requireContext().getContentResolver(), item.imgUrl);
                AppGlide.with(MusicPlayFragment.this).load(bitmap)
                        .placeholder(new BitmapDrawable(getResources(), GlideCircleTransform.circleCrop(ImageUtils.getBitmap(R.drawable.default_music_img))))
                        .transform(new CircleCrop())
                        .error(new BitmapDrawable(getResources(), GlideCircleTransform.circleCrop(ImageUtils.getBitmap(R.drawable.default_music_img))))
                        .into(musicImgView);
            }
            // The icon reflects mLastNewsInfo, the item from the latest onFullNewsInfo call, not
            // the Music passed in here.
            if (mFavorite != null ){
                if (DataSource.isFavorite(mLastNewsInfo)){
                    mFavorite.setImageResource(R.drawable.ic_baseline_favorite_24_p);
                }else{
                    mFavorite.setImageResource(R.drawable.ic_baseline_favorite_24_n);
                }
            }
        }

        @Override
        public void onPause() {
            // Also the end of a track URL that could not be fetched, so the loading dialog that
            // onGetUrl opened closes here too.
            DialogUtil.closeLoadingDialog(requireActivity());
            // Shows the play icon while paused; the onPlay callback switches back to the pause
            // icon.
            btnPlayOrPause.setImageResource(R.drawable.ic_play2);
        }

        @Override
        public void onPlayNext() {
            // Loads a new native ad for the next track; onPlayPre does the same for the previous
            // one.
            mNativeAdBox.setNativeAd(AdsManager.getAd("music_native").newAd()).showAd();
        }

        @Override
        public void onPlayPre() {
            mNativeAdBox.setNativeAd(AdsManager.getAd("music_native").newAd()).showAd();

        }

        @Override
        public void onGetUrl() {
            // Opened while a track URL is being fetched and closed again by onPlay or onPause.
            DialogUtil.createLoadingDialog(requireActivity());
        }

        @Override
        public void canDownload(boolean can) {
            // The service decides per track whether downloading is offered; GONE also frees the
            // icon's layout space.
            if(mIvDownload != null) {
                if(can) {
                    mIvDownload.setVisibility(View.VISIBLE);
                }else{
                    mIvDownload.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onFullNewsInfo(NewsInfo newsInfo) {
            mLastNewsInfo = newsInfo;
        }
    };

    @Override
    public void onClick(View v) {
        // Dispatches the transport buttons by id. Each command only calls the service, and the
        // visible state changes when its callbacks arrive.
        switch (v.getId()) {
            case R.id.play_mode:
                int mode = BackstageMusicService.getInstance().getPlayMode();
                // Each tap moves one step round the cycle list loop → single cycle → shuffle →
                // list loop, updating the service, showing a toast and changing the icon. An
                // unknown mode does nothing.
                switch (mode) {
                    // 列表循环
                    case 4212:
                        BackstageMusicService.getInstance().setPlayMode(4313);
                        Toast.makeText(requireActivity(), "Single cycle", Toast.LENGTH_SHORT).show();
                        btnPlayMode.setImageResource(R.drawable.ic_singlerecycler2);
                        break;
                    // 单曲循环
                    case 4313:
                        BackstageMusicService.getInstance().setPlayMode(4414);
                        Toast.makeText(requireActivity(), "Shuffle Playback", Toast.LENGTH_SHORT).show();
                        btnPlayMode.setImageResource(R.drawable.ic_random2);
                        break;
                    // 随机播放
                    case 4414:
                        BackstageMusicService.getInstance().setPlayMode(4212);
                        Toast.makeText(requireActivity(), "List loop", Toast.LENGTH_SHORT).show();
                        btnPlayMode.setImageResource(R.drawable.ic_playre_cycler2);
                        break;
                }
                break;
            case R.id.play_pre:
                // No local index is changed here; the service picks the track and the UI follows
                // its callbacks.
                BackstageMusicService.getInstance().playPre();
                break;
            case R.id.play_or_pause:
                BackstageMusicService.getInstance().playOrPause();
                break;
            case R.id.play_next:
                BackstageMusicService.getInstance().playNext();
                break;
            case R.id.playing_list:
                showPlayList();
                break;
        }
    }

    private void showPlayList() {
        // Builds a playlist dialog from mNewsInfoList. Tapping a row plays it after an ad, and the
        // delete button removes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle("Playlist");

        // The two lists are filled in step, so index i in each refers to the same item. Items of
        // type 888 are skipped. For example, [A, ad, B] becomes rows A at 0 and B at 1, so dialog
        // positions can differ from positions in mNewsInfoList.
        List<Music> playingList = new ArrayList<>();
        List<NewsInfo> playingNews = new ArrayList<>();
        if (mNewsInfoList != null) {
            for (NewsInfo newsInfo : mNewsInfoList){
                // 888 marks full-view ad items in the list
                if (newsInfo.getItemType() != 888){
                    // Each row is built as online music with an empty artist, taking the title and
                    // thumbnail from the news item.
                    playingList.add(new Music(newsInfo.sourceUrl,newsInfo.title,"",newsInfo.thumbnailUrl,newsInfo.videoKey,true));
                    playingNews.add(newsInfo);
                }
            }
        }

        // With no playable items, the dialog shows a message instead of a list.
        if (playingList.size() > 0) {
            PlayingMusicAdapter playingAdapter = new PlayingMusicAdapter(requireActivity(), R.layout.playinglist_item, playingList);

            builder.setAdapter(playingAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    // The tapped position is an index in the filtered list; it is saved in
                    // mLastPos and passed to playWithPos unchanged.
                    mLastPos = i;


                    // The load report describes the item currently playing, not the row that was
                    // tapped.
                    if (mLastNewsInfo != null) {
                        DataReportUtils.postReport("PLAY_AD_LOAD", mLastNewsInfo.newsType,
                                mLastNewsInfo.id, mLastNewsInfo.tagId, 0L, null);
                    }

                    long mAdLoadingStartTime =  System.currentTimeMillis();
                    AdsManager.LoadAndShowAd(getActivity(), "music_play", new AdListener.CallBack() {
                        @Override
                        public void onAdClose(BaseAd mBaseAd, boolean succeed, String info) {
                            super.onAdClose(mBaseAd, succeed, info);

                            // Playback switches only after the ad closes, whether or not it was
                            // shown successfully.
                            BackstageMusicService.getInstance().playWithPos(mLastPos);

                            if (mLastNewsInfo != null){
                                if (succeed) {
                                    DataReportUtils.postReport("PLAY_AD_SHOW_SUCCESS", mLastNewsInfo.newsType,
                                            mLastNewsInfo.id, mLastNewsInfo.tagId,  System.currentTimeMillis() - mAdLoadingStartTime,null);
                                }else {
                                    DataReportUtils.postReport("PLAY_AD_SHOW_FAIL", mLastNewsInfo.newsType,
                                            mLastNewsInfo.id, mLastNewsInfo.tagId,  System.currentTimeMillis() - mAdLoadingStartTime,null);

                                }
                            }
                        }
                    });
                }
            });
            playingAdapter.setOnDeleteButtonListener(new PlayingMusicAdapter.onDeleteButtonListener() {
                @Override
                public void onClick(int position) {
                    // The service, the dialog's local list and the adapter are all updated with
                    // the same position, so all three stay aligned. The matching item is also
                    // removed from mNewsInfoList.
                    BackstageMusicService.getInstance().removeMusic(position);
                    // playingNews.remove(int) returns the removed NewsInfo, and
                    // mNewsInfoList.remove(Object) then deletes that same object. The 888 offset
                    // between the two lists therefore does not matter here.
                    mNewsInfoList.remove(playingNews.remove(position));
                    playingList.remove(position);
                    playingAdapter.notifyDataSetChanged();
                }
            });

        } else {
            builder.setMessage("No music playing");
        }
        builder.setCancelable(true);
        // The window attributes are changed after show(), once the dialog window exists.
        AlertDialog dlg = builder.create();
        dlg.show();
        Window dialogWindow = dlg.getWindow();
        Display d = requireActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        // The dialog is 95% of the screen width, for example 1026 px on a 1080 px wide display,
        // centred on the screen.
        p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is also removed in onDestroyView; this call repeats the removal at final
        // teardown.
        BackstageMusicService.getInstance().removeStateChangeListener(mStateChangeListener);
    }

    /**
     * Toggles the favorite state of mLastNewsInfo in the database according to its current state
     * and shows a matching toast using the app context.
     */
    private void doFavorite() {
        if (DataSource.isFavorite(mLastNewsInfo)) {
            DbUtils.removeFavoriteNews(mLastNewsInfo);
            com.belsaren.mango.tubeflim.utils.ToastUtils.showToastCustom(APP.getAppContext(), R.string.remove_favorite);
        } else {
            DbUtils.addFavoriteNews(mLastNewsInfo);
            com.belsaren.mango.tubeflim.utils.ToastUtils.showToastCustom(APP.getAppContext(), R.string.add_favorite);
        }
        Handler mHandler = new Handler(Looper.getMainLooper());
        // The icon is refreshed one second later on the main looper, where it reads the stored
        // state again rather than assuming the toggle worked.
        mHandler.postDelayed(() -> updateIconAndData(), 1000);
    }

    private void updateIconAndData() {
        // The view may be destroyed during the one-second delay; onDestroyView clears mFavorite,
        // so the refresh is skipped.
        if (mFavorite == null) {
            return;
        }
        if (DataSource.isFavorite(mLastNewsInfo)) {
            mFavorite.setImageResource(R.drawable.ic_baseline_favorite_24_p);
        } else {
            mFavorite.setImageResource(R.drawable.ic_baseline_favorite_24_n);
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed before the fields are cleared, so a late service callback cannot
        // write to a null view.
        BackstageMusicService.getInstance().removeStateChangeListener(mStateChangeListener);
        // The view references are dropped so the destroyed view hierarchy is not held by a
        // fragment that may outlive it.
        musicTitleView = null;
        musicArtistView = null;
        musicImgView = null;
        btnPlayMode = null;
        btnPlayPre = null;
        btnPlayOrPause = null;
        btnPlayNext = null;
        btnPlayingList = null;
        nowTimeView = null;
        totalTimeView = null;
        seekBar = null;
        mFavorite = null;
        mIvDownload = null;
        mNativeAdBox = null;
    }
}
