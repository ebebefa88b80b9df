/*
 * Shows a load-more-only three-column grid of history items that come from a view model scoped to
 * this fragment, and opens a detail screen when an item is tapped. initView wires the refresh
 * layout, grid and adapter, installs a debounced click handler that navigates through the history
 * pager's directions, subscribes to the view model's list LiveData, and asks for the first page.
 * onLoadMore asks for each later page. Each emission either appends a page, after tagging every
 * item with one fixed item type, or ends loading and can show an empty-state view.
 */
package com.belsaren.mango.tubeflim.modules.history.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.fragment.BaseFragment;
import com.belsaren.mango.tubeflim.modules.history.viewmodel.HistoryTvViewModel;
import com.belsaren.mango.tubeflim.modules.movie.adapter.FilmListAdapter;

import java.util.ArrayList;
import java.util.List;

public class HistoryTvFragment extends BaseFragment implements OnLoadMoreListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    private FilmListAdapter mAdapter;
    private RecyclerView mRecyclerView;

    private HistoryTvViewModel mViewModel;
    private RefreshLayout mRefreshLayout;

    public HistoryTvFragment() {
    }

    /**
     * Puts both strings into a Bundle under the same keys that onCreate reads back.
     */
    public static HistoryTvFragment newInstance(String param1, String param2) {
        HistoryTvFragment fragment = new HistoryTvFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is created before initView, which subscribes to it and asks for the first
        // page.
        mViewModel = new ViewModelProvider(this).get(HistoryTvViewModel.class);
        View view = inflater.inflate(R.layout.fragment_history_tv, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {

        mRefreshLayout = view.findViewById(R.id.swipeToLoadLayout);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Only pull-up loading is on, so the grid grows only through onLoadMore.
        mRefreshLayout.setEnableRefresh(false);

        mRecyclerView = view.findViewById(R.id.rv_movie_list);
        // The grid shows three items per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mAdapter = new FilmListAdapter("movie_native", new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(1);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Clicks within 1000 ms of the last accepted click are dropped, using the
                // inherited lastClick field. For example, with lastClick at 4500, a tap at 5000
                // (500 ms later) is ignored, while one at 5600 (1100 ms later) navigates and moves
                // lastClick to 5600.
                if (System.currentTimeMillis() - lastClick > 1000) {
                    lastClick = System.currentTimeMillis();
                    // The cast item goes into the film-detail action, whose factory throws
                    // IllegalArgumentException on null.
                    NewsInfo item = (NewsInfo) adapter.getItem(position);
                    NavHostFragment.findNavController(HistoryTvFragment.this)
                            .navigate(HistoryPagerFragmentDirections.actionNavHistoryPagerToNavFilmDetail(item));
                }
            }
        });

        mViewModel.favoriteVideoList.observe(getViewLifecycleOwner(), (Observer<List<NewsInfo>>) newsInfos -> {
            if (newsInfos != null && newsInfos.size() > 0) {
                for (NewsInfo newsInfo : newsInfos) {
                    // Every item in the page gets the same item type before it reaches the
                    // adapter.
                    newsInfo.setItemType(103);
                }
                mRefreshLayout.finishLoadMore();
                mAdapter.addData(newsInfos);
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreComplete();
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                if (mAdapter.getData().size() == 0) {
                    emptyView();
                }
            }
        });

        mViewModel.getFavoriteVideoList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mViewModel.getFavoriteVideoList();
    }


    /**
     * The view is inflated without a parent because the adapter takes it over as its empty view.
     */
    private void emptyView() {
        View view = View.inflate(requireContext(), R.layout.empty_activity_two, null);
        mAdapter.notifyDataSetChanged();
        mAdapter.setEmptyView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view model lives as long as the fragment, so it is told to clean up on each view
        // teardown; the next view subscribes and asks for data again.
        if (mViewModel != null)
            mViewModel.clean();
        mAdapter = null;
        mRecyclerView = null;
        mRefreshLayout = null;
    }
}
