/*
 * Shows music search results for a keyword in a one-column list, loading the first page when the
 * view is built and further pages when the refresh layout asks for more. Every request goes
 * through the view model's getResultList and is handled by one shared observer. That observer
 * reads the isMore flag, set just before each request, to decide whether to replace or append the
 * adapter's data. New searches come from the search button or the keyboard's search action through
 * handSearch, which records the keyword in the search history and resets paging. Tapping an item
 * shows an ad and, once it closes, navigates to song playback with the whole list as JSON and the
 * tapped position.
 */
package com.belsaren.mango.tubeflim.modules.music.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fastgo.sydialoglib.DialogUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.ad.AdListener;
import com.belsaren.mango.tubeflim.ad.AdsManager;
import com.belsaren.mango.tubeflim.ad.BaseAd;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.bean.SearchResultBean;
import com.belsaren.mango.tubeflim.fragment.BaseFragment;
import com.belsaren.mango.tubeflim.modules.music.adapter.MusicListAdapter;
import com.belsaren.mango.tubeflim.modules.music.viewmodel.MusicSearchResultViewModel;
import com.belsaren.mango.tubeflim.utils.CacheUtil;
import com.belsaren.mango.tubeflim.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;

import timber.log.Timber;

public class MusicSearchResultFragment extends BaseFragment implements OnLoadMoreListener, View.OnClickListener {

    private MusicSearchResultViewModel mViewModel;
    private RecyclerView mRecyclerView;
    private MusicListAdapter mMusicSearchListAdapter;
    private RefreshLayout mRefreshLayout;
    /**
     * Set to false before a new search and true before a load-more call; the shared observer reads
     * it to choose between replacing and appending results.
     */
    private boolean isMore = false;
    /**
     * Keyword of the current search, reused by onLoadMore to fetch the next page; it starts from
     * the PARAM_SEARCH_WORD argument and is replaced on each accepted search.
     */
    private String lastWords = "";
    /**
     * Created lazily by getObserver so every getResultList call registers the same instance;
     * cleared in onDestroyView so the next view gets a fresh one.
     */
    private Observer<SearchResultBean<NewsInfo>> mNewsObserver;
    private ImageView mBack;
    private LinearLayout mRlSearch;
    private EditText mEtSearchWord;
    private TextView mTvSearch;
    /**
     * Argument key that onCreate reads for the initial keyword; newInstance does not set it, so a
     * caller that supplies a keyword must put it in the arguments itself.
     */
    public static final String PARAM_SEARCH_WORD = "PARAM_SEARCH_WORD";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public MusicSearchResultFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the two parameters into the arguments bundle under ARG_PARAM1 and ARG_PARAM2, where
     * onCreate reads them back.
     */
    public static MusicSearchResultFragment newInstance(String param1, String param2) {
        MusicSearchResultFragment fragment = new MusicSearchResultFragment();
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
            // If the arguments lack this key, getString returns null, so lastWords becomes null
            // rather than keeping its empty default.
            lastWords = getArguments().getString(PARAM_SEARCH_WORD);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Scoped to this fragment, so the same view model instance is returned when the view is
        // recreated while the fragment lives.
        mViewModel = new ViewModelProvider(this).get(MusicSearchResultViewModel.class);
        View root = inflater.inflate(R.layout.fragment_music_search_result, container, false);
        initView(root);
        return root;
    }

    private void initView(View root) {
        mBack = root.findViewById(R.id.btn_back);
        mRlSearch = root.findViewById(R.id.rl_search);
        mEtSearchWord = root.findViewById(R.id.et_search_word);
        mTvSearch = root.findViewById(R.id.tv_search);

        mBack.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mEtSearchWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action with non-blank trimmed text is consumed; returning false
                // for any other action or for blank text lets the editor apply its default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s = mEtSearchWord.getText().toString().trim();
                    if (!TextUtils.isEmpty(s)) {
                        mEtSearchWord.clearFocus();
                        handSearch(s);
                        return true;
                    }
                }
                return false;
            }
        });

        mRefreshLayout = root.findViewById(R.id.swipeToLoadLayout);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is turned off, so only load-more at the bottom of the list reaches
        // onLoadMore.
        mRefreshLayout.setEnableRefresh(false);
        mRecyclerView = root.findViewById(R.id.rv_music_list);
        mMusicSearchListAdapter = new MusicListAdapter("music_native", new ArrayList<>());
        // A grid with span count 1 lays the items out as a single column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 1));
        mRecyclerView.setAdapter(mMusicSearchListAdapter);

        mMusicSearchListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps within 1000 ms of the last accepted one are ignored; for example, a tap at 5400
            // ms after one accepted at 5000 ms is dropped, so a double tap does not start two ads
            // or two navigations.
            if (System.currentTimeMillis() - lastClick > 1000) {
                lastClick = System.currentTimeMillis();
                AdsManager.LoadAndShowAd(getActivity(), "music_play", new AdListener.CallBack() {
                    @Override
                    public void onAdClose(BaseAd ad, boolean isDefaultClose, String reason) {
                        super.onAdClose(ad, isDefaultClose, reason);
                        try {
                            // Runs only after the ad closes; the full current adapter list is
                            // serialized to JSON and passed with the tapped position as the index
                            // argument. Any failure from finding the nav controller or navigating
                            // is caught and printed.
                            NavHostFragment.findNavController(MusicSearchResultFragment.this).navigate(MusicSearchResultFragmentDirections.actionNavMusicAudioSearchResultToNavSongPlay(GsonUtils.toJson(adapter.getData()), position));
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                });
            }
        });


        // The loading dialog opened here is closed by the observer when the first result arrives.
        DialogUtil.createLoadingDialog(requireActivity());
        // The assignment inside the call resets isMore before the first page request, matching the
        // false flag passed to the view model.
        mViewModel.getResultList(isMore = false, lastWords).observe(getViewLifecycleOwner(), getObserver());
    }

    /**
     * Returns one cached observer, so every request is handled by the same callback; that callback
     * therefore depends on the isMore field, not on per-request state.
     */
    @NonNull
    private Observer<SearchResultBean<NewsInfo>> getObserver() {
        if (mNewsObserver == null) {
            mNewsObserver = new Observer<SearchResultBean<NewsInfo>>() {
                @Override
                public void onChanged(SearchResultBean<NewsInfo> newsInfoSearchResultBean) {
                    if (newsInfoSearchResultBean.model != null && newsInfoSearchResultBean.model.size() > 0) {
                        // drop items of type 888, mark the rest as music items
                        Iterator<NewsInfo> iterator = newsInfoSearchResultBean.model.iterator();
                        while (iterator.hasNext()) {
                            NewsInfo newsInfo = iterator.next();
                            // Filtering runs after the size check, so a page made only of type 888
                            // items passes the check, adds nothing, and can still leave the list
                            // empty for the empty-view step below.
                            if (newsInfo.getItemType() == 888) {
                                iterator.remove();
                            } else {
                                newsInfo.setItemType(1000);
                            }
                        }

                        // A new search replaces the old results, while load more keeps them and
                        // appends.
                        if (!isMore) {
                            mMusicSearchListAdapter.getData().clear();
                        }
                        mMusicSearchListAdapter.addData(newsInfoSearchResultBean.model);

                        // Ends the load-more animation that the refresh layout started.
                        mRefreshLayout.finishLoadMore();

                    } else {
                        // An empty or missing page clears the list only for a new search; for load
                        // more the existing items stay and loading just stops.
                        if (mMusicSearchListAdapter != null) {
                            if (!isMore) {
                                mMusicSearchListAdapter.getData().clear();
                            }
                            mMusicSearchListAdapter.loadMoreComplete();
                            mRefreshLayout.finishLoadMore();
                        }
                    }

                    // Whenever the list ends up empty after either branch, an empty-state layout
                    // is installed; inflation errors are logged instead of thrown.
                    if (mMusicSearchListAdapter != null && mMusicSearchListAdapter.getData().size() == 0) {
                        try {
                            View inflate = View.inflate(requireActivity(), R.layout.empty_activity_one, null);
                            mMusicSearchListAdapter.setEmptyView(inflate);
                            mMusicSearchListAdapter.notifyDataSetChanged();
                        } catch (Throwable throwable) {
                            Timber.i(throwable);
                        }
                    }

                    // Closes the dialog opened by whichever call started this request, on every
                    // path through onChanged.
                    DialogUtil.closeLoadingDialog(requireActivity());
                }
            };
        }
        return mNewsObserver;
    }

    @Override
    public void onClick(View v) {
        // The search button sends the raw text, while the keyboard action trims it first.
        switch (v.getId()) {
            case R.id.btn_back:
                requireActivity().onBackPressed();
                break;
            case R.id.tv_search:
                handSearch(mEtSearchWord.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Moves keyStr to the front of the cached history for type. An existing entry is removed and
     * reinserted at index 0, while a new key evicts the last entry when the list already holds ten
     * or more. For example, with entries A..J and a new key K, J is dropped and the list becomes
     * K, A..I. The updated list is written back as JSON.
     */
    private void updateKey(String type, String keyStr) {
        ArrayList<String> searchHistoryData = CacheUtil.INSTANCE.getSearchHistoryData(type);
        if (searchHistoryData.contains(keyStr)) {
            searchHistoryData.remove(keyStr);
        } else {
            if (searchHistoryData.size() >= 10) {
                searchHistoryData.remove(searchHistoryData.size() - 1);
            }
        }
        searchHistoryData.add(0, keyStr);
        CacheUtil.INSTANCE.setSearchHistoryData(type, GsonUtils.toJson(searchHistoryData));
    }

    /**
     * Empty input only shows a toast and leaves the current results and lastWords unchanged;
     * otherwise the keyword is stored in the MUSIC history and becomes the keyword that paging
     * reuses.
     */
    private void handSearch(String keyWords) {
        if (TextUtils.isEmpty(keyWords)) {
            ToastUtils.showToastCustom(requireContext(), getString(R.string.search_content_cannot_empty));
            return;
        }
        updateKey("MUSIC", keyWords);
        lastWords = keyWords;
        DialogUtil.createLoadingDialog(requireActivity());
        InputMethodManager mInputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(mEtSearchWord.getWindowToken(), 0);
        // Reset before the request so the observer replaces the old results instead of appending
        // to them.
        isMore = false;
        mViewModel.getResultList(false, keyWords).observe(getViewLifecycleOwner(), getObserver());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        DialogUtil.createLoadingDialog(requireActivity());
        isMore = true;
        mViewModel.getResultList(true, lastWords).observe(getViewLifecycleOwner(), getObserver());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        mRecyclerView = null;
        mNewsObserver = null;
        mRecyclerView = null;
        mBack = null;
        mRlSearch = null;
        mEtSearchWord = null;
        mTvSearch = null;
    }
}
