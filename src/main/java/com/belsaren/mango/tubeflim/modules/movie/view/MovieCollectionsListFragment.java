/*
 * Shows the films of one channel under a header with a back button, title, description and poster,
 * and pages in more films when the user pulls up to load more. The channel and a content type come
 * from the arguments. The channel's subShowType picks the layout manager and how many columns a
 * full-row item spans. initView wires the adapter and an observer on the view model's film list,
 * then asks for the first page with isMore false, and onLoadMore asks for the next page with
 * isMore true. The observer reads isMore to decide whether to replace or append, restamps item
 * types from the channel, loads the poster and closes the loading dialog.
 */
package com.belsaren.mango.tubeflim.modules.movie.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.okhttp3.AppGlide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fastgo.sydialoglib.DialogUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.fragment.BaseFragment;
import com.belsaren.mango.tubeflim.modules.movie.adapter.FilmListAdapter;
import com.belsaren.mango.tubeflim.modules.movie.viewmodel.MovieCollectionsListViewModel;
import com.belsaren.mango.tubeflim.utils.Utils;

import java.util.ArrayList;

import timber.log.Timber;

public class MovieCollectionsListFragment extends BaseFragment implements OnLoadMoreListener {
    private FilmListAdapter mAdapter;

    private MovieCollectionsListViewModel mViewModel;
    /**
     * Set just before each request and read by the observer when that request's list arrives:
     * false makes the delivered list replace the data, true appends it.
     */
    private boolean isMore = false;
    private RecyclerView mRecyclerView;
    private View mHeadView;
    private ChannelInfo mChannelInfo;
    /**
     * Time in milliseconds of the last accepted item click. A click that comes within 1000 ms of
     * it is ignored, so a double tap cannot navigate twice.
     */
    private long lastClick;
    private Observer<ArrayList<NewsInfo>> mNewsObservable;
    private RefreshLayout mRefreshLayout;
    /**
     * Passed to the view model with every request; the argument replaces it in onCreate, falling
     * back to the same default.
     */
    private String type = "FILM";

    public static MovieCollectionsListFragment newInstance(String param1, String param2) {
        MovieCollectionsListFragment fragment = new MovieCollectionsListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mChannelInfo = (ChannelInfo) getArguments().getSerializable("PARAM_COLLECTIONS_MOVIE_CHANNEL");
            Timber.i("start channel info subShowType: %s", mChannelInfo.subShowType);
            type = getArguments().getString("PARAM_COLLECTIONS_MOVIE_TYPE", "FILM");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this).get(MovieCollectionsListViewModel.class);
        View root = inflater.inflate(R.layout.fragment_movie_collections_list, container, false);
        initView(root);
        return root;
    }

    /**
     * Number of columns in the current layout, returned by the span lookup for full-row items. It
     * stays 1 for linear layouts.
     */
    private int spanSize = 1;

    private ImageView channelPoster;
    private void initView(View rootView) {
        mRefreshLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setEnableRefresh(false);
        mRecyclerView = rootView.findViewById(R.id.rv_news_list);
        if (mChannelInfo != null) {
            // 101 and 102 give a 2-column grid, 104 and 105 a 1-column grid, 100 and 113 a
            // horizontal list, 112 a vertical list, and 103 or any other value a 3-column grid.
            // For example, 102 sets spanSize 2, so a full-row item spans both columns.
            switch (mChannelInfo.subShowType) {
                case 101:
                case 102:
                    spanSize = 2;
                    mRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
                    break;
                case 104:
                case 105:
                    spanSize = 1;
                    mRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 1));
                    break;
                case 100:
                case 113:
                    //横向频道
                    spanSize = 1;
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
                    break;
                case 112:
                    spanSize = 1;
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
                    break;
                case 103:
                default:
                    spanSize = 3;
                    mRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
                    break;
            }
        } else {
            spanSize = 1;
            mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        }

        // The parent is passed only for layout parameters and the view is not attached here; the
        // adapter attaches it as its header below.
        mHeadView = getLayoutInflater().inflate(R.layout.item_collections_list_head, (ViewGroup) mRecyclerView.getParent(), false);
        channelPoster = mHeadView.findViewById(R.id.iv_channel_poster);
        mHeadView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHostFragment.findNavController(MovieCollectionsListFragment.this).navigateUp();
            }
        });
        ((TextView) mHeadView.findViewById(R.id.tv_channel_title)).setText(mChannelInfo.title);
        TextView desc = mHeadView.findViewById(R.id.tv_channel_desc);
        // The description is set only when the channel has a non-empty one, so otherwise the
        // layout's own text stays.
        if (desc != null && !TextUtils.isEmpty(mChannelInfo.description)) {
            desc.setText(mChannelInfo.description);
        }

        // The adapter starts empty; the observer fills it when the first page arrives.
        mAdapter = new FilmListAdapter("movie_native", new ArrayList<>());
        mAdapter.setChannelInfo(mChannelInfo);
        mAdapter.addHeaderView(mHeadView);
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // item types 888 and 2000 take the whole row
                if (mAdapter != null && 888 == mAdapter.getItem(i).getItemType()) {
                    return spanSize;
                }

                if (mAdapter != null && 2000 == mAdapter.getItem(i).getItemType()) {
                    return spanSize;
                }
                return 1;
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Debounce: a click that comes within 1000 ms of the last accepted one does
                // nothing.
                if (System.currentTimeMillis() - lastClick > 1000) {
                    lastClick = System.currentTimeMillis();
                    if (mAdapter.getData().size() > 0 && mChannelInfo != null) {
                        // The tapped position is stored in the view model, so a later first-page
                        // delivery scrolls back near this item.
                        mViewModel.setPos(position);
                    }
                    NewsInfo item = (NewsInfo) adapter.getItem(position);
                    NavController navigation = NavHostFragment.findNavController(MovieCollectionsListFragment.this);
                    // The item's showType is overwritten with 100 before it is passed as the
                    // detail destination's argument.
                    item.showType = 100;
                    navigation.navigate(MovieCollectionsListFragmentDirections.actionNavMovieCollectionsListToNavFilmDetail(
                            item));
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The view lifecycle owner ends the observation when the view is destroyed, and the
        // fragment instance may outlive its view.
        mViewModel.mFilmList.observe(
                getViewLifecycleOwner(),
                getObserver());
        // The dialog opened here is closed by the observer on every delivery, empty ones included.
        DialogUtil.createLoadingDialog(requireActivity());
        isMore = false;
        mViewModel.getFilmList(mChannelInfo.tagId, isMore, type);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // isMore is set before the request so the observer appends the result instead of replacing
        // the list.
        isMore = true;
        mViewModel.getFilmList(mChannelInfo.tagId, isMore, type);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * One observer is created lazily and reused until onDestroyView clears it, so each new view
     * gets a fresh instance.
     */
    private Observer<ArrayList<NewsInfo>> getObserver() {
        if (mNewsObservable == null) {
            mNewsObservable = new Observer<ArrayList<NewsInfo>>() {
                @Override
                public void onChanged(ArrayList<NewsInfo> newsInfoList) {
                    if (newsInfoList != null && newsInfoList.size() > 0) {
                        // A channel cached in the view model replaces the one from the arguments,
                        // so its subShowType and imgUrl drive the item types and the poster.
                        ChannelInfo channelCache = mViewModel.channelInfoCache.getValue();
                        if (channelCache != null) {
                            mChannelInfo = channelCache;
                        }
                        Timber.i("load channel info subShowType: %s", mChannelInfo.subShowType);
                        if (mChannelInfo != null){
                            // imgUrl goes through Utils.decryptString before it is loaded into the
                            // header poster.
                            AppGlide.load_fitCenter_transition(getActivity(), Utils.decryptString(mChannelInfo.imgUrl), channelPoster);
                        }
                        for (NewsInfo newsInfo : newsInfoList) {
                            // Every item except type 888 takes the channel's subShowType as both
                            // item type and showType. With subShowType 101 in a 2-column grid,
                            // those items each take one column, while 888 items keep their type
                            // and fill the row.
                            if (newsInfo.getItemType() != 888) {
                                newsInfo.setItemType(mChannelInfo.subShowType);
                                newsInfo.showType = (mChannelInfo.subShowType);
                            }
                        }
                        // A first page replaces all data, which also covers a view recreated with
                        // the view model still alive.
                        if (!isMore) {
                            mAdapter.getData().clear();
                            mAdapter.addData(newsInfoList);
                            int pos = mViewModel.getPos();
                            // The target is pos + 1, capped at the last data index. For example,
                            // pos 4 with 10 items scrolls to 5, and pos 4 with 3 items scrolls to
                            // 2.
                            mRecyclerView.scrollToPosition(Math.min(pos + 1, mAdapter.getData().size() - 1));
                            mAdapter.loadMoreComplete();
                            mRefreshLayout.finishLoadMore();
                        } else {
                            mAdapter.addData(newsInfoList);
                            mAdapter.loadMoreComplete();
                            mRefreshLayout.finishLoadMore();
                        }

                    } else {
                        // A null or empty result leaves the data as it is and only ends the
                        // load-more indicators.
                        mAdapter.loadMoreComplete();
                        mRefreshLayout.finishLoadMore();
                    }
                    DialogUtil.closeLoadingDialog(requireActivity());
                }
            };
        }
        return mNewsObservable;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only view-bound references are dropped; mChannelInfo, mViewModel and the flags survive
        // for the next view.
        mAdapter = null;
        mHeadView = null;
        mRecyclerView = null;
        mNewsObservable = null;
        mRefreshLayout = null;
        channelPoster = null;
    }
}
