/*
 * Shows a vertical, load-more-only list of video items that come from a view model scoped to this
 * fragment. onCreateView gets the view model before initView runs. initView wires the refresh
 * layout, recycler and adapter, subscribes to the view model's list LiveData, then asks for the
 * first page; each pull-up in onLoadMore makes the same request. A non-empty emission is appended
 * to the adapter, while an empty one ends loading and can show an empty-state view. onDestroyView
 * has the view model clean up and drops the view references.
 */
package com.belsaren.mango.tubeflim.modules.history.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.fragment.BaseFragment;
import com.belsaren.mango.tubeflim.modules.favorite.adapter.VideoListAdapter;
import com.belsaren.mango.tubeflim.modules.history.viewmodel.HistoryMVVideoViewModel;

import java.util.ArrayList;
import java.util.List;

public class HistoryMvFragment extends BaseFragment implements OnLoadMoreListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private VideoListAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private HistoryMVVideoViewModel mViewModel;
    private RefreshLayout mRefreshLayout;

    public HistoryMvFragment() {
    }

    /**
     * Puts both strings into the arguments Bundle under the same keys that onCreate reads back, so
     * they survive fragment re-creation.
     */
    public static HistoryMvFragment newInstance(String param1, String param2) {
        HistoryMvFragment fragment = new HistoryMvFragment();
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
        // The view model is scoped to this fragment, so one instance lasts across view
        // re-creation. It has to exist before initView subscribes to it.
        mViewModel = new ViewModelProvider(this).get(HistoryMVVideoViewModel.class);
        View view = inflater.inflate(R.layout.fragment_favorite_mv, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.swipeToLoadLayout);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Only pull-up loading is on and pull-down refresh is off, so the list grows only through
        // onLoadMore.
        mRefreshLayout.setEnableRefresh(false);

        mRecyclerView = view.findViewById(R.id.recycler);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());


        mAdapter = new VideoListAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(1);

        // The observer is bound to the view lifecycle, so emissions reach it only while the
        // current view is active.
        mViewModel.favoriteVideoList.observe(getViewLifecycleOwner(), (Observer<List<NewsInfo>>) newsInfos -> {
            // A non-empty page is appended rather than swapped in, and both the footer and the
            // adapter's load-more state are closed. For example, two pages of 10 leave 20 rows.
            if (newsInfos != null && newsInfos.size() > 0) {
                mRefreshLayout.finishLoadMore();
                mAdapter.addData(newsInfos);
                mAdapter.loadMoreComplete();
            } else if (newsInfos != null) {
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
        // The view model outlives the view, so it is told to clean up on each view teardown before
        // the view references are dropped.
        if (mViewModel != null)
            mViewModel.clean();
        mAdapter = null;
        mRefreshLayout = null;
        mRecyclerView = null;
    }
}
