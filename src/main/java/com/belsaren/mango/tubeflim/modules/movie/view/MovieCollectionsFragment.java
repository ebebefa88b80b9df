/*
 * Shows a paged vertical list of collection channels and opens a channel's movie list when a row
 * is tapped. The view model loads pages into a LiveData list that this fragment observes. The
 * isMore flag, set before each request, tells the observer whether the next result replaces the
 * list or is appended to it. The view model also keeps the last tapped position, which is used to
 * scroll back to that row when the view is rebuilt and the first page arrives again.
 */
package com.belsaren.mango.tubeflim.modules.movie.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fastgo.sydialoglib.DialogUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.fragment.BaseFragment;
import com.belsaren.mango.tubeflim.modules.movie.adapter.MovieCollectionsAdapter;
import com.belsaren.mango.tubeflim.modules.movie.viewmodel.MovieCollectionsViewModel;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MovieCollectionsFragment extends BaseFragment implements OnLoadMoreListener {

    public static final String PARAM_COLLECTIONS_MOVIE_TYPE = "PARAM_COLLECTIONS_MOVIE_TYPE";
    public static final String PARAM_COLLECTIONS_MOVIE_CHANNEL = "PARAM_COLLECTIONS_MOVIE_CHANNEL";
    private MovieCollectionsViewModel mViewModel;

    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;

    private MovieCollectionsAdapter mAdapter;
    private Observer<List<ChannelInfo>> mChannelObserver;
    /**
     * Picks replace versus append in the observer. initView sets it false and onLoadMore sets it
     * true, and it then stays true until the next initView.
     */
    private boolean isMore = false;
    private int channelTagId = 8100;
    /**
     * Time of the last accepted tap in milliseconds, used to ignore taps that come less than one
     * second apart.
     */
    private long lastClick;

    public static MovieCollectionsFragment newInstance(String param1, String param2) {
        MovieCollectionsFragment fragment = new MovieCollectionsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Scoped to the fragment rather than its view, so the stored position and list outlive a
        // destroyed and rebuilt view.
        mViewModel =  new ViewModelProvider(this).get(MovieCollectionsViewModel.class);

        View root = inflater.inflate(R.layout.fragment_movie_collections, container, false);
        initView(root);
        return root;
    }

    private void initView(@NonNull View root) {
        mRefreshLayout = root.findViewById(R.id.swipeToLoadLayout);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is off; only load-more at the bottom triggers further requests.
        mRefreshLayout.setEnableRefresh(false);

        mRecyclerView = root.findViewById(R.id.rv_movie_channels);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        DefaultItemAnimator animator = new DefaultItemAnimator();
        mRecyclerView.setItemAnimator(animator);

        mAdapter = new MovieCollectionsAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: a tap at 10,000 ms, after one accepted at 9,400 ms, is 600 ms later and
                // is ignored; a tap at 10,500 ms would be accepted.
                if (System.currentTimeMillis() - lastClick > 1000L) {
                    lastClick = System.currentTimeMillis();
                    ChannelInfo channelInfo = (ChannelInfo) adapter.getItem(position);
                    // Saving the position lets the observer scroll back to this row when the view
                    // is rebuilt.
                    if (mAdapter.getData().size() > 0) {
                        mViewModel.setPos(position);
                    }
                    NavController navController = NavHostFragment.findNavController(
                            MovieCollectionsFragment.this);
                    Bundle bundle = new Bundle();
                    // The ChannelInfo goes under PARAM_COLLECTIONS_MOVIE_CHANNEL, so the
                    // destination has to read that key as a Serializable.
                    bundle.putSerializable(PARAM_COLLECTIONS_MOVIE_CHANNEL, channelInfo);
                    navController.navigate(
                            R.id.action_nav_main_page_to_nav_movie_collections_list, bundle);

                    DataReportUtils.postReport("CHANNEL_CLICK", "FILM",
                            null, Integer.valueOf(channelInfo.tagId), 0L, null);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        isMore = false;
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again by the next initView.
        mViewModel.mChildrenChannelInfoList.observe(getViewLifecycleOwner(), getObserver());
        // Passing false requests the first page; onLoadMore passes true for each following page.
        mViewModel.getFilmList(channelTagId, false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Reset to false when the view is rebuilt, so the new view's first results replace the
        // list.
        isMore = true;
        mViewModel.getFilmList(channelTagId, true);
    }

    @NonNull
    private Observer<List<ChannelInfo>> getObserver() {
        // Created once per view. onDestroyView clears it, so a rebuilt view registers a fresh
        // observer.
        if (mChannelObserver == null) {
            mChannelObserver = new Observer<List<ChannelInfo>>() {
                @Override
                public void onChanged(List<ChannelInfo> childrenChannels) {
                    if (childrenChannels != null) {
                        Timber.i("get collections channel list: %s", childrenChannels.size());
                    }
                    // A null or empty page stops the loading indicators without touching the
                    // current rows.
                    if (childrenChannels == null || childrenChannels.size() <= 0) {
                        mAdapter.loadMoreComplete();
                        mRefreshLayout.finishLoadMore();
                    } else if (!isMore) {
                        // Clearing and notifying before addData drops any rows left from an
                        // earlier load before the first page is shown.
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                        mAdapter.addData(childrenChannels);
                        int pos = mViewModel.getPos();
                        // Clamped to the last row: a saved position of 12 with 5 rows loaded
                        // scrolls to row 4. The list is non-empty here, so the index is never
                        // negative.
                        mRecyclerView.scrollToPosition(Math.min(pos, mAdapter.getData().size() - 1));
                    } else {
                        mAdapter.addData(childrenChannels);
                        mAdapter.loadMoreComplete();
                        mRefreshLayout.finishLoadMore();
                    }
                    // Runs on every update, including empty ones, so a loading dialog on the
                    // activity is closed once any result arrives.
                    DialogUtil.closeLoadingDialog(requireActivity());
                }
            };
        }
        return mChannelObserver;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views, adapter and observer are dropped here because the fragment outlives its view;
        // initView recreates them all.
        mRecyclerView = null;
        mRefreshLayout = null;
        mChannelObserver = null;
        mAdapter = null;
    }
}
