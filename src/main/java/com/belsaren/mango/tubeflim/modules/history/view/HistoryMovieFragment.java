/*
 * Shows the watch-history movie list as a three-column grid that grows by paging. The
 * fragment-scoped HistoryMovieViewModel publishes each page through favoriteVideoList. initView
 * registers the observer and asks for the first page, and every load-more gesture asks for the
 * next. A non-empty page is appended, while a null or empty one ends paging and, if nothing was
 * ever loaded, swaps in an empty layout; tapping an item opens its film detail screen.
 */
package com.belsaren.mango.tubeflim.modules.history.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.belsaren.mango.tubeflim.modules.history.viewmodel.HistoryMovieViewModel;
import com.belsaren.mango.tubeflim.modules.movie.adapter.FilmListAdapter;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class HistoryMovieFragment extends BaseFragment implements OnLoadMoreListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private HistoryMovieViewModel mViewModel;
    private FilmListAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;

    public HistoryMovieFragment() {
        // Required empty public constructor
    }

    public static HistoryMovieFragment newInstance(String param1, String param2) {
        HistoryMovieFragment fragment = new HistoryMovieFragment();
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
        // Scoped to this fragment, so the same ViewModel instance is returned when only the view
        // is recreated.
        mViewModel = new ViewModelProvider(this).get(HistoryMovieViewModel.class);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_favorite_movie, container, false);
        initView(view);
        return view;
    }

    private void initView(View rootView) {
        mRefreshLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Only load-more is enabled; with pull-to-refresh off the list only ever grows.
        mRefreshLayout.setEnableRefresh(false);
        mRecyclerView = rootView.findViewById(R.id.rv_movie_list);
        mRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new FilmListAdapter("movie_native", new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps within 1000 ms of the previous accepted one are ignored, and lastClick
                // moves only on an accepted tap.
                if (System.currentTimeMillis() - lastClick > 1000) {
                    lastClick = System.currentTimeMillis();
                    NewsInfo newsInfo = (NewsInfo) adapter.getItem(position);
                    // The tapped NewsInfo travels as the argument of the action to the film detail
                    // screen.
                    HistoryPagerFragmentDirections.ActionNavHistoryPagerToNavFilmDetail action = HistoryPagerFragmentDirections.actionNavHistoryPagerToNavFilmDetail(newsInfo);
                    NavHostFragment.findNavController(HistoryMovieFragment.this).navigate(action);
                }
            }
        });
        // Observing with getViewLifecycleOwner removes this observer when the view is destroyed.
        mViewModel.favoriteVideoList.observe(getViewLifecycleOwner(), new Observer<List<NewsInfo>>() {
            @Override
            public void onChanged(List<NewsInfo> newsInfos) {
                Timber.i("history video list: %s", newsInfos);
                if (newsInfos != null && newsInfos.size() > 0) {
                    for (NewsInfo newsInfo : newsInfos) {
                        // Each item gets item type 103 before it reaches the adapter.
                        newsInfo.setItemType(103);
                    }
                    // finishLoadMore ends the indicator for this page while leaving further pages
                    // possible.
                    mRefreshLayout.finishLoadMore();
                    mAdapter.addData(newsInfos);
                    mAdapter.loadMoreComplete();
                } else {
                    // A null or empty page means no more data; e.g. an empty second page after a
                    // first of 12 stops paging but keeps the 12 rows shown.
                    mAdapter.loadMoreComplete();
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    if (mAdapter.getData().size() == 0) emptyView();
                }
            }
        });
        mViewModel.getFavoriteVideoList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mViewModel.getFavoriteVideoList();
    }

    private void emptyView() {
        // Inflated without a parent and handed to the adapter, which shows it in place of rows
        // while its data is empty.
        View notDataView = View.inflate(requireContext(), R.layout.empty_activity_two, null);
        mAdapter.notifyDataSetChanged();
        mAdapter.setEmptyView(notDataView);
    }

    @Override
    public void onDestroyView() {
        // Asks the ViewModel to clean up and drops the view references; the ViewModel instance
        // itself stays with the fragment.
        super.onDestroyView();
        if (mViewModel != null) {
            mViewModel.clean();
        }
        mAdapter = null;
        mRecyclerView = null;
        mRefreshLayout = null;
    }

}
