/*
 * Shows the downloaded items of the category passed in the arguments and lets the user start,
 * pause, play or delete them, one at a time or by multi-select. The category read in onCreate goes
 * to DownloadMovieViewModel.getDownloadList. Its LiveData result either replaces the adapter's
 * rows or is appended to them, depending on isMore, which onLoadMore sets to true. Commands from
 * the parent pager's shared view model switch the adapter's select mode and the delete bar.
 * Download progress events from the event bus refresh the adapter, and an accelerometer listener
 * is registered only between onResume and onPause.
 */
package com.belsaren.mango.tubeflim.modules.download.view;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeffmony.downloader.VideoDownloadManager;
import com.jeffmony.downloader.model.VideoTaskItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.event.DownloadStateEvent;
import com.belsaren.mango.tubeflim.fragment.BaseFragment;
import com.belsaren.mango.tubeflim.modules.download.adapter.DownloadFilmAdapter;
import com.belsaren.mango.tubeflim.modules.download.viewmodel.DownloadMovieViewModel;
import com.belsaren.mango.tubeflim.modules.download.viewmodel.DownloadPagerViewModel;
import com.belsaren.mango.tubeflim.modules.download.viewmodel.UpdateEvent;
import com.belsaren.mango.tubeflim.utils.DbUtils;
import com.belsaren.mango.tubeflim.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import timber.log.Timber;

public class DownloadMovieFragment extends BaseFragment implements OnLoadMoreListener, View.OnClickListener {

    /**
     * Key for the category argument, written by newInstance and read in onCreate.
     */
    private static final String FILM_TYPE = "FILM_TYPE";

    private DownloadMovieViewModel mViewModel;

    /**
     * Shared with the parent pager and set only when the parent is a DownloadPagerFragment;
     * otherwise it stays null and select-mode commands are not observed.
     */
    private DownloadPagerViewModel mDownloadPagerViewModel;

    private DownloadFilmAdapter mAdapter;

    private SmartRefreshLayout mRefreshLayout;

    private RecyclerView mRecyclerView;

    private ConstraintLayout mClSelectDelete;

    private TextView mTvSelectAll,mTvDelete;

    /**
     * isMore tells the list observer whether a result is appended (load more) or replaces the list
     * (first load). isSelectAll is the state of the select-all toggle and is reset each time
     * select mode is entered.
     */
    private boolean isMore = false,isSelectAll = false;

    /**
     * Stays null when no arguments were given and is passed as-is to the view model.
     */
    private String filmType;

    /**
     * Time of the last accepted click, shared by both item click listeners, so two clicks less
     * than 1000 ms apart count once even on different rows.
     */
    private long lastClick;

    private NewsInfo mNewsInfo;

    /**
     * Auto-fullscreen listener for the player, fed accelerometer readings while the fragment is
     * resumed.
     */
    Jzvd.JZAutoFullscreenListener mSensorEventListener;
    SensorManager mSensorManager;

    public DownloadMovieFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory rather than the constructor so the category is kept in the arguments bundle
     * when the fragment is re-created.
     */
    public static DownloadMovieFragment newInstance(String filmType) {
        DownloadMovieFragment fragment = new DownloadMovieFragment();
        Bundle args = new Bundle();
        args.putString(FILM_TYPE, filmType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            filmType = getArguments().getString(FILM_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so each category tab has its own list view model, while the
        // pager view model below is scoped to the parent and shared by all tabs.
        mViewModel = new ViewModelProvider(this).get(DownloadMovieViewModel.class);
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof DownloadPagerFragment){
            mDownloadPagerViewModel = new ViewModelProvider(parentFragment).get(DownloadPagerViewModel.class);
        }
        View root = inflater.inflate(R.layout.fragment_download_movie, container, false);
        // initView creates the adapter and delete bar and starts the first load; createObserver
        // then subscribes to pager commands that act on them.
        initView(root);
        createObserver();
        return root;
    }

    private void initView(View view) {
        mSensorManager = (SensorManager) requireContext().getSystemService(Context.SENSOR_SERVICE);
        mSensorEventListener = new Jzvd.JZAutoFullscreenListener();
        mRefreshLayout = view.findViewById(R.id.swipeToLoadLayout);
        // Only load-more is enabled and pull-to-refresh is off, so a full reload happens only when
        // the view is re-created.
        mRefreshLayout.setOnLoadMoreListener(this);
        //禁止下拉刷新
        mRefreshLayout.setEnableRefresh(false);
//        初始化Recycler
        mRecyclerView = view.findViewById(R.id.rv_news_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mClSelectDelete = view.findViewById(R.id.rl_select_delete);
        mTvSelectAll = view.findViewById(R.id.tv_select_all);
        mTvSelectAll.setOnClickListener(this);
        mTvDelete = view.findViewById(R.id.tv_delete);
        mTvDelete.setOnClickListener(this);
        // Starts empty and is filled by the downloadNewsList observer below.
        mAdapter = new DownloadFilmAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(1);
        //设置Item点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Debounce example: with lastClick at 10000, a tap at 10800 gives 800, which is
                // not over 1000, so it is ignored; a tap at 11001 passes and becomes the new
                // lastClick.
                if (System.currentTimeMillis() - lastClick > 1000){
                    lastClick = System.currentTimeMillis();
                    NewsInfo newsInfo = (NewsInfo) adapter.getItem(position);
                    if (newsInfo == null){
                        return;
                    }
                    // The task is looked up by the download URL derived from the item, so an item
                    // with no task under that URL only logs.
                    VideoTaskItem taskItem = VideoDownloadManager.getInstance().getTaskItem(Utils.getDownloadUrlWithNewsInfo(newsInfo));
                    if (taskItem != null) {
                        // States 0, 7 and 6 (logged as default, pause and error) pause every task
                        // and then start this one. State 3 (downloading) pauses only this task.
                        // State 5 plays only when isCompleted is true, and states 9 and 10 only
                        // log.
                        switch (taskItem.getTaskState()) {
                            case 0:
                                Timber.i("video task item state is default");
                                VideoDownloadManager.getInstance().pauseAllDownloadTasks();
                                VideoDownloadManager.getInstance().startDownload(taskItem);
                                break;
                            case 3:
                                Timber.i("video task item state is downloading");
                                VideoDownloadManager.getInstance().pauseDownloadTask(taskItem);
                                break;
                            case 7:
                                Timber.i("video task item state is pause");
                                VideoDownloadManager.getInstance().pauseAllDownloadTasks();
                                VideoDownloadManager.getInstance().startDownload(taskItem);
                                break;
                            case 5:
                                Timber.i("video task item state is success");
                                if (taskItem.isCompleted()) {
                                    //如果本地已下载就直接播放  播放本地数据地址
                                    Intent intent = new Intent(getContext(), FullScreenActivity.class);
                                    intent.putExtra("NEWS_INFO",newsInfo);
                                    startActivity(intent);
                                }
                                break;
                            case 6:
                                Timber.i("video task item state is error");
                                VideoDownloadManager.getInstance().pauseAllDownloadTasks();
                                VideoDownloadManager.getInstance().startDownload(taskItem);
                                break;
                            case 10:
                                Timber.i("video task item state is merge error");
                                break;
                            case 9:
                                Timber.i("video task item state is down success");
                                break;
                        }
                    } else {
                        Timber.i("video task item state is null");
                    }
                }
            }
        });
        //添加Item子项点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (System.currentTimeMillis() - lastClick > 1000){
                    lastClick = System.currentTimeMillis();
                    NewsInfo newsInfo = (NewsInfo) adapter.getItem(position);
                    mNewsInfo = newsInfo;
                    // Dispatches on which child view of the row was tapped.
                    switch (view.getId()) {
                        case R.id.img_play:
                            VideoTaskItem videoTaskItem = VideoDownloadManager.getInstance().getTaskItem(Utils.getDownloadUrlWithNewsInfo(newsInfo));
                            // With no task the state counts as 0, so the item is treated as not
                            // downloaded and opens the detail screen.
                            int taskState = videoTaskItem != null ? videoTaskItem.getTaskState() : 0;
                            // States 5 and 9 open full-screen playback only if the task also
                            // reports completion; in that state without completion the tap does
                            // nothing. Every other state navigates to the detail screen with the
                            // item as its argument.
                            if (taskState == 5 || taskState == 9) {
                                if (videoTaskItem != null && videoTaskItem.isCompleted()) {
                                    //如果本地已下载就直接播放  播放本地数据地址
                                    Intent intent = new Intent(getContext(), FullScreenActivity.class);
                                    intent.putExtra("NEWS_INFO", newsInfo);
                                    startActivity(intent);
                                }
                            }else {
                                // Navigation uses this fragment's NavController with the action
                                // defined from the pager destination.
                                NavController navController = NavHostFragment.findNavController(DownloadMovieFragment.this);
                                DownloadPagerFragmentDirections.ActionNavDownloadPagerToNvaMoviePlayDetail nvaMoviePlayDetail =
                                        DownloadPagerFragmentDirections.actionNavDownloadPagerToNvaMoviePlayDetail(newsInfo);
                                navController.navigate(nvaMoviePlayDetail);
                            }
                            break;
                        case R.id.iv_play_pause_video:
                            VideoTaskItem taskItem = VideoDownloadManager.getInstance().getTaskItem(Utils.getDownloadUrlWithNewsInfo(newsInfo));
                            if (taskItem != null) {
                                // Unlike a row tap, this button starts the task without pausing
                                // others; state 3 pauses it and other states are ignored.
                                switch (taskItem.getTaskState()) {
                                    case 0:
                                    case 6:
                                    case 7:
                                        VideoDownloadManager.getInstance().startDownload(taskItem);
                                        break;
                                    case 3:
                                        VideoDownloadManager.getInstance().pauseDownloadTask(taskItem);
                                        break;
                                }
                            }
                            break;
                        case R.id.iv_delete:
                            // Deletes the download task, then the stored record, then the row; the
                            // empty view appears once the last row is gone.
                            VideoDownloadManager.getInstance().deleteVideoTask(Utils.getDownloadUrlWithNewsInfo(newsInfo), true);
                            DbUtils.removeDownloadNews(newsInfo);
                            mAdapter.getData().remove(newsInfo);
                            mAdapter.notifyDataSetChanged();
                            if (mAdapter.getData().size() == 0) {
                                emptyView();
                            }
                            break;
                    }
                }
            }
        });
        //observer
        mViewModel.downloadNewsList.observe(getViewLifecycleOwner(), new Observer<List<NewsInfo>>() {
            @Override
            public void onChanged(List<NewsInfo> newsInfos) {
                // A non-empty first-load result clears the old rows before adding; a load-more
                // result is appended. An empty or null result only ends loading and shows the
                // empty view if no rows remain, so loading past the end keeps existing rows.
                if (newsInfos != null && newsInfos.size() > 0){
                    mRefreshLayout.finishLoadMore();
                    if (!isMore){
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    mAdapter.addData(newsInfos);
                    mAdapter.loadMoreComplete();
                }else {
                    mAdapter.loadMoreComplete();
                    mRefreshLayout.finishLoadMore();
                    if (mAdapter.getData().size() == 0) {
                        emptyView();
                    }
                }
            }
        });
        // First load: with isMore false the result replaces whatever the adapter holds.
        isMore = false;
        mViewModel.getDownloadList(isMore,filmType);
    }

    private void createObserver() {
        if ( mDownloadPagerViewModel != null){
            mDownloadPagerViewModel.mUpdateEvent.observe(getViewLifecycleOwner(), new Observer<UpdateEvent>() {
                @Override
                public void onChanged(UpdateEvent updateEvent) {
                    // CHANGE_EVENT enters select mode, shows the delete bar and resets select-all.
                    // DELETE_EVENT only hides the bar and leaves select mode on. CANCEL_EVENT
                    // leaves select mode and hides the bar.
                    switch (updateEvent){
                        case CHANGE_EVENT:
                            if (mAdapter != null){
                                mAdapter.toSelect(true);
                            }
                            if (mClSelectDelete != null){
                                mClSelectDelete.setVisibility(View.VISIBLE);
                            }
                            isSelectAll = false;
                            break;
                        case DELETE_EVENT:
                            if (mClSelectDelete != null){
                                mClSelectDelete.setVisibility(View.GONE);
                            }
                            break;
                        case CANCEL_EVENT:
                            if (mAdapter != null){
                                mAdapter.toSelect(false);
                            }
                            if (mClSelectDelete != null){
                                mClSelectDelete.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
            });
        }
    }


    /**
     * Delivered on the main thread, so the adapter can be updated directly; the null check covers
     * events that arrive after onDestroyView cleared the adapter.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    private void onDownloadEvent(DownloadStateEvent event) {
        Timber.tag("M3U8-DOWNLOAD").i("onDownloadEvent: %s", event.mVideoTaskItem);
        if (mAdapter != null) {
            mAdapter.refreshListener(event.mVideoTaskItem);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Makes the observer append; it stays true until initView resets it when the view is
        // re-created.
        isMore = true;
        mViewModel.getDownloadList(isMore,filmType);
    }

    private void emptyView(){
            // A new empty layout is inflated on each call and replaces any earlier empty view.
            View emptyView = View.inflate(requireContext(), R.layout.empty_activity_two, null);
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mSensorManager != null) {
            // Registered only while resumed and removed in onPause, so the player gets no sensor
            // events while the fragment is paused.
            Sensor accelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mSensorManager.registerListener(mSensorEventListener, accelerometerSensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSensorManager != null) {
            //解除注册
            mSensorManager.unregisterListener(mSensorEventListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mViewModel != null) {
            // Called when the fragment itself is destroyed, not on view teardown, which matches
            // the view model's fragment scope.
            mViewModel.clean();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are dropped with the view; the bus handler and the select and delete buttons check
        // these fields for null.
        mAdapter = null;
        mRecyclerView = null;
        mRefreshLayout = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_select_all:
                if (mAdapter != null && mRecyclerView != null) {
                    // Each tap flips between selecting and clearing every loaded item; rows not
                    // yet loaded by paging are not touched.
                    isSelectAll = !isSelectAll;
                    List<NewsInfo> data = mAdapter.getData();
                    for (NewsInfo newsInfo : data) {
                        newsInfo.isSelect = isSelectAll;
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_delete:
                if (mAdapter == null || mRecyclerView == null) {
                    return;
                }
                // iterate backwards so removals don't skip the following item
                for (int i = mAdapter.getData().size() - 1; i >= 0; i--) {
                    NewsInfo newsInfo = mAdapter.getItem(i);
                    // Selected items are removed in the same order as the single delete button:
                    // task, stored record, then row.
                    if (newsInfo.isSelect) {
                        VideoDownloadManager.getInstance().deleteVideoTask(Utils.getDownloadUrlWithNewsInfo(newsInfo), true);
                        DbUtils.removeDownloadNews(newsInfo);
                        mAdapter.getData().remove(newsInfo);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // Posts to the shared pager view model, so each tab observing it hides its delete
                // bar while keeping select mode on.
                mDownloadPagerViewModel.setUpdateEvent(UpdateEvent.DELETE_EVENT);
                break;
        }
    }
}
