/*
 * Shows a three-column grid of channels for tag 8700, with load-more paging on and pull-to-refresh
 * off. initView asks TopActorViewModel for the first page and observes its mActorList. The
 * observer replaces the adapter data on a first load, where it also restores a stored scroll
 * position, and appends the data on later pages. Tapping an item saves the current list and the
 * tapped position through the view model, then navigates to the collections list with the channel
 * and the type "FILM". onDestroyView drops the views, the adapter and the cached observer, and
 * resets isMore so a recreated view starts with a replacing load.
 */
package com.belsaren.mango.tubeflim.modules.movie.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.belsaren.mango.tubeflim.modules.movie.viewmodel.TopActorViewModel;
import com.belsaren.mango.tubeflim.utils.MMKVUtils;

import java.util.ArrayList;
import java.util.List;

public class TopActorFragment extends BaseFragment implements OnLoadMoreListener {

    /**
     * Tag id passed on every getChannelList call, both for the first page and for each load-more.
     */
    private final int channelTagId = 8700;

    private TopActorViewModel mViewModel;

    /**
     * Once set by a load-more it stays true until the view is destroyed, so later non-empty
     * results append instead of replacing the list.
     */
    private boolean isMore = false;

    private FeaturedChannelAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;
    private Observer<List<ChannelInfo>> mChannelListObserver;

    public TopActorFragment() {
        // Required empty public constructor
    }

    /**
     * Both parameters are ignored; the fragment gets an empty argument Bundle.
     */
    public static TopActorFragment newInstance(String param1, String param2) {
        TopActorFragment fragment = new TopActorFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned arguments are discarded.
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment rather than its view, so the view model survives view recreation
        // while the fragment lives.
        mViewModel = new ViewModelProvider(this).get(TopActorViewModel.class);
        View viewRoot = inflater.inflate(R.layout.fragment_top_actor, container, false);
        initView(viewRoot);
        return viewRoot;
    }

    private void initView(View rootView) {
        //init refresh layout
        this.mRefreshLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        this.mRefreshLayout.setOnLoadMoreListener(this);
        // Only pull-up loading is active, so onLoadMore is the only callback this layout drives.
        this.mRefreshLayout.setEnableRefresh(false);

        this.mRecyclerView = rootView.findViewById(R.id.rv_actor_list);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        this.mRecyclerView.setLayoutManager(layoutManager);
        this.mAdapter = new FeaturedChannelAdapter(new ArrayList<>());

        this.mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps closer than 1000 ms to the last accepted one; for example, a tap
                // 500 ms after the previous accepted tap is dropped, and a tap 1100 ms after it
                // proceeds.
                if (System.currentTimeMillis() - lastClick > 1000) {
                    lastClick = System.currentTimeMillis();
                    ChannelInfo bean = (ChannelInfo) adapter.getItem(position);
                    // Saving is skipped when the adapter is empty, so the view model is only
                    // handed a non-empty list together with a position taken from it.
                    if (mAdapter.getData().size() > 0) {
                        mViewModel.saveActorList(mAdapter.getData(), position);
                    }
                    NavController controller = NavHostFragment.findNavController(TopActorFragment.this);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("PARAM_COLLECTIONS_MOVIE_CHANNEL", bean);
                    bundle.putSerializable("PARAM_COLLECTIONS_MOVIE_TYPE", "FILM");
                    controller.navigate(R.id.action_nav_main_page_to_nav_movie_collections_list, bundle);
                }
            }
        });

        this.mRecyclerView.setAdapter(this.mAdapter);

        // Requests the first page (more = false); results arrive through mActorList, which is
        // observed with the view lifecycle so the observer goes away with the view.
        mViewModel.getChannelList(channelTagId, false);
        mViewModel.mActorList.observe(getViewLifecycleOwner(), getObserver());
    }

    /**
     * Builds the observer once per view and returns the same instance afterwards; onDestroyView
     * clears it so the next view gets a new one.
     */
    private Observer<List<ChannelInfo>> getObserver() {
        if (mChannelListObserver == null) {
            mChannelListObserver = new Observer<List<ChannelInfo>>() {
                @Override
                public void onChanged(List<ChannelInfo> channelInfos) {
                    // A null or empty result stops the load-more spinner and leaves the current
                    // list unchanged.
                    if (channelInfos != null && channelInfos.size() > 0) {
                        if (!isMore) {
                            mAdapter.getData().clear();
                            mAdapter.addData(channelInfos);
                            // Clamped to the last index, so a stored position of 40 with 30 items
                            // scrolls to 29 instead.
                            int pos = MMKVUtils.get("MOVIE_ACTOR_POS");
                            mRecyclerView.scrollToPosition(Math.min(pos, mAdapter.getData().size() - 1));
                        } else {
                            mAdapter.addData(channelInfos);
                            mRefreshLayout.finishLoadMore();
                        }
                    } else {
                        mAdapter.loadMoreComplete();
                        mRefreshLayout.finishLoadMore();
                    }
                    // Runs on every delivery, hiding the activity's loading dialog whatever the
                    // result.
                    DialogUtil.closeLoadingDialog(requireActivity());
                }
            };
        }
        return mChannelListObserver;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Set before the request so the observer appends the next result instead of replacing the
        // list.
        isMore = true;
        mViewModel.getChannelList(channelTagId, isMore);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released with the view; the next onCreateView builds them again.
        mAdapter = null;
        mRecyclerView = null;
        mRefreshLayout = null;
        mChannelListObserver = null;
        isMore = false;
    }
}
