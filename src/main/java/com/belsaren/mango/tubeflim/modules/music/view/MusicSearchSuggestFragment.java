/*
 * Shows the music search suggestion screen: a search box, a tag layout of hot words loaded through
 * MusicSearchSuggestViewModel, and a tag layout of past searches read from APP.mACache. Each
 * search path does the same three things: it moves the word to the front of the cached history,
 * then navigates to the search result screen with the word as PARAM_SEARCH_WORD. The three paths
 * are the keyboard search action, the search button and a tap on either tag layout. initView wires
 * every listener and starts the hot-word request, and onDestroyView drops the view references so
 * the fragment can later rebuild them.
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
import com.belsaren.mango.tubeflim.modules.music.viewmodel.MusicSearchSuggestViewModel;
import com.belsaren.mango.tubeflim.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MusicSearchSuggestFragment extends BaseFragment implements View.OnClickListener {

    private MusicSearchSuggestViewModel mViewModel;

    private TextView mTvSearchHistoryClear;
    /**
     * Backing list for the hot-word tags; it is cleared and refilled in place on each non-empty
     * result, and hot-word tag clicks index into it by position.
     */
    private List<String> mHotWordList = new ArrayList<>();
    private HotSearchWordAdapter mHotWordAdapter;
    private HotSearchWordAdapter mSearchHistoryAdapter;
    private TagFlowLayout mTfHotWord;
    private TagFlowLayout mTfSearchHistory;
    private ImageView mBack;
    private LinearLayout mRlSearch;
    private EditText mEtSearchWord;
    private TextView mTvSearch;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private String lastWords = "";
    /**
     * Read once in initView from the cache; positions reported by the history tag layout index
     * into this list.
     */
    private List<String> mSearchHistory;

    public MusicSearchSuggestFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MusicSearchSuggestFragment.
     */
    public static MusicSearchSuggestFragment newInstance(String param1, String param2) {
        MusicSearchSuggestFragment fragment = new MusicSearchSuggestFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this).get(MusicSearchSuggestViewModel.class);
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_music_search_suggest, container, false);
        initView(root);
        return root;
    }

    private void initView(View root) {
        mBack = root.findViewById(R.id.btn_back);
        mRlSearch = root.findViewById(R.id.rl_search);
        mEtSearchWord = root.findViewById(R.id.et_search_word);
        mTvSearch = root.findViewById(R.id.tv_search);
        mEtSearchWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action with non-empty trimmed text is consumed;
                // returning false for anything else lets the editor apply its default handling.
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

        mBack.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mTfHotWord = root.findViewById(R.id.tf_hot_word);
        mTfHotWord.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Both tag listeners share lastClick, so a tap on either layout within 1000 ms of
                // the last accepted one is ignored; taps at t=0 and t=600 give one navigation, and
                // a tap at t=1200 gives another.
                if (System.currentTimeMillis() - lastClick > 1000) {
                    lastClick = System.currentTimeMillis();
                    // Guards against a tap position beyond the current list, which can happen
                    // while the adapter and list differ in size.
                    if (mHotWordList != null && mHotWordList.size() > position) {
                        String s = mHotWordList.get(position);
                        // History is kept most-recent-first under one cache key, and a word
                        // already present is moved to index 0 rather than added twice; [a, b, c]
                        // with c tapped becomes [c, a, b].
                        List<String> searchHistory = (List<String>) APP.mACache.getAsObject("MUSIC_SEARCH_WORDS_HISTORY");
                        if (searchHistory == null||searchHistory.size()==0) {
                            List<String> strings = new ArrayList<>();
                            strings.add(s);
                            APP.mACache.put("MUSIC_SEARCH_WORDS_HISTORY", new ArrayList<>(strings));
                        } else {
                            if (searchHistory.contains(s)) {
                                searchHistory.remove(s);
                                searchHistory.add(0, s);
                            } else {
                                searchHistory.add(0, s);
                            }
                            // A new ArrayList is stored, so the cache receives a different list
                            // object from the one just edited.
                            APP.mACache.put("MUSIC_SEARCH_WORDS_HISTORY", new ArrayList<>(searchHistory));
                        }

                        // The nav action is used by id with a hand-built Bundle because the
                        // generated directions for this action carry no arguments.
                        NavController navController = NavHostFragment.findNavController(MusicSearchSuggestFragment.this);
                        Bundle bundle = new Bundle();
                        bundle.putString("PARAM_SEARCH_WORD", s);
                        navController.navigate(R.id.action_nav_music_audio_search_suggest_to_nav_music_audio_search_result, bundle);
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
                    if (mSearchHistory != null && mSearchHistory.size() > position) {
                        String s = mSearchHistory.get(position);
                        // Edits a copy, so mSearchHistory keeps its original order while the
                        // reordered list replaces the cached history.
                        List<String> searchHistory = new ArrayList<>(mSearchHistory);
                        searchHistory.remove(s);
                        searchHistory.add(0, s);
                        APP.mACache.put("MUSIC_SEARCH_WORDS_HISTORY", new ArrayList<>(searchHistory));
                        NavController navController = NavHostFragment.findNavController(MusicSearchSuggestFragment.this);
                        Bundle bundle = new Bundle();
                        bundle.putString("PARAM_SEARCH_WORD", s);
                        navController.navigate(R.id.action_nav_music_audio_search_suggest_to_nav_music_audio_search_result, bundle);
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
                // Stores an empty list instead of removing the key, and swaps in an empty adapter
                // so the history tags disappear at once; mSearchHistory itself is left unchanged.
                APP.mACache.put("MUSIC_SEARCH_WORDS_HISTORY", new ArrayList<String>());
                mSearchHistoryAdapter = new HotSearchWordAdapter(requireContext(), new ArrayList<>());
                mTfSearchHistory.setAdapter(mSearchHistoryAdapter);
            }
        });

        mSearchHistory = (List<String>) APP.mACache.getAsObject("MUSIC_SEARCH_WORDS_HISTORY");
        if (mSearchHistory != null && mSearchHistory.size() > 0) {
            // Setting the adapter is posted to the layout's message queue, so it runs after the
            // current setup pass; nothing is shown when the cached history is null or empty.
            mTfSearchHistory.post(() -> {
                mSearchHistoryAdapter = new HotSearchWordAdapter(getContext(), mSearchHistory);
                mTfSearchHistory.setAdapter(mSearchHistoryAdapter);
            });
        }
        // The loading dialog stays open until the first hot-word delivery; onChanged closes it
        // even for a null or empty result, and in that case the previous hot words stay on screen.
        DialogUtil.createLoadingDialog(requireActivity());
        mViewModel.getHotWords(false).observe(getViewLifecycleOwner(), new Observer<HotSearchWordBean>() {
            @Override
            public void onChanged(HotSearchWordBean hotSearchWordBean) {

                if (hotSearchWordBean != null && hotSearchWordBean.model != null && hotSearchWordBean.model.size() > 0) {
                    mHotWordList.clear();
                    mHotWordList.addAll(hotSearchWordBean.model);
                    mHotWordAdapter = new HotSearchWordAdapter(requireContext(), mHotWordList);
                    mTfHotWord.setAdapter(mHotWordAdapter);
                }
                DialogUtil.closeLoadingDialog(requireActivity());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches the two views registered with this fragment as their click listener: back
        // defers to the activity, and search runs handSearch.
        switch (v.getId()) {
            case R.id.btn_back:
                requireActivity().onBackPressed();
                break;
            case R.id.tv_search:
                // Raw editor text is passed here, and handSearch rejects only null or zero-length
                // text, so unlike the keyboard path this text is not trimmed.
                handSearch(mEtSearchWord.getText().toString());
                break;
        }
    }

    /**
     * Records keyWords at the front of the cached history using the same move-to-front rule as
     * hot-word taps, hides the soft keyboard, then navigates to the result screen; empty input
     * only shows a toast.
     */
    private void handSearch(String keyWords) {
        if (TextUtils.isEmpty(keyWords)) {
            ToastUtils.showToastCustom(requireContext(), getString(R.string.search_content_cannot_empty));
            return;
        }
        List<String> searchHistory = (List<String>) APP.mACache.getAsObject("MUSIC_SEARCH_WORDS_HISTORY");
        if (searchHistory == null||searchHistory.size()==0) {
            List<String> strings = new ArrayList<>();
            strings.add(keyWords);
            APP.mACache.put("MUSIC_SEARCH_WORDS_HISTORY", new ArrayList<>(strings));
        } else {
            if (searchHistory.contains(keyWords)) {
                searchHistory.remove(keyWords);
                searchHistory.add(0, keyWords);
            } else {
                searchHistory.add(0, keyWords);
            }
            APP.mACache.put("MUSIC_SEARCH_WORDS_HISTORY", new ArrayList<>(searchHistory));
        }
        // Hides the keyboard through the editor's window token, so it does not stay open over the
        // result screen.
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtSearchWord.getWindowToken(), 0);
        NavController navController = NavHostFragment.findNavController(MusicSearchSuggestFragment.this);
        Bundle bundle = new Bundle();
        bundle.putString("PARAM_SEARCH_WORD", keyWords);
        navController.navigate(R.id.action_nav_music_audio_search_suggest_to_nav_music_audio_search_result, bundle);
    }

    @Override
    public void onDestroyView() {
        // Clears view and adapter references because a fragment can outlive its view on the back
        // stack; mHotWordList and mSearchHistory are kept, and initView rebinds fresh widgets when
        // the view is rebuilt.
        super.onDestroyView();
        mTvSearchHistoryClear=null;
        mHotWordAdapter=null;
        mSearchHistoryAdapter=null;
        mTfHotWord=null;
        mTfSearchHistory=null;

        mBack=null;
        mRlSearch=null;
        mEtSearchWord=null;
        mTvSearch=null;
    }
}
