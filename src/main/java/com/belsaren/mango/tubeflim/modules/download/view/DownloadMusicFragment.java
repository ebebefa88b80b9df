/*
 * Shows the user's downloaded music items in a list and lets them play them or control their
 * downloads. The fragment's ViewModel publishes pages of NewsInfo through downloadNewsList, and
 * the observer either replaces or appends the adapter's data depending on isMore. Tapping a row
 * serializes the whole list and navigates to the song player at that index. The more-button opens
 * a bottom sheet that starts, pauses or deletes the download through VideoDownloadManager.
 * DownloadStateEvent posts refresh item progress while the adapter exists.
 */
package com.belsaren.mango.tubeflim.modules.download.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jeffmony.downloader.VideoDownloadManager;
import com.jeffmony.downloader.model.VideoTaskItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.event.DownloadStateEvent;
import com.belsaren.mango.tubeflim.fragment.BaseFragment;
import com.belsaren.mango.tubeflim.modules.download.adapter.DownloadMusicAdapter;
import com.belsaren.mango.tubeflim.modules.download.viewmodel.DownloadMusicViewModel;
import com.belsaren.mango.tubeflim.utils.DbUtils;
import com.belsaren.mango.tubeflim.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Also acts as the load-more listener for the refresh layout, so a pull at the list end calls
 * onLoadMore.
 */
public class DownloadMusicFragment extends BaseFragment implements OnLoadMoreListener {

private static final String ARG_PARAM1 = "param1";
private static final String ARG_PARAM2 = "param2";
private DownloadMusicViewModel mViewModel;
private RecyclerView mRecyclerView;
private SmartRefreshLayout mRefreshLayout;
/**
 * Set to true by onLoadMore and to false before the first request; the observer reads it to decide
 * between appending and replacing.
 */
private boolean isMore = false;
private BottomSheetDialog dialog;
/**
 * Time in milliseconds of the last accepted child click; starts at 0, so the first click always
 * passes the throttle.
 */
private long lastClick;
private DownloadMusicAdapter mAdapter;
private String mParam1;
private String mParam2;
SensorManager mSensorManager;
Jzvd.JZAutoFullscreenListener mSensorEventListener;

public DownloadMusicFragment() {
	// Required empty public constructor
}

/**
 * Stores both strings in the arguments bundle so onCreate can read them back after the fragment is
 * recreated.
 */
public static DownloadMusicFragment newInstance(String param1, String param2) {
	DownloadMusicFragment fragment = new DownloadMusicFragment();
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
	// Scoped to this fragment, so the same ViewModel and its LiveData survive view recreation
	// while the fragment lives.
	mViewModel = new ViewModelProvider(this).get(DownloadMusicViewModel.class);
	View view = inflater.inflate(R.layout.fragment_download_music, container, false);
	initView(view);
	return view;
}

/**
 * Must run before the first getDownloadList call, because the observer registered here is what
 * fills the adapter.
 */
private void initView(View rootView) {
	mSensorManager = (SensorManager) requireContext().getSystemService(Context.SENSOR_SERVICE);
	mSensorEventListener = new Jzvd.JZAutoFullscreenListener();
	mRefreshLayout = rootView.findViewById(R.id.swipeToLoadLayout);
	mRefreshLayout.setOnLoadMoreListener(this);
	// Only load-more is enabled; pull-to-refresh is turned off.
	mRefreshLayout.setEnableRefresh(false);
	mRecyclerView = rootView.findViewById(R.id.rv_news_list);
	mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
	mRecyclerView.setItemAnimator(new DefaultItemAnimator());
	mAdapter = new DownloadMusicAdapter(new ArrayList<>());
	mRecyclerView.setAdapter(mAdapter);
	mAdapter.openLoadAnimation(1);
	mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
		@Override
		public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
			// Accepts a click only if over 1000 ms have passed since the last accepted one; e.g.
			// accepted at 5000, ignored at 5600, accepted at 6100.
			if (System.currentTimeMillis() - lastClick > 1000) {
				lastClick = System.currentTimeMillis();
				// Declared final because the bottom-sheet click listeners below capture it.
				final NewsInfo newsInfo = (NewsInfo) adapter.getItem(position);
				switch (view.getId()) {
					case R.id.ll_content:
						if (mAdapter != null) {
							try {
								NavController navController = NavHostFragment.findNavController(DownloadMusicFragment.this);
								Bundle bundle = new Bundle();
								bundle.putBoolean("PARAM_MUSIC_IS_PLAY_ALL", true);
								List<NewsInfo> data = mAdapter.getData();
								// Navigation happens only when the list is non-empty; with no data
								// the tap does nothing.
								if (data != null && data.size() > 0) {
									for (NewsInfo datum : data) {
										// Changes the item type on the adapter's own items before
										// they are serialized.
										datum.setItemType(1000);
									}
									// The player receives the full list as JSON plus the tapped
									// position, so it can play all entries starting from that
									// index.
									bundle.putString("musicList", GsonUtils.toJson(data));
									bundle.putInt("index", position);
									navController.navigate(R.id.action_nav_download_pager_to_nav_song_play, bundle);
								}
							} catch (Throwable throwable) {
								// Any navigation failure is printed and swallowed, leaving the
								// user on this screen.
								throwable.printStackTrace();
							}
						}
						break;
					case R.id.iv_music_more:
						// A new sheet is built on every tap; keeping it in the field lets the
						// button listeners dismiss it.
						dialog = new BottomSheetDialog(requireActivity());
						//标题
						View dialogView = getLayoutInflater().inflate(R.layout.music_download_status_bottom_sheet, null);
						((TextView) dialogView.findViewById(R.id.tv_title)).setText(newsInfo.title);

						((TextView) dialogView.findViewById(R.id.tv_start)).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Looks the task up by the URL derived from the item, then starts
								// it.
								VideoTaskItem taskItem = VideoDownloadManager.getInstance().getTaskItem(Utils.getDownloadUrlWithNewsInfo(newsInfo));
								VideoDownloadManager.getInstance().startDownload(taskItem);
								dialog.dismiss();
							}
						});

						((TextView) dialogView.findViewById(R.id.tv_pause)).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								VideoDownloadManager.getInstance().pauseDownloadTask(Utils.getDownloadUrlWithNewsInfo(newsInfo));
								dialog.dismiss();
							}
						});

						((TextView) dialogView.findViewById(R.id.tv_delete)).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Removes the download task, then its database record, then the
								// row, in that order.
								VideoDownloadManager.getInstance().deleteVideoTask(Utils.getDownloadUrlWithNewsInfo(newsInfo), true);
								DbUtils.removeDownloadNews(newsInfo);
								if (mAdapter != null) {
									// Removes the item from the adapter's backing list and
									// redraws; the empty view appears once the last item is gone.
									mAdapter.getData().remove(newsInfo);
									mAdapter.notifyDataSetChanged();
									if (mAdapter.getData().size() == 0) {
										emptyView();
									}
								}
								dialog.dismiss();
							}
						});
						dialog.setContentView(dialogView);
						dialog.show();
						break;
				}
			}
		}
	});
	// Bound to the view lifecycle, so updates stop after onDestroyView and no longer touch the
	// cleared views.
	mViewModel.downloadNewsList.observe(getViewLifecycleOwner(), new Observer<List<NewsInfo>>() {
		@Override
		public void onChanged(List<NewsInfo> newsInfos) {
			if (newsInfos != null && newsInfos.size() > 0) {
				mRefreshLayout.finishLoadMore();

				// On a first load the current rows are cleared so the new page replaces them; on
				// load-more the page is appended.
				if (!isMore) {
					mAdapter.getData().clear();
					mAdapter.notifyDataSetChanged();
				}
				mAdapter.addData(newsInfos);
				mAdapter.loadMoreComplete();
			} else {
				// An empty or null result still ends the load-more spinner, and shows the empty
				// view only if nothing is displayed.
				mAdapter.loadMoreComplete();
				mRefreshLayout.finishLoadMore();
				if (mAdapter.getData().size() == 0) {
					emptyView();
				}
			}
		}
	});
	isMore = false;
	// Requests the first page, non-append mode.
	mViewModel.getDownloadList(false);
}

@Override
public void onResume() {
	super.onResume();
	// Listens to the accelerometer only while resumed; onPause unregisters the same listener.
	if (mSensorManager != null) {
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

@Override
public void onLoadMore(RefreshLayout refreshLayout) {
	isMore = true;
	mViewModel.getDownloadList(true);
}

/**
 * Inflates a fresh empty layout on each call and hands it to the adapter.
 */
private void emptyView() {
	View emptyView = View.inflate(requireContext(), R.layout.empty_activity_two, null);
	mAdapter.notifyDataSetChanged();
	mAdapter.setEmptyView(emptyView);
}


/**
 * Delivered on the main thread; the null check skips events that arrive after onDestroyView
 * cleared the adapter.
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
	// Drops view references so they are not held past the view's lifetime; the dialog field is
	// cleared too.
	mAdapter = null;
	mRecyclerView = null;
	mRefreshLayout = null;
	dialog = null;
}
}
