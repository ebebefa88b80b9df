/*
 * Binds news rows of several view types, most of them video items that play inline in a
 * ListVideoStandard. convert first fills the views every layout may share (run time, play count,
 * score), then branches on view type, and finishes with the title and thumbnail. Video rows get a
 * play button that does one of three things: it opens FlowVideoActivity, or it plays at once, or
 * it first shows a rotating ad from placement 27 behind a countdown that MyHandler runs. Type 108
 * builds a clickable tag cloud. mLastListVideoStandard and lastHandler are shared by every row's
 * click listener and by the handler, so starting one item resets the player or countdown left by
 * the previous one.
 */
package com.belsaren.mango.tubeflim.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.okhttp3.AppGlide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.activity.FlowVideoActivity;
import com.belsaren.mango.tubeflim.activity.TagActivity;
import com.belsaren.mango.tubeflim.bean.AdDataBean;
import com.belsaren.mango.tubeflim.bean.AdModelBean;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.datasource.DataSource;
import com.belsaren.mango.tubeflim.utils.DbUtils;
import com.belsaren.mango.tubeflim.utils.Utils;
import com.belsaren.mango.tubeflim.view.video.ListVideoStandard;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import timber.log.Timber;

public class NewsListAdapter extends BaseAdAdapter<NewsInfo, BaseViewHolder> {
    /**
     * The only message code; each countdown tick is one message of this kind.
     */
    private static final int MESSAGE_COUNT = 1;

    private boolean isInitPlayTitleVideo = false;

    /**
     * Player most recently started from this list; its UI is reset to normal before another player
     * starts, so only one row looks active.
     */
    private ListVideoStandard mLastListVideoStandard;
    private String mediaType = "VIDEO";
    /**
     * Pattern for the countdown label on the ad cover's button.
     */
    private static String format = "%d";
    /**
     * Countdown of the latest ad cover, kept so the next play click can cancel its ticks and hide
     * its cover.
     */
    private MyHandler lastHandler;
    /**
     * Ad picked on the latest play click. The ad image's click listener reads this field only when
     * tapped, so it acts on the most recent pick, which may belong to another row.
     */
    private AdDataBean mAdData;
    private ChannelInfo mChannelInfo;
    /**
     * Lock and free flags, set through setIsLock and passed unchanged to each player's setData.
     */
    private int isLock;
    private int isFree;

    /**
     * Counts the ad cover down once a second and then swaps the cover for the player and starts
     * playback.
     */
    private class MyHandler extends Handler {
        /**
         * Seconds left; 5 unless the constructor gets a positive showDuration.
         */
        private int count = 5;

        /**
         * Context and views are held weakly so a queued tick does not keep them reachable; a
         * cleared reference throws inside the try blocks and is caught there.
         */
        private final WeakReference<Context> mActivity;
        private final WeakReference<Button> mBtCount;
        private final WeakReference<RelativeLayout> mRlAdCover;
        private final WeakReference<ListVideoStandard> mVideoPlayStandard;

        public MyHandler(Context activity, Button btCount, RelativeLayout rlAdCover, ListVideoStandard videoPlayer, int showDuration) {
            mActivity = new WeakReference<>(activity);
            mBtCount = new WeakReference<>(btCount);
            mRlAdCover = new WeakReference<>(rlAdCover);
            mVideoPlayStandard = new WeakReference<>(videoPlayer);
            if (showDuration > 0) {
                count = showDuration;
            }
        }

        /**
         * Hides the cover, shows the player and pauses the shared media manager; the play listener
         * calls it to end an unfinished countdown before starting another item.
         */
        public void stop() {
            try {
                if (mRlAdCover != null && mVideoPlayStandard != null) {
                    mRlAdCover.get().setVisibility(View.GONE);
                    mVideoPlayStandard.get().setVisibility(View.VISIBLE);
                    JZMediaManager.pause();
                }
            }catch (Throwable t) {
                t.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Context activity = mActivity.get();
            if (activity != null) {
                try {
                    if (msg.what == MESSAGE_COUNT) {
                        // Drops any other queued tick, so after this one reschedules only one is
                        // pending.
                        removeMessages(MESSAGE_COUNT);

                        // Example with showDuration 3: ticks at 1, 2 and 3 seconds show 3, 2 and
                        // 1, and the tick at 4 seconds finds count at 0 and starts the video.
                        if (count > 0) {
                            mBtCount.get().setText(String.format(format, count--));
                            sendEmptyMessageDelayed(MESSAGE_COUNT, 1000);
                        } else {
                            // Same start sequence as a direct play: stop every player, mark this
                            // one prepared, reset the previous player's UI, record this one as
                            // current, then simulate a tap on its start button.
                            Jzvd.releaseAllVideos();
                            mRlAdCover.get().setVisibility(View.GONE);
                            mVideoPlayStandard.get().setVisibility(View.VISIBLE);
                            mVideoPlayStandard.get().setPrepare(true);
                            if (mLastListVideoStandard != null) {
                                mLastListVideoStandard.changeUiToNormal();
                            }
                            mLastListVideoStandard = mVideoPlayStandard.get();
                            mVideoPlayStandard.get().startButton.performClick();
                            MobclickAgent.onEvent(activity.getApplicationContext(), "umeng_detail_video_play");
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    public void setChannelInfo(ChannelInfo info) {
        this.mChannelInfo = info;
    }

    public void setIsLock(int isLock, int isFree) {
        this.isLock       = isLock;
        this.isFree = isFree;
    }

    /**
     * Maps each view type to a layout. Several types share one: 102 and 106 use the same layout,
     * and so do 105, 107, 109 and 314. Types 104, 105, 111 and 314 get inline video handling in
     * convert.
     */
    public NewsListAdapter(String adPos, List<NewsInfo> data,int channelId) {
        super(adPos, data);
        this.channelId = channelId;
        addItemType(100, R.layout.im_news_one_o_o);
        addItemType(101, R.layout.im_news_one_o_one);
        addItemType(102, R.layout.im_news_one_o_two);
        addItemType(103, R.layout.im_news_one_o_three);
        addItemType(104, R.layout.im_news_one_o_four);
        addItemType(105, R.layout.im_news_one_o_five);
        addItemType(106, R.layout.im_news_one_o_two);
        addItemType(107, R.layout.im_news_one_o_five);
        addItemType(108, R.layout.im_news_one_o_eight);
        addItemType(109, R.layout.im_news_one_o_five);
        addItemType(111, R.layout.im_news_one_o_ten);
        addItemType(314, R.layout.im_news_one_o_five);
    }

    /**
     * Channel id passed to each player's setData; assigned in the constructor.
     */
    private int channelId;

    @Override
    protected void convert(BaseViewHolder helper, final NewsInfo item) {
        super.convert(helper, item);
        // Nothing is bound without a context, since the branches below need it for strings, image
        // loading and listeners.
        if (mContext == null) {
            return;
        }
        // Layouts differ per view type, so any of these lookups may return null, and each use is
        // guarded.
        ImageView ivHomepageItem = helper.getView(R.id.iv_homepage_item_child);
        TextView tvHomepageItem = helper.getView(R.id.tv_homepage_item_child);
        String imgUrl = Utils.decryptString(item.thumbnailUrl);
        TextView tvVideoTime = helper.getView(R.id.tv_video_time);
        if (tvVideoTime != null) {
            // Run time is written only when positive; otherwise the view is left as it is.
            if (item.runTime > 0) {
                tvVideoTime.setText(Utils.second2String(item.runTime));
                tvVideoTime.setVisibility(View.VISIBLE);
            }
        }
        TextView tvPlayCount = helper.getView(R.id.tv_play_count);
        if (tvPlayCount != null) {
            // When plays is zero or less, a random number from 10000 to 19999 is shown instead.
            if (item.plays > 0) {
                tvPlayCount.setText(String.format(mContext.getString(R.string.video_play_count), "" + item.plays));
                tvPlayCount.setVisibility(View.VISIBLE);
            } else {
                tvPlayCount.setText(String.format(mContext.getString(R.string.video_play_count), "" + (new Random().nextInt(10000) + 10000)));
                tvPlayCount.setVisibility(View.VISIBLE);
            }
        }
        TextView tvScore = helper.getView(R.id.tv_score);
        if (tvScore != null) {
            tvScore.setText(item.score);
        }

        switch (helper.getItemViewType()) {
            // Inline video types: the player is set up on every bind, and the play overlay, if the
            // layout has one, decides how playback starts.
            case 104:
            case 105:
            case 111:
            case 314:
                ImageView ivPlay = helper.getView(R.id.iv_play);
                ListVideoStandard videoPlayer = helper.getView(R.id.videoplayer);
                videoPlayer.setUp(Utils.decryptString(item.cloudDownloadUrl), item.title, 1);
                videoPlayer.setData(item, (AppCompatActivity) mContext, isLock, isFree, channelId);
                // Only types 104 and 105 turn on setAdjustHigh.
                if(helper.getItemViewType() == 105 || helper.getItemViewType() == 104) {
                    videoPlayer.setAdjustHigh(true);
                }
                AppGlide.load_fitCenter_transition(mContext, Utils.decryptString(item.thumbnailUrl), videoPlayer.thumbImageView);
                if (ivPlay != null) {
                    RelativeLayout rlAdCover = helper.getView(R.id.rl_ad_cover);
                    if(rlAdCover != null) {
                        // The ad cover is hidden on each bind, so a recycled row never starts out
                        // showing an earlier cover.
                        rlAdCover.setVisibility(View.GONE);

                    }
                    ImageView ivAdBg = helper.getView(R.id.iv_ad_bg);
                    Button btCount = helper.getView(R.id.bt_play_count);
                    ivPlay.setVisibility(View.VISIBLE);
                    ivPlay.setOnClickListener((View v) -> {
                        // Channels with playType 7 open FlowVideoActivity using the channel's own
                        // lock, free and id values instead of playing in the row.
                        if(mChannelInfo != null && 7 == mChannelInfo.playType) {
                            FlowVideoActivity.startMe(mContext, item, this.mChannelInfo.isLock, this.mChannelInfo.isFree, this.mChannelInfo.id);
                        } else {
                            if (ivHomepageItem != null) {
                                ivHomepageItem.setVisibility(View.GONE);
                            }
                            // Ends the previous row's countdown, if any, so its tick cannot start
                            // that player after this one begins.
                            if (lastHandler != null) {
                                lastHandler.removeMessages(MESSAGE_COUNT);
                                lastHandler.stop();
                            }
                            if (rlAdCover != null) {
                                // Placement 27 comes from DbUtils. With no ads stored, the video
                                // starts at once with the shared start sequence.
                                AdModelBean model = DbUtils.getAd("27");
                                if (model == null || model.adsList == null || model.adsList.size() == 0) {
                                    Jzvd.releaseAllVideos();
                                    ivPlay.setVisibility(View.GONE);
                                    videoPlayer.setPrepare(true);
                                    if (mLastListVideoStandard != null) {
                                        mLastListVideoStandard.changeUiToNormal();
                                    }
                                    mLastListVideoStandard = videoPlayer;
                                    videoPlayer.startButton.performClick();
                                } else {
                                    List<AdDataBean> adList = model.adsList;
                                    int cacheCount = 0;
                                    if (adList != null && adList.size() > 0) {
                                        rlAdCover.setVisibility(View.VISIBLE);
                                        // LIST_AD_COUNT in APP.mACache is the index of the next
                                        // ad, reset to 0 when out of range and stored one higher
                                        // after use. With 3 ads and a cached 2, ad 2 is shown and
                                        // 3 is stored; the next click finds 3 >= 3 and shows ad 0,
                                        // storing 1.
                                        cacheCount = APP.mACache.get("LIST_AD_COUNT", 0);
                                        if (cacheCount >= adList.size() || cacheCount < 0) {
                                            cacheCount = 0;
                                        }
                                        mAdData = adList.get(cacheCount);
                                        cacheCount++;
                                        APP.mACache.put("LIST_AD_COUNT", cacheCount);
                                        ivAdBg.setOnClickListener((View ad) -> {
                                            // Reporting and the jump run only when
                                            // DbUtils.addClickAdsRecord returns false for the ad's
                                            // package name; both Umeng events and both DataSource
                                            // reports name placement 27.
                                            if (!DbUtils.addClickAdsRecord(mAdData.pkgName)) {
                                                if (mAdData != null) {
                                                    MobclickAgent.onEvent(APP.getAppContext(), "umeng_ad_click", mAdData.pkgName);
                                                    HashMap<String, String> map = new HashMap<String, String>();
                                                    map.put("placementId", "27");
                                                    DataSource.postReport("AD_CLICK", map);
                                                    MobclickAgent.onEvent(APP.getAppContext(), "umeng_click_ad_placement", "27");
                                                    DataSource.postReport("CLICK_AD_PLACEMENT", map);

                                                    Utils.adJump(mContext, mAdData);
                                                }
                                            }
                                        });
                                        // GIF URLs go through load_transition. Other images load
                                        // into a CustomTarget and are set by hand rather than
                                        // straight into the view.
                                        if (Utils.decryptString(mAdData.imgUrl).endsWith("gif")) {
                                            AppGlide.load_transition(mContext, Utils.decryptString(mAdData.imgUrl), ivAdBg);
                                        } else {
                                            AppGlide.with(mContext)
                                                    .load(Utils.decryptString(mAdData.imgUrl))
                                                    .transition(DrawableTransitionOptions.withCrossFade())
                                                    .into(new CustomTarget<Drawable>() {
                                                        @Override
                                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                            if(ivAdBg == null) {
                                                                return;
                                                            }
                                                            if (ivAdBg.getScaleType() != ImageView.ScaleType.FIT_XY) {
                                                                ivAdBg.setScaleType(ImageView.ScaleType.FIT_XY);
                                                            }
                                                            // The drawable is scaled to screen width by 200dp
                                                            // and shown stretched with FIT_XY.
                                                            ivAdBg.setImageBitmap(Utils.zoomDrawable(resource, Utils.getWidthPixels(), Utils.dip2px(mContext, 200)));
                                                        }
                                                        @Override
                                                        public void onLoadCleared(Drawable placeholder) {

                                                        }
                                                    });
                                        }

                                        // The label always starts at 5; the first tick, one second
                                        // later, overwrites it with the handler's count, which
                                        // follows showDuration when positive.
                                        btCount.setText(String.format(format, 5));
                                        // A new handler per click replaces lastHandler, so a later
                                        // click can cancel this countdown through stop.
                                        lastHandler = new MyHandler(mContext, btCount, rlAdCover, videoPlayer, model.showDuration);
                                        lastHandler.removeMessages(MESSAGE_COUNT);
                                        lastHandler.sendEmptyMessageDelayed(MESSAGE_COUNT, 1000);
                                    }
                                }
                                // Runs after both the ad and no-ad paths: the overlay is hidden
                                // and the player's start layout is shown.
                                ivPlay.setVisibility(View.GONE);
                                videoPlayer.findViewById(R.id.start_layout).setVisibility(View.VISIBLE);
                            } else {
                                // Layouts without an ad cover always play directly, with the same
                                // start sequence as the no-ad path.
                                if (ivHomepageItem != null) {
                                    ivHomepageItem.setVisibility(View.GONE);
                                }
                                Jzvd.releaseAllVideos();
                                ivPlay.setVisibility(View.GONE);
                                videoPlayer.findViewById(R.id.start_layout).setVisibility(View.VISIBLE);
                                videoPlayer.setPrepare(true);
                                if (mLastListVideoStandard != null) {
                                    mLastListVideoStandard.changeUiToNormal();
                                }
                                mLastListVideoStandard = videoPlayer;
                                videoPlayer.startButton.performClick();
                            }
                        }
                    });
                }
                if (helper.getItemViewType() == 104
                        || helper.getItemViewType() == 105) {
                    // Types 104 and 105 expose download, tread, praise and share as child clicks,
                    // handled through the adapter's child click listener.
                    helper.addOnClickListener(R.id.iv_download)
                            .addOnClickListener(R.id.iv_tread)
                            .addOnClickListener(R.id.iv_praise)
                            .addOnClickListener(R.id.iv_share);
                }
                break;
            case 108:
                TagFlowLayout tagFlow = helper.getView(R.id.tf_more_three_item);
                if (tagFlow != null) {
                    List<String> tags = null;
                    // Labels are comma-separated. A value made only of commas splits into an empty
                    // array and falls back to Utils.getRandomTags; an empty value leaves tags
                    // null, so no tag adapter is set.
                    if (!TextUtils.isEmpty(item.labels)) {
                        String[] group = item.labels.split(",");
                        if(group != null && group.length > 0){
                            tags = new ArrayList<>(Arrays.asList(group));
                        }else {
                            tags = Utils.getRandomTags();
                        }
                    }

                    if (tags != null && tags.size() > 0) {
                        if (tags.size() > 5) {
                            // Six or more tags are cut to the first four; five or fewer are kept
                            // whole.
                            tags = new ArrayList<>(tags.subList(0, 4));
                        }
                        tagFlow.setAdapter(new ListTagAdapter(mContext, tags));
                        // The lambda needs an effectively final reference, and tags is reassigned
                        // above.
                        List<String> finalTags = tags;
                        tagFlow.setOnTagClickListener((TagFlowLayout.OnTagClickListener) (view, position, parent) -> {
                            TagActivity.startMe(mContext, finalTags.get(position));
                            return true;
                        });
                    }
                }
                TextView tvMoreThreePlay = helper.getView(R.id.tv_more_three_play);
                if(tvMoreThreePlay != null) {
                    tvMoreThreePlay.setText(String.format(mContext.getString(R.string.play_viwes), Utils.getRandomPlayCount()));
                }
                break;
            case 109:
                // Type 108 also has a random play-views line; type 109 only logs.
                Timber.i("%s", 109);
                break;
        }
        if (tvHomepageItem != null) {
            // A blank title hides the text view rather than leaving an earlier row's text in it.
            if (!TextUtils.isEmpty(item.title)) {
                // 加载标题
                tvHomepageItem.setText(item.title.trim());
                helper.setVisible(R.id.tv_homepage_item_child, true);
            } else {
                helper.setVisible(R.id.tv_homepage_item_child, false);
            }
        }
        // Runs for any view type whose layout has the plain thumbnail view, using the URL decoded
        // at the top.
        if (ivHomepageItem != null) {
            // 加载图片
            AppGlide.load_fitCenter_transition(mContext, imgUrl, ivHomepageItem);
        }

    }
}
