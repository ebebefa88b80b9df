/*
 * Shows the user's favorite videos in a vertical list with pull-up paging. The fragment gets its
 * view model, observes its favoriteVideoList LiveData and then requests the first page. Each
 * load-more request calls the same method again. Non-empty results are appended to the adapter. An
 * empty first result shows a placeholder layout. Rows have no click handling here. onDestroyView
 * asks the view model to clean up and drops the view references.
 */
package com.belsaren.mango.tubeflim.modules.favorite.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.fragment.BaseFragment;
import com.belsaren.mango.tubeflim.modules.favorite.adapter.VideoListAdapter;
import com.belsaren.mango.tubeflim.modules.favorite.viewmodel.FavoriteVideoViewModel;

import java.util.ArrayList;
import java.util.List;

public class FavoriteVideoFragment extends BaseFragment implements View.OnClickListener, OnLoadMoreListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private VideoListAdapter mAdapter;
    private FavoriteVideoViewModel mViewModel;

    public FavoriteVideoFragment() {
        // Required empty public constructor
    }

    /**
     * The values are stored in the arguments Bundle so that they survive recreation. onCreate
     * reads them back into the fields.
     */
    public static FavoriteVideoFragment newInstance(String param1, String param2) {
        FavoriteVideoFragment fragment = new FavoriteVideoFragment();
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
        // The view model is fetched before initView, because initView observes it and starts the
        // first request.
        ViewModelProvider provider = new ViewModelProvider(this);
        mViewModel = provider.get(FavoriteVideoViewModel.class);
        View view = inflater.inflate(R.layout.fragment_favorite_video, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.swipeToLoadLayout);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is disabled, so the only fetch after the first one comes from load-more.
        mRefreshLayout.setEnableRefresh(false);
        mRecyclerView = view.findViewById(R.id.recycler);
        LinearLayoutManager manager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with an empty list. The observer fills it page by page.
        mAdapter = new VideoListAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Observing with the view lifecycle owner ends delivery when the view is destroyed, before
        // the fields below are nulled.
        mViewModel.favoriteVideoList.observe(getViewLifecycleOwner(), new Observer<List<NewsInfo>>() {
            @Override
            public void onChanged(List<NewsInfo> newsInfos) {
                // Null or empty results stop the load-more spinner. The placeholder appears only
                // if the adapter holds no rows, so an empty later page keeps earlier items on
                // screen.
                if (newsInfos == null || newsInfos.size() <= 0) {
                    mAdapter.loadMoreComplete();
                    mRefreshLayout.finishLoadMore();
                    if (mAdapter.getData().size() == 0) {
                        emptyView();
                    }
                } else {
                    mRefreshLayout.finishLoadMore();
                    // Unlike the TV list, items are added with whatever item type they already
                    // carry.
                    mAdapter.addData(newsInfos);
                    mAdapter.loadMoreComplete();
                }
            }
        });
        // Requests the first page. onLoadMore repeats this same call for later pages.
        mViewModel.getFavoriteVideoList();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mViewModel.getFavoriteVideoList();
    }

    private void emptyView() {
        // The placeholder is inflated without a parent. The adapter shows it in place of rows once
        // its data is empty.
        View notDataView = View.inflate(requireContext(), R.layout.empty_activity_two, null);
        mAdapter.notifyDataSetChanged();
        mAdapter.setEmptyView(notDataView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mViewModel != null) {
            // clean runs each time the view is destroyed, while the view model itself survives
            // until the fragment is gone.
            mViewModel.clean();
        }
        // Clearing these references lets the destroyed view tree be collected while the fragment
        // instance remains.
        mAdapter = null;
        mRecyclerView = null;
        mRefreshLayout = null;
    }
}
