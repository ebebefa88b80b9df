/*
 * Shows a vertically scrolling list of history entries read in pages by HistoryVideoViewModel,
 * which queries the "VIDEO" type. onCreateView gets the view model and inflates the layout, and
 * initView then wires a load-more-only refresh layout, the recycler and an observer on
 * favoriteVideoList before asking for the first page. onLoadMore asks for each later page. The
 * observer appends non-empty pages and treats an empty page as the end of the data. onDestroyView
 * resets the view model and drops its view references.
 */
package com.belsaren.mango.tubeflim.modules.history.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.belsaren.mango.tubeflim.modules.history.viewmodel.HistoryVideoViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link com.belsaren.mango.tubeflim.modules.history.view.HistoryVideoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HistoryVideoFragment extends BaseFragment implements View.OnClickListener, OnLoadMoreListener {
    /**
     * Bundle keys: newInstance writes them and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private HistoryVideoViewModel mViewModel;
    private VideoListAdapter mAdapter;

    public HistoryVideoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HistoryVideoFragment.
     */
    public static HistoryVideoFragment newInstance(String param1, String param2) {
        // The values go into the arguments Bundle, not fields, because the framework recreates
        // fragments through the empty constructor and restores only their arguments.
        HistoryVideoFragment fragment = new HistoryVideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Scoped to the fragment, not its view, so the view model and its row offset outlive a
        // destroyed view until onDestroyView calls clean.
        mViewModel =
                new ViewModelProvider(this).get(HistoryVideoViewModel.class);

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_favorite_video, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        mRefreshLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is off, so load-more is the only gesture that fetches data.
        mRefreshLayout.setEnableRefresh(false);

        mRecyclerView = rootView.findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mAdapter = new VideoListAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(1);

        // Bound to the view lifecycle so the observer is removed with the view and never touches
        // the fields nulled in onDestroyView.
        mViewModel.favoriteVideoList.observe(getViewLifecycleOwner(), new Observer<List<NewsInfo>>() {
            @Override
            public void onChanged(List<NewsInfo> newsInfos) {
                // A null value, as set by clean, matches neither branch and is ignored.
                if (newsInfos != null && newsInfos.size() > 0) {
                    mRefreshLayout.finishLoadMore();
                    mAdapter.addData(newsInfos);
                    mAdapter.loadMoreComplete();
                } else if(newsInfos != null){
                    mAdapter.loadMoreComplete();
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    if(mAdapter.getData().size() == 0){
                        emptyView();
                    }
                }
            }
        });

        // The result arrives later through the observer, because the view model queries on a
        // background thread.
        mViewModel.getFavoriteVideoList();
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Each call continues from the view model's offset, so pages follow on without overlap.
        mViewModel.getFavoriteVideoList();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clean resets the offset to zero, so a recreated view starts again from the first page.
        if (mViewModel != null) {
            mViewModel.clean();
        }
        mAdapter = null;
        mRefreshLayout = null;
        mRecyclerView = null;
    }

    private void emptyView() {
        // Inflated without a parent because the adapter attaches it as its empty view.
        View emptyView = View.inflate(requireContext(), R.layout.empty_activity_two, null);
        mAdapter.notifyDataSetChanged();
        mAdapter.setEmptyView(emptyView);
    }
}
