/*
 * Shows the user's favorite movies in a three-column grid that loads more items in batches, and
 * opens the film detail screen when an item is tapped. onCreateView gets the view model, inflates
 * the layout and passes the root to initView. initView wires the load-more layout, the grid and
 * the adapter, subscribes to the view model's favoriteVideoList and asks for the first batch. Each
 * later batch is requested from onLoadMore. Every emission is appended to the adapter, so it holds
 * everything fetched since the view was built.
 */
package com.belsaren.mango.tubeflim.modules.favorite.view;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.fragment.BaseFragment;
import com.belsaren.mango.tubeflim.modules.favorite.viewmodel.FavoriteMovieViewModel;
import com.belsaren.mango.tubeflim.modules.movie.adapter.FilmListAdapter;

import java.util.ArrayList;
import java.util.List;

public class FavoriteMovieFragment extends BaseFragment implements OnLoadMoreListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private FavoriteMovieViewModel mViewModel;
    private FilmListAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;

    public FavoriteMovieFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FavoriteMovieFragment.
     */
    public static FavoriteMovieFragment newInstance(String param1, String param2) {
        // Arguments go into a Bundle instead of fields so they survive when the system recreates
        // the fragment. onCreate reads them back.
        FavoriteMovieFragment fragment = new FavoriteMovieFragment();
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
     * ViewModelProvider(this) scopes the view model to the fragment, not to its view. A view
     * rebuilt after a trip through the back stack therefore gets the same instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mViewModel = new ViewModelProvider(this).get(FavoriteMovieViewModel.class);
        View view = inflater.inflate(R.layout.fragment_favorite_movie, container, false);
        initView(view);
        return view;
    }

    private void initView(View rootView) {
        mRefreshLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is off, so only the load-more gesture at the bottom is active, and it
        // ends up in onLoadMore.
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
                // Taps are debounced on lastClick, a field from BaseFragment, and are accepted
                // only when more than 1000 ms have passed since the last accepted tap. For
                // example, after a tap accepted at 5000 ms, a tap at 5600 ms is ignored and
                // lastClick stays put, while a tap at 6200 ms goes through.
                if (System.currentTimeMillis() - lastClick > 1000) {
                    lastClick = System.currentTimeMillis();
                    NewsInfo item = (NewsInfo) adapter.getItem(position);
                    NavController navController = NavHostFragment.findNavController(FavoriteMovieFragment.this);
                    // showType is written onto the adapter's own item object, so the list entry
                    // keeps the change as well as the navigation argument.
                    item.showType = 100;
                    FavoritePagerFragmentDirections.ActionNavFavoritePagerToNavFilmDetail action = FavoritePagerFragmentDirections.actionNavFavoritePagerToNavFilmDetail(item);
                    navController.navigate(action);
                }
            }
        });
        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed. onChanged therefore never runs after onDestroyView has nulled mAdapter and
        // mRefreshLayout.
        mViewModel.favoriteVideoList.observe(getViewLifecycleOwner(), new Observer<List<NewsInfo>>() {
            @Override
            public void onChanged(List<NewsInfo> newsInfos) {
                if (newsInfos != null && newsInfos.size() > 0) {
                    for (NewsInfo newsInfo : newsInfos) {
                        // Each item of a non-empty batch gets item type 103 before the adapter
                        // sees it.
                        newsInfo.setItemType(103);
                    }
                    mRefreshLayout.finishLoadMore();
                    mAdapter.addData(newsInfos);
                    mAdapter.loadMoreComplete();
                } else {
                    // A null or empty batch only stops the load-more indicators. The empty view
                    // appears only when the adapter holds nothing, so an empty final batch after
                    // earlier data leaves the grid unchanged.
                    mAdapter.loadMoreComplete();
                    mRefreshLayout.finishLoadMore();
                    if (mAdapter.getData().size() == 0) {
                        emptyView();
                    }
                }
            }
        });
        mViewModel.getFavoriteVideoList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mViewModel.getFavoriteVideoList();
    }

    private void emptyView() {
        View emptyView = View.inflate(requireContext(), R.layout.empty_activity_two, null);
        mAdapter.notifyDataSetChanged();
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mViewModel != null) {
            mViewModel.clean();
        }
        // The fragment instance can outlive its view, for example on the back stack, so the
        // view-bound objects are released here.
        mAdapter = null;
        mRecyclerView=null;
        mRefreshLayout=null;
    }
}
