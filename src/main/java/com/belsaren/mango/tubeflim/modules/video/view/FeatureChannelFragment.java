/*
 * Shows a single-column list of channels under an ad banner header, and fills it in stages as the
 * user pulls to load more. A first LiveData supplies the opening channels: the first two go
 * straight into the adapter, or all of them when there are three or fewer, and the rest wait in
 * mSecondChannelInfoList. A full channel list, minus channels already held, fills pullUpMoreList.
 * Each pull runs loadMoreChannel, which hands out one waiting opening channel, or else requests a
 * feed for one further channel, or else requests the full list. Feed results come back through
 * another observer that appends them and ends the load-more state.
 */
package com.belsaren.mango.tubeflim.modules.video.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.okhttp3.AppGlide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.adapter.BigChannelAdapter;
import com.belsaren.mango.tubeflim.bean.AdDataBean;
import com.belsaren.mango.tubeflim.bean.AdModelBean;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.datasource.DataSource;
import com.belsaren.mango.tubeflim.fragment.BaseFragment;
import com.belsaren.mango.tubeflim.modules.video.viewmodel.FeatureChannelViewModel;
import com.belsaren.mango.tubeflim.utils.DbUtils;
import com.belsaren.mango.tubeflim.utils.Utils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FeatureChannelFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FeatureChannelFragment extends BaseFragment implements OnLoadMoreListener, View.OnClickListener {

    private static final int RC_EXTERNAL_STORAGE_PERM = 12345;
    private RecyclerView mAllChannelRecyclerView;
    private BigChannelAdapter mBigChannelAdapter;
    private ImageView mIvBack;
    private MZBannerView mNormalBanner;
    /**
     * Handed to the adapter when it is built; this class only passes the map on and never writes
     * to it.
     */
    private HashMap<String, AdModelBean> mAdCache = new HashMap<>();

    /**
     * Copy of the latest opening list, used to skip duplicates when the full list arrives; it is
     * also the monitor the full-list observer locks on.
     */
    private ArrayList<ChannelInfo> bigChannelList = new ArrayList<>();
    /**
     * Channels from the full list that are not in the opening list, in arrival order. It is kept
     * when the view is destroyed, and showChannelList's size is the read cursor into it.
     */
    private ArrayList<ChannelInfo> pullUpMoreList = new ArrayList<>();

    /**
     * Opening channels beyond the first two. They are appended to the adapter one per pull, taken
     * from the front, and the list is emptied when the view is destroyed.
     */
    private ArrayList<ChannelInfo> mSecondChannelInfoList = new ArrayList<>();

    private RefreshLayout mRefreshLayout;
    private FeatureChannelViewModel mViewModel;
    /**
     * Channels already requested from pullUpMoreList, keyed by tagId; only its size is read, as
     * the index of the next channel to request.
     */
    private HashMap<Integer, ChannelInfo> showChannelList = new HashMap<>();

    public FeatureChannelFragment() {
    }

    public static FeatureChannelFragment newInstance(String param1, String param2) {
        FeatureChannelFragment fragment = new FeatureChannelFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    /**
     * Set when the full list first arrives. After that, the observer no longer starts loading by
     * itself, and loadMoreChannel no longer asks for the full list again.
     */
    private boolean isLoadMoreChannel = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to the fragment rather than its view, so the ViewModel and its LiveData outlive a
        // view rebuild.
        mViewModel = new ViewModelProvider(this).get(FeatureChannelViewModel.class);
        View view = inflater.inflate(R.layout.fragment_feature_channel, container, false);
        initView(view);

        return view;
    }

    private void initView(View rootView) {
        mRefreshLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Only the load-more gesture is active; pull-to-refresh stays off.
        mRefreshLayout.setEnableRefresh(false);
        mAllChannelRecyclerView = rootView.findViewById(R.id.rl_home_page);

        // Inflated against the RecyclerView's parent only for layout params and left unattached;
        // the adapter adds it as a header further down.
        View head_mainpage = getLayoutInflater().inflate(R.layout.head_home_page,
                (ViewGroup) mAllChannelRecyclerView.getParent(), false);
        mNormalBanner = head_mainpage.findViewById(R.id.mz_banner_homepage);
        // One span gives a plain vertical column, and the span lookup below also returns 1, so
        // every row, the header included, takes the full width.
        mAllChannelRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        // View.setOnScrollChangeListener exists from API 23, so older devices never get the
        // periodic refresh below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mAllChannelRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int oldScrollY) {
                    if (oldScrollY > 100) {
                        // refresh the list at most once every 30 seconds while scrolling
                        long currentTime = System.currentTimeMillis();
                        if ((currentTime - lastScrollChanged) > 30 * 1000) {
                            // The timestamp is static, so all instances share the 30-second
                            // window. The posted runnable checks the adapter for null because the
                            // view may be destroyed before it runs.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mBigChannelAdapter != null) {

                                        mBigChannelAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                            lastScrollChanged = System.currentTimeMillis();

                        }
                    }
                }
            });
        }

        // The adapter starts empty; rows arrive only through addData in the observers and in
        // loadMoreChannel.
        mBigChannelAdapter = new BigChannelAdapter(new ArrayList<ChannelInfo>(), mAdCache);
        mBigChannelAdapter.closeLoadAnimation();
        mAllChannelRecyclerView.setItemViewCacheSize(30);
        mAllChannelRecyclerView.setAdapter(mBigChannelAdapter);
        mBigChannelAdapter.addHeaderView(head_mainpage);
        mBigChannelAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return 1;
            }
        });
        mViewModel.mChannelInfoListLiveData.observe(getViewLifecycleOwner(), new Observer<List<ChannelInfo>>() {
            @Override
            public void onChanged(List<ChannelInfo> channelInfoList) {
                if (channelInfoList == null || channelInfoList.size() <= 0) return;
                bigChannelList = new ArrayList(channelInfoList);

                ArrayList<ChannelInfo> firstChannelInfoList = new ArrayList<>();
                ArrayList<ChannelInfo> secondChannelInfoList = new ArrayList<>();
                // With five channels, indexes 0 and 1 go into the adapter now and indexes 2 to 4
                // are queued. With exactly three, all three go in at once, because the test is
                // "greater than 3".
                if (channelInfoList.size() > 3) {
                    firstChannelInfoList.addAll(channelInfoList.subList(0, 2));
                    secondChannelInfoList.addAll(channelInfoList.subList(2, channelInfoList.size()));
                } else {
                    firstChannelInfoList.addAll(channelInfoList);
                }

                if (firstChannelInfoList.size() > 0) {
                    for (ChannelInfo channelInfo : firstChannelInfoList) {

                        channelInfo.setItemType(0);

                    }
                    mBigChannelAdapter.addData(firstChannelInfoList);
                }

                if (secondChannelInfoList.size() > 0) {
                    for (ChannelInfo channelInfo : secondChannelInfoList) {

                        channelInfo.setItemType(0);

                    }
                    if (mSecondChannelInfoList != null) {
                        mSecondChannelInfoList.addAll(secondChannelInfoList);
                    }
                }


            }
        });


        mViewModel.getAdsData().observe(getViewLifecycleOwner(), new Observer<AdModelBean>() {
            @Override
            public void onChanged(AdModelBean adModelBean) {
                // A null bean, a null ad list or an empty ad list leaves the banner as it is.
                if (adModelBean == null || adModelBean.adsList == null || adModelBean.adsList.size() <= 0)
                    return;

                List<AdDataBean> adsList = new ArrayList<>();
                for (AdDataBean bean : adModelBean.adsList) {
                    // Ads whose package is already installed on the device are dropped. If every
                    // ad is dropped, the banner is left untouched.
                    if (!Utils.isInstalled(requireContext(), bean.pkgName)) {
                        adsList.add(bean);
                    }
                }
                if (adsList.size() > 0) {
                    mNormalBanner.setVisibility(View.VISIBLE);
                    mNormalBanner.setIndicatorRes(R.drawable.home_banner_indicator_normal, R.drawable.home_banner_indicator_selected);
                    mNormalBanner.setPages(adsList, new MZHolderCreator() {
                        @Override
                        public MZViewHolder createViewHolder() {

                            return new BannerViewHolder();
                        }
                    });
                    mNormalBanner.start();
                }
            }
        });

        mViewModel.mAllChannelInfoList.observe(getViewLifecycleOwner(), new Observer<List<ChannelInfo>>() {
            @Override
            public void onChanged(List<ChannelInfo> channelInfoList) {
                synchronized (bigChannelList) {
                    if (channelInfoList != null && channelInfoList.size() > 0) {

                        for (ChannelInfo channelInfo : channelInfoList) {

                            // Channels already delivered by the first list are skipped by tagId,
                            // so pullUpMoreList only holds channels not yet shown; the stored list
                            // comes back when the view is rebuilt, so channels already queued are
                            // skipped too.
                            boolean isExists = hasTagId(bigChannelList, channelInfo.tagId)
                                    || hasTagId(pullUpMoreList, channelInfo.tagId);

                            if (!isExists) {
                                pullUpMoreList.add(channelInfo);
                            }
                        }

                        // Only the first non-empty delivery starts loading. Later deliveries only
                        // extend the queue and wait for the next pull.
                        if (!isLoadMoreChannel) {
                            isLoadMoreChannel = true;
                            loadMoreChannel();
                        }


                    }
                }
            }
        });

        mViewModel.mFeedListLiveData.observe(getViewLifecycleOwner(), new Observer<List<ChannelInfo>>() {
            @Override
            public void onChanged(List<ChannelInfo> channelInfoList) {
                // Both branches end the refresh layout's load-more state, but only a non-empty
                // feed also tells the adapter that loading is complete.
                if (channelInfoList != null && channelInfoList.size() > 0) {
                    mBigChannelAdapter.addData(channelInfoList);

                    mRefreshLayout.finishLoadMore();
                    mBigChannelAdapter.loadMoreComplete();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
        // Fires onLoadMore at once, so the first stage of loadMoreChannel that has work runs
        // without a user gesture.
        mRefreshLayout.autoLoadMore();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The banner scrolls by itself only while the fragment is resumed; onPause stops it again.
        if (mNormalBanner != null) {
            mNormalBanner.start();

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mNormalBanner != null) {
            mNormalBanner.pause();

        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMoreChannel();

    }

    /**
     * Each call serves one stage and then stops: first a queued opening channel, then a feed
     * request for the next channel in pullUpMoreList, then a one-time request for the full channel
     * list. When all stages are used up, the call only ends the load-more state.
     */
    private void loadMoreChannel() {

        if (mSecondChannelInfoList != null && mSecondChannelInfoList.size() > 0) {
            // After a one-second delay, the load-more state ends and the head of the queue is
            // moved into the adapter. The early return keeps later stages waiting until the queue
            // is empty.
            mRefreshLayout.getLayout().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishLoadMore();
                    }
                    if (mBigChannelAdapter != null) {
                        mBigChannelAdapter.addData(mSecondChannelInfoList.remove(0));
                    }
                }
            }, 1000);
            return;
        }
        StringBuffer stringBuffer = new StringBuffer();
        if (pullUpMoreList != null && pullUpMoreList.size() > 0) {
            if (showChannelList != null) {
                // The cursor moves one channel per call. With two channels already recorded and
                // five queued, the loop runs only for index 2, records that channel by tagId, and
                // sends its tagId followed by a comma.
                int startIndex = showChannelList.size();
                int endIndex = startIndex + 1;
                for (int i = startIndex; i < pullUpMoreList.size() && i < endIndex; i++) {
                    ChannelInfo channelInfo = pullUpMoreList.get(i);
                    showChannelList.put(new Integer(channelInfo.tagId), channelInfo);
                    stringBuffer.append(channelInfo.tagId);
                    stringBuffer.append(",");
                }
            }

            String channelIdAll = stringBuffer.toString();
            mViewModel.getFeedList(channelIdAll);


        } else if (!isLoadMoreChannel) {
            // The full list is requested only before it has ever arrived. After that, an exhausted
            // queue just ends the load-more state.
            mViewModel.getAllChannelInfo();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Linear scan by tagId; a null list counts as no match.
     */
    private static boolean hasTagId(List<ChannelInfo> channels, int tagId) {
        if (channels != null) {
            for (ChannelInfo channel : channels) {
                if (channel.tagId == tagId) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views and the adapter are set to null, so runnables still waiting from the scroll
        // listener or loadMoreChannel find them null and do nothing.
        mNormalBanner.pause();
        mNormalBanner = null;
        mAllChannelRecyclerView = null;
        mBigChannelAdapter = null;
        mIvBack = null;
        mRefreshLayout = null;
        // Queued opening channels go away with the view. LiveData hands its latest value to the
        // observer of the next view, which splits the list again into the new adapter.
        mSecondChannelInfoList.clear();
        // Requests restart from the first queued channel, so the new empty adapter is filled again.
        showChannelList.clear();

    }

    /**
     * MZBannerView gets one holder per page from the creator and calls createView before onBind;
     * the holder keeps the view it inflated and its context.
     */
    public static class BannerViewHolder implements MZViewHolder<AdDataBean> {
        private ImageView mImageView;
        private Context mContext;

        @SuppressLint("SetTextI18n")
        @Override
        public View createView(Context context) {
            mContext = context;
            View view = LayoutInflater.from(context).inflate(R.layout.banner_mainpage_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBind(final Context context, int position, AdDataBean model) {
            // 数据绑定
            if (Utils.decryptString(model.imgUrl).endsWith("gif")) {
                // The decoded URL's ending chooses the loader: URLs ending in "gif" use
                // load_dontAnimate, and all others use load_transition.
                AppGlide.load_dontAnimate(context, Utils.decryptString(model.imgUrl), mImageView);

            } else {
                AppGlide.load_transition(context, Utils.decryptString(model.imgUrl), mImageView);
            }

            mImageView.setOnClickListener(view -> {
                // When addClickAdsRecord returns true, the click is dropped without any events,
                // reports or jump.
                if (DbUtils.addClickAdsRecord(model.pkgName)) return;
                MobclickAgent.onEvent(APP.getAppContext(), "umeng_ad_click", model.pkgName);
                HashMap<String, String> reportParams = new HashMap<>();
                // The same parameter map, with placementId "6", goes with both reports.
                reportParams.put("placementId", "6");
                DataSource.postReport("AD_CLICK", reportParams);
                MobclickAgent.onEvent(APP.getAppContext(), "umeng_click_ad_placement", "6");
                DataSource.postReport("CLICK_AD_PLACEMENT", reportParams);
                // Uses the context saved in createView rather than the one passed to onBind.
                Utils.adJump(mContext, model);
            });

        }
    }

    /**
     * Static, so the value is shared by every instance and survives view rebuilds. Starting at 0
     * means the first qualifying scroll refreshes at once, since the current time minus 0 is far
     * above 30,000.
     */
    private static long lastScrollChanged = 0;
    private static long lastScrollChangeTime;

}
