/*
 * Shows a vertical feed of videos, one item per page. The opening item is fetched by id, and more
 * items are fetched by its tag and appended whenever scrolling reaches the bottom. When a scroll
 * settles on a video row, any playing media is paused. If ads for placement "30" are stored
 * locally, one of them covers the player; once a separate "video_play" ad closes, a countdown
 * handler swaps the player back in and starts it. Without stored ads the player starts as soon as
 * that ad closes. The fields holding the last picked ad and the last countdown handler are shared
 * between scroll events, so a new page can stop the previous countdown.
 */
package com.belsaren.mango.tubeflim.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.okhttp3.AppGlide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.analytics.MobclickAgent;
import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.ad.AdListener;
import com.belsaren.mango.tubeflim.ad.AdsManager;
import com.belsaren.mango.tubeflim.ad.BaseAd;
import com.belsaren.mango.tubeflim.adapter.FlowAdapter;
import com.belsaren.mango.tubeflim.bean.AdDataBean;
import com.belsaren.mango.tubeflim.bean.AdModelBean;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.datasource.BaseDataLoadListener;
import com.belsaren.mango.tubeflim.datasource.DataSource;
import com.belsaren.mango.tubeflim.exo.JZExoPlayerNew;
import com.belsaren.mango.tubeflim.utils.DbUtils;
import com.belsaren.mango.tubeflim.utils.Logger;
import com.belsaren.mango.tubeflim.utils.Utils;
import com.belsaren.mango.tubeflim.view.video.FlowVideoStandard;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * Arguments reach the fragment only through newInstance and are read back in onCreate under the
 * same keys.
 */
public class MoreFlowFragment extends BaseFragment {
    public static final String NEWS_INFO = "NEWS_INFO";
    /**
     * The defaults passed to getInt in onCreate (lock 1, free 0, channel 0) match the field
     * initialisers below, so a missing key behaves like no arguments at all.
     */
    public static String IS_LOCK = "IS_LOCK";
    public static String IS_FREE = "IS_FREE";
    public static String CHANNEL_ID = "CHANNEL_ID";
    private RecyclerView mRecyclerView;
    private NewsInfo mNewsInfo;
    private LinearLayoutManager layoutManager;
    private PagerSnapHelper snapHelper;
    private FlowAdapter mAdapter;

    /**
     * Display type of the item the fragment opened with; it is copied onto the fetched copy of
     * that item so the first row keeps the caller's type.
     */
    private int subShowType;

    private int lockType = 1;
    private int freeType = 0;
    private int channelId = 0;

    public MoreFlowFragment() {

    }

    /**
     * NewsInfo is stored with putSerializable, so the object passed in must be Serializable to go
     * into the Bundle.
     */
    public static MoreFlowFragment newInstance(NewsInfo parameter, int lockType, int freeType, int channelId) {
        MoreFlowFragment fragment = new MoreFlowFragment();
        Bundle args = new Bundle();
        args.putSerializable(NEWS_INFO, parameter);
        args.putInt(IS_LOCK, lockType);
        args.putInt(IS_FREE, freeType);
        args.putInt(CHANNEL_ID, channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In practice arguments are required, because initView and initData read mNewsInfo.id and
        // mNewsInfo.tagId unconditionally.
        if (getArguments() != null) {
            mNewsInfo = (NewsInfo) getArguments().getSerializable(NEWS_INFO);
            subShowType = mNewsInfo.showType;
            lockType = getArguments().getInt(IS_LOCK, 1);
            freeType = getArguments().getInt(IS_FREE, 0);
            channelId = getArguments().getInt(CHANNEL_ID, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fra_more_flow, container, false);
        initView(view);
        return view;
    }

    /**
     * The adapter starts empty; getSingleNews adds the opening item and initData appends pages
     * after it.
     */
    private void initView(View v) {
        mRecyclerView = v.findViewById(R.id.rv_more_flow);
        // PagerSnapHelper stops every fling on a single aligned item, which is what lets the
        // scroll listener treat findSnapView as the current page.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mAdapter = new FlowAdapter(new ArrayList<>(), (AppCompatActivity) getActivity(), mNewsInfo.tagId, lockType, freeType, channelId);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging and settling states return early, so the ad and playback logic runs
                // once per completed page change.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                Timber.i("onScrollStateChanged");
                View snapView = snapHelper.findSnapView(layoutManager);
                // Playback is paused before deciding what the new page shows, even when no snap
                // view is found.
                JzvdStd.goOnPlayOnPause();
                if(snapView == null)return;
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(snapView);
                // Non-video rows are skipped because only VideoViewHolder carries a player, an ad
                // overlay and a countdown button.
                if (viewHolder == null||!(viewHolder instanceof FlowAdapter.VideoViewHolder)) return;
                FlowAdapter.VideoViewHolder holder = (FlowAdapter.VideoViewHolder) viewHolder;
                 // Ads for placement "30" come from the local database; null or an empty list
                 // sends control to the outer else, which starts the video directly.
                 AdModelBean adModelBean = DbUtils.getAd("30");
                FlowVideoStandard jzvdStd = holder.flowVideoStandard;
                if (adModelBean != null && adModelBean.adsList != null && adModelBean.adsList.size() != 0) {

                    List<AdDataBean> adsList = adModelBean.adsList;
                int count = APP.mACache.get("FLOW_AD_COUNT", 0);
                if (adsList != null && adsList.size() > 0) {
                    // Stops the previous page's countdown before a new one starts: pending ticks
                    // are removed, its overlay is hidden and media is paused.
                    if (lastHandler != null) {
                        lastHandler.removeMessages(1);
                        lastHandler.stop();
                    }
                    jzvdStd.setVisibility(View.GONE);
                    holder.mRlAdBg.setVisibility(View.VISIBLE);
                    // FLOW_AD_COUNT in the app cache is a rotating index that persists across
                    // pages. With 3 ads and a stored 3, the clamp resets it to 0, ads[0] is shown
                    // and 1 is stored. Negative values also fall back to 0.
                    count = count < adsList.size() && count >= 0 ? count : 0;
                    // Kept in a field that the click listener below reads at click time.
                    mAdData = adsList.get(count);
                    APP.mACache.put("FLOW_AD_COUNT", count + 1);
                    // A click logs an analytics event with the ad's package name, posts AD_CLICK
                    // and CLICK_AD_PLACEMENT reports for placement 30, and then lets Utils.adJump
                    // open the ad's target.
                    holder.mIvAd.setOnClickListener(view -> {
                        //友盟广告事件统计
                        MobclickAgent.onEvent(APP.getAppContext(), "umeng_ad_click", mAdData.pkgName);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("placementId", "30");
                        DataSource.postReport("AD_CLICK", map);
                        MobclickAgent.onEvent(APP.getAppContext(), "umeng_click_ad_placement", "30");
                        DataSource.postReport("CLICK_AD_PLACEMENT", map);
                        Utils.adJump(getContext(), mAdData);

                    });

                    // Image URLs are decrypted on each use. GIF URLs go through the
                    // AppGlide.load_transition helper; other images load into a custom target so
                    // they can be resized before display.
                    if (Utils.decryptString(mAdData.imgUrl).endsWith("gif")) {
                        AppGlide.load_transition(getActivity(), Utils.decryptString(mAdData.imgUrl), holder.mIvAd);
                    } else {
                        AppGlide.with(getActivity())
                                .load(Utils.decryptString(mAdData.imgUrl))
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        // The load completes asynchronously, so the view reference
                                        // is checked before it is used.
                                        if (holder.mIvAd == null) return;
                                        if (holder.mIvAd.getScaleType() != ImageView.ScaleType.FIT_XY)
                                            holder.mIvAd.setScaleType(ImageView.ScaleType.FIT_XY);
                                        // The drawable is scaled to screen width by 200dp, and
                                        // FIT_XY makes it fill the image view exactly.
                                        holder.mIvAd.setImageBitmap(Utils.zoomDrawable(resource, Utils.getWidthPixels(), Utils.dip2px(getContext(), 200)));
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                    }

                    // The countdown starts only when this video_play ad closes; until then the
                    // overlay stays up.
                    AdsManager.LoadAndShowAd(getActivity(), "video_play", new AdListener.CallBack() {
                        @Override
                        public void onAdClose(BaseAd ad, boolean isShow, String reason) {
                            super.onAdClose(ad, isShow, reason);
                            // The label reads 5 for the first second, whatever the real duration
                            // is.
                            holder.mBtCount.setText(String.format(format, 5));
                            // Kept in lastHandler so the next settle or onDestroyView can stop it.
                            // With showDuration 3, ticks one second apart show 3, 2 and 1, and the
                            // fourth tick removes the overlay and starts the video.
                            MyHandler handler = lastHandler = new MyHandler(getContext(), holder.mBtCount, holder.mRlAdBg, jzvdStd, adModelBean.showDuration);
                            handler.removeMessages(MESSAGE_COUNT);
                            handler.sendEmptyMessageDelayed(MESSAGE_COUNT, 1000);
                        }
                    });
                } else {

                    // The player is prepared and the media interface is switched to JZExoPlayerNew
                    // if a different one is installed, so this path plays through that engine.
                    jzvdStd.setPrepare(true);
                    if (!(JZMediaManager.instance().jzMediaInterface instanceof JZExoPlayerNew)) {
                        Jzvd.setMediaInterface(new JZExoPlayerNew());
                    }
                    AdsManager.LoadAndShowAd(getActivity(), "video_play", new AdListener.CallBack() {
                        @Override
                        public void onAdClose(BaseAd ad, boolean isShow, String reason) {
                            super.onAdClose(ad, isShow, reason);
                            // Playback and the DETAIL_VIDEO_PLAY report wait until the ad closes;
                            // the report is skipped when the player has no news bean.
                            jzvdStd.startVideo();
                            if (jzvdStd.mNewsBean != null) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("tagId", "" + jzvdStd.mNewsBean.tagId);
                                map.put("newsId", jzvdStd.mNewsBean.id);
                                map.put("times", "2000");
                                DataSource.postReport("DETAIL_VIDEO_PLAY", map);
                            }
                        }
                    });
                }

                } else {
                    // With no stored ads, the player is prepared the same way and started once the
                    // video_play ad closes.
                    jzvdStd.setPrepare(true);
                    if (!(JZMediaManager.instance().jzMediaInterface instanceof JZExoPlayerNew)) {
                        Jzvd.setMediaInterface(new JZExoPlayerNew());
                    }
                    if (!(JZMediaManager.instance().jzMediaInterface instanceof JZExoPlayerNew)) {
                        Jzvd.setMediaInterface(new JZExoPlayerNew());
                    }
                    AdsManager.LoadAndShowAd(getActivity(), "video_play", new AdListener.CallBack() {
                        @Override
                        public void onAdClose(BaseAd ad, boolean isShow, String reason) {
                            super.onAdClose(ad, isShow, reason);
                            jzvdStd.startVideo();
                            Timber.i("start video");
                            if (jzvdStd.mNewsBean != null) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("tagId", "" + jzvdStd.mNewsBean.tagId);
                                map.put("newsId", jzvdStd.mNewsBean.id);
                                map.put("times", "2000");
                                DataSource.postReport("DETAIL_VIDEO_PLAY", map);
                            }
                        }
                    });
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fetches another page when a scroll event finds the list unable to move further
                // down. Events at the bottom are ignored while a request is in flight.
                if (!recyclerView.canScrollVertically(1))
                    initData();
            }
        });


        // On success the opening item becomes the first row. On failure the dynamic domain is
        // refreshed and the tag feed is loaded instead, so the list starts without the opening
        // item.
        DataSource.getSingleNews(mNewsInfo.id, "" + mNewsInfo.tagId, new BaseDataLoadListener<NewsInfo>() {
            @Override
            public void onLoadSuccess(NewsInfo newsBean) {
                newsBean.showType = subShowType;
                mAdapter.addData(newsBean);

            }

            @Override
            public void onLoadFailure(String msg) {
                Logger.e("makati", "onLoadFailure: " + msg);
                Utils.getDynamicDomain(true);
                initData();

            }
        });

    }



    /**
     * Requests 12 videos for the opening item's tag, with page fixed at 1, and appends them.
     * isLoadingMore is cleared in both callbacks, so a failed request does not block later
     * attempts.
     */
    private void initData() {
        int page = 1;
        if (isLoadingMore) return;
        isLoadingMore = true;

        DataSource.getVideoList(new BaseDataLoadListener<List<NewsInfo>>() {
            @Override
            public void onLoadSuccess(final List<NewsInfo> newsBeans) {
                isLoadingMore = false;
                if (newsBeans == null || newsBeans.size() == 0) {
                    return;
                }
                for (NewsInfo info : newsBeans) {
                    // Every fetched item is given showType 102, whatever the server sent.
                    info.showType = 102;
                }
                mAdapter.addData(newsBeans);
            }

            @Override
            public void onLoadFailure(String msg) {
                isLoadingMore = false;
                // Nothing is added on failure; the next scroll event at the bottom tries again.
                Utils.getDynamicDomain(true);
            }
        }, mNewsInfo.tagId, 12, page);
    }

    /**
     * Used both for the initial "5" label and for each countdown tick.
     */
    private static String format = "%d";

    /**
     * A Handler bound to the looper of the thread that constructs it. Each MESSAGE_COUNT tick
     * shows the count, decrements it and reschedules itself one second later until the count is
     * zero. The context is held weakly, so ticks do nothing once it has been collected.
     */
    private class MyHandler extends Handler {

        private final WeakReference<Context> mActivity;
        private Button mBtCount;
        private RelativeLayout mRlAdCover;
        private FlowVideoStandard mVideoPlayStandard;
        /**
         * Replaced by the ad's showDuration only when that value is positive.
         */
        private int count = 5;

        public MyHandler(Context activity, Button btCount, RelativeLayout rlAdCover, FlowVideoStandard videoPlayStandard, int second) {
            mActivity = new WeakReference<>(activity);
            mBtCount = btCount;
            mRlAdCover = rlAdCover;
            mVideoPlayStandard = videoPlayStandard;
            if (second > 0) count = second;
        }

        /**
         * Ends an unfinished ad screen at once but leaves the message queue alone, so the caller
         * removes pending ticks first.
         */
        public void stop(){
            if (mRlAdCover == null) return;
            if (mVideoPlayStandard == null) return;
            mRlAdCover.setVisibility(View.GONE);
            mVideoPlayStandard.setVisibility(View.VISIBLE);
            JZMediaManager.pause();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Context activity = mActivity.get();
            if (activity == null) return;

            if (msg.what == MESSAGE_COUNT) {
                // Clears any other queued tick so only one countdown chain runs at a time.
                removeMessages(MESSAGE_COUNT);
                if (count > 0) {
                    mBtCount.setText(String.format(format, count));
                    count--;
                    sendEmptyMessageDelayed(MESSAGE_COUNT, 1000);
                } else {
                    // At zero the overlay is swapped for the player, which is prepared, switched
                    // to JZExoPlayerNew if needed and started; the play is then reported to the
                    // server and to analytics.
                    mRlAdCover.setVisibility(View.GONE);
                    mVideoPlayStandard.setVisibility(View.VISIBLE);
                    mVideoPlayStandard.setPrepare(true);
                    if (!(JZMediaManager.instance().jzMediaInterface instanceof JZExoPlayerNew)) {
                        Jzvd.setMediaInterface(new JZExoPlayerNew());
                    }
                    mVideoPlayStandard.startVideo();
                    if (mVideoPlayStandard.mNewsBean != null) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("tagId", "" + mVideoPlayStandard.mNewsBean.tagId);
                        map.put("newsId", mVideoPlayStandard.mNewsBean.id);
                        map.put("times", "2000");
                        DataSource.postReport("DETAIL_VIDEO_PLAY", map);
                    }
                    MobclickAgent.onEvent(activity.getApplicationContext(), "umeng_detail_video_play");
                }
            }
        }
    }

    private AdDataBean mAdData;
    private static final int MESSAGE_COUNT = 1;
    /**
     * Only the most recently started countdown is tracked; older ones are stopped when they are
     * replaced.
     */
    private MyHandler lastHandler;
    /**
     * Guards initData so that repeated scroll events at the bottom issue one request at a time.
     */
    private boolean isLoadingMore;

    @Override
    public void onDestroyView() {
        // Queued ticks refer to views of the destroyed layout; clearing them stops a late tick
        // from starting playback after the view is gone.
        if (lastHandler != null) {
            lastHandler.removeCallbacksAndMessages(null);
            lastHandler = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
