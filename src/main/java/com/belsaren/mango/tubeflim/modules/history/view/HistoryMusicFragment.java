/*
 * Shows the listening-history songs in a single-column list that grows by paging.
 * HistoryMusicViewModel's favoriteVideoList feeds pages to an observer registered in initView. The
 * first page is requested at setup and more on each load-more gesture. Non-empty pages are
 * appended and an empty page ends paging. A tap hands the whole loaded list plus the tapped index
 * to the song player screen.
 */
package com.belsaren.mango.tubeflim.modules.history.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.fragment.BaseFragment;
import com.belsaren.mango.tubeflim.modules.history.viewmodel.HistoryMusicViewModel;
import com.belsaren.mango.tubeflim.modules.music.adapter.MusicListAdapter;

import java.util.ArrayList;
import java.util.List;

public class HistoryMusicFragment extends BaseFragment implements OnLoadMoreListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private HistoryMusicViewModel mViewModel;
    private MusicListAdapter mAdapter;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    public HistoryMusicFragment() {
        // Required empty public constructor
    }

    public static HistoryMusicFragment newInstance(String param1, String param2) {
        HistoryMusicFragment fragment = new HistoryMusicFragment();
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
        mViewModel = new ViewModelProvider(this).get(HistoryMusicViewModel.class);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_favorite_music, container, false);
        initView(view);
        return view;
    }

    private void initView(View rootView) {
        mRefreshLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Only load-more is enabled, so the list grows page by page and is never reloaded from the
        // top.
        mRefreshLayout.setEnableRefresh(false);
        mRecyclerView = rootView.findViewById(R.id.rv_music_list);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(requireContext());
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new MusicListAdapter("music_native", new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception while tagging, converting to JSON or navigating is printed and
                // swallowed, so a failed tap does not end the screen.
                try {
                    // Taps closer than 1000 ms to the last accepted one are dropped, and lastClick
                    // moves only on an accepted tap.
                    if (System.currentTimeMillis() - lastClick > 1000) {
                        lastClick = System.currentTimeMillis();
                        NavController navController = NavHostFragment.findNavController(HistoryMusicFragment.this);
                        Bundle bundle = new Bundle();
                        // The whole adapter list, not only the tapped song, goes to the player;
                        // with an empty list nothing happens.
                        List<NewsInfo> newsInfos = adapter.getData();
                        if (newsInfos != null && newsInfos.size() > 0) {
                            for (NewsInfo info : newsInfos) {
                                info.setItemType(1000);
                            }
                            // Items are retagged with type 1000 and serialized with Gson under
                            // musicList; index is the tapped position in that same list, e.g.
                            // tapping the third row sends index 2.
                            bundle.putString("musicList", GsonUtils.toJson(adapter.getData()));
                            bundle.putInt("index", position);
                            navController.navigate(R.id.action_nav_history_pager_to_nav_song_play, bundle);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        // Observing with getViewLifecycleOwner removes this observer when the view is destroyed.
        mViewModel.favoriteVideoList.observe(getViewLifecycleOwner(), new Observer<List<NewsInfo>>() {
            @Override
            public void onChanged(List<NewsInfo> newsInfos) {
                if (newsInfos != null && newsInfos.size() > 0) {
                    for (NewsInfo info : newsInfos) {
                        // Each item gets type 1000, the same value set before navigation.
                        info.setItemType(1000);
                    }
                    // finishLoadMore ends the indicator for this page while leaving further pages
                    // possible.
                    mRefreshLayout.finishLoadMore();
                    mAdapter.addData(newsInfos);
                    mAdapter.loadMoreComplete();
                } else if (newsInfos != null) {
                    mAdapter.loadMoreComplete();
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    // The empty layout appears only if no earlier page added rows; e.g. an empty
                    // second page after a first of 8 keeps the 8 rows.
                    if (mAdapter.getData().size() == 0) {
                        emptyView();
                    }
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
        super.onDestroyView();
        // Asks the ViewModel to clean up before the view references are dropped; the ViewModel
        // instance itself stays with the fragment.
        if (mViewModel != null) {
            mViewModel.clean();
        }
        mAdapter = null;
        mRefreshLayout = null;
        mRecyclerView = null;
    }

}
