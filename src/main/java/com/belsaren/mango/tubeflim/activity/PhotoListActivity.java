/*
 * Lists one channel's photo sets with pull-to-refresh and load-more, fetching twelve at a time
 * from the news list. The channel comes from the intent, and without it the screen closes. Refresh
 * and load-more share loadPage, whose more flag decides whether rows replace or extend the list
 * and which completion call the refresh layout receives. A tap on a set opens its images at the
 * first page.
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
import com.belsaren.mango.tubeflim.adapter.PhotoListAdapter;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.NewsDetailBigBean;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.datasource.DataSource;
import com.belsaren.mango.tubeflim.utils.ToastUtils;
import com.belsaren.mango.tubeflim.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The photo sets of one channel (playType 3), paged twelve at a time; a tap opens the set in the
 * photo view.
 */
public class PhotoListActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    public static final String CHANNEL_INFO = "CHANNEL_INFO";

    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private PhotoListAdapter mAdapter;
    private ChannelInfo mChannelInfo;

    public static void startMe(Context context, ChannelInfo parameter) {
        Intent intent = new Intent(context, PhotoListActivity.class);
        intent.putExtra(CHANNEL_INFO, parameter);
        // A context that is not an activity has no task to start into, so the new-task flag is
        // added only in that case.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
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
        mChannelInfo = (ChannelInfo) getIntent().getSerializableExtra(CHANNEL_INFO);
        TextView tvTitle = findViewById(R.id.tv_title);
        if (mChannelInfo != null) {
            tvTitle.setText(mChannelInfo.title);
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        mRecyclerView = findViewById(R.id.rv_comic_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        mAdapter = new PhotoListAdapter("comics_native", new ArrayList<>());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsInfo info = (NewsInfo) adapter.getItem(position);
            // loadPage marks every fetched row 1001, so every fetched set opens. Rows of any other
            // type are ignored.
            if (info == null || info.getItemType() != 1001) return;
            PhotoDetailActivity.startMe(PhotoListActivity.this, info);
        });
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout = findViewById(R.id.swipeToLoadLayout);
        // Both listeners are this activity, so pulling down and scrolling to the end both go
        // through loadPage.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        if (mChannelInfo == null) {
            finish();
            return;
        }
        // autoRefresh shows the refresh animation and triggers onRefresh, which loads the first
        // page.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadPage(refreshLayout, false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadPage(refreshLayout, true);
    }

    /**
     * The first page (more false) replaces the list, a further one is appended; an empty further
     * page ends the paging.
     */
    private void loadPage(RefreshLayout refreshLayout, boolean more) {
        Map<String, String> ex = new HashMap<>();
        // The extras map carries only "more", as the string "true" or "false". The same tagId, 12
        // and 1 go with every call.
        ex.put("more", String.valueOf(more));
        DataSource.getNewsList(new Callback<NewsDetailBigBean>() {
            @Override
            public void onResponse(Call<NewsDetailBigBean> call, Response<NewsDetailBigBean> response) {
                List<NewsInfo> list = null;
                // A failed status, an empty body or a missing model all count as a page with no
                // rows.
                if (response.isSuccessful() && response.body() != null && response.body().model != null) {
                    list = response.body().model.entities;
                }
                List<NewsInfo> rows = new ArrayList<>();
                if (list != null) {
                    for (NewsInfo info : list) {
                        // Every fetched row is marked 1001 so the click handler accepts it.
                        info.setItemType(1001);
                        rows.add(info);
                    }
                }
                if (!more) {
                    refreshLayout.finishRefresh();
                    // A refresh clears the no-more-data state left by an earlier empty load-more,
                    // so paging can start again.
                    refreshLayout.setNoMoreData(false);
                    mAdapter.setNewData(rows);
                    if (rows.isEmpty()) {
                        emptyView();
                    }
                } else if (rows.isEmpty()) {
                    // An empty further page turns load-more off until the next refresh. The rows
                    // already shown stay.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                    mAdapter.addData(rows);
                }
            }

            @Override
            public void onFailure(Call<NewsDetailBigBean> call, Throwable t) {
                // Whichever operation was running is finished so its spinner stops. The rows
                // already shown are kept.
                if (!more) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                ToastUtils.showShort(PhotoListActivity.this, R.string.net_error);
                Utils.getDynamicDomain(true);
            }
        }, mChannelInfo.tagId, 12, 1, ex);
    }

    private void emptyView() {
        View view = View.inflate(this, R.layout.empty_activity_one, null);
        // Same as in CartoonDetailActivity: a new empty layout is set each time and shown at once.
        mAdapter.setEmptyView(view);
        mAdapter.notifyDataSetChanged();
    }
}
