/*
 * Shows a parent channel's child channels as a vertical list of sections, where each section
 * groups neighbouring channels that share a display style. The children come from the caller's
 * arguments when given. Otherwise they are read from the app's object cache on a background
 * thread, and if that yields nothing they are fetched with DataSource.getFeedList3 and then
 * cached. Every path ends in initChannelColumn, which picks a style for each child, builds the
 * sections, installs a new adapter and hides the progress bar. The view fields are cleared in
 * onDestroyView, and the late callbacks check them for null before touching them.
 */
package com.belsaren.mango.tubeflim.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.adapter.ChannelColumnListAdapter;
import com.belsaren.mango.tubeflim.bean.ChannelColumnBean;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.FeedListBean;
import com.belsaren.mango.tubeflim.bean.ResultInfos;
import com.belsaren.mango.tubeflim.datasource.DataSource;
import com.belsaren.mango.tubeflim.event.ChannelStateUpdateEvent;
import com.belsaren.mango.tubeflim.utils.AppConfig;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;
import com.belsaren.mango.tubeflim.utils.ToastUtils;
import com.belsaren.mango.tubeflim.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ChannelColumnFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The key text differs from the constant's name, but both the writes and the reads use the
     * constant, so they stay paired.
     */
    private static final String CHANNEL_INFO = "SUB_SHOW_TYPE";
    private static final String CHANNEL_LIST = "CHANNEL_LIST";
    private ChannelInfo mChannelInfo;

    /**
     * Children supplied by the caller; when this is null or empty, initView loads the list from
     * the cache or the network instead.
     */
    private ArrayList<ChannelInfo> mChannelList;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private RelativeLayout mRlTitle;
    private ChannelColumnListAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;

    public static ChannelColumnFragment newInstance(ChannelInfo channelInfo) {
        ChannelColumnFragment fragment = new ChannelColumnFragment();
        Bundle args = new Bundle();
        args.putSerializable(CHANNEL_INFO, channelInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passing a non-empty list here skips both the cache read and the network request.
     */
    public static ChannelColumnFragment newInstance(ArrayList<ChannelInfo> channelInfoList, ChannelInfo channelInfo) {
        ChannelColumnFragment fragment = new ChannelColumnFragment();
        Bundle args = new Bundle();
        args.putSerializable(CHANNEL_LIST, channelInfoList);
        args.putSerializable(CHANNEL_INFO, channelInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getSerializable returns null for a key that was never put, so the single-argument
            // newInstance leaves mChannelList null, and initView treats that as "load the list".
            mChannelList = (ArrayList<ChannelInfo>) getArguments().getSerializable(CHANNEL_LIST);
            mChannelInfo = (ChannelInfo) getArguments().getSerializable(CHANNEL_INFO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fra_channel_column, container, false);
        initView(view);
        return view;
    }

    /**
     * Only true after initChannelColumn has run and installed an adapter whose data list is
     * non-empty.
     */
    public boolean haveData() {
        return mAdapter != null && mAdapter.getData().size() > 0;
    }

    private void initView(View view) {
        // The back button and title are set up only when a parent channel was passed; the back
        // button finishes the whole host activity (see onClick).
        if (mChannelInfo != null) {
            mIvBack = view.findViewById(R.id.iv_back);
            mIvBack.setVisibility(View.VISIBLE);
            mIvBack.setOnClickListener(this);

            mTvTitle = view.findViewById(R.id.tv_title);
            mTvTitle.setText(mChannelInfo.title);
        }
        mProgressBar = view.findViewById(R.id.progress_bar_loading);
        mRecyclerView = view.findViewById(R.id.rv_channel_column);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        if (mChannelList != null && mChannelList.size() > 0) {
            initChannelColumn(mChannelList);
        } else {
            // The title bar is hidden on the path that loads data itself.
            mRlTitle = view.findViewById(R.id.rl_title);
            mRlTitle.setVisibility(View.GONE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<ChannelInfo> channelInfoList = null;
                    // Catching Throwable means an unreadable cache entry or one of the wrong type
                    // leaves the list null, which leads to the network fetch.
                    try {
                        channelInfoList = (ArrayList<ChannelInfo>) APP.mACache.getAsObject("NEWS_LIST_CACHE" + mChannelInfo.id);
                    } catch (Throwable e) {
                        Timber.i(e);
                    }
                    final ArrayList<ChannelInfo> finalChannelInfoList = channelInfoList;
                    // If the fragment has been detached by the time the cache read returns,
                    // nothing is posted.
                    final Activity activity = getActivity();
                    if (activity == null) return;
                    // initChannelColumn sets the adapter and hides the progress bar, so it has to
                    // run on the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (finalChannelInfoList != null && finalChannelInfoList.size() > 0) {
                                initChannelColumn(finalChannelInfoList);
                            } else {
                                // 获取新数据
                                final long start = System.currentTimeMillis();
                                DataSource.getFeedList3(new Callback<ResultInfos<FeedListBean>>() {
                                    @Override
                                    public void onResponse(Call<ResultInfos<FeedListBean>> call, Response<ResultInfos<FeedListBean>> response) {
                                        // The reported duration is the time from just before the
                                        // request to this callback.
                                        DataReportUtils.postReport("API_REQUEST_SUCCESS", "1", "",  mChannelInfo.tagId, System.currentTimeMillis() - start, "", "v1/feed3/list/{locale}/{tags}", "");
                                        if (response.body() == null) return;
                                        List<FeedListBean> feedListBeans = response.body().model;
                                        if (feedListBeans != null && feedListBeans.size() > 0) {
                                            // Only the first feed item's channel is used, and only
                                            // its children become the list.
                                            final ChannelInfo channelBean = feedListBeans.get(0).channel;
                                            if (channelBean != null && channelBean.children != null && channelBean.children.size() > 0) {
                                                // The adapter and the cache each get their own copy
                                                // of the children list.
                                                initChannelColumn(new ArrayList<>(channelBean.children));
                                                // 将数据存到缓存
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        APP.mACache.put("NEWS_LIST_CACHE" + mChannelInfo.id, new ArrayList<>(channelBean.children));
                                                    }
                                                }).start();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ResultInfos<FeedListBean>> call, Throwable t) {
                                        DataReportUtils.postReport("API_REQUEST_FAIL", "1", "", mChannelInfo.tagId, System.currentTimeMillis() - start, "", "v1/feed3/list/{locale}/{tags}", "");
                                        // The view may already be destroyed when the failure
                                        // arrives, and onDestroyView sets this field to null.
                                        if (mProgressBar != null) {
                                            mProgressBar.setVisibility(View.GONE);
                                        }
                                        ToastUtils.showShort(getContext(), R.string.net_error);
                                    }
                                }, mChannelInfo.tagId + "", 1);
                            }
                            // 将空数据存到缓存，新数据拉取后会重新写入缓存
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    APP.mACache.put("NEWS_LIST_CACHE" + mChannelInfo.id, new ArrayList<ChannelInfo>());
                                }
                            }).start();
                        }
                    });
                }
            }).start();
        }
    }


    /**
     * Turns a non-empty child list into sections. Each child gets a showType, and consecutive
     * children with the same type share one ChannelColumnBean.
     */
    private void initChannelColumn(ArrayList<ChannelInfo> channelInfoList) {
        List<ChannelColumnBean> channelColumnBeans = new ArrayList<>();
        List<ChannelInfo> newChannelInfoList = channelInfoList;
        ChannelColumnBean channelColumnBean = null;
        for (ChannelInfo channelInfo : newChannelInfoList) {

            // 默认跟随频道的showType
            int showType = channelInfo.showType;

            // 子频道样式由当前频道的subShowType决定
            if (mChannelInfo != null) {
                // When a parent exists, its subShowType replaces each child's own showType, and
                // the later checks can override it again.
                showType = mChannelInfo.subShowType;
            }

            // A parent with playType 2 and subShowType 109 forces style 5, which can still be
            // overridden by the image check below.
            if (mChannelInfo != null && mChannelInfo.playType == 2 && mChannelInfo.subShowType == 109) {
                showType = 5;
            }

            // 图片地址末尾的尺寸标记决定样式
            if (!TextUtils.isEmpty(channelInfo.imgUrl)) {
                String realImgUrl = Utils.decryptString(channelInfo.imgUrl);
                // The segment starting at the last '/' is split on '_', and the first character of
                // the last piece picks the style. For example "/x_3y" splits into "/x" and "3y",
                // giving showType 3; a piece starting with anything other than 1, 2 or 3 keeps the
                // earlier value.
                String substring = realImgUrl.substring(realImgUrl.lastIndexOf("/"));
                String[] split = substring.split("_");
                if (split != null && split.length > 1) {
                    String last = split[split.length - 1];
                    if (last.startsWith("1")) {
                        showType = 1;
                    } else if (last.startsWith("2")) {
                        showType = 2;
                    } else if (last.startsWith("3")) {
                        showType = 3;
                    }
                }
            }

            // When this flag is set it takes precedence over every earlier rule, so every child
            // gets style 5.
            if (AppConfig.getWhichFace()) {
                showType = 5;
            }

            // Grouping trace: types 1, 1, 3, 1 produce three beans, [1: two channels], [3: one
            // channel] and [1: one channel], because only adjacent equal types merge.
            if (channelColumnBean == null) {
                channelColumnBean = new ChannelColumnBean();
                channelColumnBean.showType = showType;
                channelColumnBean.channelInfoList.add(channelInfo);
            } else {
                if (channelColumnBean != null) {
                    if (channelColumnBean.showType == showType) {
                        channelColumnBean.channelInfoList.add(channelInfo);
                    } else {
                        channelColumnBeans.add(channelColumnBean);
                        channelColumnBean = new ChannelColumnBean();
                        channelColumnBean.showType = showType;
                        channelColumnBean.channelInfoList.add(channelInfo);
                    }
                } else {
                    channelColumnBean = new ChannelColumnBean();
                    channelColumnBean.showType = showType;
                    channelColumnBean.channelInfoList.add(channelInfo);
                }
            }
        }
        // The last open group is added after the loop. Every caller passes a non-empty list, so at
        // least one group exists here.
        channelColumnBeans.add(channelColumnBean);

        // Each call replaces the adapter outright rather than updating the old one.
        mAdapter = new ChannelColumnListAdapter(channelColumnBeans);
        mAdapter.closeLoadAnimation();
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(mAdapter);
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Subscriber
    private void onChannelStateUpdate(ChannelStateUpdateEvent event) {
        Timber.i("ChannelColumnFragment onChannelStateUpdate");
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // The views are released here, and the async callbacks and initChannelColumn check these
        // fields for null, so results that arrive later skip view updates.
        super.onDestroyView();
        mRecyclerView = null;
        mIvBack = null;
        mTvTitle = null;
        mRlTitle = null;
        mProgressBar = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        // Finishes the host activity rather than popping this fragment.
        if (v.getId() == R.id.iv_back) {
            getActivity().finish();
        }
    }
}
