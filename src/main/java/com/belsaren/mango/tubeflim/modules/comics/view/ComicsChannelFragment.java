/*
 * Shows a list of comic channels that grows page by page, and opens a channel's cartoon list after
 * an ad. onCreateView gets a fragment-scoped ComicsChannelViewModel. initView then wires the list,
 * opens a loading dialog, observes the ViewModel's channel LiveData and asks for the first page.
 * Further pages come from onLoadMore. The isMore field is shared: each request sets it first, and
 * the observer reads it to decide whether delivered channels replace or extend the adapter data.
 */
package com.belsaren.mango.tubeflim.modules.comics.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fastgo.sydialoglib.DialogUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.activity.AppLockActivity;
import com.belsaren.mango.tubeflim.activity.CartoonListActivity;
import com.belsaren.mango.tubeflim.ad.AdListener;
import com.belsaren.mango.tubeflim.ad.AdsManager;
import com.belsaren.mango.tubeflim.ad.BaseAd;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.fragment.BaseFragment;
import com.belsaren.mango.tubeflim.modules.comics.adapter.ComicsChannelAdapter;
import com.belsaren.mango.tubeflim.modules.comics.viewmodel.ComicsChannelViewModel;

import java.util.ArrayList;
import java.util.List;

public class ComicsChannelFragment extends BaseFragment implements OnLoadMoreListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;
    private ImageView mIvBack;
    private RelativeLayout mRlTitle;
    private ComicsChannelAdapter mAdapter;
    private ComicsChannelViewModel mViewModel;

    /**
     * True while the latest request is for a further page, so the observer appends results;
     * initView sets it back to false for the first page.
     */
    private boolean isMore = false;

    /**
     * Built lazily by getObserver and cleared in onDestroyView, so each new view gets a fresh
     * observer.
     */
    private Observer<List<ChannelInfo>> mChannelListObserver;

    public ComicsChannelFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ComicsChannelFragment.
     */
    public static ComicsChannelFragment newInstance(String param1, String param2) {
        ComicsChannelFragment fragment = new ComicsChannelFragment();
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
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // ViewModelProvider(this) ties the ViewModel to the fragment, not to its view, so it and
        // its last posted list outlive a view rebuild; observing again redelivers that list at
        // once.
        mViewModel = new ViewModelProvider(this).get(ComicsChannelViewModel.class);
        View view = inflater.inflate(R.layout.fragment_comics_channel, container, false);
        initView(view);
        return view;
    }

    private void initView(View rootView) {
        rootView.findViewById(R.id.iv_lock)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppLockActivity.startMe(requireActivity());
                    }
                });
        mRefreshLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        // Only load-more is used: scrolling past the end calls onLoadMore, while pull-to-refresh
        // is switched off on the next line.
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setEnableRefresh(false);
        mRecyclerView = rootView.findViewById(R.id.rv_comics_channel);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ComicsChannelAdapter("comics_native", new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps within 1000 ms of the last accepted one are dropped; with lastClick 4500, a
                // tap at 5200 gives 700 and does nothing, while a tap at 5600 passes. The time is
                // stored before the type check, so a tap on an ignored item also starts the
                // window.
                if ((System.currentTimeMillis() - lastClick) > 1000) {
                    lastClick = System.currentTimeMillis();
                    ChannelInfo channelInfo = (ChannelInfo) adapter.getItem(position);
                    // Items of type 888 do nothing; the observer sets every channel it delivers to
                    // type 105.
                    if (channelInfo.getItemType() == 888) {
                        return;
                    }
                    // The cartoon list is started only from onAdClose of the "comics_play" ad
                    // callback, so navigation waits for the ad to close.
                    AdsManager.LoadAndShowAd(getActivity(), "comics_play", new AdListener.CallBack() {
                        @Override
                        public void onAdClose(BaseAd baseAd, boolean isCacheAd, String key) {
                            super.onAdClose(baseAd, isCacheAd, key);
                            CartoonListActivity.startMe(requireActivity(), channelInfo);
                        }
                    });
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Closed in the observer on every delivery, whether or not the list is empty.
        DialogUtil.createLoadingDialog(requireActivity());
        isMore = false;
        // With the view lifecycle owner, LiveData drops this observer when the view is destroyed,
        // matching onDestroyView clearing the field.
        mViewModel.mChannelInfoList.observe(getViewLifecycleOwner(), getObserver());
        mViewModel.getChannelInfo(isMore);

    }

    private Observer<List<ChannelInfo>> getObserver() {
        if (mChannelListObserver == null) {
            mChannelListObserver = new Observer<List<ChannelInfo>>() {
                @Override
                public void onChanged(List<ChannelInfo> channelInfos) {
                    // A null or empty list ends the current load-more without touching the items
                    // already shown.
                    if (channelInfos != null && channelInfos.size() > 0) {
                        for (ChannelInfo channelInfo : channelInfos) {
                            channelInfo.setItemType(105);
                        }
                        // Further pages are appended; a first page replaces the list, so a cached
                        // list followed by a network list of the same first page shows once.
                        if (isMore) {
                            mAdapter.addData(new ArrayList<>(channelInfos));
                        } else {
                            mAdapter.setNewData(new ArrayList<>(channelInfos));
                        }
                        mRefreshLayout.finishLoadMore();
                    } else {
                        if (mAdapter != null) {
                            mAdapter.loadMoreComplete();
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                    DialogUtil.closeLoadingDialog(requireActivity());
                }
            };
        }
        return mChannelListObserver;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Set before the request so the observer appends whatever the ViewModel posts for it.
        isMore = true;
        mViewModel.getChannelInfo(isMore);
    }

    /**
     * Time in ms of the last accepted item tap, for the 1000 ms guard in the click listener.
     */
    private long lastClick;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRecyclerView = null;
        mRefreshLayout = null;
        mIvBack = null;
        mRlTitle = null;
        mChannelListObserver = null;
    }
}
