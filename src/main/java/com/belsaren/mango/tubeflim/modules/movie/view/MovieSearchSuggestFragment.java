/*
 * Runs the movie search screen: a text box, a cloud of hot-word tags from
 * MovieSearchSuggestViewModel, and a cloud of past searches kept in APP.mACache under
 * "MOVIE_SEARCH_WORDS_HISTORY". The four ways to search are the keyboard search action, the search
 * button, a hot-word tag and a history tag. Each one moves the chosen word to the front of the
 * cached history and navigates to the search-result destination with the word and mType. mType
 * comes from the arguments and falls back to "FILM" before the hot words are requested. One
 * lastClick timestamp limits tag clicks and the clear button to one per second.
 */
package com.belsaren.mango.tubeflim.modules.movie.view;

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

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.fastgo.sydialoglib.DialogUtil;
import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.adapter.HotSearchWordAdapter;
import com.belsaren.mango.tubeflim.bean.HotSearchWordBean;
import com.belsaren.mango.tubeflim.fragment.BaseFragment;
import com.belsaren.mango.tubeflim.modules.movie.viewmodel.MovieSearchSuggestViewModel;
import com.belsaren.mango.tubeflim.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MovieSearchSuggestFragment extends BaseFragment implements View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Movie type read from the "PARAMS_MOVIE_TYPE" argument, defaulted to "FILM" in initView, used
     * for the hot-word request and forwarded in every navigation bundle.
     */
    private String mType;

    private ImageView mBack;
    //底部搜索
    private LinearLayout mRlSearch;
    //搜索词
    private EditText mEtSearchWord;
    //搜索按钮
    private TextView mTvSearch;
    private TagFlowLayout mTfHotWord;
    private TagFlowLayout mTfSearchHistory;
    private TextView mTvSearchHistoryClear;
    private HotSearchWordAdapter mHotWordAdapter;
    private HotSearchWordAdapter mSearchHistoryAdapter;
    /**
     * History loaded from the cache when the view is built; history tag positions index into this
     * list, so it must match what the history adapter shows.
     */
    private List<String> mSearchHistory;
    /**
     * Backing list for the hot-word tags; it is cleared and refilled in place on each non-empty
     * emission, so hot-word tag positions index into it.
     */
    private List<String> mHotWordList = new ArrayList<>();
    private MovieSearchSuggestViewModel mViewModel;
    private String lastWords = "";
    /**
     * Time in milliseconds of the last accepted click, shared by both tag clouds and the clear
     * button. For example, a click at 5000 is accepted, one at 5600 is ignored and one at 6100 is
     * accepted.
     */
    private long lastClick;

    public MovieSearchSuggestFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MovieSearchSuggestFragment.
     */
    public static MovieSearchSuggestFragment newInstance(String param1, String param2) {
        // Instances built here carry only the two param keys and never "PARAMS_MOVIE_TYPE", so
        // their mType is null and becomes "FILM" in initView.
        MovieSearchSuggestFragment fragment = new MovieSearchSuggestFragment();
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
            // Read from the same key that this fragment puts in its outgoing navigation bundles.
            mType = getArguments().getString("PARAMS_MOVIE_TYPE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Scoped to this fragment rather than its view, so it outlives view recreation; it is
        // obtained before initView because initView observes it.
        mViewModel =
                new ViewModelProvider(this).get(MovieSearchSuggestViewModel.class);
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_movie_search_suggest, container, false);
        initView(root);
        return root;
    }

    private void initView(View root) {

        mBack = root.findViewById(R.id.btn_back);
        mRlSearch = root.findViewById(R.id.rl_search);
        mEtSearchWord = root.findViewById(R.id.et_search_word);
        mTvSearch = root.findViewById(R.id.tv_search);
        // Consumes only the keyboard search action, and only when the trimmed text is non-empty;
        // returning false lets the editor handle every other action.
        mEtSearchWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchWord = mEtSearchWord.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchWord)) {
                        mEtSearchWord.clearFocus();
                        handSearch(searchWord);
                        return true;
                    }
                }
                return false;
            }
        });
        mBack.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mTfHotWord = root.findViewById(R.id.tf_hot_word);
        mTfHotWord.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Throttled clicks return false, so the tag layout treats them as unhandled.
                if (System.currentTimeMillis() - lastClick > 1000) {
                    lastClick = System.currentTimeMillis();
                    // Guards against a position past the end of the list, for example when the
                    // list was refilled after the tags were drawn.
                    if (mHotWordList != null && mHotWordList.size() > position) {
                        String titleStr = mHotWordList.get(position);
                        // History is read from the cache on each click rather than taken from
                        // mSearchHistory, so it includes words added by other search paths.
                        List<String> tempHistory = (List<String>) APP.mACache.getAsObject("MOVIE_SEARCH_WORDS_HISTORY");

                        if (tempHistory == null || tempHistory.size() == 0) {
                            List<String> wordHistoryList = new ArrayList<>();
                            wordHistoryList.add(titleStr);
                            APP.mACache.put("MOVIE_SEARCH_WORDS_HISTORY", new ArrayList<>(wordHistoryList));
                        } else {
                            // Move-to-front without duplicates. With history ["a","b"], clicking
                            // "b" gives ["b","a"], and clicking "c" gives ["c","a","b"].
                            if (tempHistory.contains(titleStr)) {
                                tempHistory.remove(titleStr);
                                tempHistory.add(0, titleStr);
                            } else {
                                tempHistory.add(0, titleStr);
                            }
                            // Written back as a new ArrayList, the form the other writers of this
                            // key also store.
                            APP.mACache.put("MOVIE_SEARCH_WORDS_HISTORY", new ArrayList<>(tempHistory));
                        }


                        NavController navController = NavHostFragment.findNavController(MovieSearchSuggestFragment.this);
                        Bundle bundle = new Bundle();
                        bundle.putString("PARAM_SEARCH_WORD", titleStr);
                        bundle.putString("PARAMS_MOVIE_TYPE", mType);
                        navController.navigate(R.id.action_navigation_movie_search_suggest_to_navigation_movie_search_result, bundle);
                    }
                    return true;
                }
                return false;
            }
        });
        mTfSearchHistory = root.findViewById(R.id.tf_search_history);
        mTfSearchHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (System.currentTimeMillis() - lastClick > 1000) {
                    lastClick = System.currentTimeMillis();
                    // Works on a copy of the list loaded in initView. The cache gets the reordered
                    // copy, while mSearchHistory and the displayed tags keep their order until the
                    // view is rebuilt.
                    if (mSearchHistory != null && mSearchHistory.size() > position) {
                        String searchWord = mSearchHistory.get(position);
                        List<String> tempSearchHistory = new ArrayList<>(mSearchHistory);
                        tempSearchHistory.remove(searchWord);
                        tempSearchHistory.add(0, searchWord);
                        APP.mACache.put("MOVIE_SEARCH_WORDS_HISTORY", new ArrayList<>(tempSearchHistory));

                        NavController navController = NavHostFragment.findNavController(MovieSearchSuggestFragment.this);
                        Bundle bundle = new Bundle();
                        bundle.putString("PARAM_SEARCH_WORD", searchWord);
                        bundle.putString("PARAMS_MOVIE_TYPE", mType);
                        navController.navigate(R.id.action_navigation_movie_search_suggest_to_navigation_movie_search_result, bundle);
                    }
                    return true;
                }
                return false;
            }
        });
        mTvSearchHistoryClear = root.findViewById(R.id.tv_search_history_clear);
        mTvSearchHistoryClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClick > 1000) {
                    lastClick = System.currentTimeMillis();
                    // Stores an empty list instead of dropping the key, so later reads get size 0
                    // and take the new-list branches.
                    APP.mACache.put("MOVIE_SEARCH_WORDS_HISTORY", new ArrayList<String>());
                    // A fresh adapter over an empty list is needed to clear the tags shown on
                    // screen.
                    mSearchHistoryAdapter = new HotSearchWordAdapter(requireContext(), new ArrayList<String>());
                    mTfSearchHistory.setAdapter(mSearchHistoryAdapter);
                }
            }
        });

        // Read once per view creation; returning from the result screen rebuilds the view, so the
        // reordered history is shown then.
        mSearchHistory = (List<String>) APP.mACache.getAsObject("MOVIE_SEARCH_WORDS_HISTORY");
        if (mSearchHistory != null && mSearchHistory.size() > 0) {
            // Adapter creation is queued on the tag layout's message queue, so it runs after
            // initView returns, and only when history exists.
            mTfSearchHistory.post(()->{
                mSearchHistoryAdapter = new HotSearchWordAdapter(getContext(), mSearchHistory);
                mTfSearchHistory.setAdapter(mSearchHistoryAdapter);
            });
        }

        // The loading dialog shown here is closed in the observer below on every emission.
        DialogUtil.createLoadingDialog(requireActivity());

        if (TextUtils.isEmpty(mType)) {
            mType = "FILM";
        }

        // The observer is tied to the view lifecycle, so emissions stop after onDestroyView and
        // cannot touch the nulled views.
        mViewModel.getHotWords(false, mType).observe(getViewLifecycleOwner(), new Observer<HotSearchWordBean>() {
            @Override
            public void onChanged(HotSearchWordBean hotSearchWordBean) {
                // Only a non-empty model replaces the tags; a null or empty result leaves whatever
                // was shown before.
                if (hotSearchWordBean != null && hotSearchWordBean.model != null && hotSearchWordBean.model.size() > 0) {
                    mHotWordList.clear();
                    mHotWordList.addAll(hotSearchWordBean.model);
                    mHotWordAdapter = new HotSearchWordAdapter(requireContext(), mHotWordList);
                    mTfHotWord.setAdapter(mHotWordAdapter);
                }
                // Runs for every emission, including null or empty ones, so the dialog does not
                // stay open when no hot words arrive.
                DialogUtil.closeLoadingDialog(requireActivity());
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Registered only on the back button and the search button.
        switch (v.getId()) {
            case R.id.btn_back:
                requireActivity().onBackPressed();
                break;
            case R.id.tv_search:
                // Empty text is rejected in handSearch with a toast.
                handSearch(mEtSearchWord.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Rejects empty input, moves the word to the front of the cached history, hides the keyboard,
     * then navigates to the result screen with the word and mType.
     */
    private void handSearch(String searchWord) {
        if (TextUtils.isEmpty(searchWord)) {
            ToastUtils.showToastCustom(requireContext(), getString(R.string.search_content_cannot_empty));
            return;
        }

        List<String> tempSearchHistory = (List<String>) APP.mACache.getAsObject("MOVIE_SEARCH_WORDS_HISTORY");

        if (tempSearchHistory == null || tempSearchHistory.size() == 0) {
            List<String> stringList = new ArrayList<>();
            stringList.add(searchWord);
            APP.mACache.put("MOVIE_SEARCH_WORDS_HISTORY", new ArrayList<>(stringList));
        } else {
            // Same move-to-front rule as the tag clicks, so a repeated search never leaves two
            // copies of a word.
            if (tempSearchHistory.contains(searchWord)) {
                tempSearchHistory.remove(searchWord);
                tempSearchHistory.add(0, searchWord);
            } else {
                tempSearchHistory.add(0, searchWord);
            }
            APP.mACache.put("MOVIE_SEARCH_WORDS_HISTORY", new ArrayList<>(tempSearchHistory));
        }

        // Hidden through the edit text's window token before navigating, so the keyboard does not
        // stay over the result screen.
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtSearchWord.getWindowToken(), 0);


        NavController navController = NavHostFragment.findNavController(MovieSearchSuggestFragment.this);
        Bundle bundle = new Bundle();
        bundle.putString("PARAM_SEARCH_WORD", searchWord);
        bundle.putString("PARAMS_MOVIE_TYPE", mType);
        navController.navigate(R.id.action_navigation_movie_search_suggest_to_navigation_movie_search_result, bundle);
    }

    @Override
    public void onDestroyView() {
        // Drops view references so that this fragment, which can outlive its view, holds nothing
        // from the destroyed layout.
        super.onDestroyView();
        mTvSearchHistoryClear = null;
        mHotWordAdapter = null;
        mSearchHistoryAdapter = null;
        mTfHotWord = null;
        mTfSearchHistory = null;
        mBack = null;
        mRlSearch = null;
        mEtSearchWord = null;
    }
}
