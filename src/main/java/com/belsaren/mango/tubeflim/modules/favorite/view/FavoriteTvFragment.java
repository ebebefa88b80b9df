/*
 * Shows the user's favorite TV entries in a three-column grid with pull-up paging. The fragment
 * gets its view model, observes its favoriteVideoList LiveData and then asks for the first page.
 * Load-more requests call the same method again. Each non-empty result is appended to the adapter,
 * and an empty first result shows a placeholder view. Tapping an item opens film detail through
 * FavoritePagerFragmentDirections. onDestroyView asks the view model to clean up and drops the
 * view references.
 */
package com.belsaren.mango.tubeflim.modules.favorite.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.belsaren.mango.tubeflim.modules.favorite.viewmodel.FavoriteTvViewModel;
import com.belsaren.mango.tubeflim.modules.movie.adapter.FilmListAdapter;

import java.util.ArrayList;
import java.util.List;

public class FavoriteTvFragment extends BaseFragment implements OnLoadMoreListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private FilmListAdapter mAdapter;
    private FavoriteTvViewModel mViewModel;

    public FavoriteTvFragment() {
        // Required empty public constructor
    }

    /**
     * The values go into the arguments Bundle so that they survive when the fragment is recreated.
     * onCreate reads them back.
     */
    public static FavoriteTvFragment newInstance(String param1, String param2) {
        FavoriteTvFragment fragment = new FavoriteTvFragment();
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
        // ViewModelProvider(this) scopes the view model to the fragment, so it outlives view
        // recreation. It must exist before initView, because initView observes it and requests
        // data.
        ViewModelProvider provider = new ViewModelProvider(this);
        mViewModel = provider.get(FavoriteTvViewModel.class);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_favorite_tv, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.swipeToLoadLayout);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is off, and only load-more at the bottom triggers a fetch.
        mRefreshLayout.setEnableRefresh(false);
        mRecyclerView = view.findViewById(R.id.rv_movie_list);
        GridLayoutManager manager = new GridLayoutManager(requireContext(), 3);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts empty. Rows arrive only through the observer below.
        mAdapter = new FilmListAdapter("movie_native", new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // ignore clicks within one second of the previous one
                if ((System.currentTimeMillis() - lastClick) > 1000L) {
                    lastClick = System.currentTimeMillis();
                    // This sets showType to 100 on the same object the adapter holds, so the
                    // change stays on that row's item after navigating back.
                    NewsInfo newsInfo = (NewsInfo) adapter.getItem(position);
                    NavController navController = NavHostFragment.findNavController(FavoriteTvFragment.this);
                    newsInfo.showType = 100;
                    // showAd is not set, so the detail destination receives the "true" default
                    // from getArguments.
                    navController.navigate(FavoritePagerFragmentDirections.actionNavFavoritePagerToNavFilmDetail(newsInfo));
                }
            }
        });

        // Tied to the view lifecycle, the observer stops when the view is destroyed, before
        // onDestroyView nulls the fields it uses.
        mViewModel.favoriteVideoList.observe(getViewLifecycleOwner(), new Observer<List<NewsInfo>>() {
            @Override
            public void onChanged(List<NewsInfo> newsInfos) {
                // Null or empty results end the load-more spinner. The placeholder is shown only
                // if nothing was loaded before, so reaching the end after earlier pages keeps the
                // rows already shown.
                if (newsInfos == null || newsInfos.size() <= 0) {
                    mAdapter.loadMoreComplete();
                    mRefreshLayout.finishLoadMore();
                    if (mAdapter.getData().size() == 0) {
                        emptyView();
                    }
                } else {
                    for (NewsInfo newsInfo : newsInfos) {
                        // Each item's type is set to 103 before adding, so the adapter chooses its
                        // view for that type.
                        newsInfo.setItemType(103);
                    }
                    mRefreshLayout.finishLoadMore();
                    // addData appends, so each page adds to the rows already shown rather than
                    // replacing them.
                    mAdapter.addData(newsInfos);
                    mAdapter.loadMoreComplete();
                }
            }
        });

        // Fetches the first page. Later pages come from onLoadMore.
        mViewModel.getFavoriteTvList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mViewModel.getFavoriteTvList();
    }

    private void emptyView() {
        // The view is inflated without a parent. setEmptyView then attaches it in place of the
        // list rows.
        View notDataView = View.inflate(requireContext(), R.layout.empty_activity_two, null);
        mAdapter.notifyDataSetChanged();
        mAdapter.setEmptyView(notDataView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mViewModel != null) {
            // Runs on every view destruction, even though the view model itself outlives the view.
            mViewModel.clean();
        }
        // Clearing the references lets the destroyed views be collected while the fragment
        // instance remains.
        mAdapter = null;
        mRecyclerView = null;
        mRefreshLayout = null;
    }
}
