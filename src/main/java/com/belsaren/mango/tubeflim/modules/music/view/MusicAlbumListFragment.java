/*
 * Shows a two-column album grid for one channel, passed in the arguments under "PARAM_ALBUM_INFO",
 * with full-width ad placeholder items spliced in and more pages fetched through load-more.
 * initView sets up the grid, the adapter and click navigation, and then requests the first page
 * from MusicAlbumListViewModel with isMore false. onLoadMore requests the next page with isMore
 * true. Both requests feed one shared observer. It replaces mChannelInfo with the returned
 * channel, inserts type-888 items every showAdInterval albums, appends the batch to the adapter,
 * and ends both the load-more state and the loading dialog. Without a channel argument the view is
 * left unconfigured.
 */
package com.belsaren.mango.tubeflim.modules.music.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fastgo.sydialoglib.DialogUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.NewsDetailBean;
import com.belsaren.mango.tubeflim.bean.NewsDetailBigBean;
import com.belsaren.mango.tubeflim.fragment.BaseFragment;
import com.belsaren.mango.tubeflim.modules.music.adapter.MusicAlbumListAdapter;
import com.belsaren.mango.tubeflim.modules.music.viewmodel.MusicAlbumListViewModel;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class MusicAlbumListFragment extends BaseFragment implements OnLoadMoreListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private RecyclerView mRecyclerView;
    private MusicAlbumListAdapter mMusicAlbumListAdapter;
    private MusicAlbumListViewModel mViewModel;
    private ChannelInfo mChannelInfo;
    private Observer<NewsDetailBigBean> mChannelInfoObserver;
    private RefreshLayout mRefreshLayout;
    /**
     * Passed to the ViewModel to ask for the first page (false) or a following page (true).
     */
    private boolean isMore = false;
    /**
     * Column count of the grid. Type-888 items span all of it, and album items take one column
     * each.
     */
    private int spanSize = 2;

    public MusicAlbumListFragment() {
        // Required empty public constructor
    }

    public static MusicAlbumListFragment newInstance(String param1, String param2) {
        MusicAlbumListFragment fragment = new MusicAlbumListFragment();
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
            // Stays null if the key is absent, in which case initView skips all setup and no
            // request is made.
            mChannelInfo =
                    (ChannelInfo) getArguments().getSerializable("PARAM_ALBUM_INFO");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this).get(MusicAlbumListViewModel.class);
        View view = inflater.inflate(R.layout.fragment_music_album_list, container, false);
        initView(view);
        return view;
    }

    private void initView(View rootView) {
        if (mChannelInfo != null) {
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            tvTitle.setText(mChannelInfo.title);
            rootView
                    .findViewById(R.id.iv_back)
                    .setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requireActivity().onBackPressed();
                                }
                            });
            mRefreshLayout = rootView.findViewById(R.id.swipeToLoadLayout);
            mRefreshLayout.setOnLoadMoreListener(this);
            // Pull-to-refresh is turned off, so load-more is the only gesture that triggers a
            // request.
            mRefreshLayout.setEnableRefresh(false);
            mRecyclerView = rootView.findViewById(R.id.rv_music_album_list);
            final GridLayoutManager gridLayoutManager =
                    new GridLayoutManager(requireContext(), spanSize);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            mMusicAlbumListAdapter = new MusicAlbumListAdapter("music_native", new ArrayList<>());
            // The span lookup makes a type-888 item return spanSize (2) and fill a whole row,
            // while every other item returns 1, so two albums sit side by side.
            mMusicAlbumListAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                    if (mMusicAlbumListAdapter != null) {
                        int itemType = (mMusicAlbumListAdapter.getItem(position)).getItemType();
                        if (888 == itemType) {
                            return spanSize;
                        }
                    }
                    return 1;
                }
            });
            mRecyclerView.setAdapter(mMusicAlbumListAdapter);
            mMusicAlbumListAdapter.setOnItemClickListener(
                    new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(
                                BaseQuickAdapter adapter, View view, int position) {
                            // A tap is ignored if it comes within 1000 ms of the last accepted
                            // tap, which keeps a double tap from navigating twice.
                            if (System.currentTimeMillis() - lastClick > 1000) {
                                lastClick = System.currentTimeMillis();
                                ChannelInfo channelInfo = (ChannelInfo) adapter.getItem(position);
                                // Ad placeholder items are not navigable.
                                if (channelInfo.getItemType() == 888) {
                                    return;
                                }
                                // Navigates with the tapped channel as the song-list argument, and
                                // then reports the click with that channel's tagId.
                                NavHostFragment.findNavController(MusicAlbumListFragment.this)
                                        .navigate(MusicAlbumListFragmentDirections.actionNavMusicAudioAlbumListToNavSongList(channelInfo));
                                DataReportUtils.postReport("CHANNEL_CLICK", "MUSIC", null, channelInfo.tagId, 0L, null);
                            }
                        }
                    });
            // The dialog opened here is closed by the shared observer on every branch of its
            // onChanged.
            DialogUtil.createLoadingDialog(requireActivity());
            // isMore is reset so that the request made while building the view always asks for the
            // first page, even after an earlier load-more set it to true.
            isMore = false;
            // 请求数据
            mViewModel
                    .getMusicList(mChannelInfo.tagId, new HashMap<>(), isMore)
                    .observe(getViewLifecycleOwner(), getObserver());
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // isMore stays true until initView runs again.
        isMore = true;
        if (mChannelInfo != null) {
            DialogUtil.createLoadingDialog(requireActivity());
            // The request is keyed by mChannelInfo.tagId. After the first response, the observer
            // has replaced mChannelInfo with the returned channel, so later pages use that
            // channel's tagId.
            mViewModel
                    .getMusicList(mChannelInfo.tagId, new HashMap<>(), isMore)
                    .observe(getViewLifecycleOwner(), getObserver());
        }
    }

    private Observer<NewsDetailBigBean> getObserver() {
        // The observer is created lazily once and reused, so the first-page and load-more requests
        // share the same handling.
        if (mChannelInfoObserver == null) {
            mChannelInfoObserver =
                    new Observer<NewsDetailBigBean>() {
                        @Override
                        public void onChanged(NewsDetailBigBean newsDetailBigBean) {
                            // A response without a model or channel still ends the load-more
                            // spinner and closes the dialog, through the else branch.
                            if (newsDetailBigBean.model != null
                                    && newsDetailBigBean.model.channel != null) {
                                List<ChannelInfo> children = newsDetailBigBean.model.channel.children;
                                NewsDetailBean model = newsDetailBigBean.model;
                                if (model != null && newsDetailBigBean.model.channel != null) {
                                    // Taking the channel from the response lets its showAdInterval
                                    // control where placeholders go in this batch.
                                    mChannelInfo = newsDetailBigBean.model.channel;
                                    Timber.i(
                                            "album list ad interval: %s",
                                            mChannelInfo.showAdInterval);
                                }
                                if (children != null && children.size() > 0) {
                                    List<ChannelInfo> channelInfoList = new ArrayList<>();
                                    // Runs to children.size() inclusive, so a placeholder can
                                    // follow the last album. With 4 albums and interval 2 the
                                    // result is a0 a1 AD a2 a3 AD. With 5 albums it is a0 a1 AD a2
                                    // a3 AD a4, because i=5 is not a multiple of 2. Indices
                                    // restart at 0 for each page.
                                    for (int i = 0; i <= children.size(); i++) {
                                        if (i > 0
                                                && mChannelInfo.showAdInterval > 0
                                                && i % mChannelInfo.showAdInterval == 0) {
                                            ChannelInfo channel2 = new ChannelInfo();
                                            channel2.setItemType(888);
                                            channelInfoList.add(channel2);
                                        }
                                        if (i < children.size()) {
                                            ChannelInfo channel = children.get(i);
                                            // Each album's showType becomes its item type, which
                                            // selects its layout in the adapter.
                                            channel.setItemType(channel.showType);
                                            channelInfoList.add(channel);
                                        }
                                    }
                                    // addData appends, so the pages build up in one list rather
                                    // than replacing each other.
                                    mMusicAlbumListAdapter.addData(channelInfoList);
                                    mRefreshLayout.finishLoadMore();
                                } else {
                                    // An empty page appends nothing, but it still ends the
                                    // load-more state.
                                    mMusicAlbumListAdapter.loadMoreComplete();
                                    mRefreshLayout.finishLoadMore();
                                }
                                DialogUtil.closeLoadingDialog(requireActivity());
                            } else {
                                mMusicAlbumListAdapter.loadMoreComplete();
                                mRefreshLayout.finishLoadMore();
                                DialogUtil.closeLoadingDialog(requireActivity());
                            }
                        }
                    };
        }
        return mChannelInfoObserver;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
