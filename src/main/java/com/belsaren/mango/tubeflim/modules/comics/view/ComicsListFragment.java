/*
 * Lists the comics of one channel and opens a comic's detail screen on tap. onCreate reads the
 * channel from the CHANNEL_INFO argument. initView builds the adapter and, only when a channel is
 * present, observes the LiveData returned by ComicsListViewModel.getComicsList, which fills the
 * list. Load-more is switched off and no refresh listener is registered on the layout, so each
 * view makes a single request.
 */
package com.belsaren.mango.tubeflim.modules.comics.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.activity.CartoonDetailActivity;
import com.belsaren.mango.tubeflim.adapter.PhotoListAdapter;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.NewsDetailBigBean;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.fragment.BaseFragment;
import com.belsaren.mango.tubeflim.modules.comics.viewmodel.ComicsListViewModel;

import java.util.ArrayList;
import java.util.HashMap;

public class ComicsListFragment extends BaseFragment
        implements OnLoadMoreListener, OnRefreshListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Argument key for the channel whose comics are listed.
     */
    public static final String CHANNEL_INFO = "CHANNEL_INFO";

    private String mParam1;
    private String mParam2;

    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;
    private TextView mTvTitle;
    private ComicsListViewModel mViewModel;
    private ChannelInfo mChannelInfo;
    private PhotoListAdapter mAdapter;

    private Observer<NewsDetailBigBean> mComicsListObserver;

    public ComicsListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ComicsListFragment.
     */
    public static ComicsListFragment newInstance(String param1, String param2) {
        ComicsListFragment fragment = new ComicsListFragment();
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
            // The channel travels as a Serializable, so it is read with getSerializable and cast;
            // without that argument it stays null and initView makes no request.
            mChannelInfo = (ChannelInfo) getArguments().getSerializable(CHANNEL_INFO);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this).get(ComicsListViewModel.class);
        View view = inflater.inflate(R.layout.fragment_comics_list, container, false);
        initView(view);
        return view;
    }

    private void initView(View rootView) {
        mRefreshLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        mRefreshLayout.setOnLoadMoreListener(this);
        // With load-more off, the layout never calls onLoadMore.
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView = rootView.findViewById(R.id.rv_comic_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(),
                RecyclerView.VERTICAL,
                false));
        mAdapter = new PhotoListAdapter("comics_native", new ArrayList<>());
        mAdapter.openLoadAnimation();
        mAdapter.setHasStableIds(true);
        // Items animate as they appear, and isFirstOnly(false) replays the animation each time an
        // item scrolls back into view, not only the first time.
        mAdapter.isFirstOnly(false);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Same 1000 ms guard as the channel screen: a tap within a second of the last accepted
            // one is ignored.
            if ((System.currentTimeMillis() - lastClick) > 1000) {
                lastClick = System.currentTimeMillis();
                NewsInfo newsInfo = (NewsInfo) adapter.getItem(position);
                CartoonDetailActivity.startMe(requireContext(), newsInfo);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Without a channel (newInstance) there is nothing to ask for.
        if (mChannelInfo != null) {
            mComicsListObserver = bean -> {
                // A bean lacking a model or an entity list leaves the current items as they are.
                if (bean.model != null && bean.model.entities != null) {
                    for (NewsInfo newsInfo : bean.model.entities) {
                        // Every entity is set to type 1001 before the adapter data is replaced
                        // with a new list of them.
                        newsInfo.setItemType(1001);
                    }
                    mAdapter.setNewData(new ArrayList<>(bean.model.entities));
                }
            };
            // A fresh map is passed because getComicsList writes a "more" entry into it; false
            // requests the first page.
            mViewModel.getComicsList(mChannelInfo.tagId, new HashMap<>(), false)
                    .observe(getViewLifecycleOwner(), mComicsListObserver);
        }
    }

    /**
     * Time in ms of the last accepted item tap, for the 1000 ms guard.
     */
    private long lastClick;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRecyclerView = null;
        // The adapter goes with the views; initView builds a new one for the next view.
        mAdapter = null;
        mRefreshLayout = null;
        mTvTitle = null;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }
}
