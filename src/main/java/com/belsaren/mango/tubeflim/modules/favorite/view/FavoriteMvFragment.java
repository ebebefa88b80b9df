/*
 * Shows the user's favorite MV items as a vertical list that loads more items in batches. No item
 * click handler is set here. initView sets up the load-more layout, the list and the adapter,
 * observes the view model's favoriteVideoList and requests the first batch. onLoadMore requests
 * each later batch, and every non-empty emission is appended to the adapter.
 */
package com.belsaren.mango.tubeflim.modules.favorite.view;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.fragment.BaseFragment;
import com.belsaren.mango.tubeflim.modules.favorite.adapter.VideoListAdapter;
import com.belsaren.mango.tubeflim.modules.favorite.viewmodel.FavoriteMVVideoViewModel;

import java.util.ArrayList;
import java.util.List;

public class FavoriteMvFragment extends BaseFragment implements OnLoadMoreListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private FavoriteMVVideoViewModel mViewModel;
    private RecyclerView mRecyclerView;
    private VideoListAdapter mAdapter;
    private RefreshLayout mRefreshLayout;


    public FavoriteMvFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FavoriteMvFragment.
     */
    public static FavoriteMvFragment newInstance(String param1, String param2) {
        FavoriteMvFragment fragment = new FavoriteMvFragment();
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

    /**
     * The view model is scoped to the fragment instance, not to the view, so it survives a view
     * rebuild.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mViewModel = new ViewModelProvider(this).get(FavoriteMVVideoViewModel.class);
        View view = inflater.inflate(R.layout.fragment_favorite_mv, container, false);
        initView(view);
        return view;
    }

    private void initView(View rootView) {
        mRefreshLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Refresh is disabled, so the only gesture left is load-more, which calls onLoadMore.
        mRefreshLayout.setEnableRefresh(false);
        mRecyclerView = rootView.findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with an empty list and is filled only by the observer.
        mAdapter = new VideoListAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Observing with the view lifecycle owner detaches the observer on view destruction, so
        // onChanged cannot reach the nulled fields.
        mViewModel.favoriteVideoList.observe(getViewLifecycleOwner(), new Observer<List<NewsInfo>>() {
            @Override
            public void onChanged(List<NewsInfo> newsInfos) {
                // Unlike the movie and music lists, items are appended as received, with no item
                // type set first.
                if (newsInfos != null && newsInfos.size() > 0) {
                    mRefreshLayout.finishLoadMore();
                    mAdapter.addData(newsInfos);
                    mAdapter.loadMoreComplete();
                } else {
                    // An empty or null batch only ends the load-more indicators. The empty view is
                    // installed only when the adapter has no items at all.
                    mAdapter.loadMoreComplete();
                    mRefreshLayout.finishLoadMore();
                    if (mAdapter.getData().size() == 0) {
                        emptyView();
                    }
                }
            }
        });
        // Asks for the first batch as soon as the observer is in place, so the first emission is
        // not missed.
        mViewModel.getFavoriteVideoList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Every load-more gesture triggers another request. The result comes back through
        // favoriteVideoList and is appended.
        mViewModel.getFavoriteVideoList();
    }

    private void emptyView() {
        View emptyView = View.inflate(requireContext(), R.layout.empty_activity_two, null);
        mAdapter.notifyDataSetChanged();
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onDestroyView() {
        // The view model is cleaned here, so a rebuilt view starts paging from the beginning.
        super.onDestroyView();
        if (mViewModel != null) {
            mViewModel.clean();
        }
        // The fragment can outlive its view, so the adapter and views are released.
        mAdapter = null;
        mRefreshLayout = null;
        mRecyclerView = null;
    }
}
