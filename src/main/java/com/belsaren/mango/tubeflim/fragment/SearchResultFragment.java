/*
 * Shows search results for one word in a pull-to-refresh list and handles the per-item actions:
 * download, share, praise, tread and ad clicks. initData, onRefresh and onLoadMore each call
 * DataSource.getSearchResult with the isFirst flag and mSearchWord, then apply the reply after a
 * 1000 ms delay posted on the refresh layout. initData and the first refresh replace the list,
 * while later refreshes put the new page at the top with an ad and load-more appends it at the
 * end. The two fields firstRefresh and isFirst track which phase the list is in. A download goes
 * through a storage-permission check, and the tapped item is kept in mNewsDetailBean so the
 * permission callback can use it.
 */
package com.belsaren.mango.tubeflim.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.fastgo.sydialoglib.DialogUtil;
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

public class SearchResultFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, EasyPermissions.PermissionCallbacks {

    /**
     * EasyPermissions passes this code back to onPermissionsGranted or onPermissionsDenied for the
     * storage request made in checkPermission.
     */
    private static final int RC_EXTERNAL_STORAGE_PERM = 12345;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private NewsListAdapter mAdapter;
    public static final String SEARCH_WORD = "SEARCH_WORD";
    /**
     * Read from the arguments in onCreate and reused by each of the three search requests.
     */
    private String mSearchWord;
    /**
     * The item whose download or share button was tapped last. It is kept in a field because the
     * permission result arrives later, in onPermissionsGranted, which reads it.
     */
    private NewsInfo mNewsDetailBean;

    public static SearchResultFragment newInstance(String searchWordHistory) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        // The word is stored under SEARCH_WORD, and onCreate reads it back from there.
        args.putString(SEARCH_WORD, searchWordHistory);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSearchWord = getArguments().getString(SEARCH_WORD);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fra_search_result, container, false);
        initView(rootView);
        // initData has to run after initView because its callback uses mRefreshLayout and
        // mAdapter.
        initData(mSearchWord);
        return rootView;
    }

    /**
     * Becomes false once the first refresh reply with a non-null model is applied. From then on, a
     * refresh puts its page on top with an ad instead of replacing the list.
     */
    boolean firstRefresh = true;
    /**
     * Sent with every search request. It is true from the start of initData until any reply is
     * applied in the delayed block, and all three flows set it back to false there.
     */
    private boolean isFirst = true;

    public void initData(String searchWord) {
        isFirst = true;
        DialogUtil.createLoadingDialog(getActivity());
        DataSource.getSearchResult(isFirst, searchWord, new Callback<SearchResultBean<NewsInfo>>() {

            @Override
            public void onResponse(Call<SearchResultBean<NewsInfo>> call, Response<SearchResultBean<NewsInfo>> response) {
                DialogUtil.closeLoadingDialog(getActivity());
                if (response.isSuccessful()) {
                    // The reply is applied 1000 ms later on the refresh layout's view, so the
                    // fields and the adapter are changed on that view's thread.
                    mRefreshLayout.getLayout().postDelayed(() -> {
                        isFirst = false;
                        if (response.body().model != null) {
                            // Clears the list before checking for emptiness, so a search with no
                            // results leaves an empty list and shows the empty view.
                            mAdapter.getData().clear();
                            List<NewsInfo> list = new ArrayList<>(response.body().model);
                            if (list.size() == 0) {
                                mAdapter.loadMoreComplete();
                                mRefreshLayout.finishLoadMore();
                                emptyView();
                            } else {
                                for (NewsInfo newsInfo : list) {
                                    // Initial and refresh results get item type 105, and load-more
                                    // pages get 104.
                                    newsInfo.setItemType(105);
                                }
                                mAdapter.setIsLock(response.body().isLock, 0);
                                mRefreshLayout.finishLoadMore();
                                mAdapter.addData(list);
                                mAdapter.loadMoreComplete();
                            }
                        }
                    }, 1000);
                }
            }

            @Override
            public void onFailure(Call<SearchResultBean<NewsInfo>> call, Throwable t) {
                DialogUtil.closeLoadingDialog(getActivity());
                // Each failure in the three search flows calls Utils.getDynamicDomain(true) after
                // ending the dialog or the refresh animation.
                Utils.getDynamicDomain(true);
            }
        });
    }


    private void initView(View rootView) {
        mRefreshLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // autoRefresh also fires onRefresh, so on creation two requests go out, one from initData
        // and one from onRefresh. The firstRefresh flag keeps the results from being listed twice.
        mRefreshLayout.autoRefresh();
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_search_result);
        // A grid with one span lays the items out as a single column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mAdapter = new NewsListAdapter("video_native", new ArrayList<>(), 8888);

        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                // Only a player in a row scrolled off screen that holds the URL now playing is
                // paused.
                if (jzvd != null && jzvd.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
                    Jzvd currentJzvd = JzvdMgr.getCurrentJzvd();
                    // keep playing when the detached player is in full screen
                    if (currentJzvd != null && currentJzvd.currentScreen != 2) {
                        Jzvd.goOnPlayOnPause();
                    }
                }
            }
        });
        mAdapter.openLoadAnimation();
        mAdapter.setHasStableIds(true);
        mAdapter.isFirstOnly(false);
        // Row-level buttons are sent here by view id. The position indexes the adapter's data,
        // which may include inserted ad rows.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Context context = APP.getAppContext();
            switch (view.getId()) {
                case R.id.iv_download:
                    mNewsDetailBean = (NewsInfo) adapter.getItem(position);
                    // Downloads only while the user info stored in the database reports at least
                    // one download left. Otherwise a tips dialog is shown.
                    if (DbUtils.getUserInfo4Db().getSurplusDownloads() > 0) {
                        checkPermission(mNewsDetailBean,mNewsDetailBean.tagId);
                    } else {
                        try {
                            FragmentActivity activity = getActivity();
                            DownloadTipsDialogFragment downloadTipsDialogFragment = DownloadTipsDialogFragment.newInstance();
                            // The dialog is shown only if the activity is not finishing. Any
                            // exception while showing it is printed and the tap is dropped.
                            if (!activity.isFinishing()) {
                                downloadTipsDialogFragment.show(activity.getSupportFragmentManager()
                                        , v -> {
                                            // Either button dismisses the dialog, and only the
                                            // ll_viewing_tips_limit view also opens
                                            // FBLoginActivity.
                                            if (v.getId() == R.id.ll_viewing_tips_limit) {
                                                FBLoginActivity.startMe(activity);
                                            }
                                            downloadTipsDialogFragment.dismissAllowingStateLoss();
                                        });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case R.id.iv_share:
                    String curInviteCode = DbUtils.getUserInfo4Db().getInvitationCode();
                    String shareUrl =APP.mACache.getAsString("SHARE_URL");
                    // The share URL format comes from the cached SHARE_URL first, then from the
                    // user's share domain, then from a built-in format.
                    if (TextUtils.isEmpty(shareUrl)){
                        shareUrl = DbUtils.getUserInfo4Db().getShareDomain();
                        if(TextUtils.isEmpty(shareUrl)){
                            shareUrl = "http://www.share-host.example/?inviteCode=%s&channel=%s";
                        }
                    }
                    String code = APP.mACache.getAsString("SHARE_CHANNEL");
                    // The format's two %s slots take the invite code first and then the cached
                    // SHARE_CHANNEL value.
                    String format = String.format(shareUrl, curInviteCode, code);
                    // The promotion text is formatted with the app name and the link, and then the
                    // cached SHARE_DES text is added to its end.
                    String info = String.format(getString(R.string.promotion_info), getString(R.string.app_name), format);
                    String des = APP.mACache.getAsString("SHARE_DES");
                    shareText(getString(R.string.share_to), info + des);

                    // After the share sheet opens, the fragment logs an analytics event and posts
                    // a DETAIL_VIDEO_SHARE report with the item's newsId and tagId.
                    MobclickAgent.onEvent(getContext(), "umeng_detail_video_share");
                    Map<String, String> params = new HashMap<>();
                    mNewsDetailBean = (NewsInfo) adapter.getItem(position);
                    if (mNewsDetailBean != null) {
                        params.put("newsId", mNewsDetailBean.id);
                    }
                    params.put("tagId", mNewsDetailBean.tagId + "");
                    DataSource.postReport("DETAIL_VIDEO_SHARE", params);
                    Utils.getAdsInfo();
                    break;
                case R.id.iv_praise:
                    ToastUtils.showToastCustom(context, R.string.praise);
                    break;
                case R.id.iv_tread:
                    ToastUtils.showToastCustom(context, R.string.tread);
                    break;
                case R.id.tv_title:
                    // Reads the row straight from the adapter's data. Only rows that carry an ad
                    // react to a title tap.
                    NewsInfo newsInfo = ((NewsInfo) adapter.getData().get(position));
                    AdDataBean ad = newsInfo.ad;
                    if (ad != null) {
                        // When DbUtils.addClickAdsRecord returns true for the ad's package, the
                        // tap ends here. Only a false result goes on to Utils.adJump.
                        if (DbUtils.addClickAdsRecord(ad.pkgName)) {
                            return;
                        } else {
                            Utils.adJump(getContext(), ad);
                        }
                    }
                    break;
                default:
                    break;
            }
        });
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
        // The request reuses the current isFirst, which stays true while the initData reply is
        // still pending.
        DataSource.getSearchResult(isFirst, mSearchWord, new Callback<SearchResultBean<NewsInfo>>() {

            @Override
            public void onResponse(Call<SearchResultBean<NewsInfo>> call, Response<SearchResultBean<NewsInfo>> response) {
                if (response.isSuccessful()) {
                    refreshLayout.getLayout().postDelayed(() -> {
                        isFirst = false;
                        if (response.body().model != null) {
                            List<NewsInfo> list = new ArrayList<>(response.body().model);
                            if (list.size() == 0) {
                                mAdapter.loadMoreComplete();
                                refreshLayout.finishLoadMore();
                                emptyView();
                            } else {
                                for (NewsInfo newsInfo : list) {
                                    newsInfo.setItemType(105);
                                }
                                mAdapter.setIsLock(response.body().isLock, 0);
                                // Later refreshes add the page at the top with one ad put in at
                                // index 5. For an 8-item page, the ad becomes the sixth row and
                                // the page has 9 rows.
                                if (!firstRefresh) {
                                    mAdapter.addData(0, addAd(list, 5));
                                } else {
                                    // The first refresh asks for the same results as initData, so
                                    // it replaces them instead of adding them a second time.
                                    mAdapter.getData().clear();
                                    mAdapter.addData(0, list);
                                }
                                mAdapter.loadMoreComplete();
                            }
                            // An empty result also clears firstRefresh, so the next refresh after
                            // it goes through the ad-inserting branch.
                            firstRefresh = false;
                            refreshLayout.finishRefresh();
                            // Turns load-more back on, since a refresh may bring newer data after
                            // an earlier load reported no more.
                            refreshLayout.setNoMoreData(false);
                        } else {
                            // A reply whose model is null only stops the refresh animation and
                            // leaves the list unchanged.
                            refreshLayout.finishRefresh();
                        }
                    }, 1000);
                } else {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFailure(Call<SearchResultBean<NewsInfo>> call, Throwable t) {
                refreshLayout.finishRefresh();
                Utils.getDynamicDomain(true);
            }
        });
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for the next page with the same word. New rows get item type 104.
        DataSource.getSearchResult(isFirst, mSearchWord, new Callback<SearchResultBean<NewsInfo>>() {

            @Override
            public void onResponse(Call<SearchResultBean<NewsInfo>> call, Response<SearchResultBean<NewsInfo>> response) {
                if (response.isSuccessful()) {
                    refreshLayout.getLayout().postDelayed(() -> {
                        isFirst = false;
                        if (response.body().model != null) {
                            List<NewsInfo> list = new ArrayList<>(response.body().model);
                            if (list.size() == 0) {
                                mAdapter.loadMoreComplete();
                                refreshLayout.finishLoadMore();
                                emptyView();
                            } else {
                                for (NewsInfo newsInfo : list) {
                                    newsInfo.setItemType(104);
                                }
                                mAdapter.setIsLock(response.body().isLock, 0);
                                refreshLayout.finishLoadMore();
                                // The ad goes into the rows already shown, before the new page is
                                // appended. With 10 existing rows, it lands at index 9, just
                                // before the old last row.
                                addAd(mAdapter.getData());
                                // addAd changes the adapter's backing list directly, so the
                                // adapter is told to redraw the whole list before addData adds the
                                // page.
                                mAdapter.notifyDataSetChanged();
                                mAdapter.addData(list);
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }, 1000);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(Call<SearchResultBean<NewsInfo>> call, Throwable t) {
                refreshLayout.finishLoadMore();
                Utils.getDynamicDomain(true);
            }
        });
    }

    private void emptyView() {
        try {
            // requireContext throws when the fragment is not attached. That Throwable is caught
            // and printed, so no empty view is set.
            View view = View.inflate(requireContext(), R.layout.empty_activity_one, null);
            mAdapter.setEmptyView(view);
            mAdapter.notifyDataSetChanged();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private List<NewsInfo> addAd(List<NewsInfo> mDatas) {
        // Puts the ad in front of the last element, or at index 0 for an empty list. For example,
        // 4 items give index 3.
        return addAd(mDatas, Math.max(mDatas.size() - 1, 0));
    }

    private List<NewsInfo> addAd(List<NewsInfo> mDatas, int addAdIndex) {

            // Ads come from the record that DbUtils.getAd returns for "2". When there is no
            // record, the list is returned unchanged.
            AdModelBean adModelBean2 = DbUtils.getAd("2");
            if (adModelBean2 != null) {
                List<AdDataBean> adsList = adModelBean2.adsList;
                if (adsList != null && adsList.size() != 0) {
                    int itemCount = adsList.size();
                    int seed = itemCount;
                    Random random = new Random();
                    // Picks one ad at random, with each ad equally likely. For 3 ads, the index is
                    // 0, 1 or 2.
                    int index = random.nextInt(seed);
                    NewsInfo newsInfo2 = new NewsInfo();
                    newsInfo2.ad = adsList.get(index);
                    newsInfo2.setItemType(2);
                    // An index past the end is moved back to the last position. For example, index
                    // 5 on a 3-item list becomes 2, and the ad is put in before the third item. An
                    // index equal to the size is kept, and the ad is appended.
                    addAdIndex = addAdIndex > mDatas.size() ? mDatas.size() - 1 : addAdIndex;
                    mDatas.add(addAdIndex, newsInfo2);
                } else {
                    // An empty ad list adds nothing and calls Utils.getAdsInfo instead.
                    Utils.getAdsInfo();
                }
            }

        return mDatas;
    }

    /**
     * Once storage permission is granted for this request code, onPermissionsGranted starts the
     * download.
     */
    public void checkPermission(NewsInfo newsInfo, int tagId ) {
        String perm = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // When the permission is already held, the download starts at once with the given item and
        // tag. Otherwise the rationale string is shown, and the result comes back through the
        // permission callbacks.
        if (EasyPermissions.hasPermissions(getContext(), perm)) {
            Logger.e("makati","hasPermissions");
            Utils.download(getActivity(), newsInfo, tagId);
        } else {
            Logger.e("makati","permissions request");
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_storage), RC_EXTERNAL_STORAGE_PERM,perm);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Uses the item saved in mNewsDetailBean when the download button was tapped, since the
        // permission request carries no item.
        Utils.download(getActivity(), mNewsDetailBean, mNewsDetailBean.tagId);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Context context = APP.getAppContext();
        // A denied request only shows a toast, and no download starts.
        ToastUtils.showToastCustom(context, R.string.cancle);

    }

    private void shareText(String shareTitle, String shareContent) {
        // Opens the system share sheet with plain text, then sets APP.canShowBackAd to false.
        new Share2.Builder(requireActivity())
                .setContentType("text/plain")
                .setTextContent(shareContent)
                .setTitle(shareTitle)
                .build()
                .shareBySystem();
        APP.canShowBackAd = false;
    }
}
