/*
 * Shows the sub-channels of one featured channel in a three-column grid and pages in more when the
 * user pulls up to load more. Tapping a channel opens the collections list screen for it and posts
 * a click report. The channel comes from the arguments; without it initView sets up nothing, so
 * there is no list, loading dialog or back handler. Requests go through the view model with the
 * channel's tagId and the shared isMore flag, which the observer reads to replace or append the
 * delivered list.
 */
package com.belsaren.mango.tubeflim.modules.movie.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fastgo.sydialoglib.DialogUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.fragment.BaseFragment;
import com.belsaren.mango.tubeflim.modules.movie.adapter.FeaturedChannelAdapter;
import com.belsaren.mango.tubeflim.modules.movie.viewmodel.MovieFeaturedChannelViewModel;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;

import java.util.ArrayList;
import java.util.List;

public class MovieFeaturedChannelFragment extends BaseFragment implements OnLoadMoreListener {

    /**
     * Keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    private MovieFeaturedChannelViewModel mViewModel;
    private RecyclerView mRecyclerView;
    private FeaturedChannelAdapter mAdapter;
    private Observer<List<ChannelInfo>> mObserver;
    private RefreshLayout mRefreshLayout;
    private ChannelInfo mChannelInfo;
    private long lastClick;
    private boolean isMore = false;


    public static MovieFeaturedChannelFragment newInstance(String param1, String param2) {
        MovieFeaturedChannelFragment fragment = new MovieFeaturedChannelFragment();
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
            // The channel whose sub-channels are listed, stored under this key by whichever screen
            // navigates here.
            mChannelInfo = (ChannelInfo) getArguments().getSerializable("PARAM_FEATURED_CHANNEL");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this).get(MovieFeaturedChannelViewModel.class);
        View root = inflater.inflate(R.layout.fragment_movie_featured_channel, container, false);
        initView(root);
        return root;
    }

    private void initView(View rootView) {
        // All view setup depends on the channel, because both its title and its tagId are needed.
        if (mChannelInfo != null) {
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            tvTitle.setText(mChannelInfo.title);
            rootView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requireActivity().onBackPressed();
                }
            });
            mRefreshLayout = rootView.findViewById(R.id.swipeToLoadLayout);
            mRefreshLayout.setOnLoadMoreListener(this);
            mRefreshLayout.setEnableRefresh(false);
            mRecyclerView = rootView.findViewById(R.id.rv_movie_channel_list);
            GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
            mRecyclerView.setLayoutManager(layoutManager);
            mAdapter = new FeaturedChannelAdapter(new ArrayList<>());
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Debounce: a click that comes within 1000 ms of the last accepted one does
                    // nothing.
                    if (System.currentTimeMillis() - lastClick > 1000) {
                        lastClick = System.currentTimeMillis();
                        ChannelInfo item = (ChannelInfo) adapter.getItem(position);
                        NavController navigation = NavHostFragment.findNavController(MovieFeaturedChannelFragment.this);
                        Bundle bundle = new Bundle();
                        // MovieCollectionsListFragment.onCreate reads its channel from this key.
                        // Navigation uses the raw action id with this bundle, because the
                        // generated direction for this action carries no arguments.
                        bundle.putSerializable("PARAM_COLLECTIONS_MOVIE_CHANNEL", item);
                        navigation.navigate(R.id.action_nav_movie_featured_channel_list_to_nav_movie_collections_list, bundle);
                        // A "CHANNEL_CLICK" report of kind "FILM" is posted with the tapped
                        // channel's tagId.
                        DataReportUtils.postReport("CHANNEL_CLICK", "FILM", null,
                                item.tagId, 0L, null);
                    }
                }
            });
            DialogUtil.createLoadingDialog(requireActivity());
            isMore = false;
            // The observer is registered before the first request, so it receives the first page
            // whenever it arrives.
            mViewModel.mChannelInfoList.observe(getViewLifecycleOwner(), getObserver());
            mViewModel.getChannelList(mChannelInfo.tagId, isMore);
        }
    }

    private Observer<List<ChannelInfo>> getObserver() {
        if (mObserver == null) {
            mObserver = new Observer<List<ChannelInfo>>() {
                @Override
                public void onChanged(List<ChannelInfo> channelInfos) {
                    if (channelInfos != null && channelInfos.size() > 0) {
                        // A first page replaces any existing data; a later page is appended and
                        // ends the load-more indicator.
                        if (!isMore) {
                            mAdapter.getData().clear();
                            mAdapter.addData(channelInfos);
                        } else {
                            mAdapter.addData(channelInfos);
                            mRefreshLayout.finishLoadMore();
                        }
                    } else {
                        // A null or empty result leaves the grid unchanged and ends the load-more
                        // indicators.
                        mAdapter.loadMoreComplete();
                        mRefreshLayout.finishLoadMore();
                    }
                    // Every delivery closes the dialog that was opened for the first load or for
                    // each load-more.
                    DialogUtil.closeLoadingDialog(requireActivity());
                }
            };
        }
        return mObserver;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // isMore becomes true even without a channel, but a request, and its loading dialog,
        // happen only when a channel is present.
        isMore = true;
        if (mChannelInfo != null) {
            DialogUtil.createLoadingDialog(requireActivity());
            mViewModel.getChannelList(mChannelInfo.tagId, isMore);
        }
    }

    @Override
    public void onDestroyView() {
        // The observer is cleared along with the view references, so a recreated view registers a
        // fresh one.
        super.onDestroyView();
        mRefreshLayout = null;
        mRecyclerView = null;
        mAdapter = null;
        mObserver = null;
    }
}
