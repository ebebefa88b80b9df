/*
 * Shows movie search results in a paged grid under a search box, and sends new searches on to
 * another destination. onCreate reads the search word and type from the arguments. initView then
 * wires up the text box, the suggestion list and the result grid, and observes the first page from
 * the view model. Every page, first or load-more, reaches one shared observer. That observer uses
 * isMore to decide whether to replace the grid contents or append to them; onLoadMore sets the
 * flag, and initView and handSearch clear it. Submitting a word from the keyboard action, the
 * search button or a suggestion records it in history and navigates away instead of reloading
 * here.
 */
package com.belsaren.mango.tubeflim.modules.movie.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fastgo.sydialoglib.DialogUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.bean.SearchResultBean;
import com.belsaren.mango.tubeflim.fragment.BaseFragment;
import com.belsaren.mango.tubeflim.modules.movie.adapter.FilmListAdapter;
import com.belsaren.mango.tubeflim.modules.movie.viewmodel.MovieSearchResultViewModel;
import com.belsaren.mango.tubeflim.modules.search.adapter.SuggestionsAdapter;
import com.belsaren.mango.tubeflim.utils.CacheUtil;
import com.belsaren.mango.tubeflim.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;

import timber.log.Timber;

public class MovieSearchResultFragment extends BaseFragment implements OnLoadMoreListener, View.OnClickListener {

    public static final String PARAM_SEARCH_WORD = "PARAM_SEARCH_WORD";
    /**
     * Time in milliseconds of the last accepted result click; any click within 1000 ms of it is
     * ignored.
     */
    private long lastClick;
    private FilmListAdapter mFilmListAdapter;
    private RecyclerView mFilmListRecyclerView;
    /**
     * Column count of the result grid. An item of type 888 spans all of it and so takes a full
     * row; each fresh first page resets it to 3.
     */
    private int spanSize = 3;
    private RefreshLayout mRefreshLayout;
    /**
     * One observer shared by first-page and load-more requests. getObserver creates it lazily and
     * onDestroyView drops it.
     */
    private Observer<SearchResultBean<NewsInfo>> mNewsObserver;
    /**
     * True while the page being delivered came from onLoadMore, so the observer appends it instead
     * of replacing the grid.
     */
    private boolean isMore = false;
    private ImageView mBack;
    private EditText mEtSearchWord;
    private TextView mTvSearch;
    RecyclerView mSuggestionRecyclerView;
    private ImageView mIvClean;
    /**
     * Current search word. It starts from the PARAM_SEARCH_WORD argument, is sent with every page
     * request, and is replaced by handSearch.
     */
    private String lastWords = "";
    private MovieSearchResultViewModel mViewModel;

    public static MovieSearchResultFragment newInstance(final String searchWord, final String type) {
        final MovieSearchResultFragment fragment = new MovieSearchResultFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The type is read under "PARAMS_MOVIE_TYPE" and the word under PARAM_SEARCH_WORD.
            // Either may come back null; a null or empty type becomes "FILM" before any request is
            // made.
            lastWords = arguments.getString(PARAM_SEARCH_WORD);
            mType = arguments.getString("PARAMS_MOVIE_TYPE");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view model is scoped to this fragment, so it outlives view recreation. It must exist
        // before initView, because the listeners and observers set up there call it.
        mViewModel = new ViewModelProvider(this).get(MovieSearchResultViewModel.class);
        View root = inflater.inflate(R.layout.fragment_movie_search_result, container, false);
        initView(root);
        return root;
    }

    private String mType;

    private void initView(View root) {
        // Reset before the box is prefilled below. The first non-empty change after this, normally
        // setText(lastWords), therefore requests no suggestions; only later edits do.
        isFirstInput = true;
        mBack = root.findViewById(R.id.btn_back);
        mEtSearchWord = root.findViewById(R.id.et_search_word);
        mTvSearch = root.findViewById(R.id.tv_search);
        mIvClean = root.findViewById(R.id.iv_search_clean);
        mEtSearchWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // On the keyboard search action the trimmed text is searched. If it is empty, the
                // hint is searched instead; handSearch sets the hint to the last searched word.
                // Returning false when both are empty leaves the action to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    final String s = mEtSearchWord.getText().toString().trim();
                    if (!TextUtils.isEmpty(s)) {
                        mEtSearchWord.clearFocus();
                        handSearch(s);
                        return true;
                    } else {
                        final CharSequence hint = mEtSearchWord.getHint();
                        if (hint != null && !TextUtils.isEmpty(hint.toString())) {
                            mEtSearchWord.clearFocus();
                            handSearch(hint.toString());
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        mEtSearchWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                Timber.i("beforeTextChanged: %s", s);
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                Timber.i("onTextChanged: %s", s);
                // Non-empty text shows the clear icon and, except on the first change, asks the
                // view model for suggestions, which come back through mSuggestWordList. Empty text
                // hides the suggestion list and the clear icon after 500 ms on the main thread.
                if (!TextUtils.isEmpty(s)) {
                    if (!isFirstInput) {
                        mViewModel.getSuggestWordList(s.toString());
                    }
                    isFirstInput = false;
                    mIvClean.setVisibility(View.VISIBLE);
                } else {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSuggestionRecyclerView.setVisibility(View.GONE);
                            mIvClean.setVisibility(View.GONE);
                        }
                    }, 500);
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {
                Timber.i("afterTextChanged: %s", s);
            }
        });
        if (!TextUtils.isEmpty(lastWords)) {
            mEtSearchWord.setText(lastWords);
            // Puts the cursor at the end of the prefilled word.
            mEtSearchWord.setSelection(lastWords.length());
        }
        mIvClean.setOnClickListener(v -> {
            mIvClean.setVisibility(View.GONE);
            mEtSearchWord.setText("");
        });
        mBack.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);

        mRefreshLayout = root.findViewById(R.id.swipeToLoadLayout);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setEnableRefresh(false);
        mFilmListRecyclerView = root.findViewById(R.id.rv_movie_list);
        mFilmListAdapter = new FilmListAdapter("movie_native", new ArrayList<>());
        // Items of type 888 span the whole grid width (spanSize columns); every other item takes
        // one cell. Example: with 3 columns, the type 888 item appended to a page sits alone on
        // its own row.
        mFilmListAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                if (mFilmListAdapter != null) {
                    final NewsInfo item = mFilmListAdapter.getItem(i);
                    if (888 == item.getItemType()) {
                        return spanSize;
                    }
                }
                return 1;
            }
        });

        mFilmListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                // Debounce: a click counts only if more than 1000 ms have passed since the last
                // counted one. lastClick is set before the type check, so a click on a type 888
                // item also starts a new 1000 ms window.
                if (System.currentTimeMillis() - lastClick > 1000) {
                    lastClick = System.currentTimeMillis();
                    final NewsInfo newsInfo = (NewsInfo) adapter.getItem(position);
                    if (newsInfo.getItemType() == 888) {
                        return;
                    }
                    final NavController controller = NavHostFragment.findNavController(MovieSearchResultFragment.this);
                    // showType is written on the list's own item before that item is passed as the
                    // detail argument.
                    newsInfo.showType = 100;
                    final NavDirections navDirections = MovieSearchResultFragmentDirections.actionNavMovieSearchResultToNavFilmDetail(newsInfo);
                    controller.navigate(navDirections);
                }
            }
        });
        mSuggestionRecyclerView = root.findViewById(R.id.rv_suggest_list);
        mSuggestionRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Tapping a suggestion hides the list and runs that suggestion through handSearch like a
        // typed search.
        mSuggestionAdapter = new SuggestionsAdapter(input -> {
            mSuggestionRecyclerView.setVisibility(View.GONE);
            handSearch(input);
            return null;
        });
        mSuggestionRecyclerView.setAdapter(mSuggestionAdapter);
        // A non-empty suggestion list is shown and focus goes back to the box. A null or empty
        // list hides the suggestion view after 500 ms.
        mViewModel.mSuggestWordList.observe(getViewLifecycleOwner(), list -> {
            if (list != null && list.size() > 0) {
                mSuggestionRecyclerView.setVisibility(View.VISIBLE);
                mSuggestionAdapter.submitList(list);
                mEtSearchWord.requestFocus();
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSuggestionRecyclerView.setVisibility(View.GONE);
                    }
                }, 500);
            }
        });
        // The results observer closes this loading dialog at the end of each delivery.
        DialogUtil.createLoadingDialog(requireActivity());
        isMore = false;
        if (TextUtils.isEmpty(mType)) {
            mType = "FILM";
        }
        // Requests the first page; false marks it as a fresh search. The returned LiveData is
        // observed with the shared observer for the life of the view.
        mViewModel.getResultList(false, lastWords, mType).observe(getViewLifecycleOwner(), getObserver());
    }

    private SuggestionsAdapter mSuggestionAdapter;

    private boolean isFirstInput = true;

    /**
     * Returns the cached observer, building it on first use so that every request after the view
     * is created delivers into the same handler.
     */
    private Observer<? super SearchResultBean<NewsInfo>> getObserver() {
        if (mNewsObserver == null) {
            mNewsObserver = bean -> {

                // For a non-empty page, each item not of type 888 is set to type 103, and one new
                // type 888 item is appended. Example: a page of 12 films becomes 13 items, 12 of
                // type 103 followed by the 888 item on its own row.
                if (bean.model != null && bean.model.size() > 0) {
                    // Drop footer items left from a previous delivery and mark the rest as grid items
                    Iterator<NewsInfo> iterator = bean.model.iterator();
                    while (iterator.hasNext()) {
                        NewsInfo newsinfo = iterator.next();
                        if (newsinfo.getItemType() == 888) {
                            iterator.remove();
                        } else {
                            newsinfo.setItemType(103);
                        }
                    }
                    final NewsInfo newsInfo = new NewsInfo();
                    newsInfo.setItemType(888);
                    bean.model.add(newsInfo);
                    // A fresh search clears the old data and installs a new 3-column grid manager
                    // and the adapter, resetting spanSize to 3. Load-more pages are only appended.
                    if (!isMore) {
                        mFilmListAdapter.getData().clear();
                        mFilmListRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), spanSize = 3));
                        mFilmListRecyclerView.setAdapter(mFilmListAdapter);
                    }
                    mFilmListAdapter.addData(bean.model);
                    mRefreshLayout.finishLoadMore();
                } else {
                    // A null or empty page clears the grid only on a fresh search, and still ends
                    // the load-more indicator.
                    if (mFilmListAdapter != null) {
                        if (!isMore) {
                            mFilmListAdapter.getData().clear();
                        }
                        mFilmListAdapter.loadMoreComplete();
                        mRefreshLayout.finishLoadMore();
                    }
                }

                // Once the adapter holds no items, the empty layout is installed as its empty
                // view.
                if (mFilmListAdapter != null &&
                        mFilmListAdapter.getData().size() == 0) {
                    // Errors while inflating or setting the empty view are logged and swallowed,
                    // so the loading dialog below still closes.
                    try {
                        @SuppressLint("InflateParams") View inflate = View.inflate(requireActivity(), R.layout.empty_activity_one, null);
                        mFilmListAdapter.setEmptyView(inflate);
                        mFilmListAdapter.notifyDataSetChanged();
                    } catch (Throwable e) {
                        Timber.i(e);
                    }
                }
                DialogUtil.closeLoadingDialog(requireActivity());
            };
        }
        return mNewsObserver;
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // Set before the request so the observer appends the page. The true flag asks for the next
        // page of the same lastWords and type.
        isMore = true;
        if (TextUtils.isEmpty(mType)) {
            mType = "FILM";
        }
        mViewModel.getResultList(true, lastWords, mType).observe(getViewLifecycleOwner(), getObserver());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            requireActivity().onBackPressed();
        } else if (id == R.id.tv_search) {
            // The search button passes the untrimmed text with no hint fallback, unlike the
            // keyboard action.
            handSearch(mEtSearchWord.getText().toString());
        }
    }

    /**
     * Keeps a most-recent-first history of at most 10 words per type. A word already present is
     * moved to the front. A new word added to a full list first removes the last (oldest) entry.
     * Example: with 10 saved words and a new one, the tenth is dropped and the new word goes
     * first, leaving 10. The list is saved back as JSON.
     */
    private void updateKey(String type, String keyStr) {
        ArrayList<String> oldDatas = CacheUtil.INSTANCE.getSearchHistoryData(type);
        if (oldDatas.contains(keyStr)) {
            oldDatas.remove(keyStr);
        } else {
            if (oldDatas.size() >= 10) {
                oldDatas.remove(oldDatas.size() - 1);
            }
        }
        oldDatas.add(0, keyStr);
        CacheUtil.INSTANCE.setSearchHistoryData(type, GsonUtils.toJson(oldDatas));
    }

    /**
     * Empty words show a toast and stop. Otherwise it hides the suggestions after 500 ms, records
     * the word in history, and stores it as lastWords and as the box hint. It then hides the
     * keyboard, clears isMore and navigates to the search-middle destination with the word and
     * type, instead of loading results here.
     */
    private void handSearch(String keyWords) {
        if (TextUtils.isEmpty(keyWords)) {
            ToastUtils.showToastCustom(requireContext(), getString(R.string.search_content_cannot_empty));
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mSuggestionRecyclerView.setVisibility(View.GONE);
            }
        }, 500);
        if (TextUtils.isEmpty(mType)) {
            mType = "FILM";
        }
        updateKey(mType, keyWords);
        lastWords = keyWords;
        DialogUtil.createLoadingDialog(requireActivity());
        InputMethodManager systemService = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        systemService.hideSoftInputFromWindow(mEtSearchWord.getWindowToken(), 0);
        isMore = false;
        mEtSearchWord.setHint(lastWords);
        NavController navController = NavHostFragment.findNavController(MovieSearchResultFragment.this);
        NavDirections navigation = MovieSearchResultFragmentDirections.actionNavMovieSearchResultToNavSearchMiddle(lastWords, mType);
        navController.navigate(navigation);
    }

    /**
     * Drops the view references and the observer. The next request after the view is recreated
     * then builds a new observer bound to the new views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mFilmListAdapter = null;
        mFilmListRecyclerView = null;
        mNewsObserver = null;
        mRefreshLayout = null;
        mBack = null;
        mEtSearchWord = null;
        mTvSearch = null;
    }
}
