/*
 * Pages through the MV entries of one channel, given as a ChannelInfo argument, using
 * MvListViewModel and a load-more-only refresh layout. initView requests the first page and
 * onLoadMore requests later ones. Both requests feed one cached observer, and the observer uses
 * isMore to decide whether to replace or append adapter data. Incoming ad items are stripped from
 * each page, then local ad placeholders are inserted at the channel's showAdInterval before the
 * page reaches MvListAdapter.
 */
package com.belsaren.mango.tubeflim.modules.music.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fastgo.sydialoglib.DialogUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.NewsDetailBigBean;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.fragment.BaseFragment;
import com.belsaren.mango.tubeflim.modules.music.adapter.MvListAdapter;
import com.belsaren.mango.tubeflim.modules.music.viewmodel.MvListViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MvListFragment extends BaseFragment implements OnLoadMoreListener {

    private MvListViewModel mViewModel;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MvListAdapter mMvListAdapter;
    private ChannelInfo mChannelInfo;
    /**
     * False for the first page and true for load-more pages; the shared observer reads it to
     * choose between replacing and appending.
     */
    private boolean isMore = false;
    /**
     * Created lazily and reused for every getMvList call, so all pages go through one observer
     * instance; it is cleared along with the view.
     */
    private Observer<NewsDetailBigBean> mMusicListObserver;
    /**
     * Condition map sent with each load-more request, whereas the first page sends its own new
     * empty map.
     */
    private Map<String, String> mConditionMap = new HashMap<>();

    public MvListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MvListFragment.
     */
    public static MvListFragment newInstance(String param1, String param2) {
        MvListFragment fragment = new MvListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Channel factory: the ChannelInfo travels as a Serializable argument and is read back in
     * onCreate, and initView builds nothing without it.
     */
    public static MvListFragment newInstance(ChannelInfo channelInfo) {
        MvListFragment fragment = new MvListFragment();
        Bundle args = new Bundle();
        args.putSerializable("PARAM_MV_INFO", channelInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mChannelInfo = (ChannelInfo) getArguments().getSerializable("PARAM_MV_INFO");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this).get(MvListViewModel.class);
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_mv_list, container, false);
        initView(root);
        return root;
    }

    private void initView(View root) {
        // All widgets and the first request depend on mChannelInfo, so with no channel argument
        // the layout stays unbound and no load-more listener is registered.
        if (mChannelInfo != null) {

            mRefreshLayout = root.findViewById(R.id.swipeToLoadLayout);
            mRefreshLayout.setOnLoadMoreListener(this);
            // Pull-to-refresh is disabled, so the list only grows through load-more.
            mRefreshLayout.setEnableRefresh(false);
            mRecyclerView = root.findViewById(R.id.rv_mv_list);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mMvListAdapter = new MvListAdapter("mv_native", new ArrayList<>());
            mRecyclerView.setAdapter(mMvListAdapter);

            DialogUtil.createLoadingDialog(requireActivity());
            isMore = false;
            mViewModel.getMvList(mChannelInfo.tagId, new HashMap<>(), false).observe(getViewLifecycleOwner(), getObserver());
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // isMore is set before the request so the observer appends; mChannelInfo is non-null here
        // because this listener is only registered when it is.
        isMore = true;
        mViewModel.getMvList(mChannelInfo.tagId, mConditionMap, true).observe(getViewLifecycleOwner(), getObserver());
    }

    private Observer<? super NewsDetailBigBean> getObserver() {
        if (mMusicListObserver == null) {
            mMusicListObserver = new Observer<NewsDetailBigBean>() {
                @Override
                public void onChanged(NewsDetailBigBean newsDetailBigBean) {
                    // A null or empty model skips the rebuild and only ends the load-more state.
                    if (newsDetailBigBean.model != null
                            && newsDetailBigBean.model.entities != null && newsDetailBigBean.model.entities.size() > 0) {
                        // 888 marks ad items, 105 marks MV items
                        for (Iterator<NewsInfo> it = newsDetailBigBean.model.entities.iterator(); it.hasNext(); ) {
                            NewsInfo newsInfo = it.next();
                            if (newsInfo.getItemType() == 888) {
                                // Removing through the list's iterator is how incoming ad items
                                // are dropped here.
                                it.remove();
                            } else {
                                newsInfo.setItemType(105);
                            }
                        }
                        // The second pass inserts an empty type-888 NewsInfo before every item
                        // whose index is a positive multiple of showAdInterval. The loop runs to
                        // origin.size() inclusive, so a placeholder can also follow the last item:
                        // 4 items at interval 2 give item0, item1, ad, item2, item3, ad. An
                        // interval of 0 or less adds no placeholders.
                        List<NewsInfo> origin = new ArrayList<>(newsDetailBigBean.model.entities);
                        List<NewsInfo> list = new ArrayList<>();
                        for (int i = 0; i <= origin.size(); i++) {
                            if (i > 0 && mChannelInfo != null
                                    && mChannelInfo.showAdInterval > 0 && i % mChannelInfo.showAdInterval == 0) {
                                NewsInfo AdNews = new NewsInfo();
                                AdNews.setItemType(888);
                                list.add(AdNews);
                            }
                            if (i < origin.size()) {
                                NewsInfo news = origin.get(i);
                                news.setItemType(105);
                                list.add(news);
                            }
                        }
                        // A first-page result replaces the adapter's data and a load-more result
                        // is appended; ad spacing restarts with each page because i counts within
                        // the page only.
                        if (!isMore) {
                            mMvListAdapter.getData().clear();
                        }
                        mMvListAdapter.addData(list);
                        mRefreshLayout.finishLoadMore();
                    } else if (mMvListAdapter != null) {
                        // On an empty page the adapter and the refresh layout are both told
                        // loading finished, so the footer stops spinning.
                        mMvListAdapter.loadMoreComplete();
                        mRefreshLayout.finishLoadMore();
                    }
                    // Runs after every delivery, including load-more pages that never opened a
                    // dialog.
                    DialogUtil.closeLoadingDialog(requireActivity());
                }
            };
        }
        return mMusicListObserver;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view, adapter and observer references; the observer is rebuilt by getObserver
        // when the view is recreated.
        mRefreshLayout = null;
        mRecyclerView = null;
        mMvListAdapter = null;
        mMusicListObserver = null;
    }
}
