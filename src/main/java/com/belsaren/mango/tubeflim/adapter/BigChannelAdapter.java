/*
 * Binds each home page channel row: a title, a "more" link, a nested list whose layout and adapter
 * depend on the channel's show type, play type and content, and an ad slot below. A channel with
 * children becomes a vertical list of grouped columns, built on a background thread and posted
 * back to the main thread. A channel with neither children nor videos is shown as one channel
 * tile, and a channel with videos gets a video, photo or comic list. Afterwards the row takes a
 * server ad from the shared ad cache, keyed by its position, or else a native ad cached on the
 * item. The nested list's plain tag holds the last show type bound, and its keyed tag the last
 * channel bound, which the background work checks before attaching its result.
 */
package com.belsaren.mango.tubeflim.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.bumptech.glide.okhttp3.AppGlide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.activity.BaseActivity;
import com.belsaren.mango.tubeflim.activity.CartoonDetailActivity;
import com.belsaren.mango.tubeflim.activity.ChannelGroupActivity;
import com.belsaren.mango.tubeflim.activity.FlowVideoActivity;
import com.belsaren.mango.tubeflim.activity.PhotoDetailActivity;
import com.belsaren.mango.tubeflim.ad.AdViewHelper;
import com.belsaren.mango.tubeflim.ad.AdsManager;
import com.belsaren.mango.tubeflim.ad.BaseAd;
import com.belsaren.mango.tubeflim.ad.NativeAdBox;
import com.belsaren.mango.tubeflim.bean.AdDataBean;
import com.belsaren.mango.tubeflim.bean.AdModelBean;
import com.belsaren.mango.tubeflim.bean.ChannelColumnBean;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.datasource.BaseDataLoadListener;
import com.belsaren.mango.tubeflim.datasource.DataSource;
import com.belsaren.mango.tubeflim.modules.main.view.MainPageFragmentDirections;
import com.belsaren.mango.tubeflim.utils.AppConfig;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;
import com.belsaren.mango.tubeflim.utils.DbUtils;
import com.belsaren.mango.tubeflim.utils.ToastUtils;
import com.belsaren.mango.tubeflim.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class BigChannelAdapter extends BaseQuickAdapter<ChannelInfo, BaseViewHolder> {
    /**
     * Server ad data keyed by placement id, which is the row's adapter position plus 7 as a
     * string; while it is null every row uses the native ad fallback.
     */
    private HashMap<String, AdModelBean> mAdCache;
    public BigChannelAdapter(List<ChannelInfo> firstBeans, HashMap<String, AdModelBean> adCache) {
        super(R.layout.im_channel, firstBeans);
        this.mAdCache = adCache;
    }

    /**
     * Swapping the cache rebinds every row so each one picks up its ad from the new map.
     */
    public void setAdCache(HashMap<String, AdModelBean> adCache) {
        this.mAdCache = adCache;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelInfo item) {
        helper.setText(R.id.tv_channel_title, item.title);
        TextView tvMore = (TextView) helper.getView(R.id.tv_channel_more);
        RecyclerView rvList = (RecyclerView) helper.getView(R.id.rl_channel_list);
        // The keyed tag records which channel this recycled list now shows; the background column
        // builder compares against it before attaching its adapter.
        rvList.setTag(R.id.rl_channel_list, item);
        rvList.setItemViewCacheSize(6);
        List<NewsInfo> model = item.model;

        // A missing list counts as 0 items, so the trimming below leaves it alone.
        int size = 0;
        if (model != null) {
            size = model.size();
        }

        int newSize = size;

        // The plain tag is the show type stored at the end of this view's last bind, or null for a
        // fresh view; a matching value lets the existing layout manager stay.
        Object tag = rvList.getTag();

        switch (item.showType) {
            // Type 100 scrolls horizontally, and the horizontal manager is kept when this view was
            // last bound with type 100.
            case 100:
                if (tag == null || (!(tag instanceof Integer)) || (((Integer) tag).intValue() != 100)) {
                    rvList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                }
                break;

            case 101:
            case 102:
                // Items are removed from item.model itself so the two-column grid ends on a full
                // row, and the list stays trimmed for later binds: 5 items lose the first and
                // leave 4, while a single item is kept because 1 / 2 is 0.
                if (newSize / 2 > 0 && newSize % 2 != 0) {
                    model.remove(0);
                }
                if (tag == null || (!(tag instanceof Integer)) || (((Integer) tag).intValue() != 101) || (((Integer) tag).intValue() != 102)) {
                    rvList.setLayoutManager(new GridLayoutManager(mContext, 2));
                }
                break;

            case 103: {
                // Same idea for three columns: with 7 items, 7 % 3 is 1, so index 0 is removed and
                // 6 remain in two full rows; fewer than 3 items are left as they are.
                if (newSize / 3 > 0) {
                    int lastFew = newSize % 3;
                    if (lastFew != 0) {
                        for (int i = 0; i < lastFew; i++) {
                            model.remove(i);
                        }
                    }
                }
                if (tag == null || (!(tag instanceof Integer)) || (((Integer) tag).intValue() != 103)) {
                    rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
                }
                break;
            }

            case 104:
                if (tag == null || (!(tag instanceof Integer)) || (((Integer) tag).intValue() != 104)) {
                    rvList.setLayoutManager(new GridLayoutManager(mContext, 1));
                }
                break;

            case 105:
                if (tag == null || (!(tag instanceof Integer)) || (((Integer) tag).intValue() != 105)) {
                    rvList.setLayoutManager(new GridLayoutManager(mContext, 1));
                }
                break;

            case 106:
            case 107:
            case 108:
            case 109:
                if (tag == null || (!(tag instanceof Integer)) || (((Integer) tag).intValue() != 106) || (((Integer) tag).intValue() != 107) || (((Integer) tag).intValue() != 108) || (((Integer) tag).intValue() != 109)) {
                    rvList.setLayoutManager(new GridLayoutManager(mContext, 1));
                }
                break;

            default:
                // Unknown show types get a one-column grid only when the view has no show type tag
                // yet.
                if (tag == null || (!(tag instanceof Integer))) {
                    rvList.setLayoutManager(new GridLayoutManager(mContext, 1));
                }
                break;
        }

        // Channels with children ignore the layout chosen above and show a vertical list of
        // grouped columns; here the more link opens the group screen and reports the click.
        if (item.children != null && item.children.size() > 0) {
            tvMore.setOnClickListener(v -> {
                ChannelGroupActivity.startMe(mContext, item);
                DataReportUtils.postReport("CHANNEL_MORE", "VIDEO", null, item.tagId, 0L, null);
            });
            ChannelInfo channelInfo = item;

            rvList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            (new Thread(() -> {
                // Grouping runs off the main thread on a snapshot of the children, and only the
                // finished adapter reaches the view, through a post to the main looper.
                ArrayList<ChannelInfo> childList = new ArrayList<>(item.children);
                if (childList.size() > 0) {
                    List<ChannelColumnBean> columnBeans = new ArrayList<>();
                    // Holds the run being built; it is added to the list when the type changes or
                    // when the iterator runs out, so the last run is added too.
                    ChannelColumnBean columnBean = null;

                    Iterator<ChannelInfo> channelIterator = childList.iterator();

                    // consecutive children with the same show type are grouped into one column
                    while (true) {
                        if (!channelIterator.hasNext()) {
                            columnBeans.add(columnBean);
                            ChannelColumnListAdapter adapter = new ChannelColumnListAdapter(columnBeans);
                            adapter.closeLoadAnimation();
                            new Handler(Looper.getMainLooper()).post(() -> {
                                // The row may have been recycled for another channel while the
                                // thread ran, so the adapter is set only if the keyed tag still
                                // points at this channel.
                                if (rvList.getTag(R.id.rl_channel_list) == channelInfo) {
                                    rvList.setAdapter(adapter);
                                }
                            });
                            return;
                        } else {
                            ChannelInfo info = channelIterator.next();

                            // Each child starts from the parent's show type, then is overridden in
                            // order by the image name suffix, the face setting forcing 5 and
                            // parent id 991 forcing 100, so the later rules win.
                            int newShowType = channelInfo.showType;

                            if (!TextUtils.isEmpty(info.imgUrl)) {
                                String imgUrl = Utils.decryptString(info.imgUrl);
                                // The last path segment is split on underscores and the first
                                // digit of its final part picks type 1, 2 or 3; for a decoded URL
                                // ending in /p_2.png the parts are /p and 2.png, giving type 2.
                                String[] imgSplit = imgUrl.substring(imgUrl.lastIndexOf("/")).split("_");
                                if (imgSplit != null && imgSplit.length > 1) {
                                    String imgTypeStr = imgSplit[imgSplit.length - 1];
                                    if (imgTypeStr.startsWith("1")) {
                                        newShowType = 1;
                                    }
                                    if (imgTypeStr.startsWith("2")) {
                                        newShowType = 2;
                                    }
                                    if (imgTypeStr.startsWith("3")) {
                                        newShowType = 3;
                                    }
                                }
                            }

                            if (AppConfig.getWhichFace()) {
                                newShowType = 5;
                            }

                            if (channelInfo.id == 991) {
                                newShowType = 100;
                            }

                            if (columnBean == null) {
                                columnBean = new ChannelColumnBean();
                                columnBean.showType = newShowType;
                                columnBean.channelInfoList.add(info);
                            } else if (columnBean != null) {
                                // Types 1, 1, 3, 1 give three columns of two, one and one
                                // children; equal types that are not adjacent stay in separate
                                // columns.
                                if ((columnBean.showType == newShowType)) {
                                    columnBean.channelInfoList.add(info);
                                } else {
                                    columnBeans.add(columnBean);
                                    columnBean = new ChannelColumnBean();
                                    columnBean.showType = newShowType;
                                    columnBean.channelInfoList.add(info);
                                }
                            } else {
                                columnBean = new ChannelColumnBean();
                                columnBean.showType = newShowType;
                                columnBean.channelInfoList.add(info);
                            }
                        }
                    }

                }
            })).start();

        } else if (item.model == null || item.model.size() == 0) {
            // Without children or videos the channel is shown as a single tile through
            // ChannelAdapter, using a field-by-field copy of the item.
            List<ChannelInfo> singleChannelList = new ArrayList<>();
            ChannelInfo itemCopy = new ChannelInfo();
            itemCopy.id = item.id;
            itemCopy.title = item.title;
            itemCopy.tagId = item.tagId;
            itemCopy.icon = item.icon;
            itemCopy.showType = item.showType;
            itemCopy.subShowType = item.subShowType;
            itemCopy.playType = item.playType;
            itemCopy.homepageRefresh = item.homepageRefresh;
            itemCopy.channelRefresh = item.channelRefresh;
            itemCopy.isShowHeader = item.isShowHeader;
            itemCopy.isLock = item.isLock;
            itemCopy.imgUrl = item.imgUrl;
            itemCopy.description = item.description;
            itemCopy.url = item.url;
            itemCopy.supportType = item.supportType;
            itemCopy.model = item.model;
            itemCopy.children = item.children;
            // The copy's item type is the show type, so ChannelAdapter picks the matching 100 to
            // 109 layout for it.
            itemCopy.setItemType(item.showType);
            singleChannelList.add(itemCopy);

            ChannelAdapter channelAdapter = new ChannelAdapter(singleChannelList);
            // Play types 2, 3 and 6 open the channel group screen from both the more link and the
            // tile; any other play type navigates to the video list with the channel, media type
            // VIDEO and a visible title.
            if (item.playType == 2 || item.playType == 3 || item.playType == 6) {
                tvMore.setOnClickListener(v -> ChannelGroupActivity.startMe(mContext, itemCopy));
                channelAdapter.setOnItemClickListener((adapter, view, position) -> {
                    ChannelInfo clickItem = (ChannelInfo) adapter.getItem(position);
                    ChannelGroupActivity.startMe(mContext, clickItem);
                });
                DataReportUtils.postReport("CHANNEL_MORE", "VIDEO", null, item.tagId, 0L, null);
            } else {
                tvMore.setOnClickListener((v) -> {
                    Bundle data = new Bundle();
                    data.putSerializable("CHANNEL_INFO", itemCopy);
                    data.putString("MEDIA_TYPE", "VIDEO");
                    data.putBoolean("IS_SHOW_TITLE", true);
                    Navigation.findNavController(v).navigate(R.id.action_nav_main_page_to_nav_video_list, data);
                    DataReportUtils.postReport("CHANNEL_MORE", "VIDEO", null, item.tagId, 0L, null);
                });
                channelAdapter.setOnItemClickListener((adapter, view, position) -> {
                    ChannelInfo clickItem = (ChannelInfo) adapter.getItem(position);
                    Bundle data = new Bundle();
                    data.putSerializable("CHANNEL_INFO", clickItem);
                    data.putString("MEDIA_TYPE", "VIDEO");
                    data.putBoolean("IS_SHOW_TITLE", true);
                    Navigation.findNavController(view).navigate(R.id.action_nav_main_page_to_nav_video_list, data);
                    DataReportUtils.postReport("CHANNEL_MORE", "VIDEO", null, item.tagId, 0L, null);
                });
                DataReportUtils.postReport("CHANNEL_MORE", "VIDEO", null, item.tagId, 0L, null);
            }
            channelAdapter.closeLoadAnimation();
            rvList.setAdapter(channelAdapter);
        } else {
            // Here the channel has videos: the more link opens the video list for the whole
            // channel, and the play type picks the nested adapter.
            if (model != null && model.size() > 0) {
                tvMore.setOnClickListener((v) -> {
                    Bundle data = new Bundle();
                    data.putSerializable("CHANNEL_INFO", item);
                    data.putString("MEDIA_TYPE", "VIDEO");
                    data.putBoolean("IS_SHOW_TITLE", true);
                    Navigation.findNavController(v).navigate(R.id.action_nav_main_page_to_nav_video_list, data);
                    DataReportUtils.postReport("CHANNEL_MORE", "VIDEO", null, item.tagId, 0L, null);
                });
                // Play types 1, 7 and 2 use the news list adapter, and each video's item type is
                // set to the channel's show type so that adapter lays it out by it.
                if (item.playType == 1 || item.playType == 7 || item.playType == 2) {
                    for (NewsInfo child : model) {
                        child.setItemType(item.showType);
                    }
                    NewsListAdapter newsListAdapter = new NewsListAdapter("video_native", model, item.id);
                    newsListAdapter.setIsLock(item.isLock, item.isFree);
                    newsListAdapter.closeLoadAnimation();
                    newsListAdapter.setOnItemClickListener((adapter, view, position) -> {
                        NewsInfo clickNews = (NewsInfo) adapter.getData().get(position);
                        // A click opens film detail for play type 1 and the flow video screen for
                        // 7; play type 2 has no click action here.
                        switch (item.playType) {
                            case 1:
                                NavDirections navDirections = MainPageFragmentDirections.actionNavMainPageToNavFilmDetail(clickNews);
                                Navigation.findNavController(view).navigate(navDirections);
                                break;

                            case 7:
                                FlowVideoActivity.startMe(mContext, clickNews, item.isLock, item.isFree, item.id);
                                break;

                            default:
                                break;
                        }
                    });
                    rvList.setAdapter(newsListAdapter);
                    // When a child scrolled off screen holds the player of the URL now playing,
                    // playback is paused unless that player is fullscreen.
                    rvList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                        @Override
                        public void onChildViewAttachedToWindow(View view) {

                        }

                        @Override
                        public void onChildViewDetachedFromWindow(View view) {
                            Jzvd jzVideoPlayerStandard = view.findViewById(R.id.videoplayer);
                            if (jzVideoPlayerStandard != null && jzVideoPlayerStandard.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
                                Jzvd currentJzvd = JzvdMgr.getCurrentJzvd();
                                // 2 is the fullscreen state
                                if (currentJzvd != null && currentJzvd.currentScreen != 2) {
                                    Jzvd.goOnPlayOnPause();
                                }
                                return;
                            }
                        }
                    });

                    // With homepageRefresh equal to 1 the change-batch control is shown and
                    // reloads this channel's videos in place.
                    if (1 == item.homepageRefresh) {
                        View changebatch = helper.getView(R.id.channel_change_batch);
                        ImageView ivChangeBatch = changebatch.findViewById(R.id.iv_homepage_change);
                        if (changebatch != null) {
                            changebatch.setVisibility(View.VISIBLE);
                            changebatch.findViewById(R.id.ll_homepage_item_change).setOnClickListener(v -> {
                                Animation rotate = AnimationUtils.loadAnimation(mContext, R.anim.image_rotate_animate);
                                rotate.setInterpolator(new LinearInterpolator());
                                ivChangeBatch.startAnimation(rotate);
                                // The request passes the channel tag, the current list size and 2;
                                // the spinning icon is stopped on both success and failure.
                                DataSource.getVideoList(new BaseDataLoadListener<List<NewsInfo>>() {

                                    @Override
                                    public void onLoadSuccess(List<NewsInfo> dataBeans) {
                                        // Old items are cleared before the new batch is added, and
                                        // each new item gets the channel's show type as item type
                                        // and its sub show type as showType.
                                        newsListAdapter.getData().clear();
                                        Iterator<NewsInfo> iterator = dataBeans.iterator();
                                        while (iterator.hasNext()) {
                                            NewsInfo next = iterator.next();
                                            next.setItemType(item.showType);
                                            next.showType = item.subShowType;
                                        }
                                        newsListAdapter.addData(dataBeans);
                                        ivChangeBatch.clearAnimation();
                                    }

                                    @Override
                                    public void onLoadFailure(String msg) {
                                        ToastUtils.showToastCustom(APP.getAppContext(), R.string.network_error_please_try_again);
                                        ivChangeBatch.clearAnimation();
                                        Utils.getDynamicDomain(true);
                                    }
                                }, item.tagId, model.size(), 2);
                            });
                        }
                    }
                } else if (item.playType != 3) {
                    // Play type 6 shows comics that open CartoonDetailActivity on click; play
                    // types 4 and 5, and any type not listed, set no nested adapter.
                    if (item.playType != 4 && item.playType != 5) {
                        if (item.playType == 6) {
                            for (NewsInfo child : model) {
                                // Photo and comic items use item type 1001 whatever the channel's
                                // show type is.
                                child.setItemType(1001);
                            }
                            PhotoListAdapter photoListAdapter = new PhotoListAdapter("comics_native", model);
                            photoListAdapter.closeLoadAnimation();
                            photoListAdapter.setOnItemClickListener((adapter, view, position) -> {
                                NewsInfo clickNews = (NewsInfo) adapter.getItem(position);
                                CartoonDetailActivity.startMe(mContext, clickNews);
                            });
                            rvList.setAdapter(photoListAdapter);
                        }
                    }
                } else {
                    // Play type 3 shows photos that open PhotoDetailActivity.
                    for (NewsInfo child : model) {
                        child.setItemType(1001);
                    }
                    PhotoListAdapter photoListAdapter = new PhotoListAdapter("comics_native", model);
                    photoListAdapter.closeLoadAnimation();
                    photoListAdapter.setOnItemClickListener((adapter, view, position) -> {
                        NewsInfo clickNews = (NewsInfo) adapter.getItem(position);
                        PhotoDetailActivity.startMe(mContext, clickNews);
                    });
                    rvList.setAdapter(photoListAdapter);
                }
            } else {
                helper.setVisible(R.id.ll_channel, false);
            }
        }
        // Stored last so the next bind of this view can tell whether its layout manager still fits
        // the show type.
        rvList.setTag(item.showType);
        int position = helper.getAdapterPosition();
        if (mAdCache != null) {
            // Placement ids are offset by 7 from the row position: row 0 reads placement 7, row 3
            // reads 10.
            String placementid = String.valueOf(position + 7);
            AdModelBean adInfo = mAdCache.get(placementid);
            // Only the first ad of the placement is shown; a placement with no ads falls to the
            // native ad below.
            if (adInfo != null && adInfo.adsList != null && adInfo.adsList.size() > 0) {
                AdDataBean adDataBean = adInfo.adsList.get(0);
                View adView = helper.getView(R.id.channel_ad);
                // Layouts without the ad view or its image end the bind here.
                if (adView == null) {
                    return;
                }

                ImageView iv_homepage_ad = adView.findViewById(R.id.iv_homepage_ad);
                if (iv_homepage_ad == null) {
                    return;
                }

                adView.setVisibility(View.VISIBLE);
                AppGlide.load(mContext, Utils.decryptString(adDataBean.imgUrl), iv_homepage_ad);
                iv_homepage_ad.setOnClickListener(v -> {
                    // When recording the click returns true the click does nothing more; otherwise
                    // it reports the click to analytics and the server under the placement id,
                    // then jumps to the ad.
                    if (DbUtils.addClickAdsRecord(adDataBean.pkgName)) {
                        return;
                    }

                    MobclickAgent.onEvent(APP.getAppContext(), "umeng_ad_click", adDataBean.pkgName);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("placementId", placementid);
                    DataSource.postReport("AD_CLICK", params);

                    MobclickAgent.onEvent(APP.getAppContext(), "umeng_click_ad_placement", placementid);
                    DataSource.postReport("CLICK_AD_PLACEMENT", params);
                    Utils.adJump(mContext, adDataBean);
                });
            } else {
                // The native fallback runs only inside a BaseActivity; the box gets its helper
                // once, and the ad is kept in the item's extra data so later binds reuse it
                // instead of making a new one from the video_native template.
                if (mContext instanceof BaseActivity) {

                    NativeAdBox nativeAdBox = helper.getView(R.id.ad_box);
                    if (nativeAdBox != null && nativeAdBox.getAdHelper() == null) {
                        AdViewHelper adViewHelper = new AdViewHelper(nativeAdBox.getContext(), R.layout.native_ad_layout);
                        nativeAdBox.setAdHelper(adViewHelper);
                    }
                    BaseAd ad = (BaseAd) item.getExtraData();
                    if (ad == null) {
                        // A missing template leaves ad null, which is still passed to the box.
                        BaseAd baseAd = AdsManager.getAd("video_native");
                        if (baseAd != null) {
                            ad = baseAd.newAd();
                            item.setExtraData(ad);
                        }
                    }
                    if (nativeAdBox != null) {
                        nativeAdBox.setNativeAd(ad).showAd();
                    }
                }
            }
        } else {
            // Without an ad cache every row goes straight to the same native ad fallback.
            if (mContext instanceof BaseActivity) {

                NativeAdBox nativeAdBox = helper.getView(R.id.ad_box);
                if (nativeAdBox != null && nativeAdBox.getAdHelper() == null) {
                    AdViewHelper adViewHelper = new AdViewHelper(nativeAdBox.getContext(), R.layout.native_ad_layout);
                    nativeAdBox.setAdHelper(adViewHelper);
                }
                BaseAd ad = (BaseAd) item.getExtraData();
                if (ad == null) {
                    BaseAd baseAd = AdsManager.getAd("video_native");
                    if (baseAd != null) {
                        ad = baseAd.newAd();
                        item.setExtraData(ad);
                    }
                }
                if (nativeAdBox != null) {
                    nativeAdBox.setNativeAd(ad).showAd();
                }
            }
        }
    }
}
