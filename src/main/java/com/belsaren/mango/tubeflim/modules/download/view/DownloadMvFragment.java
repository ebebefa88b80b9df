/*
 * Lists downloaded videos with per-item controls for starting, pausing and deleting their
 * downloads. Pages of NewsInfo come from the fragment's DownloadMvViewModel through
 * downloadNewsList; the observer replaces or appends the adapter's data depending on isMore. Child
 * clicks are throttled to one per second and act on VideoDownloadManager tasks found by the item's
 * download URL. DownloadStateEvent posts update progress while the adapter exists, and the
 * accelerometer listener is registered only between onResume and onPause.
 */
package com.belsaren.mango.tubeflim.modules.download.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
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
import com.belsaren.mango.tubeflim.modules.download.adapter.DownloadVideoAdapter;
import com.belsaren.mango.tubeflim.modules.download.viewmodel.DownloadMvViewModel;
import com.belsaren.mango.tubeflim.utils.DbUtils;
import com.belsaren.mango.tubeflim.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class DownloadMvFragment extends BaseFragment implements OnLoadMoreListener {

private static final String ARG_PARAM1 = "param1";
private static final String ARG_PARAM2 = "param2";
/**
 * Time in milliseconds of the last accepted child click; starting at 0 lets the first click
 * through.
 */
private long lastClick;
private DownloadVideoAdapter mAdapter;
private String mParam1;
private String mParam2;
private RecyclerView mRecyclerView;
private SmartRefreshLayout mRefreshLayout;
SensorManager mSensorManager;
Jzvd.JZAutoFullscreenListener mSensorEventListener;
/**
 * Toggled by onLoadMore (true) and initView (false) so the observer knows whether to append.
 */
private boolean isMore = false;
private DownloadMvViewModel mViewModel;

public DownloadMvFragment() {
	// Required empty public constructor
}

public static DownloadMvFragment newInstance(String param1, String param2) {
	DownloadMvFragment fragment = new DownloadMvFragment();
	Bundle args = new Bundle();
	args.putString(ARG_PARAM1, param1);
	args.putString(ARG_PARAM2, param2);
	fragment.setArguments(args);
	return fragment;
}

@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	if (getArguments() != null) {
		mParam1 = getArguments().getString(ARG_PARAM1);
		mParam2 = getArguments().getString(ARG_PARAM2);
	}
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
	// Set before the view is built; the field comes from BaseFragment.
	isShowBox = false;
	mViewModel = new ViewModelProvider(this).get(DownloadMvViewModel.class);
	View view = inflater.inflate(R.layout.fragment_download_mv, container, false);
	initView(view);
	return view;
}

@Override
public void onLoadMore(RefreshLayout refreshLayout) {
	isMore = true;
	mViewModel.getDownloadList(true);
}

/**
 * Registers the observer before requesting the first page, so the initial result reaches the
 * adapter.
 */
private void initView(View rootView) {
	mSensorManager = (SensorManager) requireContext().getSystemService(Context.SENSOR_SERVICE);
	mSensorEventListener = new Jzvd.JZAutoFullscreenListener();
	mRefreshLayout = rootView.findViewById(R.id.swipeToLoadLayout);
	mRefreshLayout.setOnLoadMoreListener(this);
	mRefreshLayout.setEnableRefresh(false);
	mRecyclerView = rootView.findViewById(R.id.rv_news_list);
	mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
	mRecyclerView.setItemAnimator(new DefaultItemAnimator());
	mAdapter = new DownloadVideoAdapter(new ArrayList<>());
	mRecyclerView.setAdapter(mAdapter);
	mAdapter.openLoadAnimation(1);
	mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
		@Override
		public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
			// Clicks within 1000 ms of the last accepted one are dropped; e.g. after a click at
			// 2000 a tap at 2900 is ignored and one at 3100 is handled.
			if (System.currentTimeMillis() - lastClick > 1000) {
				lastClick = System.currentTimeMillis();
				NewsInfo newsInfo = (NewsInfo) adapter.getItem(position);
				switch (view.getId()) {
					case R.id.iv_play_pause_bt:
						// Task state picks the action: states 0, 6 and 7 start the download, state
						// 3 pauses it, and any other state or a missing task does nothing.
						VideoTaskItem taskItem = VideoDownloadManager.getInstance().getTaskItem(Utils.getDownloadUrlWithNewsInfo(newsInfo));
						if (taskItem != null) {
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
						// Releases every video player before the task and its file are deleted.
						Jzvd.releaseAllVideos();
						VideoDownloadManager.getInstance().deleteVideoTask(Utils.getDownloadUrlWithNewsInfo(newsInfo), true);
						// The database record is removed after the download task, then the row is
						// dropped from the adapter's list.
						DbUtils.removeDownloadNews(newsInfo);
						mAdapter.getData().remove(newsInfo);
						mAdapter.notifyDataSetChanged();
						// Shows the empty view once the last row has been deleted.
						if (mAdapter.getData().size() == 0) {
							emptyView();
						}
						break;
				}
			}
		}
	});
	// Tied to the view lifecycle, so it stops before onDestroyView nulls the views it uses.
	mViewModel.downloadNewsList.observe(getViewLifecycleOwner(), new Observer<List<NewsInfo>>() {
		@Override
		public void onChanged(List<NewsInfo> newsInfos) {
			if (newsInfos != null && newsInfos.size() > 0) {
				mRefreshLayout.finishLoadMore();
				// On a first load existing rows are cleared and replaced; on load-more the new
				// page is appended.
				if (!isMore) {
					mAdapter.getData().clear();
					mAdapter.notifyDataSetChanged();
				}
				mAdapter.addData(newsInfos);
				mAdapter.loadMoreComplete();
			} else {
				// An empty or null page only ends the spinner, and shows the empty view when the
				// list holds nothing.
				mAdapter.loadMoreComplete();
				mRefreshLayout.finishLoadMore();
				if (mAdapter.getData().size() == 0) {
					emptyView();
				}
			}
		}
	});
	isMore = false;
	mViewModel.getDownloadList(false);
}

/**
 * Builds a new empty layout each time and sets it on the adapter.
 */
private void emptyView() {
	View emptyView = View.inflate(requireContext(), R.layout.empty_activity_two, null);
	mAdapter.notifyDataSetChanged();
	mAdapter.setEmptyView(emptyView);
}


@Override
public void onResume() {
	super.onResume();
	if (mSensorManager != null) {
		// Uses the default accelerometer at normal delay; onPause removes the same listener.
		Sensor accelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mSensorManager.registerListener(mSensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
	}

}

@Override
public void onPause() {
	super.onPause();
	if (mSensorManager != null) {
		mSensorManager.unregisterListener(mSensorEventListener);
	}

}

/**
 * Runs on the main thread; skipped once onDestroyView has cleared the adapter.
 */
@Subscriber(mode = ThreadMode.MAIN)
private void onDownloadEvent(DownloadStateEvent downloadStateEvent) {
	if (mAdapter != null) {
		mAdapter.refreshListener(downloadStateEvent.mVideoTaskItem);
	}
}

@Override
public void onDestroyView() {
	super.onDestroyView();
	// Clears the view references so the destroyed view is not kept alive.
	mAdapter = null;
	mRecyclerView = null;
	mRefreshLayout = null;
}
}
