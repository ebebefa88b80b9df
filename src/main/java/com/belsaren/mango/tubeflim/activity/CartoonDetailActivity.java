/*
 * Shows one cartoon's pages as a vertical list that cannot be refreshed or extended. The item
 * passed in the intent supplies the title, and a fresh server copy supplies the page addresses.
 * getImageUrls turns an item's encoded image entries into full addresses, and PhotoDetailActivity
 * uses it too. Both screens therefore list pages in the same order, and a row position equals the
 * photo page index. A missing item, a failed load or an item without images all end in the empty
 * view.
 */
package com.belsaren.mango.tubeflim.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.adapter.ImgListAdapter;
import com.belsaren.mango.tubeflim.bean.CartoonInfo;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.datasource.BaseDataLoadListener;
import com.belsaren.mango.tubeflim.datasource.DataSource;
import com.belsaren.mango.tubeflim.utils.ToastUtils;
import com.belsaren.mango.tubeflim.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of one cartoon, one image a row. The cartoon is loaded again from the server for its
 * images; a tap on a page opens it in the photo view.
 */
public class CartoonDetailActivity extends BaseActivity {
    /**
     * The intent extra key for the Serializable NewsInfo. It has the same string value as
     * PhotoDetailActivity's key.
     */
    public static final String NEWS_INFO = "NEWS_INFO";

    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private ImgListAdapter mAdapter;
    private NewsInfo mNewsInfo;

    /**
     * Callers pass the application context too, so the activity is started as a new task.
     */
    public static void startMe(Context context, NewsInfo newsInfo) {
        Intent intent = new Intent(context, CartoonDetailActivity.class);
        intent.putExtra(NEWS_INFO, newsInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
        // Null when the screen was started without the extra. The title is then left as laid out,
        // and initData shows the empty view instead of loading.
        mNewsInfo = (NewsInfo) getIntent().getSerializableExtra(NEWS_INFO);
        TextView tvTitle = findViewById(R.id.tv_title);
        if (mNewsInfo != null) {
            tvTitle.setText(mNewsInfo.title);
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        mRefreshLayout = findViewById(R.id.swipeToLoadLayout);
        // Pull-to-refresh and load-more are both off, because all pages arrive in one response.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView = findViewById(R.id.rv_comic_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        mAdapter = new ImgListAdapter("comics_native", new ArrayList<>());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CartoonInfo info = (CartoonInfo) adapter.getItem(position);
            // Only page rows, type 1001, open the photo view. The row position is passed as the
            // page index, which matches because both screens build their lists with getImageUrls
            // from the same item.
            if (info == null || info.getItemType() != 1001) return;
            PhotoDetailActivity.startMe(CartoonDetailActivity.this, mNewsInfo, position);
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        if (mNewsInfo == null) {
            emptyView();
            return;
        }
        // The numeric tagId becomes a string by concatenation; for example, tagId 7 is sent as
        // "7".
        DataSource.getSingleNews(mNewsInfo.id, "" + mNewsInfo.tagId, new BaseDataLoadListener<NewsInfo>() {
            @Override
            public void onLoadSuccess(NewsInfo newsInfo) {
                // The full item replaces the list's one, so the photo view gets the same images.
                mNewsInfo = newsInfo;
                List<CartoonInfo> pages = new ArrayList<>();
                for (String url : getImageUrls(newsInfo)) {
                    CartoonInfo page = new CartoonInfo();
                    page.imgUrl = url;
                    page.setItemType(1001);
                    pages.add(page);
                }
                // An item whose images all decode to nothing shows the empty view rather than a
                // blank list.
                if (pages.isEmpty()) {
                    emptyView();
                } else {
                    mAdapter.setNewData(pages);
                }
            }

            @Override
            public void onLoadFailure(String msg) {
                ToastUtils.showShort(CartoonDetailActivity.this, R.string.net_error);
                Utils.getDynamicDomain(true);
                emptyView();
            }
        });
    }

    /**
     * The plain addresses of an item's images, in order: each decoded entry of images, after the
     * decoded imagePrefix when there is one. Entries that decode to nothing are skipped.
     */
    static List<String> getImageUrls(NewsInfo newsInfo) {
        List<String> urls = new ArrayList<>();
        // A null item or a null image array gives an empty list, which both callers treat as
        // nothing to show.
        if (newsInfo == null || newsInfo.images == null) return urls;
        // The prefix is decoded once and placed in front of every entry. For example, a prefix
        // decoding to P with entries decoding to a and b gives [Pa, Pb].
        String prefix = Utils.decryptString(newsInfo.imagePrefix);
        for (String image : newsInfo.images) {
            String url = Utils.decryptString(image);
            // Skipped entries leave no gap, so list positions count only the images that were
            // kept.
            if (TextUtils.isEmpty(url)) continue;
            urls.add(prefix + url);
        }
        return urls;
    }

    private void emptyView() {
        // A freshly inflated empty layout is set each time, and notifyDataSetChanged makes it
        // appear at once.
        View view = View.inflate(this, R.layout.empty_activity_one, null);
        mAdapter.setEmptyView(view);
        mAdapter.notifyDataSetChanged();
    }
}
