/*
 * Shows a paged, pull-to-refresh list of comic entries for the channel passed in the launch
 * intent. Pull-to-refresh and load-more both fetch a page through DataSource.getNewsList and build
 * the same row list: server rows of type 888 are dropped, the rest are marked 1001, and a fresh
 * 888 placeholder is inserted every showAdInterval items. The shared mChannelInfo supplies the
 * request tagId and the interval, and it is replaced whenever a response carries a channel.
 * Tapping a row first shows an interstitial ad, then opens the detail screen.
 */
package com.belsaren.mango.tubeflim.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.ad.AdListener;
import com.belsaren.mango.tubeflim.ad.AdsManager;
import com.belsaren.mango.tubeflim.ad.BaseAd;
import com.belsaren.mango.tubeflim.adapter.PhotoListAdapter;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.NewsDetailBigBean;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.datasource.DataSource;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;
import com.belsaren.mango.tubeflim.utils.ToastUtils;
import com.belsaren.mango.tubeflim.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartoonListActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView mTvTitle;
    private PhotoListAdapter mAdapter;
    public static final String CHANNEL_INFO = "CHANNEL_INFO";
    /**
     * Starts as the intent extra, then is replaced by any channel returned with a page. Later
     * requests take their tagId from it, and later pages take their ad interval from it.
     */
    private ChannelInfo mChannelInfo;


    public static void startMe(Context context, ChannelInfo parameter) {
        Intent intent = new Intent(context, CartoonListActivity.class);
        intent.putExtra(CHANNEL_INFO, parameter);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.main_title_bg).statusBarAlpha(0.1f).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_comic_list;
    }

    @Override
    protected void initView() {
        // The title is set only when the extra is present. Otherwise the layout's own text stays.
        mChannelInfo = (ChannelInfo) getIntent().getSerializableExtra(CHANNEL_INFO);
        if (mChannelInfo != null) {
            mTvTitle = findViewById(R.id.tv_title);
            mTvTitle.setText(mChannelInfo.title);
        }
        mRefreshLayout = findViewById(R.id.swipeToLoadLayout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Triggers the first load through onRefresh, so no separate initial fetch is needed.
        mRefreshLayout.autoRefresh();
        mRecyclerView = findViewById(R.id.rv_comic_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        mAdapter = new PhotoListAdapter("comics_native",new ArrayList<>());
        mAdapter.openLoadAnimation();
        mAdapter.setHasStableIds(true);
        mAdapter.isFirstOnly(false);
        // Navigation waits for onAdClose of the "comics_inters" ad. Opening the detail and
        // reporting PLAY happen only after that callback runs.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AdsManager.LoadAndShowAd(CartoonListActivity.this, "comics_inters", new AdListener.CallBack() {
                @Override
                public void onAdClose(BaseAd ad, boolean unlockSuccess, String place) {
                    super.onAdClose(ad, unlockSuccess, place);

                    // position is the one captured when the row was clicked, read again once the
                    // ad has closed.
                    NewsInfo data = (NewsInfo) adapter.getItem(position);
                    CartoonDetailActivity.startMe(getApplicationContext(), data);
                    DataReportUtils.postReport("PLAY", "COMICS", data.id, 0, 0L, null);

                }

            });
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mChannelInfo = (ChannelInfo) getIntent().getSerializableExtra(CHANNEL_INFO);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        Map<String, String> ex = new HashMap<>();
        ex.put("type", "COMICS");
        DataSource.getNewsList(new Callback<NewsDetailBigBean>() {
            @Override
            public void onResponse(Call<NewsDetailBigBean> call, Response<NewsDetailBigBean> response) {
                // Every outcome of a successful call is applied one second later, posted on the
                // refresh layout's view.
                refreshLayout.getLayout().postDelayed(() -> {
                    // A missing body or model only stops the load-more indicator. The list is left
                    // unchanged.
                    if (response.body() == null || response.body().model == null) {
                        refreshLayout.finishLoadMore();
                        return;
                    }
                    List<NewsInfo> adInfoList = response.body().model.entities;
                    if (response.body().model.channel != null) {
                        mChannelInfo = response.body().model.channel;
                    }
                    if (adInfoList != null && adInfoList.size() > 0) {
                        // Server rows already typed 888 are removed, so the only ad rows are the
                        // placeholders inserted below. Every other row becomes 1001.
                        for (Iterator<NewsInfo> it = adInfoList.iterator(); it.hasNext(); ) {
                            NewsInfo newsInfo = it.next();
                            if (newsInfo.getItemType() == 888)
                                it.remove();
                            else
                                newsInfo.setItemType(1001);
                        }
                        List<NewsInfo> adList = new ArrayList<NewsInfo>(adInfoList);
                        List<NewsInfo> infoList = new ArrayList<NewsInfo>();
                        NewsInfo adBean;
                        // insert an ad placeholder after every showAdInterval items
                        for (int i = 0; i <= adList.size(); i++) {
                            // Example with showAdInterval 3 and 7 items: the output is
                            // 0,1,2,ad,3,4,5,ad,6. With 6 items, the extra pass at i == 6 appends
                            // a trailing ad. A null channel or an interval of 0 or less inserts no
                            // ads.
                            if (i > 0 && mChannelInfo != null
                                    && mChannelInfo.showAdInterval > 0
                                    && i % mChannelInfo.showAdInterval == 0) {
                                adBean = new NewsInfo();
                                adBean.setItemType(888);
                                infoList.add(adBean);
                            }
                            // The last pass, i == size, exists only so a trailing placeholder can
                            // be added. It adds no item.
                            if (i < adList.size()) {
                                NewsInfo newsInfo = adList.get(i);
                                newsInfo.setItemType(1001);
                                infoList.add(newsInfo);
                            }
                        }
                        refreshLayout.finishLoadMore();
                        // Load-more appends the built rows to the end of the adapter.
                        mAdapter.addData(infoList);
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreComplete();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }

            @Override
            public void onFailure(Call<NewsDetailBigBean> call, Throwable t) {
                // On failure the indicator stops, and Utils.getDynamicDomain is called with true.
                refreshLayout.finishLoadMore();
                Utils.getDynamicDomain(true);
            }
        }, mChannelInfo.tagId, 12, 1, ex);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        Map<String, String> ex = new HashMap<>();
        ex.put("type", "COMICS");
        DataSource.getNewsList(new Callback<NewsDetailBigBean>() {
            @Override
            public void onResponse(Call<NewsDetailBigBean> call, Response<NewsDetailBigBean> response) {
                refreshLayout.getLayout().postDelayed(() -> {
                    if (response.body() == null || response.body().model == null) {
                        refreshLayout.finishRefresh();
                        return;
                    }
                    List<NewsInfo> adInfoList = response.body().model.entities;
                    if (response.body().model.channel != null) {
                        mChannelInfo = response.body().model.channel;
                    }
                    // Uses the same filter and placeholder scheme as onLoadMore. Only where the
                    // rows go, and the empty case, differ.
                    if (adInfoList != null && adInfoList.size() != 0) {
                        for (Iterator<NewsInfo> it = adInfoList.iterator(); it.hasNext(); ) {
                            NewsInfo newsInfo = it.next();
                            if (newsInfo.getItemType() == 888)
                                it.remove();
                            else
                                newsInfo.setItemType(1001);
                        }
                        List<NewsInfo> adList = new ArrayList<NewsInfo>(adInfoList);
                        List<NewsInfo> infoList = new ArrayList<NewsInfo>();
                        NewsInfo adBean;
                        // insert an ad placeholder after every showAdInterval items
                        for (int i = 0; i <= adList.size(); i++) {
                            if (i > 0 && mChannelInfo != null
                                    && mChannelInfo.showAdInterval > 0
                                    && i % mChannelInfo.showAdInterval == 0) {
                                adBean = new NewsInfo();
                                adBean.setItemType(888);
                                infoList.add(adBean);
                            }
                            if (i < adList.size()) {
                                NewsInfo newsInfo = adList.get(i);
                                newsInfo.setItemType(1001);
                                infoList.add(newsInfo);
                            }
                        }
                        // Refresh inserts the rows at the top, then scrolls there so they are
                        // visible.
                        mAdapter.addData(0, infoList);
                        mAdapter.loadMoreComplete();
                        mRecyclerView.scrollToPosition(0);
                        refreshLayout.finishRefresh();
                        // Clears any no-more-data state so load-more can run again after a
                        // refresh.
                        refreshLayout.setNoMoreData(false);
                    } else {
                        // An empty refresh shows a toast and installs the empty view. Existing
                        // rows are not touched.
                        ToastUtils.showShort(CartoonListActivity.this, R.string.nomorevideos);
                        refreshLayout.finishRefresh();
                        emptyView();
                    }
                }, 1000);
            }

            @Override
            public void onFailure(Call<NewsDetailBigBean> call, Throwable t) {
                refreshLayout.finishRefresh();
                Utils.getDynamicDomain(true);
            }
        }, mChannelInfo.tagId, 12, 1, ex);
    }

    /**
     * Inflates the empty layout and sets it as the adapter's empty view. The adapter shows it
     * while it holds no data.
     */
    private void emptyView() {
        View view = View.inflate(this, R.layout.empty_activity_one, null);
        mAdapter.setEmptyView(view);
        mAdapter.notifyDataSetChanged();
    }

}
