/*
 * Shows a pull-to-refresh, load-more list of items for one tag, fetched with
 * DataSource.getSearchResult and displayed through a NewsListAdapter in a RecyclerView. onCreate
 * reads the tag from the arguments, and initView uses it as the title, builds a header from stored
 * ad placement "23" (or an empty header), and wires the row button clicks. autoRefresh then drives
 * the first load through onRefresh. Refreshes put new rows at the top and load-more puts them at
 * the bottom, and addAd can mix a random ad from placement "2" into either batch. A download click
 * stores the item in mNewsDetailBean, so the storage-permission callback can download it after the
 * permission dialog closes.
 */
package com.belsaren.mango.tubeflim.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.bumptech.glide.okhttp3.AppGlide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.activity.FBLoginActivity;
import com.belsaren.mango.tubeflim.adapter.NewsListAdapter;
import com.belsaren.mango.tubeflim.bean.AdDataBean;
import com.belsaren.mango.tubeflim.bean.AdModelBean;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.bean.SearchResultBean;
import com.belsaren.mango.tubeflim.datasource.DataSource;
import com.belsaren.mango.tubeflim.utils.DbUtils;
import com.belsaren.mango.tubeflim.utils.Logger;
import com.belsaren.mango.tubeflim.utils.ToastUtils;
import com.belsaren.mango.tubeflim.utils.Utils;

import gdut.bsx.share2.Share2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the refresh and load-more listener of its own RefreshLayout and receives the
 * EasyPermissions results for the storage request.
 */
public class TagFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, EasyPermissions.PermissionCallbacks {

    /**
     * Request code passed to EasyPermissions.requestPermissions in checkPermission.
     */
    private static final int RC_EXTERNAL_STORAGE_PERM = 12345;
    private String tagName;
    private RelativeLayout mRlHead;
    private ImageView mIvBack;
    private RecyclerView mRecyclerView;
    private NewsListAdapter mAdapter;
    /**
     * Item whose download or share button was last tapped; onPermissionsGranted reads it again
     * after the permission dialog, so it must be set before checkPermission runs.
     */
    private NewsInfo mNewsDetailBean;
    private RefreshLayout mRefreshLayout;
    private AdDataBean mAdData;
    private ImageView mHeadImg;
    private String headUrl;
    private String description;
    private TextView mTvTitle;
    /**
     * Only the value 1 lets initView build the ad header from placement "23".
     */
    private int isShowHead = 1;
    private boolean isShowBack = true;
    private TextView mTvDes;
    /**
     * Stays true until the first response with a non-null model is handled, so that first batch is
     * inserted with no ad and later refreshes get one at index 5.
     */
    boolean firstRefresh = true;
    private String title;

    /**
     * The tag is stored under "PARAMETER_MORE_HEAD" with putSerializable and read back in onCreate
     * with getString, which works because the value is a String.
     */
    public static TagFragment newInstance(String tagName) {
        TagFragment fragment = new TagFragment();
        Bundle args = new Bundle();
        args.putSerializable("PARAMETER_MORE_HEAD", tagName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tagName = getArguments().getString("PARAMETER_MORE_HEAD");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fra_more_one, container, false);
        // onCreate must have set tagName before this runs, because initView copies it into the
        // title.
        initView(view);
        return view;
    }


    private void initView(View inflate) {
        title = tagName;
        mRefreshLayout = inflate.findViewById(R.id.swipeToLoadLayout);
        mRlHead = inflate.findViewById(R.id.relativeLayout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // The listeners are set on the line above this, so the automatic refresh reaches onRefresh
        // and the first page loads by the same path as a manual pull.
        mRefreshLayout.autoRefresh();
        mRecyclerView = inflate.findViewById(R.id.rv_more_one);
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new NewsListAdapter("video_native", new ArrayList<NewsInfo>(), 8888);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                if (jzvd != null && jzvd.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
                    Jzvd currentJzvd = JzvdMgr.getCurrentJzvd();
                    // keep playing when the current player is in fullscreen (screen mode 2)
                    if (currentJzvd != null && currentJzvd.currentScreen != 2) {
                        Jzvd.goOnPlayOnPause();
                    }
                }
            }
        });
        //设置item动画
        mAdapter.openLoadAnimation();
        mAdapter.setHasStableIds(true);
        mAdapter.isFirstOnly(false);
        // Dispatches by the id of the tapped child view, and position indexes the adapter's data.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                case R.id.iv_download:
                    mNewsDetailBean = (NewsInfo) adapter.getItem(position);
                    // A download starts only while the stored user has a positive download count.
                    // Otherwise a tips dialog opens; tapping ll_viewing_tips_limit opens the login
                    // screen, and any click dismisses the dialog.
                    if (DbUtils.getUserInfo4Db().getSurplusDownloads() > 0)
                        checkPermission(mNewsDetailBean, mNewsDetailBean.tagId);
                    else {
                        try {
                            FragmentActivity activity = getActivity();
                            DownloadTipsDialogFragment fragment = DownloadTipsDialogFragment.newInstance();
                            // No dialog is shown on a finishing activity. Any exception thrown
                            // while showing it, for example from a detached fragment, is caught
                            // and printed.
                            if (!activity.isFinishing()) {
                                fragment.show(activity.getSupportFragmentManager(), dialogView -> {
                                    if (dialogView.getId() == R.id.ll_viewing_tips_limit){
                                        FBLoginActivity.startMe(activity);
                                    }
                                    fragment.dismissAllowingStateLoss();
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case R.id.iv_praise:
                    // 点赞
                    ToastUtils.showToastCustom(APP.getAppContext(), R.string.praise);
                    break;
                case R.id.iv_share:
                    // The link template comes from the cached "SHARE_URL", then from the user's
                    // share domain, then from the built-in default. Its two %s take the invitation
                    // code and the channel code, so "x?i=%s&c=%s" with "AB12" and "c1" becomes
                    // "x?i=AB12&c=c1".
                    String code = DbUtils.getUserInfo4Db().getInvitationCode();
                    String domain = APP.mACache.getAsString("SHARE_URL");
                    if (TextUtils.isEmpty(domain)) {
                        domain = DbUtils.getUserInfo4Db().getShareDomain();
                        if (TextUtils.isEmpty(domain)) {
                            domain = "http://www.share-site.example/?inviteCode=%s&channel=%s";
                        }
                    }
                    String channelCode = APP.mACache.getAsString("SHARE_CHANNEL");
                    domain = String.format(domain, code, channelCode);
                    String slogan = getString(R.string.promotion_info);
                    // promotion_info is filled with the app name and the link, and the cached
                    // "SHARE_DES" text is appended after it.
                    String str = String.format(slogan, getString(R.string.app_name), domain);
                    String content = APP.mACache.getAsString("SHARE_DES");
                    shareText(getString(R.string.share_to), str + content);
                    MobclickAgent.onEvent(getContext(), "umeng_detail_video_share");
                    Map stringMap = new HashMap<>();
                    // The tapped item is read again so the DETAIL_VIDEO_SHARE report can carry its
                    // newsId and tagId.
                    mNewsDetailBean = (NewsInfo) adapter.getItem(position);
                    if (mNewsDetailBean!=null) {
                        stringMap.put("newsId", mNewsDetailBean.id);
                    }
                    stringMap.put("tagId", mNewsDetailBean.tagId + "");
                    DataSource.postReport("DETAIL_VIDEO_SHARE", stringMap);
                    Utils.getAdsInfo();
                    break;
                case R.id.iv_tread:
                    ToastUtils.showToastCustom(APP.getAppContext(), R.string.tread);
                    break;
                case R.id.tv_title:
                    // Only ad rows react to a title tap. When DbUtils.addClickAdsRecord returns
                    // true for the ad's package, the jump is skipped.
                    NewsInfo model = (NewsInfo) adapter.getData().get(position);
                    if (model.ad != null) {
                        if (DbUtils.addClickAdsRecord(model.ad.pkgName))
                            return;
                        Utils.adJump(getContext(), model.ad);
                    }
                    break;
            }
        });

        // Three outcomes. A stored placement with a non-empty list (and isShowHead 1) gives an ad
        // header built from its first ad. A stored placement with a missing or empty list adds no
        // header at all. No stored placement adds empty_top_view and sets the toolbar title and
        // back button.
        AdModelBean adModelBean = DbUtils.getAd("23");
        if (adModelBean != null) {
            List<AdDataBean> adsList = adModelBean.adsList;
            if (adsList != null && adsList.size() > 0 && isShowHead == 1) {
                mAdData = adsList.get(0);
                mTvTitle = inflate.findViewById(R.id.tv_title);
                if (!TextUtils.isEmpty(title))
                    mTvTitle.setText(title);

                // Inflating against the RecyclerView's parent gives the header the right layout
                // params, while false leaves attaching it to the adapter.
                View headView = getLayoutInflater().inflate(R.layout.fra_more_three_top, (ViewGroup) mRecyclerView.getParent(), false);
                mAdapter.addHeaderView(headView);
                if (!TextUtils.isEmpty(title)) {
                    mTvTitle = headView.findViewById(R.id.nav_name);
                    if (mTvTitle!=null) {
                        mTvTitle.setText(title);
                    }
                }
                if (!TextUtils.isEmpty(description)) {
                    mTvDes  = headView.findViewById(R.id.nav_intro);
                    if (mTvDes!=null)
                        mTvDes.setText(description);
                }
                if (mAdData!=null) {
                    headUrl = mAdData.imgUrl;
                    mHeadImg = headView.findViewById(R.id.nav_back);
                    if (mHeadImg!=null)
                    AppGlide.load_transition(getContext(), headUrl, mHeadImg, R.drawable.icon_play_bg_defaults);
                    // A tap on the header image reports AD_CLICK and CLICK_AD_PLACEMENT with
                    // placementId "23", then jumps to the ad. It stops early when
                    // addClickAdsRecord returns true for the ad's package.
                    mHeadImg.setOnClickListener(v -> {
                        if (DbUtils.addClickAdsRecord(mAdData.pkgName))
                            return;
                        MobclickAgent.onEvent(APP.getAppContext(), "umeng_ad_click", mAdData.pkgName);
                        Map<String, String> stringMap = new HashMap<>();
                        stringMap.put("placementId", "23");
                        DataSource.postReport("AD_CLICK", stringMap);
                        MobclickAgent.onEvent(APP.getAppContext(), "umeng_click_ad_placement", "23");
                        DataSource.postReport("CLICK_AD_PLACEMENT", stringMap);
                        Utils.adJump(getContext(), mAdData);
                    });
                }
                ImageView nav_back_button = headView.findViewById(R.id.nav_back_button);
                if (nav_back_button!=null) {
                    nav_back_button.setOnClickListener(v -> getActivity().finish());
                }
            }
        }else {
            View emptyHeadView = getLayoutInflater().inflate(R.layout.empty_top_view, (ViewGroup) mRecyclerView.getParent(), false);
            mAdapter.addHeaderView(emptyHeadView);
            if (!TextUtils.isEmpty(title)) {
                mTvTitle = inflate.findViewById(R.id.tv_title);
                mTvTitle.setText(title);
            }
            mIvBack = inflate.findViewById(R.id.iv_back);
            mIvBack.setOnClickListener(v -> getActivity().finish());
        }
        // isShowBack starts true, so iv_back is shown and finishes the activity whichever header
        // branch ran.
        if (isShowBack) {
            mIvBack = inflate.findViewById(R.id.iv_back);
            mIvBack.setVisibility(View.VISIBLE);
            mIvBack.setOnClickListener(v -> getActivity().finish());
        }
        // The adapter is attached only after its header has been added.
        mRecyclerView.setAdapter(mAdapter);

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
    public void onRefresh(RefreshLayout refreshLayout) {
        // isFirst is sent with the first request and cleared once a successful response is
        // handled. An unsuccessful response stops the spinner at once, and a successful one is
        // processed after a 1000 ms delay posted on the refresh layout's view.
        DataSource.getSearchResult(isFirst, tagName, new Callback<SearchResultBean<NewsInfo>>() {
            @Override
            public void onResponse(Call<SearchResultBean<NewsInfo>> call, Response<SearchResultBean<NewsInfo>> response) {
                if (!response.isSuccessful()) {
                    refreshLayout.finishRefresh();
                    return;
                }
                refreshLayout.getLayout().postDelayed(() -> {
                    isFirst = false;
                    if (response.body().model != null) {
                        List<NewsInfo> datas = new ArrayList<>(response.body().model);
                        // An empty page shows the empty view, and finishRefresh below still runs
                        // because it sits outside this branch.
                        if (datas.size() == 0) {
                            mAdapter.loadMoreComplete();
                            refreshLayout.finishLoadMore();
                            emptyView();
                        } else {
                            for (NewsInfo data : datas) {
                                // Type 104 marks ordinary rows, and addAd gives ad rows type 2.
                                data.setItemType(104);
                            }

                            mAdapter.setIsLock(response.body().isLock, 0);
                            // New rows go to the top. After the first refresh, an ad goes at index
                            // 5 of the batch: a batch of 10 puts it sixth of 11, while a batch of
                            // 3 clamps it to index 2, just before the last row.
                            if (!firstRefresh)
                                mAdapter.addData(0, addAd(datas, 5));
                            else
                                mAdapter.addData(0, datas);
                            mAdapter.loadMoreComplete();
                        }
                        firstRefresh = false;
                        refreshLayout.finishRefresh();
                        // Re-enables load-more, which a previous load may have marked as finished.
                        refreshLayout.setNoMoreData(false);
                    } else {
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }

            @Override
            public void onFailure(Call<SearchResultBean<NewsInfo>> call, Throwable t) {
                refreshLayout.finishRefresh();
                // Network failures only stop the spinner and call Utils.getDynamicDomain(true).
                Utils.getDynamicDomain(true);
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more always asks with false, the value isFirst holds after the first refresh.
        DataSource.getSearchResult(false, tagName, new Callback<SearchResultBean<NewsInfo>>() {
            @Override
            public void onResponse(Call<SearchResultBean<NewsInfo>> call, Response<SearchResultBean<NewsInfo>> response) {
                if (!response.isSuccessful()) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                refreshLayout.getLayout().postDelayed(() -> {
                    if (response.body().model != null) {
                        List<NewsInfo> datas = new ArrayList<>(response.body().model);
                        if (datas.size() == 0) {
                            mAdapter.loadMoreComplete();
                            refreshLayout.finishLoadMore();
                            emptyView();
                            // An empty page ends here with the empty view shown and no rows
                            // appended.
                            return;
                        } else {
                            for (NewsInfo news : datas) {
                                news.setItemType(104);
                            }
                        }

                        mAdapter.setIsLock(response.body().isLock, 0);
                        refreshLayout.finishLoadMore();
                        // The ad is placed at the start of the new page, right after the adapter's
                        // current data.
                        mAdapter.addData(addAd(datas, 0));
                        mAdapter.loadMoreComplete();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }

            @Override
            public void onFailure(Call<SearchResultBean<NewsInfo>> call, Throwable t) {
                refreshLayout.finishLoadMore();
                Utils.getDynamicDomain(true);
            }
        });
    }

    /**
     * Inflates empty_activity_one with no parent, sets it as the adapter's empty view, and redraws
     * the whole list.
     */
    private void emptyView() {
        View emptyView = View.inflate(getActivity(), R.layout.empty_activity_one, null);
        mAdapter.setEmptyView(emptyView);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Passed to getSearchResult by onRefresh, and set to false when a successful refresh response
     * is handled.
     */
    private boolean isFirst = true;


    /**
     * Changes and returns the same list. A random ad from placement "2" is inserted as a type-2
     * row. A stored placement with a missing or empty list triggers Utils.getAdsInfo instead, and
     * no stored placement leaves the list unchanged.
     */
    private List<NewsInfo> addAd(List<NewsInfo> items, int index) {
        AdModelBean videoBan = DbUtils.getAd("2");
        if (videoBan != null) {
            List<AdDataBean> models = videoBan.adsList;
            if (models != null && models.size() != 0) {
                AdDataBean model = models.get(new Random().nextInt(models.size()));
                NewsInfo tmp = new NewsInfo();
                tmp.ad = model;
                tmp.setItemType(2);
                // An index beyond the size is clamped to size - 1, so the ad goes before the last
                // item, while an index equal to the size appends. Both callers pass non-empty
                // lists, so size - 1 is never negative.
                items.add(index > items.size() ? items.size() - 1 : index, tmp);
            } else Utils.getAdsInfo();
        }
        return items;
    }

    /**
     * Once storage permission is granted for this request code, onPermissionsGranted starts the
     * download.
     */
    public void checkPermission(NewsInfo mNewsDetailBeanTmp, int tag) {
        // With the permission already held, the download starts here with the given item and tag.
        // Otherwise the rationale_storage text is shown and the result arrives in the callbacks
        // below.
        String perm = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (EasyPermissions.hasPermissions(getContext(), perm)) {
            Logger.e("makati", "hasPermissions");
            Utils.download(getActivity(), mNewsDetailBeanTmp, tag);
        } else {
            Logger.e("makati", "permissions request");
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_storage),
                    RC_EXTERNAL_STORAGE_PERM, perm);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Uses the mNewsDetailBean field, not the argument given to checkPermission, and its own
        // tagId as the tag, which matches what the download click passed.
        Utils.download(getActivity(), mNewsDetailBean, mNewsDetailBean.tagId);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denied request only shows the cancel toast, and nothing is downloaded.
        ToastUtils.showToastCustom(APP.getAppContext(), R.string.cancle);
    }

    /**
     * Opens the system share chooser with plain text and a chooser title, then clears
     * APP.canShowBackAd.
     */
    private void shareText(String title, String text) {
        new Share2.Builder(requireActivity())
                .setContentType("text/plain")
                .setTextContent(text)
                .setTitle(title)
                .build()
                .shareBySystem();
        APP.canShowBackAd = false;
    }

}
