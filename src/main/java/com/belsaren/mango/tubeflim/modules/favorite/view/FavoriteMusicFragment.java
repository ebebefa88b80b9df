/*
 * Shows the user's favorite music as a vertical list that loads more items in batches. Tapping a
 * row opens the song player and hands it every loaded song together with the tapped position.
 * initView wires the load-more layout, the list and the adapter, observes favoriteVideoList and
 * requests the first batch. onLoadMore requests the next batches. Each non-empty emission is
 * retyped and appended to the adapter. onDestroyView calls clean on the view model and drops the
 * view references.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.fragment.BaseFragment;
import com.belsaren.mango.tubeflim.modules.favorite.viewmodel.FavoriteMusicViewModel;
import com.belsaren.mango.tubeflim.modules.music.adapter.MusicListAdapter;

import java.util.ArrayList;
import java.util.List;

public class FavoriteMusicFragment extends BaseFragment implements OnLoadMoreListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private MusicListAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private FavoriteMusicViewModel mViewModel;
    private RefreshLayout mRefreshLayout;

    public FavoriteMusicFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FavoriteMusicFragment.
     */
    public static FavoriteMusicFragment newInstance(String param1, String param2) {
        FavoriteMusicFragment fragment = new FavoriteMusicFragment();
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
     * The view model is scoped to the fragment, so the same instance survives when the view is
     * rebuilt.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mViewModel = new ViewModelProvider(this).get(FavoriteMusicViewModel.class);
        View view = inflater.inflate(R.layout.fragment_favorite_music, container, false);
        initView(view);
        return view;
    }

    private void initView(View rootView) {
        mRefreshLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Refresh is disabled, so only pulling up at the end of the list triggers onLoadMore.
        mRefreshLayout.setEnableRefresh(false);
        mRecyclerView = rootView.findViewById(R.id.rv_music_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MusicListAdapter("music_native", new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception or error thrown while handling the tap, including a failed cast,
                // serialization or navigation, is printed, and the tap then does nothing more.
                try {
                    // Same 1000 ms debounce on lastClick as the other favorite lists: taps closer
                    // than that to the last accepted one are ignored.
                    if (System.currentTimeMillis() - lastClick > 1000) {
                        lastClick = System.currentTimeMillis();
                        NavController navController = NavHostFragment.findNavController(FavoriteMusicFragment.this);
                        Bundle bundle = new Bundle();
                        // getData is a raw list that the loop casts to List<NewsInfo>. A
                        // non-NewsInfo entry would throw a ClassCastException, which the catch
                        // below absorbs.
                        List data = adapter.getData();
                        if (data != null && data.size() > 0) {
                            for (NewsInfo newsInfo : (List<NewsInfo>) data) {
                                // Every entry in the adapter gets type 1000, not only the tapped
                                // one, and these are the adapter's own objects, so the list keeps
                                // the change.
                                newsInfo.setItemType(1000);
                            }
                            // The player receives the whole loaded list as a JSON string and the
                            // tapped row as index. Tapping the third row sends index 2 with all
                            // loaded songs, but not with batches that have not been fetched yet.
                            bundle.putString("musicList", GsonUtils.toJson(data));
                            bundle.putInt("index", position);
                            navController.navigate(R.id.action_nav_favorite_pager_to_nav_song_play, bundle);
                        }
                    }
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
        });
        // Tying the observer to the view lifecycle removes it in onDestroyView, before the adapter
        // and layout fields are nulled.
        mViewModel.favoriteVideoList.observe(getViewLifecycleOwner(), new Observer<List<NewsInfo>>() {
            @Override
            public void onChanged(List<NewsInfo> newsInfos) {
                if (newsInfos != null && newsInfos.size() > 0) {
                    for (NewsInfo newsInfo : newsInfos) {
                        // Incoming items get the same type 1000 that the tap handler sets, so the
                        // list holds one item type throughout.
                        newsInfo.setItemType(1000);
                    }
                    mRefreshLayout.finishLoadMore();
                    mAdapter.addData(newsInfos);
                    mAdapter.loadMoreComplete();
                } else {
                    // With a null or empty batch, the load-more indicators stop. The empty view is
                    // shown only if no items were ever added.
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
        // Each load-more gesture asks the view model again. Results arrive through the observer
        // above and are appended there.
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
            // clean runs on every view teardown, while the view model instance itself is kept for
            // a rebuilt view.
            mViewModel.clean();
        }
        mAdapter = null;
        mRefreshLayout = null;
        mRecyclerView = null;
    }
}
